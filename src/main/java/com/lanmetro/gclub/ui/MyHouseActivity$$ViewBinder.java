/*
 * Binds the grid, the list, the pull-to-refresh scroll view and the empty-state text of
 * MyHouseActivity to their fields by resource id, and resets them to null on unbind.
 * MyHouseActivity.onCreate calls ButterKnife.bind after setContentView, so these fields are set
 * before initView uses them.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.MGPullToScrollView;

public class MyHouseActivity$$ViewBinder<T extends MyHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_home_group, "field 'gvHomeGroup'");
    target.gvHomeGroup = finder.castView(view, R.id.gv_home_group, "field 'gvHomeGroup'");
    view = finder.findRequiredView(source, R.id.lv_house_info, "field 'lvHouseInfo'");
    target.lvHouseInfo = finder.castView(view, R.id.lv_house_info, "field 'lvHouseInfo'");
    view = finder.findRequiredView(source, R.id.sv_house, "field 'svHouse'");
    target.svHouse = finder.castView(view, R.id.sv_house, "field 'svHouse'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * After this runs all four fields are null, so a later response callback that touches svHouse or
   * tvEmpty would find them unset.
   */
  @Override public void unbind(T target) {
    target.gvHomeGroup = null;
    target.lvHouseInfo = null;
    target.svHouse = null;
    target.tvEmpty = null;
  }
}
