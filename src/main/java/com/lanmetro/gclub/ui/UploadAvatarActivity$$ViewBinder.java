/*
 * Attaches the avatar screen's widgets to an UploadAvatarActivity. bind looks up each required
 * view by id in the source, casts it to its field's type and stores it on the target. unbind
 * clears the same four fields so the activity stops holding the views.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class UploadAvatarActivity$$ViewBinder<T extends UploadAvatarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_tack_pic, "field 'btTackPic'");
    target.btTackPic = finder.castView(view, R.id.bt_tack_pic, "field 'btTackPic'");
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister'");
    target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'");
    view = finder.findRequiredView(source, R.id.bt_dicm, "field 'btDicm'");
    target.btDicm = finder.castView(view, R.id.bt_dicm, "field 'btDicm'");
    // The view field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  @Override public void unbind(T target) {
    target.btTackPic = null;
    target.btRegister = null;
    target.btDicm = null;
    target.view = null;
  }
}
