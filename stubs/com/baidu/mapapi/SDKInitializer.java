/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi), which can't be had here.
 * The map stand-ins (GeoCoder, ...) need no set-up, so initialize has nothing to do.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
