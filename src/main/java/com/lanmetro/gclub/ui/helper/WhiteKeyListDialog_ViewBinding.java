/*
 * Binds and unbinds WhiteKeyListDialog's grvWhiteList field; this is the lookup that
 * ButterKnife.bind(this, rootView) performs for that class.
 */
package com.lanmetro.gclub.ui.helper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class WhiteKeyListDialog_ViewBinding implements Unbinder {
  private WhiteKeyListDialog target;

  @UiThread
  public WhiteKeyListDialog_ViewBinding(WhiteKeyListDialog target, View source) {
    this.target = target;

    // Throws if grv_white_list is missing from the source view or is not a GRecyclerView.
    target.grvWhiteList = Utils.findRequiredViewAsType(source, R.id.grv_white_list, "field 'grvWhiteList'", GRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteKeyListDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grvWhiteList = null;
  }
}
