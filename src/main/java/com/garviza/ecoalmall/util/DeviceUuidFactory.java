/*
 * Gives this install a UUID that stays the same across launches. The constructor reads the UUID
 * stored earlier, or else derives one and stores it, so each later construction returns that same
 * value.
 */
package com.garviza.ecoalmall.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stable id of this device: made once from ANDROID_ID (or at random when the device has none)
 * and kept in shared preferences.
 */
public class DeviceUuidFactory {

    private static final String PREFERENCES_NAME = "device_id";
    private static final String KEY_DEVICE_ID = "device_id";

    private final UUID mUuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String stored = sp.getString(KEY_DEVICE_ID, null);
        if (stored != null) {
            mUuid = UUID.fromString(stored);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes gives a name-based UUID, so the same ANDROID_ID yields the same id
            // again even if the stored one is lost; the random fallback cannot be recreated that
            // way.
            mUuid = androidId != null && !androidId.isEmpty()
                    ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
                    : UUID.randomUUID();
            // Storing the value is what keeps a random fallback stable between launches.
            sp.edit().putString(KEY_DEVICE_ID, mUuid.toString()).apply();
        }
    }

    public UUID getDeviceUuid() {
        return mUuid;
    }
}
