/*
 * Shows a loading dialog after a short delay and closes it after a time limit. show() posts the
 * real show 500 ms later and queues a timeout message. dismiss() sets a cancel flag and removes
 * the timeout, so dismissing within 500 ms stops the dialog from ever appearing. The handler holds
 * the dialog weakly, and on timeout it dismisses the dialog and shows a toast. Showing and
 * dismissing happen only when an owner Activity was given and is not destroyed.
 */
package com.pririren.component.main.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pririren.component.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog {

	private UiHandler handler;
	private Context context;
	private Activity ownerActivity;
	/**
	 * Timeout in seconds, read by show() when it schedules the timeout; the default 10 gives a
	 * 10000 ms delay.
	 */
	private int timeoutSeconds = 10;

	private TextView tipView;
	private String message = "加载中...";
	private boolean cancelled = false;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// The handler is bound to the looper of the thread that builds the dialog, so the delayed
		// show and the timeout both run on that thread.
		handler = new UiHandler(this);
	}

	public LoadingDialog(Activity context) {
		this(context, R.style.LoadingDialog);
		this.ownerActivity = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		setup();
	}

	private void setup() {
	}

	private void initView() {
		View view = View.inflate(context, R.layout.os_dialog_view_loading, null);
		tipView = (TextView) view.findViewById(R.id.tipTextView);
		setContentView(view);

	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * tipView is created in onCreate, which runs on the first real show, so this must not be
	 * called before then.
	 */
	public void updateText() {
		tipView.setText(message);
	}

	public void setTimeoutSeconds(int timeoutSeconds) {
		this.timeoutSeconds = timeoutSeconds;
	}

	/**
	 * 延迟500毫秒后显示，并发送超时消息
	 */
	@Override
	public void show() {
		// Reset so that a show after an earlier dismiss is not suppressed by the old flag.
		cancelled = false;
		Runnable showTask = new Runnable() {
			@Override
			public void run() {
				if (cancelled) {
					return;
				}
				if (ownerActivity != null && !ownerActivity.isDestroyed()) {
					LoadingDialog.super.show();
					tipView.setText(message);
				}
			}
		};
		handler.postDelayed(showTask, 500);

		handler.sendEmptyMessageDelayed(0, timeoutSeconds * 1000);
	}

	@Override
	public void dismiss() {
		cancelled = true;
		if (handler.hasMessages(0)) {
			handler.removeMessages(0);
		}

		if (ownerActivity != null && !ownerActivity.isDestroyed()) {
			super.dismiss();
		}
	}

	private static class UiHandler extends Handler {
		private WeakReference<LoadingDialog> dialogRef;
		private LoadingDialog dialog;

		public UiHandler(LoadingDialog ld) {
			dialogRef = new WeakReference<>(ld);
		}

		@Override
		public void handleMessage(Message msg) {
			dialog = dialogRef.get();
			if (dialog != null) {
				// Every timeout dismisses the dialog and toasts. A 30 second timeout shows the
				// device message; any other value shows the generic timeout message.
				if (msg.what == 0 && !dialog.cancelled && dialog.timeoutSeconds != 30) {
					dialog.dismiss();
					Toast.makeText(dialog.context, R.string.timeout_check_again, Toast.LENGTH_SHORT).show();
				} else if (msg.what == 0 && !dialog.cancelled && dialog.timeoutSeconds == 30) {
					dialog.dismiss();
					Toast.makeText(dialog.context, "暂无发现可入网的设备", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
