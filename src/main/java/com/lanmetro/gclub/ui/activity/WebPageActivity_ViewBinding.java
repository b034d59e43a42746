/*
 * ButterKnife view binding for WebPageActivity. The constructor looks up the four title-bar views
 * by id and assigns them to the activity's fields, and unbind clears those fields again.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class WebPageActivity_ViewBinding implements Unbinder {
  private WebPageActivity target;

  @UiThread
  public WebPageActivity_ViewBinding(WebPageActivity target) {
    // The activity form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPageActivity_ViewBinding(WebPageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type.
    target.rlChBack = Utils.findRequiredViewAsType(source, R.id.rl_ch_back, "field 'rlChBack'", RelativeLayout.class);
    target.rlChClose = Utils.findRequiredViewAsType(source, R.id.rl_ch_close, "field 'rlChClose'", RelativeLayout.class);
    target.tvChTitle = Utils.findRequiredViewAsType(source, R.id.tv_ch_title, "field 'tvChTitle'", TextView.class);
    target.flShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'flShare'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPageActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChBack = null;
    target.rlChClose = null;
    target.tvChTitle = null;
    target.flShare = null;
  }
}
