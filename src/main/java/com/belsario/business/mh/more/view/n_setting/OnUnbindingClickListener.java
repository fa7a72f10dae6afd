/*
 * Like the bind callback, it receives only the clicked view and no other data.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;

/**
 * PhoneRelateFragment中点击解绑按钮回调接口
 */
public interface OnUnbindingClickListener {

	void OnUnbundingClick(View v);
}
