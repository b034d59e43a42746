/*
 * Connects GuestVisitActivity's views and click handlers to its layout. The constructor looks up
 * five views by id and stores them in the activity's fields. It then attaches debouncing listeners
 * that call onDateChooseClick, chooseField and submit for the date label, area field and confirm
 * button. unbind reverses this by clearing the fields and listeners, and it can succeed only once.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class GuestVisitActivity_ViewBinding implements Unbinder {
  private GuestVisitActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View fieldView;

  private View confirmView;

  private View dateView;

  @UiThread
  public GuestVisitActivity_ViewBinding(GuestVisitActivity target) {
    // Views are searched from the window's decor view, so binding must follow setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestVisitActivity_ViewBinding(final GuestVisitActivity target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_guest_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_guest_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onDateChooseClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    dateView = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, which damps
    // double taps on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateChooseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_field, "field 'et_field' and method 'chooseField'");
    target.et_field = Utils.castView(view, R.id.et_field, "field 'et_field'", TextView.class);
    fieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseField(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'submit'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestVisitActivity target = this.target;
    // A second call throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvDate = null;
    target.et_field = null;
    target.btnConfirm = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    dateView.setOnClickListener(null);
    dateView = null;
    fieldView.setOnClickListener(null);
    fieldView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
