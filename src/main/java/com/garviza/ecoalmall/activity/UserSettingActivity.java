/*
 * Provides the user settings screen: a switch for receiving messages, a version-update row, an
 * about row and logout. onCreate restores the switch from the stored "wether_accept_a_msg" value
 * with the listener detached, then requests version info. Results come back through the
 * onEventBackgroundThread handlers, which move their work to the UI thread with runOnUiThread. A
 * failed switch request flips the switch back, and isNetFail tells the listener to skip that
 * change. The version and about listeners read data and onlineVersionCode, which are set only by
 * the version result handler, so both rows do nothing until that result succeeds.
 */
package com.garviza.ecoalmall.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.CustomApplication;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.data.VersionUpdateInfoEntity;
import com.garviza.ecoalmall.net.data.LogoutResult;
import com.garviza.ecoalmall.net.data.SettingAcceptMsgResult;
import com.garviza.ecoalmall.net.data.VersionUpdataInfoResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.UISwitchButton;

import java.text.DecimalFormat;
import java.util.HashMap;

import msp.android.engine.assistant.SharedPreferencesHelper;

public class UserSettingActivity extends BaseActionBarActivity {

    private int localVersionCode;
    private String localversionName;
    private UISwitchButton mBtnAcceptMsg;
    private View mRLVersionUpdate;
    private TextView mTVVersionText;
    private View mRLAbout;
    // set when the switch is flipped back after a failed request, so the listener skips that change
    private boolean isNetFail = false;

