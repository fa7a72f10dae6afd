/*
 * Reads and writes the app's settings, with every getter falling back to a resource default when a
 * key was never stored. The one exception is server_url, which falls back to base_url. Writes go
 * through apply, so they return before reaching disk.
 */
package com.belsario.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belsario.R;

/**
 * The app's settings, kept in the "settings" SharedPreferences; an unset one takes its default
 * from res/values/settings.xml.
 */
public class AppPrefs {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	private static String string(Context context, String key, int defaultId) {
		// The default resource is read on every call, even when a stored value will be returned
		// instead.
		return prefs(context).getString(key, context.getString(defaultId));
	}

	private static boolean bool(Context context, String key, int defaultId) {
		// The resource must be a bool resource, or getBoolean fails for a missing or mistyped id.
		return prefs(context).getBoolean(key, context.getResources().getBoolean(defaultId));
	}

	private static void put(Context context, String key, boolean value) {
		// apply updates the in-memory prefs at once, so a read straight afterwards already sees
		// the new value.
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static String getCopyright(Context context) {
		return string(context, "copyright", R.string.default_copyright);
	}

	public static String getSchoolName(Context context) {
		return string(context, "school_name", R.string.default_school_name);
	}

	public static String getWebsite(Context context) {
		return string(context, "website", R.string.default_website);
	}

	public static String getWebsiteText(Context context) {
		return string(context, "website_text", R.string.default_website_text);
	}

	/** Address of the app's server. */
	public static String getBaseUrl(Context context) {
		// With no base_url stored, this returns the default_base_url resource; ServiceTask's
		// callers then append SERVICE_PATH.
		return string(context, "base_url", R.string.default_base_url);
	}

	/** Address of the account server; the base address unless set apart. */
	public static String getServerUrl(Context context) {
		// The default here is not a resource but base_url, so an unset server_url follows base_url
		// whether that is stored or defaulted.
		return prefs(context).getString("server_url", getBaseUrl(context));
	}

	public static boolean isNewsPushOn(Context context) {
		return bool(context, "news_push", R.bool.default_news_push);
	}

	public static void setNewsPushOn(Context context, boolean on) {
		put(context, "news_push", on);
	}

	public static boolean isAllowPush(Context context) {
		return bool(context, "allow_push", R.bool.default_allow_push);
	}

	public static void setAllowPush(Context context, boolean on) {
		put(context, "allow_push", on);
	}

	public static boolean isExitAfterReceiveMsg(Context context) {
		return bool(context, "exit_after_msg", R.bool.default_exit_after_msg);
	}

	public static void setExitAfterReceiveMsg(Context context, boolean on) {
		put(context, "exit_after_msg", on);
	}

	/** 0 reminds with a sound, 1 with a shake. */
	public static int getRemindMode(Context context) {
		// Read as an int; setRemindMode stores any value without checking it is 0 or 1.
		return prefs(context).getInt("remind_mode", context.getResources().getInteger(R.integer.default_remind_mode));
	}

	public static void setRemindMode(Context context, int mode) {
		prefs(context).edit().putInt("remind_mode", mode).apply();
	}
}
