/*
 * Binds the seven views of one list row to the fields of a TzPlAdapter.ViewHolder, and clears them
 * again on unbind. The constructor looks up each view by id inside the row's root view and casts
 * it to the field's type. unbind nulls every field and drops the target, so a second call throws.
 */
package com.lanmetro.gclub.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.RoundedImageView;

public class TzPlAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TzPlAdapter.ViewHolder target;

  @UiThread
  public TzPlAdapter$ViewHolder_ViewBinding(TzPlAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent from the row layout
    // or the view has another type.
    target.rivTzPl = Utils.findRequiredViewAsType(source, R.id.riv_tz_pl, "field 'rivTzPl'", RoundedImageView.class);
    target.tvNikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'tvNikename'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // ivDelete is typed as LinearLayout, so the layout's iv_delete view must be a LinearLayout.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", LinearLayout.class);
    target.tv_ParentName = Utils.findRequiredViewAsType(source, R.id.tv_parentname, "field 'tv_ParentName'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.rl_pl_item, "field 'item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TzPlAdapter.ViewHolder target = this.target;
    // The target is taken into a local and the field is cleared first, so bindings can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivTzPl = null;
    target.tvNikename = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivDelete = null;
    target.tv_ParentName = null;
    target.item = null;
  }
}
