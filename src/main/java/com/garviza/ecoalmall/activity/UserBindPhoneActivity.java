/*
 * Lets the user enter a mobile number and a verification code, ask the server to send a code, and
 * then submit both to bind the number. Edits to either field and changes to the license checkbox
 * all run setNextButtonState, which decides whether the next button is enabled. Requests go out
 * through RequestManager, and replies come back as result objects to the onEventBackgroundThread
 * overloads. Those overloads switch to the UI thread, dismiss the progress dialog, and either show
 * an error or move on. A successful bind opens UserBindPhoneAccompleteActivity with request code
 * 233. A RESULT_OK reply to that request, or a BindPhoneAccomplishEvent, closes this screen.
 */
package com.garviza.ecoalmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.event.BindPhoneAccomplishEvent;
import com.garviza.ecoalmall.net.data.GetBindPhoneCheckCodeResult;
import com.garviza.ecoalmall.net.data.UserBindPhoneResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.util.StringUtils;
import com.garviza.ecoalmall.view.DialogHelper;
import com.garviza.ecoalmall.view.TimeButton;

import java.util.HashMap;

/**
 * 绑定手机
 */
public class UserBindPhoneActivity extends BaseActionBarActivity {

    private static final String TAG = "UserBindPhoneActivity";
    private static final boolean DEBUG = true;

    /**
     * Extra key under which the entered number is passed to UserBindPhoneAccompleteActivity.
     */
    public static final String KEY_PHONE_NUM = "phone_number";

    private Button mNextBtn;

    private EditText mPhoneNumInput;
    /**
     * Despite its name, this field holds the verification code, and its text is sent as
     * verifyCode.
     */
    private EditText mPasswordInput;

