/*
 * Shows an update prompt in its own activity, filled from three intent extras: the message, the
 * package size in MB and the download URL. Cancel only finishes the activity. OK opens the URL
 * with an ACTION_VIEW intent, so whichever app handles the link does the download, and then closes
 * the prompt.
 */
package com.garviza.ecoalmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garviza.ecoalmall.R;

public class UserSettingEnSureAlertDialogActivity extends Activity {

    /**
     * Extra keys that callers must use; UserSettingActivity passes the message under the literal
     * "some_words", which equals UPDATE_WORDS.
     */
    public static final String UPDATE_WORDS = "some_words";
    public static final String PACKAGE_OPTAIN = "package_mb";
    public static final String UPDATE_URL = "update_url";
    String somewords;
    String packagemb;
    String updateurl;
    private TextView mTVSomeWords;
    private TextView mTVPackageMB;
    private View mRLCancel;
    private View mRLOK;

    private View.OnClickListener mRLCancleOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserSettingEnSureAlertDialogActivity.this.finish();
        }
    };
    public View.OnClickListener mRLOKOnClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // updateurl comes from the UPDATE_URL extra that onCreate read.
            Uri content_url = Uri.parse(updateurl);
            intent.setData(content_url);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_setting_ensure_alert_dialog);
        // Must run before the setText calls below, because it assigns the text view fields they
        // use.
        initViews();
        Intent intent = getIntent();
        somewords = intent.getStringExtra(UserSettingEnSureAlertDialogActivity.UPDATE_WORDS);
        packagemb = intent.getStringExtra(UserSettingEnSureAlertDialogActivity.PACKAGE_OPTAIN);
        updateurl = intent.getStringExtra(UserSettingEnSureAlertDialogActivity.UPDATE_URL);
        mTVSomeWords.setText(somewords);
        // packagemb arrives already formatted by the caller, for example "1.50", which is shown as
        // "更新包大小:1.50MB".
        mTVPackageMB.setText("更新包大小:" + packagemb + "MB");
    }

    private void initViews() {
        mTVSomeWords = (TextView) findViewById(R.id.tv_have_new_version);
        mTVPackageMB = (TextView) findViewById(R.id.tv_version);
        mRLCancel = findViewById(R.id.rl_cancel);
        mRLOK = findViewById(R.id.rl_ok);
        mRLCancel.setOnClickListener(mRLCancleOnclick);
        mRLOK.setOnClickListener(mRLOKOnClickListner);
    }

}
