/*
 * Wires CreateQZActivity's layout views into its fields by id and attaches debounced click
 * listeners that forward taps to its handlers; unbind later reverses every step. The
 * single-argument constructor uses the window's decor view as the search root, so it must run
 * after the content view is set. The constructors and the handlers run on the UI thread.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.ReSpinner;

public class CreateQZActivity_ViewBinding implements Unbinder {
  private CreateQZActivity target;

  private View tvChRightView;
  private View ivPicView;
  private View rlChBackView;

  @UiThread
  public CreateQZActivity_ViewBinding(CreateQZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateQZActivity_ViewBinding(final CreateQZActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, citing the quoted description, if the id is absent or the view has
    // another type.
    view = Utils.findRequiredView(source, R.id.tv_ch_right, "field 'tvChRight' and method 'onViewClicked'");
    target.tvChRight = Utils.castView(view, R.id.tv_ch_right, "field 'tvChRight'", TextView.class);
    tvChRightView = view;
    // Debouncing drops rapid repeated taps, so a double tap does not run the submit handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ReSpinner.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    // The image and back views share onClick, which switches on the id of the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qzProject = Utils.findRequiredViewAsType(source, R.id.qz_project, "field 'qzProject'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_ch_back, "field 'rlChBack' and method 'onClick'");
    target.rlChBack = Utils.castView(view, R.id.rl_ch_back, "field 'rlChBack'", RelativeLayout.class);
    rlChBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateQZActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so the check trips on any
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChRight = null;
    target.spinner = null;
    target.ivPic = null;
    target.qzProject = null;
    target.groupName = null;
    target.rlChBack = null;

    // Listeners are removed through the saved view references, because the activity's fields were
    // already nulled above.
    tvChRightView.setOnClickListener(null);
    tvChRightView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    rlChBackView.setOnClickListener(null);
    rlChBackView = null;
  }
}
