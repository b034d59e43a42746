/*
 * Binds CompanyFragment's lvCompany field to the view with id lv_company, casting it to
 * MGPullToListView, and clears the field again in unbind.
 */
package com.lanmetro.gclub.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.MGPullToListView;

public class CompanyFragment$$ViewBinder<T extends CompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_company, "field 'lvCompany'");
    target.lvCompany = (MGPullToListView) finder.castView(view, R.id.lv_company, "field 'lvCompany'");
  }

  @Override public void unbind(T target) {
    target.lvCompany = null;
  }
}
