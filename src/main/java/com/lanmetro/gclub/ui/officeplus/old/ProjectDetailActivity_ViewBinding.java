/*
 * Binds each ProjectDetailActivity view field to the view with the matching id inside a source
 * view, and unbind later clears them. The one-argument constructor uses the activity's window
 * decor view as the source, so it has to run after setContentView.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.ObservableScrollView;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
    private ProjectDetailActivity target;

    @UiThread
    public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name appears in that error.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'mRlImage'", RelativeLayout.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.msvContent = Utils.findRequiredViewAsType(source, R.id.msv_content, "field 'msvContent'", ObservableScrollView.class);
        target.mRlGeneralHeader = Utils.findRequiredViewAsType(source, R.id.rl_general_header, "field 'mRlGeneralHeader'", RelativeLayout.class);
        target.imgProject = Utils.findRequiredViewAsType(source, R.id.img_project, "field 'imgProject'", ImageView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectDetailActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so the binding no longer
        // holds the activity.
        this.target = null;

        target.mTvName = null;
        target.mTvAddress = null;
        target.mRlImage = null;
        target.mTvDesc = null;
        target.msvContent = null;
        target.mRlGeneralHeader = null;
        target.imgProject = null;
        target.btnConfirm = null;
    }
}
