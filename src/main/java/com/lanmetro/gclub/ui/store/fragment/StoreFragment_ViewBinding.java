/*
 * Attaches a debounced click listener to the store suggestion view that calls
 * StoreFragment.onSuggestionShopClick. The view is kept so that unbind can detach the listener
 * again.
 */
package com.lanmetro.gclub.ui.store.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public final class StoreFragment_ViewBinding implements Unbinder {
  private StoreFragment target;

  private View suggestionView;

  @UiThread
  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_store_suggestion, "method 'onSuggestionShopClick'");
    suggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSuggestionShopClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // A second unbind throws before it touches the view. Otherwise the listener is removed, so the
    // view no longer reaches the fragment through it.
    suggestionView.setOnClickListener(null);
    suggestionView = null;
  }
}
