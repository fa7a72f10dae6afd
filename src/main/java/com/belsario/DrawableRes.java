package com.belsario;

/** The R.drawable values the pages use. */
public final class DrawableRes {
    public static final int email_checkbox_selector = R.drawable.email_checkbox_selector;
    public static final int icooajw = R.drawable.icooajw;
    public static final int qrcode = R.drawable.qrcode;
    public static final int setting_checkbox_selector = R.drawable.setting_checkbox_selector;
    public static final int setting_ico01_normal = R.drawable.setting_ico01_normal;
    public static final int setting_ico01_sel = R.drawable.setting_ico01_sel;
}
