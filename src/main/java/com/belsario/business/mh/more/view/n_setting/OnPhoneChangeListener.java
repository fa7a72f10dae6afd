package com.belsario.business.mh.more.view.n_setting;

/**
 * Receives the trimmed code entered while a phone bind is pending. It may be empty.
 */
public interface OnPhoneChangeListener {
	
	void onPhoneChange(String validationCode);

}
