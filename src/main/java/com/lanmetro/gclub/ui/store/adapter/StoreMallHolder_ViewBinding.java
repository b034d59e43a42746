/*
 * Finds StoreMallHolder's image and text views in the given root view and writes them into its
 * fields. unbind clears them again. findRequiredViewAsType throws if a view is absent or has
 * another type. unbind may run only once: a second call throws IllegalStateException.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.litepal.R;

public class StoreMallHolder_ViewBinding implements Unbinder {
  private StoreMallHolder target;

  @UiThread
  public StoreMallHolder_ViewBinding(StoreMallHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", AppCompatImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, com.lanmetro.gclub.R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMallHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mText = null;
  }
}
