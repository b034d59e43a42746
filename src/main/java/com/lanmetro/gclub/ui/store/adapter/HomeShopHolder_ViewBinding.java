/*
 * Binds the eight views of a recommended-product row to fields of HomeShopHolder and clears them
 * again. The constructor looks up each view by id under the given row view, and unbind nulls those
 * fields and drops the holder. A second unbind call throws.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.RoundedImageView;

public class HomeShopHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second call fail.
   */
  private HomeShopHolder target;

  @UiThread
  public HomeShopHolder_ViewBinding(HomeShopHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not the requested class, makes the constructor throw, and
    // the quoted field name appears in the error.
    target.mIvStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'mIvStore'", ImageView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'mTvSold'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mLayoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'mLayoutProduct'", ViewGroup.class);
    target.mLayoutShop = Utils.findRequiredViewAsType(source, R.id.layout_shop, "field 'mLayoutShop'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and nulled first, so a repeated call throws IllegalStateException
    // rather than clearing again.
    HomeShopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no references to the row's views.
    target.mIvStore = null;
    target.mIvGoods = null;
    target.mTvName = null;
    target.mTvSold = null;
    target.mTvStoreName = null;
    target.mTvPrice = null;
    target.mLayoutProduct = null;
    target.mLayoutShop = null;
  }
}
