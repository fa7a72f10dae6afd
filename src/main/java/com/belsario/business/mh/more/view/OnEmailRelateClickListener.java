/*
 * Lets the e-mail binding view hand its input and the clicked view to whatever does the binding.
 */
package com.belsario.business.mh.more.view;

import android.view.View;

/**
 * Callback for the bind button. It receives the trimmed email input and the clicked view.
 */
public interface OnEmailRelateClickListener {
    void onEmailRelateClick(String email, View v);
}
