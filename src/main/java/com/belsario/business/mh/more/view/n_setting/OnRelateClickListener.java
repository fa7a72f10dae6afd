/*
 * Gets only the clicked view, with no phone number or state attached.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;

/**
 * PhoneRelateFragment中点击绑定按钮回调接口
 */
public interface OnRelateClickListener {

	void onRelateClick(View v);
}
