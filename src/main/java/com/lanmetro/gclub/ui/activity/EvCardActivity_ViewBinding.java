/*
 * Binds the title bar and WebView of EvCardActivity's layout into its fields, and sets them back
 * to null on unbind, which throws if called twice. The one-argument constructor searches the
 * window's decor view.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.TitleBar;

public class EvCardActivity_ViewBinding implements Unbinder {
  private EvCardActivity target;

  @UiThread
  public EvCardActivity_ViewBinding(EvCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvCardActivity_ViewBinding(EvCardActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    // initWebView looks up the same id again with findViewById, so both paths yield this same
    // view.
    target.wvBannerDetail = Utils.findRequiredViewAsType(source, R.id.wv_bannerDetail, "field 'wvBannerDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.wvBannerDetail = null;
  }
}
