/*
 * Connects the meeting room detail screen's views and click handlers to MeetingRoomDetailActivity.
 * The two-argument constructor finds each view by id under a root view and stores it in the
 * activity's fields. For five clickable views it also installs listeners that forward to the
 * activity's handler methods, and keeps those views here. unbind then clears every field it set,
 * detaches those listeners, and can run only once per binding.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class MeetingRoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and relies on that to reject a
   * second call.
   */
  private MeetingRoomDetailActivity activity;

  /**
   * timeView through contractView hold the clickable views whose listeners were set in the
   * constructor, because unbind must still reach them after the activity's own fields are cleared.
   */
  private View timeView;

  private View orderView;

  private View backView;

  private View dateView;

  private View contractView;

  @UiThread
  public MeetingRoomDetailActivity_ViewBinding(MeetingRoomDetailActivity activity) {
    // Searches the window's decor view, so every id must exist in the activity's inflated content;
    // call only after setContentView.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MeetingRoomDetailActivity_ViewBinding(MeetingRoomDetailActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so a layout mismatch fails at bind time instead of as a
    // later NullPointerException.
    activity.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    activity.mTvPriceHead = Utils.findRequiredViewAsType(source, R.id.tv_price_head, "field 'mTvPriceHead'", TextView.class);
    activity.mRlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'mRlImage'", RelativeLayout.class);
    activity.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDesc'", TextView.class);
    // A view that also has a click handler is found once untyped, cast for the field, and then
    // gets the listener on that same instance; the quoted text names both the field and the method
    // for error messages.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onPickTimeClick'");
    activity.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    timeView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step it posts has run on
    // the main thread, so a fast double tap reaches onPickTimeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onPickTimeClick();
      }
    });
    activity.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The order button is bound as an AppCompatButton, and its clicks go to
    // onMeetingRoomOrderClick.
    view = Utils.findRequiredView(source, R.id.btn_meetingroom_order, "field 'mBtnMeetingRoomOrder' and method 'onMeetingRoomOrderClick'");
    activity.mBtnMeetingRoomOrder = Utils.castView(view, R.id.btn_meetingroom_order, "field 'mBtnMeetingRoomOrder'", AppCompatButton.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onMeetingRoomOrderClick();
      }
    });
    activity.mMsvContent = Utils.findRequiredViewAsType(source, R.id.msv_content, "field 'mMsvContent'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_ch_back, "field 'mRlChBack' and method 'onBackClick'");
    activity.mRlChBack = Utils.castView(view, R.id.rl_ch_back, "field 'mRlChBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onBackClick();
      }
    });
    activity.mTvChTitle = Utils.findRequiredViewAsType(source, R.id.tv_ch_title, "field 'mTvChTitle'", TextView.class);
    activity.imgMeetingRoom = Utils.findRequiredViewAsType(source, R.id.img_meetingroom, "field 'imgMeetingRoom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onPickDateClick'");
    activity.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onPickDateClick();
      }
    });
    activity.tbInvoice = Utils.findRequiredViewAsType(source, R.id.tb_invoice, "field 'tbInvoice'", ToggleButton.class);
    activity.etInvoice = Utils.findRequiredViewAsType(source, R.id.et_invoice, "field 'etInvoice'", EditText.class);
    activity.tbRemarks = Utils.findRequiredViewAsType(source, R.id.tb_remarks, "field 'tbRemarks'", ToggleButton.class);
    activity.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    activity.rbSelecteContract = Utils.findRequiredViewAsType(source, R.id.rb_selecte_contract, "field 'rbSelecteContract'", CheckBox.class);
    // The contract button's clicks go to the generic onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.bt_contract, "field 'btContract' and method 'onViewClicked'");
    activity.btContract = Utils.castView(view, R.id.bt_contract, "field 'btContract'", Button.class);
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the lines below clear the activity while
    // this binding already counts as cleared.
    MeetingRoomDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTvName = null;
    activity.mTvPriceHead = null;
    activity.mRlImage = null;
    activity.mTvDesc = null;
    activity.mTvTime = null;
    activity.mTvPrice = null;
    activity.mBtnMeetingRoomOrder = null;
    activity.mMsvContent = null;
    activity.mRlChBack = null;
    activity.mTvChTitle = null;
    activity.imgMeetingRoom = null;
    activity.tvDate = null;
    activity.tbInvoice = null;
    activity.etInvoice = null;
    activity.tbRemarks = null;
    activity.etRemarks = null;
    activity.rbSelecteContract = null;
    activity.btContract = null;

    // The listeners are removed explicitly because each anonymous listener captures the activity;
    // nulling the saved views afterward drops this binding's last references to them.
    timeView.setOnClickListener(null);
    timeView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    backView.setOnClickListener(null);
    backView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    contractView.setOnClickListener(null);
    contractView = null;
  }
}
