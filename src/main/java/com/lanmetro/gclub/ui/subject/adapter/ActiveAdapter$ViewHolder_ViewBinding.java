/*
 * Fills the five view fields of the list adapter's row holder from a row view and clears them
 * again on unbind. Each lookup throws if its id is missing or the view has another type, so the
 * row layout must contain all five. Unbind marks itself done by nulling the target first, and a
 * second call throws IllegalStateException.
 */
package com.lanmetro.gclub.ui.subject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class ActiveAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and nulled by the first unbind; the field nulling below works on
     * a local copy.
     */
    private ActiveAdapter.ViewHolder target;

    @UiThread
    public ActiveAdapter$ViewHolder_ViewBinding(ActiveAdapter.ViewHolder target, View source) {
        this.target = target;

        target.activityImage = Utils.findRequiredViewAsType(source, R.id.activityImage, "field 'activityImage'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
        target.locationText = Utils.findRequiredViewAsType(source, R.id.locationText, "field 'locationText'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActiveAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityImage = null;
        target.titleText = null;
        target.timeText = null;
        target.locationText = null;
        target.state = null;
    }
}
