package com.belsario.business.mh.more.view.n_setting;

/**
 * Receives the trimmed code entered while the bound phone is being unbound. It may be empty.
 */
public interface OnPhoneChangeListener {
	
	void onPhoneChange(String validationCode);

}
