/*
 * Connects GHotDetialActivity's twelve annotated fields to views in its layout and attaches click
 * handling to four of them. bind finds each id in the source through the finder, which fails with
 * a message naming the field if the view is missing or cannot be cast, and stores it in the
 * target. bt_add, iv_add and iv_reduce forward clicks, with the clicked view, to onClick(View),
 * which switches on the id; tv_num forwards to the no-argument onClick. unbind nulls every field
 * again.
 */
package com.lanmetro.gclub.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;

public class GHotDetialActivity$$ViewBinder<T extends GHotDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = (ImageView) finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_lname, "field 'tvLname'");
    target.tvLname = (TextView) finder.castView(view, R.id.tv_lname, "field 'tvLname'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'");
    target.tvSales = (TextView) finder.castView(view, R.id.tv_sales, "field 'tvSales'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ll_goods_info, "field 'llGoodsInfo'");
    target.llGoodsInfo = (LinearLayout) finder.castView(view, R.id.ll_goods_info, "field 'llGoodsInfo'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onClick'");
    target.btAdd = (Button) finder.castView(view, R.id.bt_add, "field 'btAdd'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on a button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onClick'");
    target.ivReduce = (ImageView) finder.castView(view, R.id.iv_reduce, "field 'ivReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClick'");
    target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // This view's handler takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_true_tag, "field 'tvTrueTag'");
    target.tvTrueTag = (TextView) finder.castView(view, R.id.tv_true_tag, "field 'tvTrueTag'");
    view = finder.findRequiredView(source, R.id.tv_pay_total, "field 'tvPayTotal'");
    target.tvPayTotal = (TextView) finder.castView(view, R.id.tv_pay_total, "field 'tvPayTotal'");
  }

  /**
   * Clears the same twelve fields bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.tvName = null;
    target.tvLname = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.llGoodsInfo = null;
    target.btAdd = null;
    target.ivAdd = null;
    target.ivReduce = null;
    target.tvNum = null;
    target.tvTrueTag = null;
    target.tvPayTotal = null;
  }
}
