/*
 * Callback for BindEmailTask, told on the main thread whether binding worked.
 */
package com.belsario.business.mh.more.binding;

public interface BindEmailListener {
	void onBindEmail(boolean result);
}
