/*
 * Fills MeetingRoomListActivity's three bound view fields from a root view and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, so it must run after
 * setContentView. Each lookup throws if its id is missing or the view has another type. unbind may
 * run once, since it nulls activity first and a second call then throws.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MeetingRoomListActivity_ViewBinding implements Unbinder {
  private MeetingRoomListActivity activity;

  @UiThread
  public MeetingRoomListActivity_ViewBinding(MeetingRoomListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MeetingRoomListActivity_ViewBinding(MeetingRoomListActivity activity, View view) {
    this.activity = activity;

    activity.mRvMeetingRoom = Utils.findRequiredViewAsType(view, R.id.rv_meeting_room, "field 'mRvMeetingRoom'", GRecyclerView.class);
    activity.content = Utils.findRequiredViewAsType(view, org.litepal.R.id.content, "field 'content'", PtrFrameLayout.class);
    activity.container = Utils.findRequiredViewAsType(view, com.pririren.component.R.id.container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingRoomListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mRvMeetingRoom = null;
    activity.content = null;
    activity.container = null;
  }
}
