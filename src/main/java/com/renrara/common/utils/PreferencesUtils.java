/*
 * Static wrappers over the app's default SharedPreferences for boolean and int values; a read
 * returns the given default when the key has never been written.
 */
package com.renrara.common.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes values in the app's default SharedPreferences.
 */
public class PreferencesUtils {

	public static boolean readBooleanValue(Context context, String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public static void writeBooleanValue(Context context, String key, boolean value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// read straight after sees the new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
	}

	public static int readIntValue(Context context, String key, int defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}

	public static void writeIntValue(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
	}
}
