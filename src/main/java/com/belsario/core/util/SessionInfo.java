/*
 * Gives the server calls their session by reading it from UserManager's stored account.
 */
package com.belsario.core.util;

import android.content.Context;

import com.belsario.core.account.UserManager;

/**
 * The session the sign-in opened, sent with every server call.
 */
public class SessionInfo {

	public static String getSession(Context context) {
		// Binds UserManager to this context's application first, so this works even before any
		// page's onCreate; an absent session is empty.
		return UserManager.getInstance(context).getSession();
	}
}
