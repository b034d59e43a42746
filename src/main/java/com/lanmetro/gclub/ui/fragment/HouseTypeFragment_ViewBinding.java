/*
 * Binds HouseTypeFragment's annotated fields to views in its inflated layout and routes five
 * clickable views to the fragment's onClick. The constructor runs on the UI thread with the
 * fragment's root view, looks up each view by id, checks its type and assigns the field. unbind
 * undoes all of this and may be called only once.
 */
package com.lanmetro.gclub.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.ScanEffectView;
import com.lanmetro.gclub.util.tc.ControlMonitor;
import com.jude.rollviewpager.RollPagerView;

/**
 * Returned to the fragment as its Unbinder; the target field also marks whether the bindings are
 * still live.
 */
public class HouseTypeFragment_ViewBinding implements Unbinder {
  private HouseTypeFragment target;

  /**
   * The clickable views are kept separately so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View toggleLightView;
  private View toggleProtectView;
  private View toggleMonitorView;
  private View tvHomeModeView;
  private View tvLeaveModeView;

  @UiThread
  public HouseTypeFragment_ViewBinding(HouseTypeFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view class fails the bind, and the quoted
    // text names the field in that error.
    target.layoutMonitor = Utils.findRequiredViewAsType(source, R.id.layout_monitor, "field 'layoutMonitor'", LinearLayout.class);
    target.rpHouseTypes = Utils.findRequiredViewAsType(source, R.id.rp_house_types, "field 'rpHouseTypes'", RollPagerView.class);
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    View view;
    // One lookup serves both the field and the click binding, and castView then checks the view
    // against ImageView.
    view = Utils.findRequiredView(source, R.id.toggle_light, "field 'toggleLight' and method 'onClick'");
    target.toggleLight = Utils.castView(view, R.id.toggle_light, "field 'toggleLight'", ImageView.class);
    toggleLightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to the fragment's
    // single onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_protect, "field 'toggleProtect' and method 'onClick'");
    target.toggleProtect = Utils.castView(view, R.id.toggle_protect, "field 'toggleProtect'", ImageView.class);
    toggleProtectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_monitor, "field 'toggleMonitor' and method 'onClick'");
    target.toggleMonitor = Utils.castView(view, R.id.toggle_monitor, "field 'toggleMonitor'", ImageView.class);
    toggleMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_mode, "field 'tvHomeMode' and method 'onClick'");
    target.tvHomeMode = Utils.castView(view, R.id.tv_home_mode, "field 'tvHomeMode'", TextView.class);
    tvHomeModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_mode, "field 'tvLeaveMode' and method 'onClick'");
    target.tvLeaveMode = Utils.castView(view, R.id.tv_leave_mode, "field 'tvLeaveMode'", TextView.class);
    tvLeaveModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewScanEffect = Utils.findRequiredViewAsType(source, R.id.view_scan_effect, "field 'viewScanEffect'", ScanEffectView.class);
    target.videoMonitor = Utils.findRequiredViewAsType(source, R.id.video_monitor, "field 'videoMonitor'", ControlMonitor.class);
    target.tvMonitorAlert = Utils.findRequiredViewAsType(source, R.id.tv_monitor_alert, "field 'tvMonitorAlert'", TextView.class);
    // pb_progress is bound as a plain View, so no type check is made.
    target.pb_progress = Utils.findRequiredView(source, R.id.pb_progress, "field 'pb_progress'");
    target.img_monitor = Utils.findRequiredViewAsType(source, R.id.img_monitor, "field 'img_monitor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseTypeFragment target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's references to the old views are dropped while the fragment instance itself
    // may live on.
    target.layoutMonitor = null;
    target.rpHouseTypes = null;
    target.viewMask = null;
    target.toggleLight = null;
    target.toggleProtect = null;
    target.toggleMonitor = null;
    target.tvHomeMode = null;
    target.tvLeaveMode = null;
    target.viewScanEffect = null;
    target.videoMonitor = null;
    target.tvMonitorAlert = null;
    target.pb_progress = null;
    target.img_monitor = null;

    // Each listener is removed before its stored view is dropped, so taps on the old views no
    // longer reach the fragment.
    toggleLightView.setOnClickListener(null);
    toggleLightView = null;
    toggleProtectView.setOnClickListener(null);
    toggleProtectView = null;
    toggleMonitorView.setOnClickListener(null);
    toggleMonitorView = null;
    tvHomeModeView.setOnClickListener(null);
    tvHomeModeView = null;
    tvLeaveModeView.setOnClickListener(null);
    tvLeaveModeView = null;
  }
}
