/*
 * Binds the views of a topic screen layout to fields of a TopicFragment, using ButterKnife's
 * lookup helpers, and connects four of those views to the fragment's click handler. The
 * constructor must run on the UI thread, with the inflated root passed as source. For each id it
 * finds the view under source, checks its type, and stores it on the target. Each clickable view
 * is also kept in a field of this class so that unbind can detach its listener later. unbind
 * clears every bound field and listener, and it can be called only once.
 */
package com.lanmetro.gclub.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.InfiniteViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private TopicFragment target;

  /**
   * Kept only so that unbind can remove the click listener. The three view fields below exist for
   * the same reason.
   */
  private View viewCityChoose;

  private View viewQuanziCreate;

  private View viewTopicAdd;

  private View viewFihActiveMore;

  @UiThread
  public TopicFragment_ViewBinding(final TopicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that includes this description when the id is absent
    // under source, so a layout missing any of these ids cannot be bound. castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_city_choose, "field 'tvCityChoose' and method 'onViewClicked'");
    target.tvCityChoose = Utils.castView(view, R.id.tv_city_choose, "field 'tvCityChoose'", TextView.class);
    viewCityChoose = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one before
    // calling doClick. The clicked view is passed on so that onViewClicked can tell the views
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quanzi_create, "field 'tvQuanziCreate' and method 'onViewClicked'");
    target.tvQuanziCreate = Utils.castView(view, R.id.tv_quanzi_create, "field 'tvQuanziCreate'", TextView.class);
    viewQuanziCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'headerContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fih_active_more, "field 'tvFihActiveMore' and method 'onViewClicked'");
    target.tvFihActiveMore = Utils.castView(view, R.id.tv_fih_active_more, "field 'tvFihActiveMore'", TextView.class);
    viewFihActiveMore = view;
    // Unlike the other three listeners, this one calls the no-argument onViewClicked overload, so
    // the clicked view is not passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // galleryPrevious, galleryNext and ibPl are stored as plain View, with no type check.
    target.galleryPrevious = Utils.findRequiredView(source, R.id.gallery_previous, "field 'galleryPrevious'");
    target.coverFlow = Utils.findRequiredViewAsType(source, R.id.cover_flow, "field 'coverFlow'", InfiniteViewPager.class);
    target.galleryNext = Utils.findRequiredView(source, R.id.gallery_next, "field 'galleryNext'");
    target.singerCoolTitle = Utils.findRequiredViewAsType(source, R.id.singer_cool_title, "field 'singerCoolTitle'", CollapsingToolbarLayout.class);
    target.rlvTopicAdd = Utils.findRequiredViewAsType(source, R.id.rlv_topic_add, "field 'rlvTopicAdd'", TabLayout.class);
    target.singerAppbar = Utils.findRequiredViewAsType(source, R.id.singer_appbar, "field 'singerAppbar'", AppBarLayout.class);
    target.vpMeTz = Utils.findRequiredViewAsType(source, R.id.vp_me_tz, "field 'vpMeTz'", FrameLayout.class);
    target.singerRootView = Utils.findRequiredViewAsType(source, R.id.singer_root_view, "field 'singerRootView'", CoordinatorLayout.class);
    // Cast to RelativeLayout. A layout where this id names another view type fails here.
    view = Utils.findRequiredView(source, R.id.iv_topic_add, "field 'ivTopicAdd' and method 'onViewClicked'");
    target.ivTopicAdd = Utils.castView(view, R.id.iv_topic_add, "field 'ivTopicAdd'", RelativeLayout.class);
    viewTopicAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ibPl = Utils.findRequiredView(source, R.id.ib_pl, "field 'ibPl'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", ImageView.class);
    target.ivWater = Utils.findRequiredViewAsType(source, R.id.iv_water, "field 'ivWater'", ImageView.class);
    target.rlWater = Utils.findRequiredViewAsType(source, R.id.rl_water, "field 'rlWater'", RelativeLayout.class);
    target.ivWaterClose = Utils.findRequiredViewAsType(source, R.id.iv_water_close, "field 'ivWaterClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before the field is cleared, so the assignments below still reach
    // the fragment.
    TopicFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityChoose = null;
    target.tvTopicTitle = null;
    target.tvQuanziCreate = null;
    target.rlHeader = null;
    target.headerContainer = null;
    target.tvFihActiveMore = null;
    target.galleryPrevious = null;
    target.coverFlow = null;
    target.galleryNext = null;
    target.singerCoolTitle = null;
    target.rlvTopicAdd = null;
    target.singerAppbar = null;
    target.vpMeTz = null;
    target.singerRootView = null;
    target.ivTopicAdd = null;
    target.ibPl = null;
    target.refreshLayout = null;
    target.tvAdd = null;
    target.ivWater = null;
    target.rlWater = null;
    target.ivWaterClose = null;

    // Listeners are removed through the saved views, because target's fields were nulled just
    // above.
    viewCityChoose.setOnClickListener(null);
    viewCityChoose = null;
    viewQuanziCreate.setOnClickListener(null);
    viewQuanziCreate = null;
    viewFihActiveMore.setOnClickListener(null);
    viewFihActiveMore = null;
    viewTopicAdd.setOnClickListener(null);
    viewTopicAdd = null;
  }
}
