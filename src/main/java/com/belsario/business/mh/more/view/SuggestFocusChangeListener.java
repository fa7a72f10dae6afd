/*
 * Clears the suggestion field's hint while the field has focus and restores the msg_suggest hint
 * when focus leaves, so the hint never sits under typed text.
 */
package com.belsario.business.mh.more.view;

import android.view.View;

import com.belsario.R;

class SuggestFocusChangeListener implements View.OnFocusChangeListener {

    final SuggestPage page;

    SuggestFocusChangeListener(SuggestPage paramSuggestPage) {
        page = paramSuggestPage;
    }

    @Override
    public void onFocusChange(View v, boolean gain) {
        if (gain) {
            page.contentEdit.setHint(null);
        } else {
            page.contentEdit.setHint(R.string.msg_suggest);
        }
    }
}
