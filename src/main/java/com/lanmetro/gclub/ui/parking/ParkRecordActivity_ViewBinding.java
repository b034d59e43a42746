/*
 * Fills ParkRecordActivity's list and pull-to-refresh fields from the window's views. A view that
 * is missing or has another type makes the lookup fail. unbind() clears both fields once and
 * throws on a second call.
 */
package com.lanmetro.gclub.ui.parking;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.litepal.R;

public class ParkRecordActivity_ViewBinding implements Unbinder {
  private ParkRecordActivity target;

  @UiThread
  public ParkRecordActivity_ViewBinding(ParkRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkRecordActivity_ViewBinding(ParkRecordActivity target, View source) {
    this.target = target;

    target.lvRecords = Utils.findRequiredViewAsType(source, com.lanmetro.gclub.R.id.lv_records, "field 'lvRecords'", RecyclerView.class);
    // This id is looked up through org.litepal.R, the same class the activity's @BindView uses.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() fail the check above.
    this.target = null;

    target.lvRecords = null;
    target.mPtrFrameLayout = null;
  }
}
