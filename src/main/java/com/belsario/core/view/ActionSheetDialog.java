/*
 * Builds a bottom-sheet style dialog: builder() creates the vertical layout and dialog, then
 * setTitle and addSheetItem append rows in call order. show appends the cancel row and displays
 * it. Each item's tag is its index into the listener list, which is how onClick finds the right
 * listener.
 */
package com.belsario.core.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsario.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet of choices under a title, with a cancel item last. A choice closes it and tells its
 * listener its index.
 */
public class ActionSheetDialog implements View.OnClickListener {

	public enum SheetItemColor {
		/**
		 * ARGB colour values, passed straight to setTextColor.
		 */
		Blue(0xFF037BFF), Red(0xFFFD4A2E);

		final int color;

		SheetItemColor(int color) {
			this.color = color;
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private final Context context;
	/**
	 * Indexed in the order items were added: the item with tag i calls listener i.
	 */
	private final List<OnSheetItemClickListener> listeners = new ArrayList<OnSheetItemClickListener>();
	private Dialog dialog;
	private LinearLayout layout;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	/**
	 * Must run before any other method, since every setter and show use the layout and dialog it
	 * creates.
	 */
	public ActionSheetDialog builder() {
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(layout);
		return this;
	}

	private TextView addText(String text, int color) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(color);
		view.setGravity(Gravity.CENTER);
		// Padding is in pixels, not dp.
		view.setPadding(48, 36, 48, 36);
		layout.addView(view);
		return view;
	}

	/**
	 * Adds a plain row where it is called, so calling it after items puts the title below them.
	 */
	public ActionSheetDialog setTitle(String title) {
		addText(title, Color.GRAY);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancelable) {
		// Needs builder() first, like every other setter.
		dialog.setCancelable(cancelable);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
		TextView item = addText(name, color.color);
		// The tag is the index this listener is about to take; for example, the first item gets 0
		// and the second gets 1.
		item.setTag(Integer.valueOf(listeners.size()));
		item.setOnClickListener(this);
		listeners.add(listener);
		return this;
	}

	public void show() {
		// The cancel row is last because it is added only now, after every item, and it gets no
		// tag.
		addText("取消", SheetItemColor.Blue.color).setOnClickListener(this);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Dismisses before the listener runs. An untagged row, which here can only be cancel, just
		// closes the dialog.
		dialog.dismiss();
		if (v.getTag() != null) {
			int which = (Integer) v.getTag();
			listeners.get(which).onClick(which);
		}
	}
}
