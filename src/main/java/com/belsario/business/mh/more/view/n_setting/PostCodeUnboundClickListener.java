/*
 * Handles the post button when not unbinding: stores the trimmed code, then passes it to the bind
 * listener if one is set.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;

class PostCodeUnboundClickListener implements View.OnClickListener {
	final VerifyCodeFragment verifyCodeFragment;

	PostCodeUnboundClickListener(VerifyCodeFragment verifyCodeFragment) {
		this.verifyCodeFragment = verifyCodeFragment;
	}

	public void onClick(View v) {
		// As in the unbinding path, the code is saved first; "  4821 " becomes "4821".
		verifyCodeFragment.code = verifyCodeFragment.codeEdit.getText().toString().trim();
		if(verifyCodeFragment.bindListener != null )
			verifyCodeFragment.bindListener.onPhoneBind(verifyCodeFragment.code);
	}
}
