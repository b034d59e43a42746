/*
 * Binds the four tab radio buttons and their RadioGroup from the given source into MainActivity's
 * package-private fields, and nulls them on unbind. A missing id makes findRequiredView fail with
 * the quoted field name in its message, and castView returns each view as its field's declared
 * type.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome'");
    target.rbHome = finder.castView(view, R.id.rb_home, "field 'rbHome'");
    view = finder.findRequiredView(source, R.id.rb_coffee, "field 'rbCoffee'");
    target.rbCoffee = finder.castView(view, R.id.rb_coffee, "field 'rbCoffee'");
    view = finder.findRequiredView(source, R.id.rb_active, "field 'rbActive'");
    target.rbActive = finder.castView(view, R.id.rb_active, "field 'rbActive'");
    view = finder.findRequiredView(source, R.id.rb_me, "field 'rbMe'");
    target.rbMe = finder.castView(view, R.id.rb_me, "field 'rbMe'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
  }

  /**
   * After unbind the tab fields are null, and resetTab would fail on them.
   */
  @Override public void unbind(T target) {
    target.rbHome = null;
    target.rbCoffee = null;
    target.rbActive = null;
    target.rbMe = null;
    target.radioGroup = null;
  }
}
