/*
 * Callback for CancelBindPhoneTask, told on the main thread whether unbinding worked.
 */
package com.belsario.business.mh.more.binding;

public interface CancelBindPhoneListener {
	void onCancelBindPhone(boolean result);
}
