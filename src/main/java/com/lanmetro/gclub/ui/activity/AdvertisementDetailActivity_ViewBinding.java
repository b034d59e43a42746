/*
 * Binds the title bar and web view of AdvertisementDetailActivity to its fields by id, with no
 * click handlers, and clears both fields on unbind.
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

public class AdvertisementDetailActivity_ViewBinding implements Unbinder {
  private AdvertisementDetailActivity target;

  @UiThread
  public AdvertisementDetailActivity_ViewBinding(AdvertisementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementDetailActivity_ViewBinding(AdvertisementDetailActivity target, View source) {
    this.target = target;

    // Both views are required, so a missing id or wrong type fails at bind time rather than on
    // later use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementDetailActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;
  }
}
