/*
 * Wires VideoActivity's two view fields to the views with IDs video_monitor and pb_progress,
 * failing if either is missing or of another type, and clears them again on unbind. The
 * one-argument constructor searches the activity's window decor view.
 */
package com.lanmetro.gclub.ui.sampleroom;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.util.tc.ControlMonitor;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.videoMonitor = Utils.findRequiredViewAsType(source, R.id.video_monitor, "field 'videoMonitor'", ControlMonitor.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoMonitor = null;
    target.pbProgress = null;
  }
}
