/*
 * Collects the profile details needed to finish binding a phone number: name, person-or-company
 * type, company name, city club, ambassador and referrer. It then sends them in a bind request and
 * shows a loading dialog. City fields are filled from UserBindPhoneCityChooseActivity through
 * startActivityForResult, and only the first city field also supplies the club id that is sent.
 * The reply comes back as an UserBindPhoneAccompleteResult event. On success, login details are
 * saved to preferences and the data cache, completion and login events are published, a login
 * message is sent and the screen closes. On error, a toast is shown.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.assistant.FinalVariables;
import com.garviza.ecoalmall.base.CMUIBaseTitleBarActivity;
import com.garviza.ecoalmall.data.TlmMakerEntity;
import com.garviza.ecoalmall.event.BindPhoneAccomplishEvent;
import com.garviza.ecoalmall.event.UserLoginEvent;
import com.garviza.ecoalmall.net.data.UserBindPhoneAccompleteResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.DialogHelper;
import com.garviza.ecoalmall.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class UserBindPhoneAccompleteActivity extends CMUIBaseTitleBarActivity {

    /**
     * Request codes for the three city pickers. onActivityResult uses them to tell which text
     * field receives the chosen city name.
     */
    public static final int REQUSET_CITY_CHOOSE_1 = 0x01;
    public static final int REQUSET_CITY_CHOOSE_2 = 0x02;
    public static final int REQUSET_CITY_CHOOSE_3 = 0x03;

    /**
     * Extra key that passes the currently shown city name to the picker. It is added only when the
     * field is not blank.
     */
    public static final String REQUEST_CITY_CHOOSEN_CITY = "city_is_already_choosen";

    private EditText mEtNameInput = null;

    private RadioGroup mCBPersonCompany = null;
    private RadioButton mCBPersonCompany_0 = null;
    private RadioButton mCBPersonCompany_1 = null;
    private EditText mEtCompanyName = null;

    private EditText mRecomendName = null;
    private RelativeLayout mRLInputCompanyName = null;
    private View mRLInputComanyNameLine = null;

    private TextView mTextViewCityChoose1 = null;
    private TextView mTextViewCityChoose2 = null;
    private TextView mTextViewCityChoose3 = null;
    /**
     * Set only by the first city picker's result; this is the value sent as clubsId. It stays null
     * until that picker returns RESULT_OK.
     */
    private static String mCityId;

    private TextView mTvCityChoos = null;

    private EditText mEtAmbassorName = null;

    private RelativeLayout mChooseCityAmbassorGroup1;
    private RelativeLayout mChooseCityAmbassorGroup2;

    private Button mRegistButton;
    private LoadingDialog mLoadingDialog = null;

    private static final String TAG = "UserBindPhoneActivity";
    private static final boolean DEBUG = true;

    /*------------------------------- Override Methods -----------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_user_bind_phone_accomplete);
        initViews();

        setTitleBarText(R.string.user_login_title_bind_phone_accomplete_info);
        setBackButtonEnable(true);
    }

    /*------------------------------------ UI --------------------------------------*/

    private void initViews() {
        mEtNameInput = ((EditText) findViewById(R.id.et_user_bind_phone_accomplete_panel_name_input));
        mEtNameInput.addTextChangedListener(mInputWatcher);
        mCBPersonCompany = (RadioGroup) findViewById(R.id.rg_user_bind_phone_accomplete_panel_person_company_choose);
        mCBPersonCompany.setOnCheckedChangeListener(mCheckedChangeLisener);
        mCBPersonCompany_0 = ((RadioButton) findViewById(R.id.rg_user_bind_phone_accomplete_panel_person_company_choose0));
        mCBPersonCompany_1 = ((RadioButton) findViewById(R.id.rg_user_bind_phone_accomplete_panel_person_company_choose1));
        mRLInputCompanyName = ((RelativeLayout) findViewById(R.id.rl_user_bind_phone_accomplete_panel_company_name));
        mEtCompanyName = ((EditText) findViewById(R.id.et_user_bind_phone_accomplete_panel_company_name));
        mRecomendName = (EditText) findViewById(R.id.et_user_bind_phone_accomplete_panel_reference_men);
        mRLInputComanyNameLine = findViewById(R.id.line_user_bind_phone_accomplete_panel_company_name);
        mTextViewCityChoose1 = (TextView) findViewById(R.id.et_user_bind_phone_accomplete_panel_city_choose);
        mTextViewCityChoose2 = (TextView) findViewById(R.id.et_user_bind_phone_accomplete_panel_city_choose1);
        mTextViewCityChoose3 = (TextView) findViewById(R.id.et_user_bind_phone_accomplete_panel_city_choose2);
        // Uses the same view id as mTextViewCityChoose1, so the city check in mOnBindPhoneOnClick
        // tests the first city field.
        mTvCityChoos = (TextView) findViewById(R.id.et_user_bind_phone_accomplete_panel_city_choose);
        mEtAmbassorName = (EditText) findViewById(R.id.et_user_bind_phone_accomplete_panel_ambassador);
        mChooseCityAmbassorGroup1 = (RelativeLayout) findViewById(R.id.rl_user_bind_phone_accomplete_panel_cityclub_and_ambassador_group1);
        mChooseCityAmbassorGroup2 = (RelativeLayout) findViewById(R.id.rl_user_bind_phone_accomplete_panel_cityclub_and_ambassador_group2);
        mRegistButton = (Button) findViewById(R.id.btn_user_login_start);
        Resources res = getResources();
        Drawable myImage0 = res.getDrawable(R.drawable.checkbox_city_choose_selector);
        float height = 19.0f;
        float mDensity = res.getDisplayMetrics().density;
        // Converts 19dp to pixels, and adding 0.5 before the int cast rounds to the nearest pixel.
        // At density 1.5 this gives 28.5 + 0.5 = 29.0, so 29 px.
        height = height * mDensity + 0.5f;
        // setCompoundDrawables draws nothing unless bounds are set, so each radio button gets its
        // own drawable instance with explicit bounds.
        myImage0.setBounds(1, 1, (int) height, (int) height);
        mCBPersonCompany_0.setCompoundDrawables(myImage0, null, null, null);//只放左边
        Drawable myImage1 = res.getDrawable(R.drawable.checkbox_city_choose_selector);
        myImage1.setBounds(1, 1, (int) height, (int) height);
        mCBPersonCompany_1.setCompoundDrawables(myImage1, null, null, null);//只放左边
    }

    /*--------------------------------------- UI LOGIC -----------------------------------------*/

    public void mOnBindPhoneOnClick(View v) {

        // Checks run in order and stop at the first failure: name of at least 2 characters,
        // company name only if the company option is checked, then a non-blank first city field.
        // The button is enabled by any non-empty name, so a 1-character name still reaches this
        // toast.
        if (mEtNameInput.getText().toString().length() < 2) {
            showToast("姓名信息不完善，请重新填写");
            return;

        } else if (mCBPersonCompany_1.isChecked() && TextUtils.isEmpty(mEtCompanyName.getText().toString())) {
            showToast("企业名称信息不完善，请重新填写");
            return;

        } else if (mTvCityChoos.getText().toString().trim().length() == 0) {
            showToast("城市俱乐部信息不完善，请重新填写");
            return;
        }

        // The phone number comes from the launching intent's "phone_number" extra and is null if
        // the caller did not supply it.
        String mobilePhone = getIntent().getStringExtra("phone_number");

        String showName = mEtNameInput.getText().toString();

        String companyName = mEtCompanyName.getText().toString();

        String ambassadorName = mEtAmbassorName.getText().toString();

        String clubsId = mCityId;

        String recommendName = mRecomendName.getText().toString();

        // "0" means person and "1" means company, taken from which radio button is checked.
        String type = String.valueOf(0);
        if (mCBPersonCompany_1.isChecked()) {
            type = String.valueOf(1);
        }

        String baiduUserId = "";

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("mobilePhone", mobilePhone);
        params.put("showName", showName);
        params.put("companyName", companyName);
        params.put("ambassadorName", ambassadorName);
        params.put("clubsId", clubsId);
        params.put("recommendNameW", recommendName);
        params.put("type", type);
        params.put("baiduUserId", baiduUserId);
        params.put("sourceKey", "YOUR_SOURCE_KEY");

        // The request is sent first and the loading dialog is shown after it. The reply arrives
        // later through onEventBackgroundThread, which dismisses the dialog.
        RequestManager.sendBindPhoneRequest(this, params);

        // The dialog is created once on first submit and reused on later submits.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogHelper.createLoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    /**
     * Enables the submit button whenever the name field has any text and disables it when the
     * field is empty. It is called after each edit of the name field.
     */
    private void setNextButtonState() {
        if (!TextUtils.isEmpty(mEtNameInput.getText().toString())) {
            mRegistButton.setEnabled(true);
        } else {
            mRegistButton.setEnabled(false);
        }
    }

    /*-------------------------------- UI Listenners --------------------------------*/

    private final TextWatcher mInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setNextButtonState();
        }
    };

    private RadioGroup.OnCheckedChangeListener mCheckedChangeLisener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Reads the group's current selection instead of checkedId. If neither option is
            // checked, both branches are skipped and the company fields keep their visibility.
            int radioButtonId = group.getCheckedRadioButtonId();

            if (radioButtonId == mCBPersonCompany_0.getId()) {
                mRLInputCompanyName.setVisibility(View.GONE);
                mRLInputComanyNameLine.setVisibility(View.GONE);
            } else if (radioButtonId == mCBPersonCompany_1.getId()) {
                mRLInputCompanyName.setVisibility(View.VISIBLE);
                mRLInputComanyNameLine.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the fields unchanged. Pickers 2 and 3 only update their text;
        // they do not change mCityId.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUSET_CITY_CHOOSE_1) {
                String cityName = data.getStringExtra("city_name");
                mCityId = data.getStringExtra("city_id");
                mTextViewCityChoose1.setText(cityName);
            } else if (requestCode == REQUSET_CITY_CHOOSE_2) {
                String cityName = data.getStringExtra("city_name");
                mTextViewCityChoose2.setText(cityName);
            } else if (requestCode == REQUSET_CITY_CHOOSE_3) {
                String cityName = data.getStringExtra("city_name");
                mTextViewCityChoose3.setText(cityName);
            }
        }
    }

    public void onClickCityChoose1(View view) {
        Intent intent = new Intent(this, UserBindPhoneCityChooseActivity.class);
        String cityName = mTextViewCityChoose1.getText().toString().trim();
        // After trim() the text is never null, so only the length test matters and an empty field
        // adds no extra.
        if (cityName != null && cityName.length() > 0) {
            intent.putExtra(REQUEST_CITY_CHOOSEN_CITY, cityName);
        }
        startActivityForResult(intent, REQUSET_CITY_CHOOSE_1);
    }

    public void onClickCityChoose2(View view) {
        Intent intent = new Intent(this, UserBindPhoneCityChooseActivity.class);
        String cityName = mTextViewCityChoose2.getText().toString().trim();
        if (cityName != null && cityName.length() > 0) {
            intent.putExtra(REQUEST_CITY_CHOOSEN_CITY, cityName);
        }
        startActivityForResult(intent, REQUSET_CITY_CHOOSE_2);
    }

    public void onClickCityChoose3(View view) {
        Intent intent = new Intent(this, UserBindPhoneCityChooseActivity.class);
        String cityName = mTextViewCityChoose3.getText().toString().trim();
        if (cityName != null && cityName.length() > 0) {
            intent.putExtra(REQUEST_CITY_CHOOSEN_CITY, cityName);
        }
        startActivityForResult(intent, REQUSET_CITY_CHOOSE_3);
    }

    public void onClickAddCityAmbassor(View view) {
        // The first tap reveals the first extra city/ambassador group. The next tap reveals the
        // second group and hides the tapped view, so at most two groups can be added.
        if (mChooseCityAmbassorGroup1.getVisibility() == View.GONE) {
            mChooseCityAmbassorGroup1.setVisibility(View.VISIBLE);
        } else {
            mChooseCityAmbassorGroup2.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * By the EventBus naming convention, this handler runs on a background thread. For that
     * reason, the UI and activity work below is posted to the UI thread.
     */
    public void onEventBackgroundThread(final UserBindPhoneAccompleteResult event) {

        mLoadingDialog.dismiss();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any non-zero result is treated as an error, and its message comes from
                // Error.parseError. Only 0 continues to save the login data.
                if (event.getResult() != 0) {
                    showToast(com.garviza.ecoalmall.net.Error.parseError(event));
                } else {
                    Constant.saveData(getAppContext(), "the_app_have_logged_in", true);

                    final String id = event.getData().getId();
                    if (!TextUtils.isEmpty(id)) {
                        Constant.saveData(getAppContext(), "logger_id", id);

                        // 缓存登录成功后的ID
                        getDataCache().setUserId(id);
                    }

                    final String showName = event.getData().getShowName();
                    if (!TextUtils.isEmpty(showName)) {
                        Constant.saveData(getAppContext(), "logger_show_name", showName);
                    }

                    final String phonenumber = event.getData().getMobilePhone();
                    if (!TextUtils.isEmpty(phonenumber)) {
                        Constant.saveData(getAppContext(), "logger_phone_number", phonenumber);
                    }

                    // Type is saved on every success, even when other fields are empty. A value of
                    // 1 also stores the company name below.
                    final long type = event.getData().getType();
                    Constant.saveData(getAppContext(), "logger_type", type);

                    String refuseMsg = event.getData().getRefuseMsg();
                    Constant.saveData(UserBindPhoneAccompleteActivity.this, "wether_accept_a_msg", refuseMsg);

                    String clubId = event.getData().getClubsId();
                    Constant.saveData(UserBindPhoneAccompleteActivity.this, "club_id", clubId);

                    if (type == 1L) {
                        String companyName = event.getData().getCompanyName();
                        Constant.saveData(UserBindPhoneAccompleteActivity.this, "if_type_is_company_it_is_company_name", companyName);
                    }

                    TlmMakerEntity entity = event.getData();
                    if (entity != null) { // 将个人信息保存,以后显示个人信息使用
                        getDataCache().saveTlmMarkerEntity(entity);
                    }

                    // Other listeners are told that binding finished before this screen sets
                    // RESULT_OK and closes.
                    EventBus.getDefault().post(new BindPhoneAccomplishEvent());

                    setResult(RESULT_OK);
                    // finish() only schedules closing, so the login event and message below still
                    // run inside this Runnable.
                    finish();

                    // From this point, the local name event refers to the new UserLoginEvent and
                    // no longer to the bind result.
                    UserLoginEvent event = new UserLoginEvent();
                    event.dispatchResult();

                    // The login message carries the user id as obj; the id may be null or empty
                    // when the server sent none.
                    Message message = mMessageController.obtainMessageController();
                    message.what = FinalVariables.MESSAGE_USER_LOGIN;
                    message.obj = id;
                    message.sendToTarget();
                }
            }
        });
    }
}
