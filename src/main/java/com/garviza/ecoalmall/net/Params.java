/*
 * Parameter names under which HttpRequestExecutor adds device, user and init-flag values.
 */
package com.garviza.ecoalmall.net;

public class Params {
    public static final String DEVICE_UUID = "equipCode";
    public static final String APP_USER_ID = "appUserId";
    public static final String INIT_FLAG = "initFlag";
}
