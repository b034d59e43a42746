/*
 * Finds fifteen views under a root view, stores each in a field of the given QzUploadDataActivity,
 * and sends clicks on four of them to the activity's onViewClicked: the back area, the right
 * header text, the sex selector and the picture. Every lookup is required, so construction must
 * follow the activity's layout being set. unbind undoes this once by clearing the activity's view
 * fields and detaching the four listeners through the views this object kept.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class QzUploadDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind nulls it, which marks this binding as used up.
   */
  private QzUploadDataActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the activity's field is
   * cleared.
   */
  private View viewRlChBack;

  private View viewTvChRight;

  private View viewTvSexSelector;

  private View viewIvPic;

  @UiThread
  public QzUploadDataActivity_ViewBinding(QzUploadDataActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QzUploadDataActivity_ViewBinding(final QzUploadDataActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View so the same instance gets both the typed field and the listener. The
    // description string is used in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_ch_back, "field 'rlChBack' and method 'onViewClicked'");
    target.rlChBack = Utils.castView(view, R.id.rl_ch_back, "field 'rlChBack'", RelativeLayout.class);
    viewRlChBack = view;
    // The debouncing listener drops repeat taps that arrive before the previous click is released.
    // All four views share onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookup and type check happen in one call, so a view of the wrong class fails here rather
    // than at first use.
    target.tvChLeftProjectName = Utils.findRequiredViewAsType(source, R.id.tv_ch_left_project_name, "field 'tvChLeftProjectName'", TextView.class);
    target.tvChTitle = Utils.findRequiredViewAsType(source, R.id.tv_ch_title, "field 'tvChTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ch_right, "field 'tvChRight' and method 'onViewClicked'");
    target.tvChRight = Utils.castView(view, R.id.tv_ch_right, "field 'tvChRight'", TextView.class);
    viewTvChRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivChRight = Utils.findRequiredViewAsType(source, R.id.iv_ch_right, "field 'ivChRight'", ImageView.class);
    target.rlGeneralHeader = Utils.findRequiredViewAsType(source, R.id.rl_general_header, "field 'rlGeneralHeader'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_selector, "field 'tvSexSelector' and method 'onViewClicked'");
    target.tvSexSelector = Utils.castView(view, R.id.tv_sex_selector, "field 'tvSexSelector'", TextView.class);
    viewTvSexSelector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    viewIvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QzUploadDataActivity target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding counts as used up; the steps below work on
    // the local copy.
    this.target = null;

    target.rlChBack = null;
    target.tvChLeftProjectName = null;
    target.tvChTitle = null;
    target.tvChRight = null;
    target.ivChRight = null;
    target.rlGeneralHeader = null;
    target.tvName = null;
    target.etName = null;
    target.tvSex = null;
    target.tvSexSelector = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.spinner = null;
    target.ivPic = null;
    target.llPic = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    viewRlChBack.setOnClickListener(null);
    viewRlChBack = null;
    viewTvChRight.setOnClickListener(null);
    viewTvChRight = null;
    viewTvSexSelector.setOnClickListener(null);
    viewTvSexSelector = null;
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
  }
}
