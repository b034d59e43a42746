/*
 * Binds the result icon and the check button to fields of the pay-result activity and forwards
 * debounced button taps to its onClick. The one-argument constructor searches the window's decor
 * view. unbind clears both fields, detaches the listener and throws if called a second time.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class GhotPayResultActivity_ViewBinding implements Unbinder {
  private GhotPayResultActivity target;

  /**
   * The button view is held separately so its listener can be removed after the activity's field
   * is nulled.
   */
  private View viewBtAgrCheck;

  @UiThread
  public GhotPayResultActivity_ViewBinding(GhotPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GhotPayResultActivity_ViewBinding(final GhotPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivAgrIcon = Utils.findRequiredViewAsType(source, R.id.iv_agr_icon, "field 'ivAgrIcon'", ImageView.class);
    // The view is fetched once and used both for the field cast and for the listener.
    view = Utils.findRequiredView(source, R.id.bt_agr_check, "field 'btAgrCheck' and method 'onClick'");
    target.btAgrCheck = Utils.castView(view, R.id.bt_agr_check, "field 'btAgrCheck'", Button.class);
    viewBtAgrCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GhotPayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAgrIcon = null;
    target.btAgrCheck = null;

    // Detaching the listener removes the anonymous class's reference to the activity.
    viewBtAgrCheck.setOnClickListener(null);
    viewBtAgrCheck = null;
  }
}
