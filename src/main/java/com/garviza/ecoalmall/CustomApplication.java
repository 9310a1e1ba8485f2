/*
 * Sets up the app per process: the two named service processes (:bdservice_v1 and :remote) skip
 * all setup, while the main process installs crash logging, the logger, the shared data cache and
 * a connectivity watcher, and on non-x86 CPUs starts push and the map SDK. Static fields hold
 * state shared across the process. relaunchApp restarts the app from the splash screen by killing
 * the current process.
 */
package com.garviza.ecoalmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.push.Utils;
import com.garviza.ecoalmall.activity.SplashActivity;
import com.garviza.ecoalmall.event.AppRelaunchEvent;
import com.garviza.ecoalmall.event.NetworkAvailableEvent;
import com.garviza.ecoalmall.util.CrashHandler;
import com.garviza.ecoalmall.util.DataCacheHelper;
import com.garviza.ecoalmall.util.NetworkHelper;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import msp.android.engine.assistant.SystemAssistant;
import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;

public class CustomApplication extends MSPCoreApplication {

    private static final String MY_TAG = "CustomApplication.java";
    private static final boolean MY_TAG_SHOW = true;

    /**
     * Set only in the main process's onCreate; it stays null in the other processes.
     */
    public static DataCacheHelper mDataCache;
    public static ArrayList<String> mBaiduPushMessageList = new ArrayList<>();
    public static Map<String, Long> map;


    @Override
    public void onCreate() {
        super.onCreate();
        if (MY_TAG_SHOW) Log.d(MY_TAG, " Now is running  onCreate() ");
        //获取当前进程名称
        String currentPackageName = SystemAssistant.getCurProcessName(this);

        if (MY_TAG_SHOW)
            Log.d(MY_TAG, " The currentPackageName is " + currentPackageName);

        if ("com.garviza.ecoalmall:bdservice_v1".equals(currentPackageName)) {
            if (MY_TAG_SHOW) Log.d(MY_TAG, " The process is  BaiduPush ");
        } else if ("com.garviza.ecoalmall:remote".equals(currentPackageName)) {
            if (MY_TAG_SHOW) Log.d(MY_TAG, " The process is  BaiduPush ");
        } else {

            //崩溃日志打印
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(this);

            Logger.init("EcoalMall").setMethodCount(5);

            mDataCache = new DataCacheHelper(this);
            monitorNetworkAvailable();

            //判断当前手机是否是x86
            if (!Constant.isX86CpuArchitecture()) {
                // Push and map SDK setup is skipped on x86 devices, so code in this process that
                // uses them cannot assume they were started.
                initServices();
            }
        }
    }


    /**
     * 初始化第三方sdk（非x86设备）
     */
    private void initServices() {
        if (MY_TAG_SHOW) Log.d(MY_TAG, " Now is running  initServices() ");

        PushManager.startWork(getApplicationContext(),
                PushConstants.LOGIN_TYPE_API_KEY,
                Utils.getMetaValue(this, "api_key"));

        SDKInitializer.initialize(this);
    }

    public void relaunchApp() {
        // Order matters: Umeng is told the process is ending, the splash activity is started in a
        // new task (required when starting from a non-Activity context), the relaunch event is
        // sent, and only then is the process killed, since nothing after killProcess runs.
        MobclickAgent.onKillProcess(CustomApplication.this);

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        final AppRelaunchEvent appRelaunchEvent = new AppRelaunchEvent();
        appRelaunchEvent.dispatchResult();

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void monitorNetworkAvailable() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on the application and never unregistered, so it lives as
        // long as the process; each connectivity change dispatches a NetworkAvailableEvent with
        // the current connected state.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    boolean isConnected = NetworkHelper.isNetworkConnected(CustomApplication.this);
                    NetworkAvailableEvent event = new NetworkAvailableEvent();
                    event.setNetworkAvailable(isConnected);
                    event.dispatchResult();

                }
            }
        }, intentFilter);


    }

    /****
     * 全局配置
     */
    @Override
    public BaseAndroidScreenCalculator getDefaultScreenCalculator() {
        return getScreenCalculatorNoTitleBar();
    }

    /**
     * Only valid in the main process, where mDataCache is set. Clears the login from both stores,
     * as the settings screen's logout does: the data cache and Constant's preferences.
     */
    public void onUserLogout() {
        mDataCache.clearUserId();
        mDataCache.clearTlmMarkerEntity();
        // commit() writes synchronously, so the preferences are empty when this returns; clear()
        // removes every key in the file named after the package.
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().clear().commit();
    }

}
