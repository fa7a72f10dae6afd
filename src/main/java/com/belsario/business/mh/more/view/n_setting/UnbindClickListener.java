/*
 * Forwards the unbind button click to PhoneRelateFragment's unbinding callback.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;

class UnbindClickListener implements View.OnClickListener {
	final PhoneRelateFragment phoneRelateFragment;

	UnbindClickListener(PhoneRelateFragment phoneRelateFragment) {
		this.phoneRelateFragment = phoneRelateFragment;
	}

	/**
	 * Read at click time; a null callback means the click is ignored.
	 */
	public void onClick(View v) {
		if(phoneRelateFragment.unbindListener != null ){
			phoneRelateFragment.unbindListener.OnUnbundingClick(v);
		}
	}
}
