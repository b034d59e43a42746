/*
 * Connects DoorToDoorActivity's three service layouts to its fields and sends their clicks to
 * onViewClicked. The constructor finds each view by id, casts it, keeps its own reference to it
 * and installs a debouncing click listener. unbind reverses these steps: it nulls the activity
 * fields, detaches the listeners and drops the kept references.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class DoorToDoorActivity_ViewBinding implements Unbinder {
  private DoorToDoorActivity target;

  /**
   * The views are kept here as well as in the activity because unbind nulls the activity fields
   * first and still needs the views to remove their listeners.
   */
  private View clothView;

  private View carView;

  private View suningView;

  @UiThread
  public DoorToDoorActivity_ViewBinding(DoorToDoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorToDoorActivity_ViewBinding(final DoorToDoorActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, and it appears in the exception when the id
    // is absent from source.
    view = Utils.findRequiredView(source, R.id.service_cloth, "field 'serviceCloth' and method 'onViewClicked'");
    target.serviceCloth = Utils.castView(view, R.id.service_cloth, "field 'serviceCloth'", LinearLayout.class);
    clothView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not send two
    // requests. All three listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_car, "field 'serviceCar' and method 'onViewClicked'");
    target.serviceCar = Utils.castView(view, R.id.service_car, "field 'serviceCar'", LinearLayout.class);
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_suning, "field 'serviceSuning' and method 'onViewClicked'");
    target.serviceSuning = Utils.castView(view, R.id.service_suning, "field 'serviceSuning'", LinearLayout.class);
    suningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorToDoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceCloth = null;
    target.serviceCar = null;
    target.serviceSuning = null;

    // Clearing the listeners removes the anonymous listeners, which hold the activity through the
    // captured target.
    clothView.setOnClickListener(null);
    clothView = null;
    carView.setOnClickListener(null);
    carView = null;
    suningView.setOnClickListener(null);
    suningView = null;
  }
}
