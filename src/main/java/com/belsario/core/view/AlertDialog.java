/*
 * Wraps the platform AlertDialog.Builder in the same builder()-then-setters style as
 * ActionSheetDialog. Its buttons take View.OnClickListener, and each button wrapper passes the
 * pressed Button on.
 */
package com.belsario.core.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Confirm dialog: a title, a message and two buttons, each closing it and calling its listener.
 */
public class AlertDialog {

	private final Context context;
	/**
	 * Null until builder() runs, and every setter and show need it.
	 */
	private android.app.AlertDialog.Builder builder;

	public AlertDialog(Context context) {
		this.context = context;
	}

	public AlertDialog builder() {
		builder = new android.app.AlertDialog.Builder(context);
		return this;
	}

	public AlertDialog setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public AlertDialog setMsg(String msg) {
		builder.setMessage(msg);
		return this;
	}

	public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		// The wrapper hands the listener the Button that was pressed, so callers keep the
		// View.OnClickListener style.
		builder.setPositiveButton(text, new ButtonClickListener(listener));
		return this;
	}

	public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		builder.setNegativeButton(text, new ButtonClickListener(listener));
		return this;
	}

	public void show() {
		// Each call creates and shows a new dialog from the same builder.
		builder.show();
	}

	private static class ButtonClickListener implements DialogInterface.OnClickListener {
		private final View.OnClickListener listener;

		ButtonClickListener(View.OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// which is the positive or negative constant, which getButton takes directly; the
			// platform dialog closes itself after this runs.
			listener.onClick(((android.app.AlertDialog) dialog).getButton(which));
		}
	}
}
