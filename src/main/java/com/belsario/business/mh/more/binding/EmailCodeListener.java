/*
 * Callback for EmailBindingsCodeTask, told on the main thread whether the code was sent.
 */
package com.belsario.business.mh.more.binding;

public interface EmailCodeListener {
	void onEmailCode(boolean result);
}
