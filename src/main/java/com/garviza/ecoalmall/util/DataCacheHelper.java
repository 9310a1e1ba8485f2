package com.garviza.ecoalmall.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.garviza.ecoalmall.data.ClubCityEntity;
import com.garviza.ecoalmall.data.TlmMakerEntity;
import com.garviza.ecoalmall.net.data.Result;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app remembers: the logged-in user's id and maker entity, the selected city and the
 * withdrawable cash (kept in shared preferences, so they outlive the process), and the HTTP
 * results HttpRequestExecutor caches for a number of seconds (kept in memory).
 */
public class DataCacheHelper {

    private static final String PREFERENCES_NAME = "ecoalmall_data_cache";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_MAKER_ENTITY = "tlm_maker_entity";
    private static final String KEY_SELECTED_CITY = "selected_city";
    private static final String KEY_MY_CASH_NUMBER = "my_cash_number";

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();
    private final Map<String, CachedResult> mHttpResults = new HashMap<>();

    private static class CachedResult {
        final Result result;
        /** SystemClock.elapsedRealtime() after which the entry is stale. */
        final long expiresAt;

        CachedResult(Result result, long expiresAt) {
            this.result = result;
            this.expiresAt = expiresAt;
        }
    }

    public DataCacheHelper(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** The logged-in user's id; null when nobody is logged in. */
    public String getUserId() {
        return mPreferences.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        mPreferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    public void clearUserId() {
        mPreferences.edit().remove(KEY_USER_ID).apply();
    }

    public void saveTlmMarkerEntity(TlmMakerEntity entity) {
        mPreferences.edit().putString(KEY_MAKER_ENTITY, mGson.toJson(entity)).apply();
    }

    public void clearTlmMarkerEntity() {
        mPreferences.edit().remove(KEY_MAKER_ENTITY).apply();
    }

    public void saveSelectedCity(ClubCityEntity city) {
        mPreferences.edit().putString(KEY_SELECTED_CITY, mGson.toJson(city)).apply();
    }

    /**
     * The city chosen last. Until one is chosen, every city: id -1, which the city mall list
     * requests leave out (RequestManager), and the name the title bar shows for it.
     */
    public ClubCityEntity getSelectedCity() {
        String json = mPreferences.getString(KEY_SELECTED_CITY, null);
        if (TextUtils.isEmpty(json)) {
            ClubCityEntity allCities = new ClubCityEntity();
            allCities.setCity_id(-1);
            allCities.setCity_name("全国");
            return allCities;
        }
        return mGson.fromJson(json, ClubCityEntity.class);
    }

    /** The withdrawable cash in hundredths, as text. */
    public void setMyCashNumber(String cash) {
        mPreferences.edit().putString(KEY_MY_CASH_NUMBER, cash).apply();
    }

    /** A result stored for this url less than its expiry ago, else null. */
    public synchronized Result getHttpResult(String url) {
        CachedResult cached = mHttpResults.get(url);
        if (cached == null) {
            return null;
        }
        if (SystemClock.elapsedRealtime() >= cached.expiresAt) {
            mHttpResults.remove(url);
            return null;
        }
        return cached.result;
    }

    public synchronized void putHttpResult(String url, Result result, int expiredSec) {
        mHttpResults.put(url, new CachedResult(result, SystemClock.elapsedRealtime() + expiredSec * 1000L));
    }
}
