/*
 * Binds the four share-sheet views of ShareUtil.ViewHolder by resource id, and clears them again
 * on unbind. The constructor runs when ButterKnife.bind is called on the holder, and unbind may
 * run only once.
 */
package com.lanmetro.gclub.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class ShareUtil$ViewHolder_ViewBinding implements Unbinder {
  private ShareUtil.ViewHolder target;

  @UiThread
  public ShareUtil$ViewHolder_ViewBinding(ShareUtil.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type, so the layout must provide all four views.
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    target.imgWxFriends = Utils.findRequiredViewAsType(source, R.id.img_wx_friends, "field 'imgWxFriends'", ImageView.class);
    target.imgQq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'imgQq'", ImageView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareUtil.ViewHolder target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWx = null;
    target.imgWxFriends = null;
    target.imgQq = null;
    target.txtCancel = null;
  }
}
