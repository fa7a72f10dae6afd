package com.belsario.business.mh.more.view;

import android.view.View;

/**
 * Callback for the bind button. It receives the trimmed email input and the clicked view.
 */
public interface OnRelateClickListener {
    void onRelateClick2(String paramString, View paramView);
}
