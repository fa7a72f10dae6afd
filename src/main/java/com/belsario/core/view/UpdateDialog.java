/*
 * A version dialog built in code from a message, an update button and a cancel button.
 * showUpdateDialog sets the text and shows it, and both buttons report to one listener. Keys go to
 * a second listener before the Dialog's own handling. Both listeners are called without a check,
 * so they must be set before the dialog is shown.
 */
package com.belsario.core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Version-check dialog: a message with an update and a cancel button.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

	public interface OnUpdateteClickListener {
		void onUpdateClick();

		void onCancelUpdateClick();
	}

	public interface UpdateDialogOnKeyDownListener {
		boolean UpdateDialogOnKeyDownClick(int keyCode, KeyEvent event);
	}

	private final TextView contentText;
	private final Button updateButton;
	private OnUpdateteClickListener updateteClickListener;
	private UpdateDialogOnKeyDownListener keyDownListener;

	public UpdateDialog(Context context, int style) {
		super(context, style);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(48, 48, 48, 24);
		contentText = new TextView(context);
		// Standard framework ids, so callers can still find these views with findViewById.
		contentText.setId(android.R.id.message);
		layout.addView(contentText);
		updateButton = new Button(context);
		updateButton.setId(android.R.id.button1);
		updateButton.setText("立即更新");
		updateButton.setOnClickListener(this);
		layout.addView(updateButton);
		Button cancelButton = new Button(context);
		cancelButton.setId(android.R.id.button2);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		layout.addView(cancelButton);
		setContentView(layout);
	}

	public void setOnUpdateteClickListener(OnUpdateteClickListener listener) {
		this.updateteClickListener = listener;
	}

	public void setUpdateDialogOnKeyDownListener(UpdateDialogOnKeyDownListener listener) {
		this.keyDownListener = listener;
	}

	/**
	 * Reuses the same dialog, with the new text replacing the old one before showing.
	 */
	public void showUpdateDialog(String content) {
		contentText.setText(content);
		show();
	}

	public void OnClose() {
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// Update closes the dialog before calling back. Cancel leaves it open, so the listener
		// decides whether to call OnClose, for example to keep a forced update on screen.
		if (v == updateButton) {
			dismiss();
			updateteClickListener.onUpdateClick();
		} else {
			updateteClickListener.onCancelUpdateClick();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener is asked first; true consumes the key, and false falls back to the Dialog's
		// own handling.
		return keyDownListener.UpdateDialogOnKeyDownClick(keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
