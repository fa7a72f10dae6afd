/*
 * Callback for CancelBindEmailTask, told on the main thread whether unbinding worked.
 */
package com.belsario.business.mh.more.binding;

public interface CancelBindEmailListener {
	void onCancelBindEmail(boolean result);
}
