/*
 * Forwards the bind button click to PhoneRelateFragment's relate callback.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;

class RelateClickListener implements View.OnClickListener {
	final PhoneRelateFragment phoneRelateFragment;

	RelateClickListener(PhoneRelateFragment phoneRelateFragment) {
		this.phoneRelateFragment = phoneRelateFragment;
	}

	/**
	 * The callback is read at click time; when it is null the click is ignored.
	 */
	public void onClick(View v) {
		if(phoneRelateFragment.relateListener != null){
			phoneRelateFragment.relateListener.onRelateClick(v);
		}
	}
}
