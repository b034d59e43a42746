/*
 * Binds CityChooseActivity's city list and retry button to fields, and reverses all of this on
 * unbind. It wires the retry button to onViewClicked and the back view to onBackClick. Both click
 * targets use debounced listeners, and the back view is kept only so its listener can be removed
 * later.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class CityChooseActivity_ViewBinding implements Unbinder {
  private CityChooseActivity target;

  private View btBadNetView;

  private View backView;

  @UiThread
  public CityChooseActivity_ViewBinding(CityChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityChooseActivity_ViewBinding(final CityChooseActivity target, View source) {
    this.target = target;

    View view;
    target.rvCities = Utils.findRequiredViewAsType(source, R.id.rv_cities, "field 'rvCities'", RecyclerView.class);
    // The retry button is needed both as a field and as a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.bt_bad_net, "field 'btBadNet' and method 'onViewClicked'");
    target.btBadNet = Utils.castView(view, R.id.bt_bad_net, "field 'btBadNet'", Button.class);
    btBadNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes to onBackClick, which goes through the activity's onBackPressed check for a
        // chosen project.
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityChooseActivity target = this.target;
    // Fails on a second unbind because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCities = null;
    target.btBadNet = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the activity.
    btBadNetView.setOnClickListener(null);
    btBadNetView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
