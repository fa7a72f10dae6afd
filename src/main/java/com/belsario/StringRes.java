package com.belsario;

/** The R.string values the pages use. */
public final class StringRes {
    public static final int email_isundbunded = R.string.email_isundbunded;
    public static final int email_notundbunded = R.string.email_notundbunded;
    public static final int msg_suggest = R.string.msg_suggest;
    public static final int nstr_comming_newmsg = R.string.nstr_comming_newmsg;
    public static final int nstr_userandsafe = R.string.nstr_userandsafe;
    public static final int safe_notbinded = R.string.safe_notbinded;
    public static final int str_tv_about = R.string.str_tv_about;
    public static final int str_tv_opinionfeedback = R.string.str_tv_opinionfeedback;
}
