/*
 * Binds ActiveFragment's list, pull-to-refresh frame and snackbar container to the views with the
 * given ids, casting each to its field type. unbind nulls all three fields so the fragment drops
 * its view references.
 */
package com.lanmetro.gclub.ui.fragment;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ActiveFragment$$ViewBinder<T extends ActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_aa_active, "field 'lvActive'");
    target.lvActive = (GRecyclerView) finder.castView(view, R.id.lv_aa_active, "field 'lvActive'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (PtrFrameLayout) finder.castView(view, R.id.content, "field 'content'");
    // The id container feeds the field snackLayout. The label follows the field, not the id, so
    // error messages name snackLayout.
    view = finder.findRequiredView(source, R.id.container, "field 'snackLayout'");
    target.snackLayout = (CoordinatorLayout) finder.castView(view, R.id.container, "field 'snackLayout'");
  }

  @Override public void unbind(T target) {
    target.lvActive = null;
    target.content = null;
    target.snackLayout = null;
  }
}
