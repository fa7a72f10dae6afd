/*
 * Callback for PhoneBindingsCodeTask, told on the main thread whether the code was sent.
 */
package com.belsario.business.mh.more.binding;

public interface PhoneCodeListener {
	void onPhoneCode(boolean result);
}
