/*
 * Base activity for the app's pages. On creation it points the shared account holder at the
 * application context, and it gives the pages their own version name and a cache wipe that
 * confirms with a toast.
 */
package com.belsario;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.belsario.core.account.UserManager;
import com.belsario.core.cache.CacheManager;

/**
 * Base of the app's pages: binds the account to the running app before a page reads it.
 */
public class AppBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds UserManager's one instance to the application context, so its prefs reads work
		// once any page has been created.
		UserManager.getInstance(this);
	}

	/**
	 * The app's own version name, from its manifest.
	 */
	protected String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty name rather than failing.
			return "";
		}
	}

	/**
	 * Empties the app's cache and tells the user.
	 */
	public void clearCache() {
		CacheManager.getInstance(this).clear();
		Toast.makeText(this, "缓存已清除", Toast.LENGTH_SHORT).show();
	}
}
