/*
 * When the fragment's input field is tapped, moves the cursor to the end of its text, e.g. to
 * position 5 for a five-character entry.
 */
package com.belsario.business.mh.more.view.n_setting;

import android.view.View;

class EmailInputClickListener implements View.OnClickListener {

    final EmailVerifyFragment fragment;
    
    EmailInputClickListener(EmailVerifyFragment fragment){
        this.fragment=fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.emailEdit.setSelection(fragment.emailEdit.getText().toString().length());
    }
}
