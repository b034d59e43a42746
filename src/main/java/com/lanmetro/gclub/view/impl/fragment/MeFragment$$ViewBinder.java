/*
 * Wires MeFragment's view fields to the inflated layout. bind looks up each of seventeen views by
 * resource id in source, casts it to the field's declared type and stores it on target. For twelve
 * of them it also attaches a debouncing listener that forwards the click to target.onClick, which
 * then switches on the view id. unbind sets the same seventeen fields back to null, so the fields
 * hold views only between the two calls.
 */
package com.lanmetro.gclub.view.impl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.CircleImageView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the local view: it is looked up, cast into its field and, where a click is
   * bound, given its listener before the next lookup overwrites it. A missing id makes
   * findRequiredView throw, and a view of the wrong class makes castView throw; the quoted text
   * names the field and method in that error. Binding therefore stops at the first failing view,
   * and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_fm_header, "field 'ivFmHeader'");
    target.ivFmHeader = finder.castView(view, R.id.iv_fm_header, "field 'ivFmHeader'");
    view = finder.findRequiredView(source, R.id.tv_fm_name, "field 'tvFmName' and method 'onClick'");
    target.tvFmName = finder.castView(view, R.id.tv_fm_name, "field 'tvFmName'");
    // The listener is attached to the looked-up view rather than read back from the field, so
    // target.onClick receives this same view and its id selects the switch branch there.
    // DebouncingOnClickListener drops any bound click that comes in before the main thread has run
    // the re-enable step posted by the previous click, so a fast double tap opens one screen, not
    // two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    // Views bound with no listener, such as this level image, are only written to by MeFragment's
    // display methods.
    view = finder.findRequiredView(source, R.id.iv_fm_level, "field 'ivFmLevel'");
    target.ivFmLevel = finder.castView(view, R.id.iv_fm_level, "field 'ivFmLevel'");
    view = finder.findRequiredView(source, R.id.ll_modify, "field 'llModify' and method 'onClick'");
    target.llModify = finder.castView(view, R.id.ll_modify, "field 'llModify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tv_points, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.rl_points, "field 'rlPoints' and method 'onClick'");
    target.rlPoints = finder.castView(view, R.id.rl_points, "field 'rlPoints'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onClick'");
    target.llBalance = finder.castView(view, R.id.ll_balance, "field 'llBalance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fm_house, "field 'rlFmHouse' and method 'onClick'");
    target.rlFmHouse = finder.castView(view, R.id.rl_fm_house, "field 'rlFmHouse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fm_delivery, "field 'rlFmDelivery' and method 'onClick'");
    target.rlFmDelivery = finder.castView(view, R.id.rl_fm_delivery, "field 'rlFmDelivery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fm_address, "field 'rlFmAddress' and method 'onClick'");
    target.rlFmAddress = finder.castView(view, R.id.rl_fm_address, "field 'rlFmAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fm_gcoffee, "field 'rlFmGcoffee' and method 'onClick'");
    target.rlFmGcoffee = finder.castView(view, R.id.rl_fm_gcoffee, "field 'rlFmGcoffee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fm_ghot, "field 'rlFmGhot' and method 'onClick'");
    target.rlFmGhot = finder.castView(view, R.id.rl_fm_ghot, "field 'rlFmGhot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fm_park, "field 'rlFmPark' and method 'onClick'");
    target.rlFmPark = finder.castView(view, R.id.rl_fm_park, "field 'rlFmPark'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fm_friends, "field 'rlFmFriends' and method 'onClick'");
    target.rlFmFriends = finder.castView(view, R.id.rl_fm_friends, "field 'rlFmFriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fm_gclub, "field 'rlFmGclub' and method 'onClick'");
    target.rlFmGclub = finder.castView(view, R.id.rl_fm_gclub, "field 'rlFmGclub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    // llLayout gets no listener but is still required: if ll_layout is absent from the layout,
    // bind throws here.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
  }

  /**
   * Clears only the fields, and the click listeners stay on the views. ButterKnife.unbind in
   * MeFragment.onDestroyView ends up here, which is why MeFragment null-checks several fields in
   * callbacks that can arrive later.
   */
  @Override public void unbind(T target) {
    target.ivFmHeader = null;
    target.tvFmName = null;
    target.ivFmLevel = null;
    target.llModify = null;
    target.tvPoints = null;
    target.rlPoints = null;
    target.tvBalance = null;
    target.llBalance = null;
    target.rlFmHouse = null;
    target.rlFmDelivery = null;
    target.rlFmAddress = null;
    target.rlFmGcoffee = null;
    target.rlFmGhot = null;
    target.rlFmPark = null;
    target.rlFmFriends = null;
    target.rlFmGclub = null;
    target.llLayout = null;
  }
}
