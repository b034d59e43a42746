/*
 * Binds the search screen's views by id into StoreSearchActivity's fields and routes clicks on the
 * cancel view to its back method; unbind undoes both. The cancel view is looked up once, stored in
 * the activity as a TextView and also kept here so its listener can be removed later. A missing id
 * or a view of the wrong class makes the constructor fail.
 */
package com.lanmetro.gclub.ui.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public class StoreSearchActivity_ViewBinding implements Unbinder {
  private StoreSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's own field has been
   * nulled.
   */
  private View cancelView;

  @UiThread
  public StoreSearchActivity_ViewBinding(StoreSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchActivity_ViewBinding(final StoreSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // Looked up as a plain View first because it serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'back'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores clicks that follow another too closely, so a quick double
    // tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'mTvCartNum'", TextView.class);
    target.mVCart = Utils.findRequiredView(source, R.id.v_cart, "field 'mVCart'");
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    target.mLayoutCart = Utils.findRequiredViewAsType(source, R.id.layout_cart, "field 'mLayoutCart'", ViewGroup.class);
    target.mTvSpinner = Utils.findRequiredViewAsType(source, R.id.tv_spinner, "field 'mTvSpinner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSearchActivity target = this.target;
    // Calling unbind twice fails here, before cancelView, already null, would be dereferenced
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvCartNum = null;
    target.mVCart = null;
    target.mState = null;
    target.mLayoutCart = null;
    target.mTvSpinner = null;

    // Detaches the listener so the view no longer holds a reference leading to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
