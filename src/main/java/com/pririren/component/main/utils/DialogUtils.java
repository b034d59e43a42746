/*
 * Builds and shows centered modal dialogs from two layouts: a message with confirm and cancel
 * buttons, and a single-line text input. The showDialog overloads fill missing button labels with
 * empty strings and pass everything to showDialogWithCancel, so blank arguments keep the layout's
 * own texts. Each builder inflates its view and wires both buttons to dismiss the dialog before
 * calling back. It then shows the dialog, and only after that sets the window width to 80% of the
 * display width. The context must be an Activity, because it is cast to read the display size from
 * its window manager.
 */
package com.pririren.component.main.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pririren.component.R;

public class DialogUtils {

	/**
	 * Both button labels are passed empty, so the layout's default labels stay, and no cancel
	 * callback is attached.
	 */
	public static Dialog showDialog(Context context, String content, DialogUtils.DialogSureClickListener listener) {
		return showDialog(context, content, "", "", listener);
	}

	public static Dialog showDialog(Context context, String content, String btnSure, DialogUtils.DialogSureClickListener listener) {
		return showDialog(context, content, btnSure, "", listener);
	}

	public static Dialog showDialog(Context context, String content, String btnSure, String btnCancel, DialogUtils.DialogSureClickListener listener) {
		return showDialogWithCancel(context, content, btnSure, btnCancel, listener, null);
	}


	/**
	 * Returns the dialog already showing; the confirm callback always receives an empty string
	 * here, because this dialog has no input field.
	 */
	public static Dialog showDialogWithCancel(final Context context, String content, String btnSure, String btnCancel, final DialogUtils.DialogSureClickListener listener, final DialogUtils.DialogCancelClickListener clickListener) {
		final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
		View view = View.inflate(context, R.layout.os_dialog_textview, null);
		TextView msg = (TextView) view.findViewById(R.id.dialog_msg);
		if (!TextUtils.isEmpty(content)) {
			msg.setText(content);
		}
		Button sureButton = (Button) view.findViewById(R.id.btn_sure);
		if (!TextUtils.isEmpty(btnSure)) {
			sureButton.setText(btnSure);
		}
		Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		if (!TextUtils.isEmpty(btnCancel)) {
			cancelButton.setText(btnCancel);
		}
		//取消按钮退出
		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes first, so it is already gone even if the callback throws.
				dialog.dismiss();
				if (clickListener != null) {
					clickListener.onCancel();
				}
			}
		});
		//确认按钮退出
		view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onSure("");
				}
			}
		});
		dialog.setContentView(view);
		dialog.show();

		Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
		// For a display 1080 pixels wide the dialog becomes (int)(1080 * 0.8) = 864 pixels wide;
		// this is applied after show().
		p.width = (int) (d.getWidth() * 0.8F);      //宽度为屏幕80%
		dialog.getWindow().setAttributes(p);
		return dialog;
	}

	public static Dialog showEditDialog(final Context context, String title, String hint, String btnSure, final DialogSureClickListener listener) {
		final Dialog dialog = new Dialog(context, R.style.Theme_dialog_editText);
		View view = View.inflate(context, R.layout.os_dialog_edittext, null);
		TextView msg = (TextView) view.findViewById(R.id.tv_title);
		if (!TextUtils.isEmpty(title)) {
			msg.setText(title);
		}
		Button sureButton = (Button) view.findViewById(R.id.btn_sure);
		if (!TextUtils.isEmpty(btnSure)) {
			sureButton.setText(btnSure);
		}
		final EditText editText = (EditText) view.findViewById(R.id.et_content);
		// A null or empty hint is passed through unchanged, unlike the title and button label,
		// which are only set when non-empty.
		editText.setHint(hint);
		//取消按钮退出
		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel here only closes the dialog; this builder takes no cancel callback.
				dialog.dismiss();
			}
		});
		//确认按钮退出
		view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					// The text is read at click time and is passed on even when empty.
					listener.onSure(editText.getText().toString());
				}
			}
		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
				// Only the first back event cancels, so auto-repeat is ignored; returning false
				// still lets the dialog's default key handling run.
				if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
					dialogInterface.cancel();
				}
				return false;
			}
		});
		dialog.setContentView(view);
		dialog.show();

		Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.8F);      //宽度为屏幕80%
		dialog.getWindow().setAttributes(p);
		return dialog;
	}

	public interface DialogSureClickListener {
		void onSure(String text);
	}

	public interface DialogCancelClickListener {
		void onCancel();
	}
}
