/*
 * Reads the account that sign-in stored in the private "account" SharedPreferences, through one
 * static instance. The instance holds the last application context it was given and opens the
 * prefs on every call. Nothing is cached here, so writes made elsewhere show at once. logout and
 * clearSession remove separate groups of keys.
 */
package com.belsario.core.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in account. The larger app's sign-in writes it to the "account" SharedPreferences:
 * login (boolean), username (the login name, kept after logout), account, name, type and
 * session. Every page reads it through the one instance.
 */
public class UserManager {

	/**
	 * Created once when the class loads; getInstance(Context) only swaps the context it reads
	 * through.
	 */
	private static final UserManager instance = new UserManager();

	private Context context;

	/**
	 * Returns the instance without binding a context, so an earlier getInstance(Context), such as
	 * the one in AppBaseActivity.onCreate, must already have run before prefs() is used.
	 */
	public static UserManager getInstance() {
		return instance;
	}

	public static UserManager getInstance(Context context) {
		// Keeps the application context rather than the caller's, so the instance never holds on
		// to a page.
		instance.context = context.getApplicationContext();
		return instance;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("account", Context.MODE_PRIVATE);
	}

	public boolean isLogin() {
		// An unset flag means signed out.
		return prefs().getBoolean("login", false);
	}

	/** The login name last used here, or null when no account is known. */
	public String getUsername() {
		// Unlike the other getters, this one defaults to null rather than an empty string.
		return prefs().getString("username", null);
	}

	/** The signed-in account number (student or staff number). */
	public String getAccount() {
		return prefs().getString("account", "");
	}

	/** The signed-in user's name. */
	public String getUserName() {
		return prefs().getString("name", "");
	}

	public String getUserType() {
		return prefs().getString("type", "");
	}

	public String getSession() {
		return prefs().getString("session", "");
	}

	/** Signs the account out; the login name stays known. */
	public void logout() {
		// username and session survive logout; clearSession removes the session on its own.
		prefs().edit().remove("login").remove("account").remove("name").remove("type").apply();
	}

	public void clearSession() {
		prefs().edit().remove("session").apply();
	}
}
