/*
 * Moves the cursor of the code field to the end whenever the field is tapped.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;

class MoveCursorToEndListener implements View.OnClickListener {
	final VerifyCodeFragment verifyCodeFragment;

	MoveCursorToEndListener(VerifyCodeFragment verifyCodeFragment) {
		this.verifyCodeFragment = verifyCodeFragment;
	}

	/**
	 * The selection index equals the text length, so for "123" the cursor sits at index 3, after
	 * the last digit.
	 */
	public void onClick(View v) {
		verifyCodeFragment.codeEdit.setSelection(verifyCodeFragment.codeEdit.getText().
				toString().length());
	}
}
