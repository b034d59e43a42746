/*
 * Finds the three views HomeActivityFragment binds inside the given source view and casts each one
 * to its field type. The ids come from three different R classes, matching the fragment's
 * @BindView declarations.
 */
package com.lanmetro.gclub.ui.subject;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeActivityFragment_ViewBinding implements Unbinder {
    private HomeActivityFragment target;

    @UiThread
    public HomeActivityFragment_ViewBinding(HomeActivityFragment target, View source) {
        this.target = target;

        target.lvActive = Utils.findRequiredViewAsType(source, R.id.lv_aa_active, "field 'lvActive'", GRecyclerView.class);
        // The content id is taken from org.litepal.R, the same class the fragment's @BindView
        // uses.
        target.content = Utils.findRequiredViewAsType(source, org.litepal.R.id.content, "field 'content'", PtrFrameLayout.class);
        target.snackLayout = Utils.findRequiredViewAsType(source, com.pririren.component.R.id.container, "field 'snackLayout'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivityFragment target = this.target;
        // Clearing target first makes a second unbind throw rather than clear the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvActive = null;
        target.content = null;
        target.snackLayout = null;
    }
}
