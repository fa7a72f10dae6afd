/*
 * Abstract base for the feedback page: subclasses report a finished submission through
 * onFeedbackComplete, and the top bar's back control closes the page.
 */
package com.belsario.business.mh.more.controller;

import android.view.View;

import com.belsario.AppBaseActivity;
import com.belsario.core.view.CommonTopBackBar;

/**
 * 意见反馈的业务逻辑
 */
public abstract class FeedBackFun extends AppBaseActivity implements CommonTopBackBar.OnBackClickListener {

	/**
	 * Left to the subclass; nothing in this class calls it.
	 */
	public abstract void onFeedbackComplete();

	@Override
	public void onBackClick(View v) {
		finish();
	}
}
