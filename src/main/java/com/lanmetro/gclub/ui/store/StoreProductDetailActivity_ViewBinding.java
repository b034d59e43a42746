/*
 * Connects each view field of StoreProductDetailActivity to the view with its id, and later clears
 * those fields. The constructor looks up every id under a source view, by default the window's
 * decor view, and assigns each result straight into the activity's package-visible fields. unbind
 * sets the same fields back to null. The instance keeps its target only between binding and
 * unbind.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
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
import com.jude.rollviewpager.RollPagerView;

public class StoreProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can null its fields.
   */
  private StoreProductDetailActivity target;

  @UiThread
  public StoreProductDetailActivity_ViewBinding(StoreProductDetailActivity target) {
    // Uses the window's decor view as the search root so every id in the content layout can be
    // found; this only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreProductDetailActivity_ViewBinding(StoreProductDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has a different class; the
    // quoted field name goes into that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", FrameLayout.class);
    target.mRpImages = Utils.findRequiredViewAsType(source, R.id.rp_images, "field 'mRpImages'", RollPagerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'mTvSold'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvMktPrice = Utils.findRequiredViewAsType(source, R.id.tv_mkt_price, "field 'mTvMktPrice'", TextView.class);
    // The plus and minus controls are plain View fields, so no type check is needed.
    target.mVAdd = Utils.findRequiredView(source, R.id.v_add, "field 'mVAdd'");
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mVSub = Utils.findRequiredView(source, R.id.v_sub, "field 'mVSub'");
    target.mWvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'mWvDetail'", WebView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'mTvAddCart'", TextView.class);
    target.mTvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'mTvCart'", TextView.class);
    target.mTvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'mTvCartNum'", TextView.class);
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
    target.mRvSpecs = Utils.findRequiredViewAsType(source, R.id.rv_specs, "field 'mRvSpecs'", RecyclerView.class);
    target.mLayoutSpecs = Utils.findRequiredViewAsType(source, R.id.layout_specs, "field 'mLayoutSpecs'", LinearLayout.class);
    // The scroll view's id comes from org.litepal.R rather than the app's R, matching the
    // annotation on mScrollView.
    target.mScrollView = Utils.findRequiredViewAsType(source, org.litepal.R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes unbind single-use: a second call finds null and throws
    // IllegalStateException.
    StoreProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds these views after unbinding.
    target.mTitle = null;
    target.mHeaderContainer = null;
    target.mRpImages = null;
    target.mTvName = null;
    target.mTvSold = null;
    target.mTvPrice = null;
    target.mTvMktPrice = null;
    target.mVAdd = null;
    target.mTvCount = null;
    target.mVSub = null;
    target.mWvDetail = null;
    target.mRefreshLayout = null;
    target.mTvAddCart = null;
    target.mTvCart = null;
    target.mTvCartNum = null;
    target.mTvStore = null;
    target.mRvSpecs = null;
    target.mLayoutSpecs = null;
    target.mScrollView = null;
    target.mTvCall = null;
  }
}
