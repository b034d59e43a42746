/*
 * Binds the nickname field and the clear icon by resource id into ModifyNickActivity's fields,
 * failing with the quoted field name if either is absent, and nulls both on unbind.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class ModifyNickActivity$$ViewBinder<T extends ModifyNickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nick, "field 'etNick'");
    target.etNick = finder.castView(view, R.id.et_nick, "field 'etNick'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.etNick = null;
    target.ivDelete = null;
  }
}
