/*
 * Plays a remote video feed. The start helper packs an id, username and password into the Intent,
 * and onCreate hands them to a MonitorUtil wrapped around the bound ControlMonitor view. The
 * connect result either hides the progress bar or shows the error and closes the screen. The
 * connection is torn down when the activity pauses, and the activity finishes then, so it does not
 * stay alive in the background.
 */
package com.lanmetro.gclub.ui.sampleroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.tc.ControlMonitor;
import com.lanmetro.gclub.util.tc.MonitorUtil;

public class VideoActivity extends AppCompatActivity {

  private static final String EXTRA_ID = "id";
  private static final String EXTRA_USERNAME = "username";
  private static final String EXTRA_PASSWORD = "password";

  private MonitorUtil monitorUtil;

  @BindView(R.id.video_monitor)
  ControlMonitor videoMonitor;
  @BindView(R.id.pb_progress)
  ProgressBar pbProgress;

  public static void start(Context context, String id, String username, String password) {
    Intent intent = new Intent(context, VideoActivity.class);
    intent.putExtra(EXTRA_ID, id);
    intent.putExtra(EXTRA_USERNAME, username);
    intent.putExtra(EXTRA_PASSWORD, password);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_video);
    ButterKnife.bind(this);

    String id = getIntent().getStringExtra(EXTRA_ID);
    String username = getIntent().getStringExtra(EXTRA_USERNAME);
    String password = getIntent().getStringExtra(EXTRA_PASSWORD);

    // ButterKnife.bind must already have run so that videoMonitor is set when the MonitorUtil is
    // created.
    monitorUtil = new MonitorUtil(videoMonitor);
    monitorUtil.connect(id, username, password)
            .subscribe(this::hideProgress, this::showError);
  }

  private void hideProgress(Void aVoid) {
    pbProgress.setVisibility(View.INVISIBLE);
  }

  /**
   * Any connection failure ends the activity after the toast, so the user is not left on an empty
   * player.
   */
  private void showError(Throwable e) {
    ToastUtil.showError(e);
    finish();
  }

  @Override
  protected void onPause() {
    super.onPause();

    if (monitorUtil != null) {
      monitorUtil.disconnect();
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (monitorUtil != null) {
      monitorUtil.disconnect();
    }
  }
}
