/*
 * Opens the relation activity with type 1, passing both binding states along with the stored email
 * and phone.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.content.Intent;
import android.view.View;

class StartRelateEmailClickListener implements
		View.OnClickListener {
	final N_UserAndSafeActivity n_userAndSafeActivity;

	StartRelateEmailClickListener(N_UserAndSafeActivity n_userAndSafeActivity) {
		this.n_userAndSafeActivity = n_userAndSafeActivity;
	}

	
	public void onClick(View v) {
		Intent intent = new Intent(n_userAndSafeActivity,
				N_Relation_Activity.class);
		// Differs from the phone launcher only by type 1 and the added emailBind value; all values
		// are captured at click time.
		intent.putExtra("type", 1);
		intent.putExtra("phoneBind", n_userAndSafeActivity.phoneBindState);
		intent.putExtra("emailBind", n_userAndSafeActivity.emailBindState);
		intent.putExtra("m_email", n_userAndSafeActivity.emailAddress);
		intent.putExtra("m_phone", n_userAndSafeActivity.phoneNumber);
		
		n_userAndSafeActivity.startActivity(intent);
	}
}
