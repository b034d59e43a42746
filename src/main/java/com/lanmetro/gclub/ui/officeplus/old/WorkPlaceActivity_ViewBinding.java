/*
 * Connects WorkPlaceActivity to its layout. The constructor looks up each view id under a root
 * view, stores it in the activity's matching field, and attaches click listeners that forward to
 * the activity's handler methods. Views that carry a listener are also kept in this object so
 * unbind can detach them later. unbind reverses all of this once: it nulls the activity's fields
 * and this object's view references and removes each listener, and a second call throws.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.ObservableScrollView;
import com.lanmetro.gclub.ui.widget.TitleBar;

public class WorkPlaceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WorkPlaceActivity target;

  /**
   * Clickable views are kept here only so unbind can clear their listeners.
   */
  private View viewTimeStart;

  private View viewTimeStop;

  private View viewReduce;

  private View viewAdd;

  private View viewWorkplaceOrder;

  private View viewContract;

  private View viewBack;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * window.
   */
  @UiThread
  public WorkPlaceActivity_ViewBinding(WorkPlaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: Utils reports a missing id or a wrong view type using the quoted
   * field or method description. Views bound to both a field and a click handler are found once
   * and then cast, so a single lookup serves both.
   */
  @UiThread
  public WorkPlaceActivity_ViewBinding(final WorkPlaceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPriceHead = Utils.findRequiredViewAsType(source, R.id.tv_price_head, "field 'mTvPriceHead'", TextView.class);
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'mRlImage'", RelativeLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'mTvTimeStart' and method 'onTimeStartClick'");
    target.mTvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    viewTimeStart = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onTimeStartClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_stop, "field 'mTvTimeStop' and method 'onTimeStopClick'");
    target.mTvTimeStop = Utils.castView(view, R.id.tv_time_stop, "field 'mTvTimeStop'", TextView.class);
    viewTimeStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeStopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'mIvReduce' and method 'onReduceClick'");
    target.mIvReduce = Utils.castView(view, R.id.iv_reduce, "field 'mIvReduce'", ImageView.class);
    viewReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReduceClick();
      }
    });
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onAddClick'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mMsvContent = Utils.findRequiredViewAsType(source, R.id.msv_content, "field 'mMsvContent'", ObservableScrollView.class);
    // The order button forwards to onWorkPlaceOrder, which runs the form checks before any
    // availability request.
    view = Utils.findRequiredView(source, R.id.btn_workplace_order, "field 'mBtnWorkplaceOrder' and method 'onWorkPlaceOrder'");
    target.mBtnWorkplaceOrder = Utils.castView(view, R.id.btn_workplace_order, "field 'mBtnWorkplaceOrder'", AppCompatButton.class);
    viewWorkplaceOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWorkPlaceOrder();
      }
    });
    target.imgWorkplace = Utils.findRequiredViewAsType(source, R.id.img_workplace, "field 'imgWorkplace'", ImageView.class);
    target.tbInvoice = Utils.findRequiredViewAsType(source, R.id.tb_invoice, "field 'tbInvoice'", ToggleButton.class);
    target.etInvoice = Utils.findRequiredViewAsType(source, R.id.et_invoice, "field 'etInvoice'", EditText.class);
    target.tbRemarks = Utils.findRequiredViewAsType(source, R.id.tb_remarks, "field 'tbRemarks'", ToggleButton.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.rbSelecteContract = Utils.findRequiredViewAsType(source, R.id.rb_selecte_contract, "field 'rbSelecteContract'", CheckBox.class);
    // The contract button forwards to onViewClicked, which fetches the contract URL.
    view = Utils.findRequiredView(source, R.id.bt_contract, "field 'btContract' and method 'onViewClicked'");
    target.btContract = Utils.castView(view, R.id.bt_contract, "field 'btContract'", Button.class);
    viewContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", FrameLayout.class);
    // re_back has no field in the activity; it is looked up only to attach the back handler.
    view = Utils.findRequiredView(source, R.id.re_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  /**
   * Marked CallSuper, so any override must still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkPlaceActivity target = this.target;
    // Rejects a second call once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.mTvName = null;
    target.mTvPriceHead = null;
    target.mRlImage = null;
    target.mTvDesc = null;
    target.mTvTimeStart = null;
    target.mTvTimeStop = null;
    target.mIvReduce = null;
    target.mTvNum = null;
    target.mIvAdd = null;
    target.mTvPrice = null;
    target.mMsvContent = null;
    target.mBtnWorkplaceOrder = null;
    target.imgWorkplace = null;
    target.tbInvoice = null;
    target.etInvoice = null;
    target.tbRemarks = null;
    target.etRemarks = null;
    target.rbSelecteContract = null;
    target.btContract = null;
    target.title = null;
    target.headerContainer = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    viewTimeStart.setOnClickListener(null);
    viewTimeStart = null;
    viewTimeStop.setOnClickListener(null);
    viewTimeStop = null;
    viewReduce.setOnClickListener(null);
    viewReduce = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewWorkplaceOrder.setOnClickListener(null);
    viewWorkplaceOrder = null;
    viewContract.setOnClickListener(null);
    viewContract = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
