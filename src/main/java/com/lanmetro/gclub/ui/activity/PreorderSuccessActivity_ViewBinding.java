/*
 * Finds PreorderSuccessActivity's two buttons, stores them in its fields and routes their clicks
 * through debouncing listeners to onBack and onToDetailClick. unbind nulls the fields and detaches
 * the listeners, and a second unbind throws.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class PreorderSuccessActivity_ViewBinding implements Unbinder {
  private PreorderSuccessActivity target;

  private View viewBackOrder;

  private View viewLookDetail;

  @UiThread
  public PreorderSuccessActivity_ViewBinding(PreorderSuccessActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreorderSuccessActivity_ViewBinding(final PreorderSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each button is found untyped, cast into its field, and also kept here so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_back_order, "field 'mBtnBackOrder' and method 'onBack'");
    target.mBtnBackOrder = Utils.castView(view, R.id.btn_back_order, "field 'mBtnBackOrder'", Button.class);
    viewBackOrder = view;
    // Debouncing ignores a second tap until a re-enable posted to the main thread runs, so a
    // double tap on the detail button opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_detail, "field 'mBtnLookDetail' and method 'onToDetailClick'");
    target.mBtnLookDetail = Utils.castView(view, R.id.btn_look_detail, "field 'mBtnLookDetail'", Button.class);
    viewLookDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToDetailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreorderSuccessActivity target = this.target;
    // Fails on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBackOrder = null;
    target.mBtnLookDetail = null;

    // The listeners capture target, so removing them stops the buttons from holding the activity.
    viewBackOrder.setOnClickListener(null);
    viewBackOrder = null;
    viewLookDetail.setOnClickListener(null);
    viewLookDetail = null;
  }
}
