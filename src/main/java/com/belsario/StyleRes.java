package com.belsario;

/** The R.style values the pages use. */
public final class StyleRes {
    public static final int MyDialog = R.style.MyDialog;
}
