package com.garviza.ecoalmall.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags about the app's own state: whether the tutorial was shown.
 */
public class SharedPreferenceHelper {

    private static final String PREFERENCES_NAME = "ecoalmall_app_state";
    private static final String KEY_TUTORIAL_SHOWN = "tutorial_shown";

    public static void setTutorialShown(Context context, boolean shown) {
        preferences(context).edit().putBoolean(KEY_TUTORIAL_SHOWN, shown).apply();
    }

    /** False until the tutorial's enter button was pressed once. */
    public static boolean isTutorialShown(Context context) {
        return preferences(context).getBoolean(KEY_TUTORIAL_SHOWN, false);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
