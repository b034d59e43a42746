/*
 * Binds the tvMapName field of MapListAdapter.ViewHolder to a row's tv_map_name view. Binding
 * fails if that view is missing or of another type, and unbind clears the field again.
 */
package com.lanmetro.gclub.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class MapListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MapListAdapter.ViewHolder target;

  @UiThread
  public MapListAdapter$ViewHolder_ViewBinding(MapListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMapName = Utils.findRequiredViewAsType(source, R.id.tv_map_name, "field 'tvMapName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapListAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMapName = null;
  }
}
