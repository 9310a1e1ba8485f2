/*
 * Sorts server results into error categories by comparing their code strings, ignoring case,
 * against fixed codes for a disabled user and for a login elsewhere. It also holds the negative
 * result code and the connection-failure code used for synthetic failures. A null code matches
 * neither check.
 */
package com.garviza.ecoalmall.net;

import com.garviza.ecoalmall.net.data.Result;

public class Error {
    public static int RESULT_CODE_ERROR = -100;
    public static String ERROR_CODE_CONNECTION_FAIL = "-1000";
    public static String ERROR_CODE_USER_DISABLE = "1002013";
    public static String ERROR_CODE_OTHER_LOGIN = "1002020";

    public static String parseError(Result result) {
        return result.getMessage();
    }

    public static boolean isKickOff(String code) {
        return ERROR_CODE_OTHER_LOGIN.equalsIgnoreCase(code);
    }

    public static boolean isKickOff(Result result) {
        return ERROR_CODE_OTHER_LOGIN.equalsIgnoreCase(result.getCode());
    }


    public static boolean isBanned(String code) {
        return ERROR_CODE_USER_DISABLE.equalsIgnoreCase(code);
    }

    public static boolean isBanned(Result result) {
        return ERROR_CODE_USER_DISABLE.equalsIgnoreCase(result.getCode());
    }
}
