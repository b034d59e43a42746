/*
 * Wires the views of a MineFragment layout into the fragment's fields and sends their taps back to
 * the fragment, then undoes all of it on unbind. The constructor looks up each required view under
 * the given root, stores it on the target, and attaches a debounced click listener that calls
 * target.onClick for eleven views, plus a long-press handler on the rl_fm_gclub row that calls
 * target.toastVersion. The clickable views are also kept in this object's own fields so unbind can
 * detach their listeners. unbind may run only once and must follow construction.
 */
package com.lanmetro.gclub.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that as its "already
   * cleared" marker.
   */
  private MineFragment target;

  /**
   * Each view* field holds a clickable view so unbind can remove its listener; four of them
   * (coupon, points, balance, preorder) are not stored on the target at all, so this is their only
   * handle.
   */
  private View viewTvFmName;

  private View viewLlModify;

  private View viewRlFmAddress;

  private View viewRlFmGhot;

  private View viewRlFmMyCollection;

  private View viewRlFmGclub;

  private View viewRlFmTiezi;

  private View viewRlFmCoupon;

  private View viewRlPoints;

  private View viewLlBalance;

  private View viewRlFmPreorder;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.ivFmHeader = Utils.findRequiredViewAsType(source, R.id.iv_fm_header, "field 'ivFmHeader'", CircleImageView.class);
    View view;
    // Looked up and cast in two steps because the same view is both stored in a field and given a
    // listener; the description names both so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.tv_fm_name, "field 'tvFmName' and method 'onClick'");
    target.tvFmName = Utils.castView(view, R.id.tv_fm_name, "field 'tvFmName'", TextView.class);
    viewTvFmName = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the task
    // it posts after the previous click, so a double tap triggers one onClick; all these listeners
    // share target.onClick, which has to tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivFmLevel = Utils.findRequiredViewAsType(source, R.id.iv_fm_level, "field 'ivFmLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_modify, "field 'llModify' and method 'onClick'");
    target.llModify = Utils.castView(view, R.id.ll_modify, "field 'llModify'", LinearLayout.class);
    viewLlModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The id prefix and field name differ; whatever view carries rl_fm_address must be a
    // LinearLayout or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_fm_address, "field 'llFmAddress' and method 'onClick'");
    target.llFmAddress = Utils.castView(view, R.id.rl_fm_address, "field 'llFmAddress'", LinearLayout.class);
    viewRlFmAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm_ghot, "field 'llFmGhot' and method 'onClick'");
    target.llFmGhot = Utils.castView(view, R.id.rl_fm_ghot, "field 'llFmGhot'", LinearLayout.class);
    viewRlFmGhot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm_my_collection, "field 'llFmMyCollection' and method 'onClick'");
    target.llFmMyCollection = Utils.castView(view, R.id.rl_fm_my_collection, "field 'llFmMyCollection'", LinearLayout.class);
    viewRlFmMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm_gclub, "field 'llFmGclub', method 'onClick', and method 'toastVersion'");
    target.llFmGclub = Utils.castView(view, R.id.rl_fm_gclub, "field 'llFmGclub'", LinearLayout.class);
    viewRlFmGclub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Whatever toastVersion returns is passed to Android: true consumes the long press, so no
    // click follows when the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.toastVersion();
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fm_tiezi, "field 'rlFmTiezi' and method 'onClick'");
    target.rlFmTiezi = Utils.castView(view, R.id.rl_fm_tiezi, "field 'rlFmTiezi'", LinearLayout.class);
    viewRlFmTiezi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgMineBg = Utils.findRequiredViewAsType(source, R.id.img_mine_bg, "field 'mImgMineBg'", ImageView.class);
    // From here on the views only get listeners and are not assigned to any target field.
    view = Utils.findRequiredView(source, R.id.rl_fm_coupon, "method 'onClick'");
    viewRlFmCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_points, "method 'onClick'");
    viewRlPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    viewLlBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm_preorder, "method 'onClick'");
    viewRlFmPreorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here instead of hitting null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFmHeader = null;
    target.tvFmName = null;
    target.ivFmLevel = null;
    target.llModify = null;
    target.tvPoints = null;
    target.tvBalance = null;
    target.llFmAddress = null;
    target.llFmGhot = null;
    target.llFmMyCollection = null;
    target.llFmGclub = null;
    target.llLayout = null;
    target.rlFmTiezi = null;
    target.mImgMineBg = null;

    // The listeners capture the target, so removing them stops these views from keeping the
    // fragment reachable after unbind.
    viewTvFmName.setOnClickListener(null);
    viewTvFmName = null;
    viewLlModify.setOnClickListener(null);
    viewLlModify = null;
    viewRlFmAddress.setOnClickListener(null);
    viewRlFmAddress = null;
    viewRlFmGhot.setOnClickListener(null);
    viewRlFmGhot = null;
    viewRlFmMyCollection.setOnClickListener(null);
    viewRlFmMyCollection = null;
    viewRlFmGclub.setOnClickListener(null);
    // This row alone also has a long-click listener, which must be removed as well.
    viewRlFmGclub.setOnLongClickListener(null);
    viewRlFmGclub = null;
    viewRlFmTiezi.setOnClickListener(null);
    viewRlFmTiezi = null;
    viewRlFmCoupon.setOnClickListener(null);
    viewRlFmCoupon = null;
    viewRlPoints.setOnClickListener(null);
    viewRlPoints = null;
    viewLlBalance.setOnClickListener(null);
    viewLlBalance = null;
    viewRlFmPreorder.setOnClickListener(null);
    viewRlFmPreorder = null;
  }
}
