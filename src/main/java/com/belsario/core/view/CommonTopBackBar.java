/*
 * A horizontal layout that adds a white 返回 text as its first child and forwards taps on it to a
 * page's OnBackClickListener.
 */
package com.belsario.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Top bar with a back control in front of the children its layout gives it.
 */
public class CommonTopBackBar extends LinearLayout implements View.OnClickListener {

	public interface OnBackClickListener {
		void onBackClick(View v);
	}

	private OnBackClickListener backClickListener;

	/**
	 * Only the layout-inflation constructor exists. The back view is added here, before the
	 * layout's own children are inflated, so it always comes first.
	 */
	public CommonTopBackBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextView backView = new TextView(context);
		backView.setText("返回");
		backView.setTextColor(Color.WHITE);
		backView.setGravity(Gravity.CENTER);
		// Padding is in pixels; the view fills the bar's height and only as wide as its text.
		backView.setPadding(36, 0, 36, 0);
		backView.setOnClickListener(this);
		addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setBackClickListener(OnBackClickListener backClickListener) {
		this.backClickListener = backClickListener;
	}

	@Override
	public void onClick(View v) {
		// A listener must be set before the first tap; the pages here close themselves from
		// onBackClick.
		backClickListener.onBackClick(v);
	}
}
