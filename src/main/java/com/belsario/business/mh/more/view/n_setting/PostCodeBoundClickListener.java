/*
 * Handles the post button during unbinding: stores the trimmed code in the fragment, then passes
 * it to the change listener if one is set.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;

class PostCodeBoundClickListener implements View.OnClickListener {
	final VerifyCodeFragment verifyCodeFragment;

	PostCodeBoundClickListener(VerifyCodeFragment verifyCodeFragment) {
		this.verifyCodeFragment = verifyCodeFragment;
	}

	public void onClick(View v) {
		// Stored before the null check, so the code is kept even with no listener; an empty field
		// gives "".
		verifyCodeFragment.code = verifyCodeFragment.codeEdit.getText().toString().trim();
		if(verifyCodeFragment.changeListener != null)
			verifyCodeFragment.changeListener.onPhoneChange(verifyCodeFragment.code);
	}
}
