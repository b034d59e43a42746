/*
 * Assigns MarqueeMessageActivity's title, time and web view fields by id from its view tree,
 * throwing if one is missing or of the wrong type. unbind clears all three fields and may run only
 * once.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class MarqueeMessageActivity_ViewBinding implements Unbinder {
  private MarqueeMessageActivity target;

  @UiThread
  public MarqueeMessageActivity_ViewBinding(MarqueeMessageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarqueeMessageActivity_ViewBinding(MarqueeMessageActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mWvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'mWvDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarqueeMessageActivity target = this.target;
    // Because target is nulled before the fields, any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mWvDetail = null;
  }
}
