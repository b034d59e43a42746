/*
 * Binds the home screen's views and click handlers into a HomeFragment after its layout is
 * inflated, and releases the field references again. bind looks up each view by resource id in the
 * source, casts it into the matching target field, and for seven ids attaches a listener that
 * forwards the click to target.onClick, where a switch on the view id picks the action. unbind
 * clears every field that bind set, but leaves the click listeners on the views. bind must run
 * before the fragment touches any of these fields.
 */
package com.lanmetro.gclub.view.impl.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.FancyCoverFlow;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.view.MyScrollView;
import com.jude.rollviewpager.RollPagerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The type parameter lets the same binder fill any HomeFragment subclass, because it only touches
 * the fields and onClick declared on HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends com.lanmetro.gclub.view.impl.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted description when the id is absent
    // from the inflated layout, so a layout that drops any of these ids breaks binding at once
    // rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    // The description names both the field and the method because this view is stored and also
    // wired to onClick, so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.ll_fm_opendoor, "field 'llFmOpendoor' and method 'onClick'");
    target.llFmOpendoor = finder.castView(view, R.id.ll_fm_opendoor, "field 'llFmOpendoor'");
    // The debouncing listener drops a second click that arrives before the first has been handled
    // on the main thread, so a fast double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_fm_delivery, "field 'llFmDelivery' and method 'onClick'");
    target.llFmDelivery = finder.castView(view, R.id.ll_fm_delivery, "field 'llFmDelivery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_fm_park, "field 'llFmPark' and method 'onClick'");
    target.llFmPark = finder.castView(view, R.id.ll_fm_park, "field 'llFmPark'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fih_goods, "field 'tvFihGoods'");
    target.tvFihGoods = finder.castView(view, R.id.tv_fih_goods, "field 'tvFihGoods'");
    view = finder.findRequiredView(source, R.id.tv_fih_goods_more, "field 'tvFihGoodsMore' and method 'onClick'");
    target.tvFihGoodsMore = finder.castView(view, R.id.tv_fih_goods_more, "field 'tvFihGoodsMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_fih_goods, "field 'gvFihGoods'");
    target.gvFihGoods = finder.castView(view, R.id.gv_fih_goods, "field 'gvFihGoods'");
    view = finder.findRequiredView(source, R.id.tv_fih_coffee, "field 'tvFihCoffee'");
    target.tvFihCoffee = finder.castView(view, R.id.tv_fih_coffee, "field 'tvFihCoffee'");
    view = finder.findRequiredView(source, R.id.tv_fih_coffee_more, "field 'tvFihCoffeeMore' and method 'onClick'");
    target.tvFihCoffeeMore = finder.castView(view, R.id.tv_fih_coffee_more, "field 'tvFihCoffeeMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_fih_coffee, "field 'gvFihCoffee'");
    target.gvFihCoffee = finder.castView(view, R.id.gv_fih_coffee, "field 'gvFihCoffee'");
    view = finder.findRequiredView(source, R.id.tv_fih_active, "field 'tvFihActive'");
    target.tvFihActive = finder.castView(view, R.id.tv_fih_active, "field 'tvFihActive'");
    view = finder.findRequiredView(source, R.id.tv_fih_active_more, "field 'tvFihActiveMore' and method 'onClick'");
    target.tvFihActiveMore = finder.castView(view, R.id.tv_fih_active_more, "field 'tvFihActiveMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_fih_active, "field 'gvFihActive'");
    target.gvFihActive = finder.castView(view, R.id.gv_fih_active, "field 'gvFihActive'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.fancyCoverFlow, "field 'fancyCoverFlow'");
    target.fancyCoverFlow = finder.castView(view, R.id.fancyCoverFlow, "field 'fancyCoverFlow'");
    view = finder.findRequiredView(source, R.id.tv_fih_title, "field 'tvFihTitle'");
    target.tvFihTitle = finder.castView(view, R.id.tv_fih_title, "field 'tvFihTitle'");
    view = finder.findRequiredView(source, R.id.tv_fih_tip, "field 'tvFihTip'");
    target.tvFihTip = finder.castView(view, R.id.tv_fih_tip, "field 'tvFihTip'");
    view = finder.findRequiredView(source, R.id.rl_fih_header, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rl_fih_header, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.msv_content, "field 'msvContent'");
    target.msvContent = finder.castView(view, R.id.msv_content, "field 'msvContent'");
    // This id only gets a click listener and no field, so it has nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.ll_fm_finance, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing all 19 fields drops the fragment's references to the old view tree; code that runs
    // after unbind, such as late network callbacks, will see null fields.
    target.mBanner = null;
    target.llFmOpendoor = null;
    target.llFmDelivery = null;
    target.llFmPark = null;
    target.tvFihGoods = null;
    target.tvFihGoodsMore = null;
    target.gvFihGoods = null;
    target.tvFihCoffee = null;
    target.tvFihCoffeeMore = null;
    target.gvFihCoffee = null;
    target.tvFihActive = null;
    target.tvFihActiveMore = null;
    target.gvFihActive = null;
    target.content = null;
    target.fancyCoverFlow = null;
    target.tvFihTitle = null;
    target.tvFihTip = null;
    target.rlHeader = null;
    target.msvContent = null;
  }
}
