/*
 * Negative-button handler for the send-code confirmation dialog; its onClick body is empty, so
 * cancelling never reaches the submit listener.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;

class CancelClickListener implements
	View.OnClickListener {
	final PhoneNextClickListener phoneNextClickListener;

	CancelClickListener(PhoneNextClickListener phoneNextClickListener) {
		this.phoneNextClickListener= phoneNextClickListener;
	}

	public void onClick(View v) {
		//do nothing
	}
}
