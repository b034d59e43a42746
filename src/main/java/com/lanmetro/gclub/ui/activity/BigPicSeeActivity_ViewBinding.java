/*
 * Binds BigPicSeeActivity's ViewPager field from the layout and sets it back to null on unbind.
 * The activity builds its adapter after this binding has run.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class BigPicSeeActivity_ViewBinding implements Unbinder {
  private BigPicSeeActivity target;

  @UiThread
  public BigPicSeeActivity_ViewBinding(BigPicSeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigPicSeeActivity_ViewBinding(BigPicSeeActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPicSeeActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
  }
}
