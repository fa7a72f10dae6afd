/*
 * Positive-button handler for the send-code dialog that hands the trimmed phone text to the input
 * fragment's submit listener.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;

class ConfirmClickListener implements
	View.OnClickListener {
	final PhoneNextClickListener phoneNextClickListener;

	ConfirmClickListener(PhoneNextClickListener phoneNextClickListener) {
		this.phoneNextClickListener= phoneNextClickListener;
	}

	/**
	 * The listener is looked up at click time, so one set after the dialog opened is still used;
	 * with none set, the click does nothing.
	 */
	public void onClick(View v) {
		if(phoneNextClickListener.phoneInputFragment.submitListener != null){
			phoneNextClickListener.phoneInputFragment.submitListener.onSubmit(v, phoneNextClickListener.phoneInputFragment.phoneEdit.getText().toString().trim());
		}
	}
}
