/*
 * Connects MyBalanceActivity's view fields to the views in a layout and releases them. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup fails if the id is missing or the view has another type,
 * and it names the field in the error. unbind nulls every field and works once; a second call
 * throws because target was already cleared.
 */
package com.lanmetro.gclub.ui.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    // The decor view only holds the layout after setContentView, so binding must come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the given class; the quoted string
    // names the field in that error.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.gvAmbExpense = Utils.findRequiredViewAsType(source, R.id.gv_amb_balance, "field 'gvAmbExpense'", GRecyclerView.class);
    target.gvAmbIncome = Utils.findRequiredViewAsType(source, R.id.gv_amb_income, "field 'gvAmbIncome'", GRecyclerView.class);
    target.llAaaEmpty = Utils.findRequiredViewAsType(source, R.id.ll_aaa_empty, "field 'llAaaEmpty'", LinearLayout.class);
    target.incomingContent = Utils.findRequiredViewAsType(source, R.id.incoming_content, "field 'incomingContent'", PtrFrameLayout.class);
    target.expenseContent = Utils.findRequiredViewAsType(source, R.id.balance_content, "field 'expenseContent'", PtrFrameLayout.class);
    // container's id comes from the component package's R class rather than the app's.
    target.container = Utils.findRequiredViewAsType(source, com.pririren.component.R.id.container, "field 'container'", CoordinatorLayout.class);
    target.rbIncome = Utils.findRequiredViewAsType(source, R.id.rb_income, "field 'rbIncome'", RadioButton.class);
    target.rbExpense = Utils.findRequiredViewAsType(source, R.id.rb_expense, "field 'rbExpense'", RadioButton.class);
    target.rgMenu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'rgMenu'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceActivity target = this.target;
    // target doubles as the bound flag: null means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after unbinding.
    target.tvBalance = null;
    target.gvAmbExpense = null;
    target.gvAmbIncome = null;
    target.llAaaEmpty = null;
    target.incomingContent = null;
    target.expenseContent = null;
    target.container = null;
    target.rbIncome = null;
    target.rbExpense = null;
    target.rgMenu = null;
  }
}
