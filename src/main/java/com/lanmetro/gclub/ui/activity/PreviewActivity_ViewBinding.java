/*
 * Connects PreviewActivity's fields and click handler to the views of its layout. The constructor
 * looks up the pager and title by ID and attaches a debounced click listener to the back icon and
 * to the root view. Both listeners forward to the same onClick method. unbind reverses this: it
 * clears the fields, detaches the listeners, and throws if it is called a second time.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  private View viewImgBack;

  private View viewRoot;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // When only the activity is given, lookups start from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing ID or wrong view type fails here instead of leaving a
    // null field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // Clearing target first makes a second unbind fail fast rather than touch views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTxtTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
