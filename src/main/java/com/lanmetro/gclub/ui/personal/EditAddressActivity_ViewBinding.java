/*
 * Looks up EditAddressActivity's five input views under a root view, assigns them to its fields,
 * and sends clicks on the save button to onClick with the clicked view. The one-argument
 * constructor uses the window's decor view as root. Required lookups fail at once if a view is
 * missing or has the wrong type. unbind clears the fields and the click listener and can run only
 * once.
 */
package com.lanmetro.gclub.ui.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * Kept so that unbind can detach the listener; the save button has no field of its own on the
   * activity.
   */
  private View viewRlAeaOk;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etAeaName = Utils.findRequiredViewAsType(source, R.id.et_aea_name, "field 'etAeaName'", EditText.class);
    target.etAeaMobile = Utils.findRequiredViewAsType(source, R.id.et_aea_mobile, "field 'etAeaMobile'", EditText.class);
    target.etAeaDistrict = Utils.findRequiredViewAsType(source, R.id.et_aea_district, "field 'etAeaDistrict'", TextView.class);
    target.etAeaAddress = Utils.findRequiredViewAsType(source, R.id.et_aea_address, "field 'etAeaAddress'", EditText.class);
    target.mSwIsDefault = Utils.findRequiredViewAsType(source, R.id.sw_is_default, "field 'mSwIsDefault'", Switch.class);
    // The save button is looked up only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.rl_aea_ok, "method 'onClick'");
    viewRlAeaOk = view;
    // Wrapped in a debouncing listener so that rapid repeat taps are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAeaName = null;
    target.etAeaMobile = null;
    target.etAeaDistrict = null;
    target.etAeaAddress = null;
    target.mSwIsDefault = null;

    viewRlAeaOk.setOnClickListener(null);
    viewRlAeaOk = null;
  }
}
