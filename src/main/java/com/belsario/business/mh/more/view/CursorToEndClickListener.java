/*
 * On each tap of the fragment's email field, moves the cursor to the end of the current text, so
 * new typing is appended.
 */
package com.belsario.business.mh.more.view;

import android.view.View;

class CursorToEndClickListener implements View.OnClickListener {

    final EmailRelateFragment fragment;

    CursorToEndClickListener(EmailRelateFragment emailRelateFragment) {
        fragment = emailRelateFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.emailEdit.setSelection(fragment.emailEdit.getText().toString().length());
    }
}
