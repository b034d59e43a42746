/*
 * Connects the cart activity's ten view fields to views looked up by id, and releases them again.
 * The one-argument constructor searches the window's decor view, so setContentView must already
 * have run. The two-argument constructor resolves each id and throws if a view is missing or has
 * the wrong class, naming the field in the message. unbind first clears target, then sets all ten
 * fields to null, and throws if it is called again.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.velnoro.views.StatefulLayout;

public class StoreCartActivity_ViewBinding implements Unbinder {
  private StoreCartActivity target;

  @UiThread
  public StoreCartActivity_ViewBinding(StoreCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCartActivity_ViewBinding(StoreCartActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // The check-all box is found under id tv_all_checked, and the lookup checks that this view is
    // a CheckBox.
    target.mCbAllChecked = Utils.findRequiredViewAsType(source, R.id.tv_all_checked, "field 'mCbAllChecked'", CheckBox.class);
    target.mllCheckAll = Utils.findRequiredViewAsType(source, R.id.ll_check_all, "field 'mllCheckAll'", LinearLayout.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mRlSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'mRlSubmit'", LinearLayout.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    // mActionLayout is declared as a plain View, so it is looked up without a class check.
    target.mActionLayout = Utils.findRequiredView(source, R.id.layout_action, "field 'mActionLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the null test above.
    this.target = null;

    target.mContainer = null;
    target.mScrollView = null;
    target.mCbAllChecked = null;
    target.mllCheckAll = null;
    target.mTvAllPrice = null;
    target.mTvSubmit = null;
    target.mRlSubmit = null;
    target.mTvDelete = null;
    target.mState = null;
    target.mActionLayout = null;
  }
}
