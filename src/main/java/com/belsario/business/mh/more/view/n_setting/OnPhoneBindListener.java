/*
 * Receives the trimmed code posted while the activity is not unbinding; it may be empty.
 */
package com.belsario.business.mh.more.view.n_setting;

/**
 * 通过验证码绑定接口
 */
public interface OnPhoneBindListener {

	void onPhoneBind(String validationCode);
}
