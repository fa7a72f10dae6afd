/*
 * Callback for PhoneCancelBindingsCodeTask, told on the main thread whether the code was sent.
 */
package com.belsario.business.mh.more.binding;

public interface PhoneCancelCodeListener {
	void onPhoneCancelCode(boolean result);
}