    /**
     * Sends the new switch state with the id stored under "logger_id": checked sends refuseMsg "1"
     * and unchecked sends "0". It then shows a progress dialog, which the SettingAcceptMsgResult
     * handler dismisses. When isNetFail is set, the change came from setmBtnAcceptMsgOpposite, so
     * the listener only clears the flag; otherwise reverting a failed change would send another
     * request.
     */
    private CompoundButton.OnCheckedChangeListener mBtnAcceptMsglisener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (!isNetFail) {
                String id = (String) Constant.getData(UserSettingActivity.this, "logger_id", "");
                String refusemsg;
                if (b)
                    refusemsg = "1";
                else
                    refusemsg = "0";
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", id);
                params.put("refuseMsg", refusemsg);
                RequestManager.setAcceptMessage(UserSettingActivity.this, params);
                UserSettingActivity.this.showProgressDialog("加载中");
            } else {
                isNetFail = false;
            }
        }
    };
    /**
     * Set together with onlineVersionCode only by the VersionUpdataInfoResult handler, and null
     * until a successful reply.
     */
    private VersionUpdateInfoEntity data;
    private String onlineVersionCode;
    private View.OnClickListener mRLVersionUpdateListenter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (onlineVersionCode != null) {
                // Compares the server VERSION_CODE with the local versionName as strings, so
                // server "1.2.0" against local "1.2.0" shows the toast, while "1.2" against
                // "1.2.0" opens the update dialog.
                if (onlineVersionCode.equals("" + localversionName)) {
                    showToast("已是最新版本");
                } else {
                    Intent intent = new Intent(UserSettingActivity.this, UserSettingEnSureAlertDialogActivity.class);
                    String str = "东煤链客有" + data.getVERSION_CODE() + "版本啦，快快来更新吧。横扫妖孽，做回自己。";
                    intent.putExtra("some_words", str);
                    // Dividing the length by 1024 twice gives the MB figure the dialog shows; for
                    // example, 1572864 becomes 1.5 and is formatted by "##0.00" as "1.50".
                    float opf = (data.getAPP_LENGHT()) / 1024.0F / 1024.0F;
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    String op = fnum.format(opf);
                    intent.putExtra(UserSettingEnSureAlertDialogActivity.PACKAGE_OPTAIN, op);
                    intent.putExtra(UserSettingEnSureAlertDialogActivity.UPDATE_URL, data.getAPP_LOAD());
                    startActivity(intent);
                }
            }
        }
    };

    private View.OnClickListener mRLAboutListenter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The about page gets the download URL and the local version name, so it opens only
            // after version data has arrived.
            if (data != null) {
                String url = data.getAPP_LOAD();
                Intent intent = new Intent(UserSettingActivity.this, UserSettingAboutActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("localversionName", localversionName);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_mine_setting);
        setTitleBarText("系统设置");
        setBackButtonEnable(true);
        initViews();
        // initViews already attached the listener, so it is removed while the saved state is
        // applied; otherwise restoring the switch would send an accept-message request.
        mBtnAcceptMsg.setOnCheckedChangeListener(null);
        // Defaults to "0", so the switch starts off when no value has been saved.
        String str = (String) Constant.getData(UserSettingActivity.this, "wether_accept_a_msg", "0");
        if (str.equals("1")){
            mBtnAcceptMsg.setChecked(true);
        }else{
            mBtnAcceptMsg.setChecked(false);
        }
        mBtnAcceptMsg.setOnCheckedChangeListener(mBtnAcceptMsglisener);
        // The progress dialog shown next is dismissed by the VersionUpdataInfoResult handler,
        // whether the request succeeds or fails.
        RequestManager.getVersionUpdateInfo(this, new HashMap<String, Object>());
        showProgressDialog("加载中");
    }

    private void initViews() {
        mRLVersionUpdate = findViewById(R.id.rl_user_setting_version_update);
        mRLVersionUpdate.setOnClickListener(mRLVersionUpdateListenter);
        mBtnAcceptMsg = (UISwitchButton) findViewById(R.id.btn_accept_msg);
        mBtnAcceptMsg.setOnCheckedChangeListener(mBtnAcceptMsglisener);
        mTVVersionText = (TextView) findViewById(R.id.et_user_version_update_text);
        mRLAbout = findViewById(R.id.rl_user_setting_about);
        mRLAbout.setOnClickListener(mRLAboutListenter);
    }

    /**
     * 退出当前登录账号
     *
     * @param v logout button
     */
    public void mOnLogoutOnClick(View v) {
        // Local state is cleared without waiting for the logout reply: the "Moon" phone number
        // value, all notifications, the preferences named after the package and the cached user
        // id. The app is then relaunched.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", Constant.getData(this, "logger_id", ""));
        SharedPreferencesHelper.setStringValue(this, "Moon", "myBitShitPhoneNumber", "");
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
        RequestManager.logOut(this, params);

        // 清除SharedPreferences
        SharedPreferences.Editor editor = getSharedPreferences(this.getPackageName(),
                Context.MODE_PRIVATE).edit();
        editor.clear();
        // commit writes synchronously, so the cleared preferences are saved before relaunchApp
        // runs.
        editor.commit();
        CustomApplication.mDataCache.clearUserId();
        CustomApplication mApplication = (CustomApplication) getApplication();
        mApplication.relaunchApp();
    }

    /**
     * Nonzero result: the switch is reverted and the parsed error is shown. Zero result with false
     * data: the switch is reverted with no message. True data: the current state is saved as "1"
     * or "0" under the key that onCreate reads.
     */
    public void onEventBackgroundThread(final SettingAcceptMsgResult event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getResult() != 0) {
                    UserSettingActivity.this.setmBtnAcceptMsgOpposite();
                    showToast(com.garviza.ecoalmall.net.Error.parseError(event));
                } else {
                    if (!event.getData()) {
                        UserSettingActivity.this.setmBtnAcceptMsgOpposite();
                    } else {
                        Constant.saveData(UserSettingActivity.this, "wether_accept_a_msg", UserSettingActivity.this.mBtnAcceptMsg.isChecked() ? "1" : "0");
                    }
                }
            }
        });
    }

    public void onEventBackgroundThread(final LogoutResult event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getResult() != 0 || !event.getData()) {
                }
            }
        });
    }

    /**
     * isNetFail is set before setChecked, so the checked-change listener sees the flag and sends
     * no request for this revert.
     */
    private void setmBtnAcceptMsgOpposite() {
        boolean bool = mBtnAcceptMsg.isChecked();
        isNetFail = true;
        if (bool)
            mBtnAcceptMsg.setChecked(false);
        else
            mBtnAcceptMsg.setChecked(true);
    }

    /**
     * On success, stores the version data, reads the installed versionName from PackageManager and
     * labels the update row. The label is gray when the server code matches and red otherwise.
     */
    public void onEventBackgroundThread(final VersionUpdataInfoResult event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getResult() != 0) {
                    showToast(com.garviza.ecoalmall.net.Error.parseError(event));
                } else {
                    //获取版本数据
                    data = event.getData();
                    //获取包管理器
                    PackageManager manager = getPackageManager();
                    //获取包信息
                    PackageInfo info = null;
                    try {
                        info = manager.getPackageInfo(getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    //版本号
                    localVersionCode = info.versionCode;
                    localversionName = info.versionName;
                    onlineVersionCode = event.getData().getVERSION_CODE();
                    // Uses the same exact string comparison as the update click, so any difference
                    // in the text counts as a new version.
                    if (onlineVersionCode.equals("" + localversionName)) {
                        mTVVersionText.setText("已是最新版本");
                        mTVVersionText.setTextColor(Color.LTGRAY);
                    } else {
                        mTVVersionText.setText("有新版");
                        mTVVersionText.setTextColor(Color.RED);
                    }
                }
            }
        });
    }
}
