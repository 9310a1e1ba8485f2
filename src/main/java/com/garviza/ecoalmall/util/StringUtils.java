package com.garviza.ecoalmall.util;

import android.text.TextUtils;

import com.baidu.location.LocationInfo;
import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.data.ClubCityEntity;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    /** A mainland China mobile number: 11 digits starting with 13, 14, 15, 17 or 18. */
    private static final Pattern MOBILE_NO = Pattern.compile("^1[34578]\\d{9}$");

    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE_NO.matcher(mobiles).matches();
    }

    /**
     * The served city club whose name matches the located city, e.g. "太原" for "太原市"; null when
     * none does.
     */
    public static ClubCityEntity getMatchClub(LocationInfo info, List<ClubCityEntity> clubs) {
        if (info == null || clubs == null || TextUtils.isEmpty(info.getCity())) {
            return null;
        }
        String city = info.getCity();
        for (ClubCityEntity club : clubs) {
            String name = club.getCity_name();
            if (!TextUtils.isEmpty(name) && (city.contains(name) || name.contains(city))) {
                return club;
            }
        }
        return null;
    }

    /** Milliseconds since the epoch, as text, shown as "yyyy-MM-dd HH:mm"; other text unchanged. */
    public static String getTimeFormStringhhmm(String millis) {
        try {
            return Constant.sdfhhmm.format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
