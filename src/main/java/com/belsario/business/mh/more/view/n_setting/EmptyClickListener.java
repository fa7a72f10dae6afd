/*
 * Click handler holding a settings activity whose onClick has an empty body, so clicks on it
 * trigger nothing.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;

class EmptyClickListener implements
		View.OnClickListener {
	final New_Setting_Activity new_Setting_Activity;

	EmptyClickListener(New_Setting_Activity new_Setting_Activity) {
		this.new_Setting_Activity = new_Setting_Activity;
	}

	
	public void onClick(View v) {

	}
}
