/*
 * Connects StoreCategoryHolder's view fields to its item view: the constructor looks up the image
 * and text views and assigns them to the holder's fields, failing if either is missing or of the
 * wrong type, and unbind clears them.
 */
package com.lanmetro.gclub.ui.store.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.ui.widget.CircleImageView;
import com.velnoro.views.R;

public class StoreCategoryHolder_ViewBinding implements Unbinder {
  private StoreCategoryHolder target;

  @UiThread
  public StoreCategoryHolder_ViewBinding(StoreCategoryHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CircleImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, com.lanmetro.gclub.R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCategoryHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mText = null;
  }
}
