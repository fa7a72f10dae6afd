/*
 * Delegates to the UserManager singleton's clearSession and holds no state of its own.
 */
package com.common.session;

import com.belsario.core.account.UserManager;

/**
 * Clears the session that SessionInfo hands out.
 */
public class SessionCleaner {

	public static void clearSession() {
		UserManager.getInstance().clearSession();
	}
}
