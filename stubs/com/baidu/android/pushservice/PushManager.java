/*
 * Stand-in for the Baidu push SDK's PushManager (com.baidu.android.pushservice), which can't be
 * had here. There is no push service to bind to: startWork only logs that it was called, so the
 * app starts as it does on a device whose push service has not answered yet.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final String TAG = "PushManager(stand-in)";

    public static void startWork(Context context, int loginType, String apiKey) {
        Log.i(TAG, "startWork: no push service here; api_key " + (apiKey == null ? "missing" : "set"));
    }
}
