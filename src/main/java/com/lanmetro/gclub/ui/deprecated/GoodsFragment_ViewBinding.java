/*
 * Binds GoodsFragment's five view fields from the fragment's inflated view and clears them on
 * unbind. Each lookup is required and typed, so a missing id or wrong view class fails at bind
 * time, and there are no click listeners to detach. unbind can succeed only once, and nulling the
 * fields is what the fragment's null checks in its load callbacks rely on after onDestroyView.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class GoodsFragment_ViewBinding implements Unbinder {
  private GoodsFragment target;

  @UiThread
  public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
    this.target = target;

    target.coffeeGridView = Utils.findRequiredViewAsType(source, R.id.coffeeGridView, "field 'coffeeGridView'", PullToRefreshGridView.class);
    target.goodCart = Utils.findRequiredViewAsType(source, R.id.tv_goods_cart, "field 'goodCart'", TextView.class);
    target.flShopcar = Utils.findRequiredViewAsType(source, R.id.fl_shopcar, "field 'flShopcar'", FrameLayout.class);
    target.tvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_messageNumber, "field 'tvMessageNumber'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    // A second call throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coffeeGridView = null;
    target.goodCart = null;
    target.flShopcar = null;
    target.tvMessageNumber = null;
    target.empty = null;
  }
}
