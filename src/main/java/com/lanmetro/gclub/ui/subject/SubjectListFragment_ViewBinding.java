/*
 * Assigns the fragment's list, refresh layout and coordinator fields from views found by id under
 * the given root, and clears them on unbind. Unbind nulls the stored target before the fields, so
 * a second call throws instead of succeeding quietly.
 */
package com.lanmetro.gclub.ui.subject;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SubjectListFragment_ViewBinding implements Unbinder {
    private SubjectListFragment target;

    @UiThread
    public SubjectListFragment_ViewBinding(SubjectListFragment target, View source) {
        this.target = target;

        target.rvSubjects = Utils.findRequiredViewAsType(source, R.id.rv_subjects, "field 'rvSubjects'", RecyclerView.class);
        target.content = Utils.findRequiredViewAsType(source, org.litepal.R.id.content, "field 'content'", PtrFrameLayout.class);
        // The container id comes from another package's R class, unlike the list id, so the
        // fragment layout must carry that id.
        target.container = Utils.findRequiredViewAsType(source, com.pririren.component.R.id.container, "field 'container'", CoordinatorLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubjectListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSubjects = null;
        target.content = null;
        target.container = null;
    }
}
