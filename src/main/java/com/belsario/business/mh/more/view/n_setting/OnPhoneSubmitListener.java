/*
 * Receives the clicked button and the trimmed 11-character phone number after the user confirms.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;

/**
 * 手机绑定输入接口
 */
public interface OnPhoneSubmitListener {
	
	void onSubmit(View v,String phoneNumber);

}
