/*
 * Assigns the grid, list, pull-to-refresh scroll view and empty label of a MyHouseActivity to its
 * fields and clears them on unbind; it adds no listeners.
 */
package com.lanmetro.gclub.ui.personal;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.CustomPullToScrollView;

public class MyHouseActivity_ViewBinding implements Unbinder {
  private MyHouseActivity target;

  @UiThread
  public MyHouseActivity_ViewBinding(MyHouseActivity target) {
    // Uses the window's decor view as root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHouseActivity_ViewBinding(MyHouseActivity target, View source) {
    this.target = target;

    target.gvHomeGroup = Utils.findRequiredViewAsType(source, R.id.gv_home_group, "field 'gvHomeGroup'", GridView.class);
    target.lvHouseInfo = Utils.findRequiredViewAsType(source, R.id.lv_house_info, "field 'lvHouseInfo'", ListView.class);
    // The sv_house view must be a CustomPullToScrollView or the lookup throws.
    target.svHouse = Utils.findRequiredViewAsType(source, R.id.sv_house, "field 'svHouse'", CustomPullToScrollView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHouseActivity target = this.target;
    // Once unbound, another unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvHomeGroup = null;
    target.lvHouseInfo = null;
    target.svHouse = null;
    target.tvEmpty = null;
  }
}
