/*
 * Callback that receives the bound email text and the tapped view when unbind is pressed.
 */
package com.belsario.business.mh.more.view;

import android.view.View;

public interface OnUnbindClickListener {
    void onUnbindClick(String email, View v);
}
