/*
 * Stand-in for the Baidu push SDK's PushConstants (com.baidu.android.pushservice), which can't be
 * had here: the constant CustomApplication passes to PushManager.startWork.
 */
package com.baidu.android.pushservice;

public class PushConstants {
    /** Log in to the push service with the app's api_key. */
    public static final int LOGIN_TYPE_API_KEY = 0;
}
