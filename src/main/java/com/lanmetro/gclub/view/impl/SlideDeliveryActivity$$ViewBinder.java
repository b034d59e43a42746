/*
 * Binds the delivery screen's two tab labels, two tab containers, underline image, outer header
 * container and ViewPager into SlideDeliveryActivity's fields. bind looks each view up by resource
 * id with findRequiredView, which throws when the id is absent, and casts it to the field's type.
 * The three LinearLayouts also get a DebouncingOnClickListener that forwards the clicked view to
 * the activity's onClick. unbind nulls all seven fields.
 */
package com.lanmetro.gclub.view.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;

public class SlideDeliveryActivity$$ViewBinder<T extends SlideDeliveryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_indiacator_unpicked, "field 'tvIndiacatorUnpicked'");
    target.tvIndiacatorUnpicked = finder.castView(view, R.id.tv_indiacator_unpicked, "field 'tvIndiacatorUnpicked'");
    // The container, not its label, receives the click, so onClick sees the ll_ id.
    view = finder.findRequiredView(source, R.id.ll_indiacator_unpicked, "field 'llIndiacatorUnpicked' and method 'onClick'");
    target.llIndiacatorUnpicked = finder.castView(view, R.id.ll_indiacator_unpicked, "field 'llIndiacatorUnpicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_indiacator_picked, "field 'tvIndiacatorPicked'");
    target.tvIndiacatorPicked = finder.castView(view, R.id.tv_indiacator_picked, "field 'tvIndiacatorPicked'");
    view = finder.findRequiredView(source, R.id.ll_indiacator_picked, "field 'llIndiacatorPicked' and method 'onClick'");
    target.llIndiacatorPicked = finder.castView(view, R.id.ll_indiacator_picked, "field 'llIndiacatorPicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    // This is the underline whose width and left margin the activity changes while paging.
    view = finder.findRequiredView(source, R.id.iv_tab_line_iv, "field 'iVTabLineIv'");
    target.iVTabLineIv = finder.castView(view, R.id.iv_tab_line_iv, "field 'iVTabLineIv'");
    // The outer header container is also routed to onClick, where its id falls to the default
    // branch.
    view = finder.findRequiredView(source, R.id.ll_indiacator, "field 'llIndiacator' and method 'onClick'");
    target.llIndiacator = finder.castView(view, R.id.ll_indiacator, "field 'llIndiacator'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
  }

  /**
   * Clears only the field references; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvIndiacatorUnpicked = null;
    target.llIndiacatorUnpicked = null;
    target.tvIndiacatorPicked = null;
    target.llIndiacatorPicked = null;
    target.iVTabLineIv = null;
    target.llIndiacator = null;
    target.vpContent = null;
  }
}
