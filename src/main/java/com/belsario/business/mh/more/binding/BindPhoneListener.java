/*
 * Callback for BindPhoneTask, told on the main thread whether binding worked.
 */
package com.belsario.business.mh.more.binding;

public interface BindPhoneListener {
	void onBindPhone(boolean result);
}
