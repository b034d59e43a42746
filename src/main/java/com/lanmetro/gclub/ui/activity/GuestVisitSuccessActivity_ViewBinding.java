/*
 * Binds the single message view of GuestVisitSuccessActivity from its layout and clears it on
 * unbind. A second unbind throws.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class GuestVisitSuccessActivity_ViewBinding implements Unbinder {
  private GuestVisitSuccessActivity target;

  @UiThread
  public GuestVisitSuccessActivity_ViewBinding(GuestVisitSuccessActivity target) {
    // Searches from the window's decor view, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestVisitSuccessActivity_ViewBinding(GuestVisitSuccessActivity target, View source) {
    this.target = target;

    // Throws if the layout has no TextView with this id.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestVisitSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
  }
}
