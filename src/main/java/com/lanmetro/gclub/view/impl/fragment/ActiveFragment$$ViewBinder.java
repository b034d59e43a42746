/*
 * Binds the fragment's views for ActiveFragment. bind looks up four required views by id in the
 * source and casts each into the matching field on the target. It also routes clicks on the
 * empty-state view to target.onClick. unbind clears the same four fields, so bind must run before
 * those fields are read.
 */
package com.lanmetro.gclub.view.impl.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ActiveFragment$$ViewBinder<T extends ActiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent, and the quoted text names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.container, "field 'snackLayout'");
        target.snackLayout = finder.castView(view, R.id.container, "field 'snackLayout'");
        view = finder.findRequiredView(source, R.id.grv_afa_active, "field 'grvAfaActive'");
        target.grvAfaActive = finder.castView(view, R.id.grv_afa_active, "field 'grvAfaActive'");
        // The single lookup serves both the faEmpty field and the click binding.
        view = finder.findRequiredView(source, R.id.fa_empty, "field 'faEmpty' and method 'onClick'");
        target.faEmpty = finder.castView(view, R.id.fa_empty, "field 'faEmpty'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the destroyed view hierarchy be released while the fragment
        // lives on.
        target.content = null;
        target.snackLayout = null;
        target.grvAfaActive = null;
        target.faEmpty = null;
    }
}
