/*
 * Hands one new item value to the receiver as a plain string.
 */
package com.belsario.business.mh.more.view.n_setting;

/**
 * 通用Item值改变接口
 */
public interface OnValueChangedListener {
	
	void onValueChanged(String value);

}
