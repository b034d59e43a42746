/*
 * Binds the QR image view and the two text views of ShareHardwareActivity by id, requiring each
 * view and casting it to the field's type. unbind nulls the same three fields.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class ShareHardwareActivity$$ViewBinder<T extends ShareHardwareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.codeImage, "field 'mCodeImage'");
    target.mCodeImage = finder.castView(view, R.id.codeImage, "field 'mCodeImage'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
  }

  @Override public void unbind(T target) {
    target.mCodeImage = null;
    target.tvUsername = null;
    target.tvMobile = null;
  }
}
