/*
 * Binds the six views of the account screen to MyCountActivity's fields and releases them. bind
 * finds each id under source and casts it to the declared field type, so a missing id or
 * mismatched type fails during binding rather than later. unbind sets the same six fields back to
 * null.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.CircleImageView;

public class MyCountActivity$$ViewBinder<T extends MyCountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and it is passed through to every
   * findRequiredView call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar'");
    target.rlAvatar = finder.castView(view, R.id.rl_avatar, "field 'rlAvatar'");
    view = finder.findRequiredView(source, R.id.rl_nick, "field 'rlNick'");
    target.rlNick = finder.castView(view, R.id.rl_nick, "field 'rlNick'");
    view = finder.findRequiredView(source, R.id.rl_account_pwd, "field 'rlAccountPwd'");
    target.rlAccountPwd = finder.castView(view, R.id.rl_account_pwd, "field 'rlAccountPwd'");
    view = finder.findRequiredView(source, R.id.bt_logout, "field 'btLogout'");
    target.btLogout = finder.castView(view, R.id.bt_logout, "field 'btLogout'");
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
  }

  /**
   * unbind clears every field that bind set, so the activity keeps no reference to the views
   * afterward.
   */
  @Override public void unbind(T target) {
    target.rlAvatar = null;
    target.rlNick = null;
    target.rlAccountPwd = null;
    target.btLogout = null;
    target.civAvatar = null;
    target.tvNick = null;
  }
}
