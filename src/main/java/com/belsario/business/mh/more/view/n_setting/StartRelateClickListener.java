/*
 * Opens the relation activity for phone binding, passing the user-and-safety screen's phone bind
 * state, email and phone.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.content.Intent;
import android.view.View;

class StartRelateClickListener implements
		View.OnClickListener {
	final N_UserAndSafeActivity n_userAndSafeActivity;

	StartRelateClickListener(N_UserAndSafeActivity n_userAndSafeActivity) {
		this.n_userAndSafeActivity = n_userAndSafeActivity;
	}

	
	public void onClick(View v) {
		Intent intent = new Intent(n_userAndSafeActivity,
				N_Relation_Activity.class);
		
		// This listener sends type 0 while the email variant sends 1; unlike that variant, it adds
		// no emailBind extra.
		intent.putExtra("type", 0);
		intent.putExtra("phoneBind", n_userAndSafeActivity.phoneBindState);
		intent.putExtra("m_email", n_userAndSafeActivity.emailAddress);
		intent.putExtra("m_phone", n_userAndSafeActivity.phoneNumber);
		n_userAndSafeActivity.startActivity(intent);
	}
}
