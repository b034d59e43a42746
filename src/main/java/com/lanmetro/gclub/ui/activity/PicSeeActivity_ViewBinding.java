/*
 * Assigns PicSeeActivity's one image view from a root view in the constructor and nulls it in
 * unbind. It has no listeners to detach.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class PicSeeActivity_ViewBinding implements Unbinder {
  private PicSeeActivity target;

  @UiThread
  public PicSeeActivity_ViewBinding(PicSeeActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicSeeActivity_ViewBinding(PicSeeActivity target, View source) {
    this.target = target;

    // Throws if R.id.iv is missing or is not an ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicSeeActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
