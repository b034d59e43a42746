/*
 * Connects AddressManageActivity's annotated fields to views found under a root view and wires the
 * add button to onClick, and unbind undoes both. The one-argument constructor searches the
 * window's decor view, and the two-argument one takes any source view. Each lookup is required, so
 * a missing or wrongly typed view fails at bind time instead of later. unbind nulls the fields and
 * the listener and may run only once.
 */
package com.lanmetro.gclub.ui.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.velnoro.views.StatefulLayout;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewRlAdd;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.ss_content, "field 'mState'", StatefulLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the mRlAdd field and the click binding, so the description names both
    // for error messages.
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'mRlAdd' and method 'onClick'");
    target.mRlAdd = Utils.castView(view, R.id.rl_add, "field 'mRlAdd'", TextView.class);
    viewRlAdd = view;
    // A debouncing listener wraps the click so that rapid repeat taps are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mState = null;
    target.mRefreshLayout = null;
    target.mRlAdd = null;

    viewRlAdd.setOnClickListener(null);
    viewRlAdd = null;
  }
}
