package msp.android.engine.assistant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in a named SharedPreferences file.
 */
public final class SharedPreferencesHelper {

	private SharedPreferencesHelper() {
	}

	public static void setStringValue(Context context, String fileName, String key, String value) {
		SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		preferences.edit().putString(key, value).commit();
	}

	/**
	 * Returns defaultValue when the file holds no value under key.
	 */
	public static String getStringValue(Context context, String fileName, String key, String defaultValue) {
		SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return preferences.getString(key, defaultValue);
	}
}
