package com.belsario;

/** The R.layout values the pages use. */
public final class LayoutRes {
    public static final int n_aty_notification = R.layout.n_aty_notification;
    public static final int n_aty_relation = R.layout.n_aty_relation;
    public static final int n_aty_userandsafe = R.layout.n_aty_userandsafe;
    public static final int n_fmg_email_yzm = R.layout.n_fmg_email_yzm;
    public static final int n_fmg_noemailrelate = R.layout.n_fmg_noemailrelate;
    public static final int new_aty_setting = R.layout.new_aty_setting;
    public static final int page_about = R.layout.page_about;
    public static final int page_feedback = R.layout.page_feedback;
    public static final int page_more = R.layout.page_more;
    public static final int page_setting = R.layout.page_setting;
    public static final int page_suggest = R.layout.page_suggest;
    public static final int page_user_info = R.layout.page_user_info;
}
