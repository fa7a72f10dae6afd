/*
 * Treats the app's cache folder as the cache, with each entry a file named by its key. Instances
 * hold nothing but the folder, so any number of them act alike.
 */
package com.belsario.core.cache;

import android.content.Context;

import java.io.File;

/**
 * The app's cache: one file per entry in the app's cache folder.
 */
public class CacheManager {

	private final File dir;

	private CacheManager(Context context) {
		dir = context.getCacheDir();
	}

	/**
	 * Builds a new object on every call rather than sharing one.
	 */
	public static CacheManager getInstance(Context context) {
		return new CacheManager(context);
	}

	public void remove(String key) {
		// Removing a key that has no file changes nothing.
		new File(dir, key).delete();
	}

	/** Removes every entry. */
	public void clear() {
		// listFiles gives null when the folder cannot be listed; delete does not remove a folder
		// that still has contents.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
