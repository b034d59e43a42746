/*
 * Binds the shop detail screen's views to fields of the activity and later clears them. The
 * two-argument constructor looks up each view by id under a source view and stores it in the
 * matching field of the target. The one-argument constructor uses the window's decor view as that
 * source, so it has to run after the activity's content view is set. unbind nulls the same fields
 * and drops the target, and a second unbind call throws.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.TitleBar;

public class SurroundShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private SurroundShopDetailActivity target;

  @UiThread
  public SurroundShopDetailActivity_ViewBinding(SurroundShopDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the layout passed to
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurroundShopDetailActivity_ViewBinding(SurroundShopDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message; a layout lacking any of these ids fails
    // here, before the activity can use the fields.
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", SwipeRefreshLayout.class);
    target.tvCouponLabel = Utils.findRequiredViewAsType(source, R.id.tv_coupon_label, "field 'tvCouponLabel'", TextView.class);
    target.mCouponContainer = Utils.findRequiredViewAsType(source, R.id.ll_coupon_container, "field 'mCouponContainer'", LinearLayout.class);
    target.mTvProductLabel = Utils.findRequiredViewAsType(source, R.id.tv_product_label, "field 'mTvProductLabel'", TextView.class);
    target.mRvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRvProducts'", RecyclerView.class);
    target.mLlProductContainer = Utils.findRequiredViewAsType(source, R.id.ll_product_container, "field 'mLlProductContainer'", LinearLayout.class);
    target.mLayoutDetailContainer = Utils.findRequiredViewAsType(source, R.id.layoutDetailContainer, "field 'mLayoutDetailContainer'", ViewGroup.class);
    target.mLlMoreProduct = Utils.findRequiredViewAsType(source, R.id.ll_more_product, "field 'mLlMoreProduct'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a repeated unbind
    // throws IllegalStateException instead of clearing twice.
    SurroundShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds references to these views, and any later read of
    // these fields sees null.
    target.ivShop = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.wvDetail = null;
    target.title = null;
    target.tvName = null;
    target.rvCoupons = null;
    target.content = null;
    target.tvCouponLabel = null;
    target.mCouponContainer = null;
    target.mTvProductLabel = null;
    target.mRvProducts = null;
    target.mLlProductContainer = null;
    target.mLayoutDetailContainer = null;
    target.mLlMoreProduct = null;
    target.mScrollView = null;
  }
}
