/*
 * Fills MyCouponActivity's five view fields (title bar, coupon list, refresh layout, container and
 * loading view) from the window's decor view or a given root, and nulls them on unbind. Each
 * lookup throws if its id is missing or the view is of another class, and it names the field in
 * the message. unbind throws if the bindings were already cleared.
 */
package com.lanmetro.gclub.ui.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.EmptyView;
import com.lanmetro.gclub.ui.widget.TitleBar;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // The decor view is only a usable root after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", SwipeRefreshLayout.class);
    // container's id comes from the component package's R class rather than the app's.
    target.container = Utils.findRequiredViewAsType(source, com.pririren.component.R.id.container, "field 'container'", CoordinatorLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvCoupons = null;
    target.content = null;
    target.container = null;
    target.loadingView = null;
  }
}
