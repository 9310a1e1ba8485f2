/*
 * Stand-in for Baidu location SDK's BDLocationListener (the SDK is not served): receives fixes.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