    private CheckBox mAgreeLicenseCheck;
    private View mAgreeLicensePanel;
    private TimeButton mIdentifyCodeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_user_bind_phone);

        // initViews must run before setupByType, because setupByType uses mAgreeLicensePanel,
        // which initViews assigns.
        initViews();
        setupByType();
        setBackButtonEnable(true);

        mIdentifyCodeButton = (TimeButton) findViewById(R.id.tv_user_bind_phone_get_identify_code);
        // The TimeButton receives the saved state here and is paired with the onDestroy call in
        // this activity's onDestroy.
        mIdentifyCodeButton.onCreate(savedInstanceState);
        // The countdown length is 30 * 1000L = 30000 ms. The two labels are the texts shown before
        // and after a click.
        mIdentifyCodeButton.setTextAfter("秒后重发").setTextBefore("获取验证码").setLenght(30 * 1000L);
        mIdentifyCodeButton.setOnBeforeClick(mOnBeforeClickListener);
        mIdentifyCodeButton.reset();
    }

    /**
     * Returns true when the typed number fails StringUtils.isMobileNO, after showing a
     * format-error toast, and false when it passes. The TimeButton receives this value before it
     * handles a click.
     */
    private TimeButton.OnBeforeClick mOnBeforeClickListener = new TimeButton.OnBeforeClick() {
        @Override
        public boolean OnBeforeClick() {
            boolean flag = false;
            if (!StringUtils.isMobileNO(mPhoneNumInput.getEditableText().toString())) {
                DialogHelper.showCustomToast(UserBindPhoneActivity.this,
                        "手机号格式错误，请重新输入");
                flag = true;
            }
            return flag;
        }
    };

    /**
     * 获取验证码
     *
     * @param view
     */
    public void mCheckCodeObtain(View view) {
        // The code request is sent only for a number that passes isMobileNO. Otherwise nothing
        // happens and no dialog is shown. The GetBindPhoneCheckCodeResult handler dismisses the
        // dialog opened here.
        String phoneNum = mPhoneNumInput.getEditableText().toString();
        if (StringUtils.isMobileNO(phoneNum)) {
            HashMap<String, Object> queryParams = new HashMap<>();
            queryParams.put("mobilePhone", mPhoneNumInput.getText().toString());
            RequestManager.sendGetBindPhoneCheckCodeRequest(this, queryParams);
            showProgressDialog("加载中");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the TimeButton before the base class tears the activity down.
        mIdentifyCodeButton.onDestroy();
        super.onDestroy();
    }

    private void initViews() {
        mPhoneNumInput = (EditText) findViewById(R.id.et_user_bind_phone_input);
        mPhoneNumInput.addTextChangedListener(mInputWatcher);

        mPasswordInput = (EditText) findViewById(R.id.et_user_bind_phone_password_input);
        mPasswordInput.addTextChangedListener(mInputWatcher);

        mNextBtn = (Button) findViewById(R.id.btn_user_bind_phone_next);
        mNextBtn.setOnClickListener(mNextBtnClickListener);

        mAgreeLicensePanel = findViewById(R.id.rl_user_bind_phone_license_panel);
        mAgreeLicensePanel.setOnClickListener(mLicensePanelClickListener);

        View licenseText = mAgreeLicensePanel.findViewById(R.id.tv_user_bind_phone_license_jump);
        licenseText.setOnClickListener(mAgreementListener);

        mAgreeLicenseCheck = (CheckBox) mAgreeLicensePanel.findViewById(R.id.cb_user_bind_phone_license_agree);
        mAgreeLicenseCheck.setOnCheckedChangeListener(mLicenseCheckChangeListener);
    }

    private void setupByType() {
        // Uses the registration title string and forces the license panel to be visible.
        setTitleBarText(R.string.user_login_title_register);
        mAgreeLicensePanel.setVisibility(View.VISIBLE);

    }

    /**
     * 设置下一步按钮状态
     */
    private void setNextButtonState() {
        // The button is enabled only when all three hold: the number is non-empty and passes
        // isMobileNO, the code field is non-empty, and the license is ticked. For example, a valid
        // number with an empty code leaves the button disabled whatever the checkbox state.
        String account = mPhoneNumInput.getEditableText().toString();

        if (!TextUtils.isEmpty(account) && StringUtils.isMobileNO(account)
                && !TextUtils.isEmpty(mPasswordInput.getEditableText().toString())) {
            if (mAgreeLicenseCheck.isChecked()) {
                mNextBtn.setEnabled(true);
            } else {
                mNextBtn.setEnabled(false);
            }
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    private final View.OnClickListener mNextBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends the number and code as mobilePhone and verifyCode. The UserBindPhoneResult
            // handler dismisses this dialog.
            showProgressDialog("加载中");
            HashMap<String, Object> mapNext = new HashMap<>();
            mapNext.put("mobilePhone", mPhoneNumInput.getText().toString());
            mapNext.put("verifyCode", mPasswordInput.getText().toString());
            RequestManager.sendBindPhoneNextReqest(UserBindPhoneActivity.this, mapNext);
        }
    };

    private final TextWatcher mInputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit to either input, so the button state follows the text as it is
            // typed or deleted.
            setNextButtonState();
        }
    };

    private final View.OnClickListener mAgreementListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intentAbout = new Intent(UserBindPhoneActivity.this, WebViewActivity.class);
            intentAbout.putExtra("key_title", "示例商城合作协议");
            intentAbout.putExtra("key_contents", RequestManager.AGREEMENTPAGE_ALL);
            startActivity(intentAbout);
        }
    };

    private final View.OnClickListener mLicensePanelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tapping anywhere on the panel toggles the checkbox. That toggle fires
            // mLicenseCheckChangeListener, which re-evaluates the next button.
            mAgreeLicenseCheck.toggle();
        }
    };

    private final CompoundButton.OnCheckedChangeListener mLicenseCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setNextButtonState();
        }
    };

    /**
     * A non-zero result is an error: the countdown is reset and the message comes from
     * Error.parseError. With result 0, data true means the code was accepted and the completion
     * screen opens. Data false shows a wrong-code toast and keeps the user here.
     */
    public void onEventBackgroundThread(final UserBindPhoneResult event) {
        // The dialog and view changes are posted to the main thread with runOnUiThread, since
        // views must be touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getResult() != 0) {
                    mIdentifyCodeButton.reset();
                    showToast(com.garviza.ecoalmall.net.Error.parseError(event));
                } else {
                    if (true == event.getData().booleanValue()) {
                        Intent intent = new Intent(UserBindPhoneActivity.this, UserBindPhoneAccompleteActivity.class);
                        intent.putExtra(KEY_PHONE_NUM, mPhoneNumInput.getText().toString());
                        // Request code 233 is the value matched in onActivityResult below.
                        startActivityForResult(intent, 233);
                    } else {
                        showToast("输入的验证码有误，请重新输入");
                    }
                }
            }
        });
    }

    /**
     * Only failures need work here. A non-zero result resets the countdown so the user can ask
     * again, then shows the parsed error. On success the countdown keeps running.
     */
    public void onEventBackgroundThread(final GetBindPhoneCheckCodeResult event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getResult() != 0) {
                    mIdentifyCodeButton.reset();
                    showToast(com.garviza.ecoalmall.net.Error.parseError(event));
                }
            }
        });
    }

    /**
     * Closes this screen when the bind is reported complete, without setting a result.
     */
    public void onEventBackgroundThread(BindPhoneAccomplishEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is passed up to this activity's caller only when the screen started with
        // request 233 returns RESULT_OK. Any other result leaves this screen open.
        if(Activity.RESULT_OK == resultCode && 233 == requestCode){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
