/*
 * Forwards a tap on the unbind button to the fragment's unbind listener, passing the shown email's
 * trimmed text and the tapped view. Nothing happens when no listener was supplied.
 */
package com.belsario.business.mh.more.view;

import android.view.View;

class UnbindClickListener implements View.OnClickListener {

    final EmailRelateFragment fragment;

    UnbindClickListener(EmailRelateFragment paramEmailRelateFragment) {
        fragment = paramEmailRelateFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.unbindListener != null)
            fragment.unbindListener.onUnbindClick(fragment.emailText.getText().toString().trim(), v);
    }
}
