package com.garviza.ecoalmall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * App-wide constants and the small store of login values (logger_id, logger_show_name, ...) kept
 * in the app's shared preferences (the file named after the package).
 */
public class Constant {

    /** Rows per page of the paged lists. */
    public static final int LIST_PAGE_SIZE = 10;

    /** Day and time of comments, e.g. "2016-03-08 14:05". */
    public static final SimpleDateFormat sdfhhmm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    /**
     * True on an x86 device; the Baidu SDKs ship ARM libraries only, so they are not started
     * there.
     */
    public static boolean isX86CpuArchitecture() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi != null && abi.startsWith("x86")) {
                return true;
            }
        }
        return false;
    }

    /** Stores a String, Integer, Long, Boolean or Float under key. */
    public static void saveData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** Reads key as the type of defaultValue; defaultValue when it is not stored. */
    @SuppressWarnings("unchecked")
    public static <T> T getData(Context context, String key, T defaultValue) {
        Object value = preferences(context).getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue instanceof String) {
            return (T) value.toString();
        }
        if (defaultValue instanceof Long && value instanceof Number) {
            return (T) Long.valueOf(((Number) value).longValue());
        }
        if (defaultValue instanceof Integer && value instanceof Number) {
            return (T) Integer.valueOf(((Number) value).intValue());
        }
        return (T) value;
    }

    private static SharedPreferences preferences(Context context) {
        // The file named after the package: logging out clears that file (UserSettingActivity).
        return context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
