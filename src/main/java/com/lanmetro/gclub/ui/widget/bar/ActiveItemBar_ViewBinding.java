/*
 * Connects an ActiveItemBar to the views of its inflated layout. The constructor finds each
 * required view by id and stores it in the bar's matching field, and unbind clears those fields so
 * the bar no longer holds them.
 */
package com.lanmetro.gclub.ui.widget.bar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class ActiveItemBar_ViewBinding implements Unbinder {
    private ActiveItemBar target;

    @UiThread
    public ActiveItemBar_ViewBinding(ActiveItemBar target) {
        // The bar is both the binding target and the view tree that is searched, which is the case
        // ButterKnife.bind(this) in the bar uses.
        this(target, target);
    }

    @UiThread
    public ActiveItemBar_ViewBinding(ActiveItemBar target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so a layout missing any of these ids fails here.
        target.activityImage = Utils.findRequiredViewAsType(source, R.id.activityImage, "field 'activityImage'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
        target.locationText = Utils.findRequiredViewAsType(source, R.id.locationText, "field 'locationText'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveItemBar target = this.target;
        // A second unbind throws instead of doing nothing, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityImage = null;
        target.titleText = null;
        target.timeText = null;
        target.locationText = null;
        target.state = null;
        target.llContent = null;
    }
}
