/*
 * Binds the seven view fields of ShopGoodsAdapter.ViewHolder to the views with matching ids inside
 * an item layout, and clears them again. bind looks up each id in the source through the finder,
 * which fails if the view is absent. It then casts the view to the field's type. unbind sets every
 * field back to null, so the holder stops referencing the views.
 */
package com.lanmetro.gclub.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class ShopGoodsAdapter$ViewHolder$$ViewBinder<T extends ShopGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field uses the same lookup-then-cast pair. The quoted label names the field in the
    // error raised when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.ll_good_content, "field 'llGoodContent'");
    target.llGoodContent = finder.castView(view, R.id.ll_good_content, "field 'llGoodContent'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
  }

  @Override public void unbind(T target) {
    // Nulls the fields in the same order bind filled them; the target must not touch them after
    // this.
    target.ivShop = null;
    target.tvName = null;
    target.tvAddress = null;
    target.ivCheck = null;
    target.tvDistance = null;
    target.llGoodContent = null;
    target.tvTotalPrice = null;
  }
}
