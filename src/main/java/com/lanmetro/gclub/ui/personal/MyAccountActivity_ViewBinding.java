/*
 * Connects MyAccountActivity's seven view fields to the views with the matching ids and clears
 * them again in unbind. ButterKnife.bind in the activity's onCreate is what creates this object.
 */
package com.lanmetro.gclub.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.CircleImageView;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // The decor view is the window's root, so every view set through setContentView can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class, so a layout change that drops one of these ids fails at bind time.
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.rlNick = Utils.findRequiredViewAsType(source, R.id.rl_nick, "field 'rlNick'", RelativeLayout.class);
    target.rlAccountPwd = Utils.findRequiredViewAsType(source, R.id.rl_account_pwd, "field 'rlAccountPwd'", RelativeLayout.class);
    target.rlModifyPhone = Utils.findRequiredViewAsType(source, R.id.rl_modify_phone, "field 'rlModifyPhone'", RelativeLayout.class);
    target.btLogout = Utils.findRequiredViewAsType(source, R.id.bt_logout, "field 'btLogout'", Button.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind hits the null check above
    // and throws.
    this.target = null;

    target.rlAvatar = null;
    target.rlNick = null;
    target.rlAccountPwd = null;
    target.rlModifyPhone = null;
    target.btLogout = null;
    target.civAvatar = null;
    target.tvNick = null;
  }
}
