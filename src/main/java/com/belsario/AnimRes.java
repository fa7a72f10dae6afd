package com.belsario;

/** The R.anim values the pages use. */
public final class AnimRes {
    public static final int push_left_in = R.anim.push_left_in;
    public static final int push_left_out = R.anim.push_left_out;
}
