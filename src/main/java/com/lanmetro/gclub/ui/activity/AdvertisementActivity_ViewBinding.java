/*
 * Connects AdvertisementActivity's layout views to its fields and click handler, and undoes that
 * on unbind. The ad image and the skip text both send taps to onViewClicked, which tells them
 * apart by view id. tvTimeCounter is bound as a field only.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  private View ivAdvertisingView;

  private View skipView;

  @UiThread
  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    // With no source given, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_advertising, "field 'ivAdvertising' and method 'onViewClicked'");
    target.ivAdvertising = Utils.castView(view, R.id.iv_advertising, "field 'ivAdvertising'", ImageView.class);
    ivAdvertisingView = view;
    // The debounced listener filters rapid repeated taps before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeCounter = Utils.findRequiredViewAsType(source, R.id.tv_time_counter, "field 'tvTimeCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdvertising = null;
    target.tvTimeCounter = null;

    // Listeners are removed so the views no longer hold references to the activity.
    ivAdvertisingView.setOnClickListener(null);
    ivAdvertisingView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
