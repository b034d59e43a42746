/*
 * Ties AddMemberActivity's two input fields and two buttons to their views by id. The search
 * starts from the window's decor view unless a source view is given. A view that is missing or has
 * another type makes the lookup fail. unbind() nulls all four fields and the target, and a second
 * call throws.
 */
package com.lanmetro.gclub.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class AddMemberActivity_ViewBinding implements Unbinder {
  private AddMemberActivity target;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // The decor view is used as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the view is missing or is not an
    // EditText.
    target.etGetCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etGetCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhone'", EditText.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", Button.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btnGetCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberActivity target = this.target;
    // Because the next line nulls target, the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is also what the timer's onFinish null check on btnGetCode guards
    // against.
    target.etGetCode = null;
    target.etPhone = null;
    target.btAdd = null;
    target.btnGetCode = null;
  }
}
