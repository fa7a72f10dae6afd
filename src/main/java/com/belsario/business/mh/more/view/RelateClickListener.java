/*
 * Forwards a tap on the bind button to the fragment's relate listener, passing the email field's
 * trimmed text and the tapped view. Nothing happens when no listener was supplied.
 */
package com.belsario.business.mh.more.view;

import android.view.View;

class RelateClickListener implements View.OnClickListener {

    final EmailRelateFragment fragment;

    RelateClickListener(EmailRelateFragment paramEmailRelateFragment) {
        fragment = paramEmailRelateFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.relateListener != null)
            fragment.relateListener.onEmailRelateClick(fragment.emailEdit.getText().toString().trim(), v);
    }
}
