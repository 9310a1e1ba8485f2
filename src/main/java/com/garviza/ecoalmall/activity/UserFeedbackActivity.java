/*
 * Lets the user type and submit feedback, and shows a contact phone number. onCreate asks the
 * server for version update info only to fill that phone number, and a text watcher keeps a
 * character counter and the OK button in step with the input. mOkOnClick gathers stored user
 * details, the app version code and the device model into one feedback request. Each request shows
 * a progress dialog, which the matching onEventBackgroundThread handler dismisses on the UI thread
 * before showing the outcome.
 */
package com.garviza.ecoalmall.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.net.data.FeedBackResult;
import com.garviza.ecoalmall.net.data.VersionUpdataInfoResult;
import com.garviza.ecoalmall.sample.RequestManager;

import java.util.HashMap;

public class UserFeedbackActivity extends BaseActionBarActivity {
	public static final String WATITER_TELEPHONE_NUM = "waiter_telephone_num";
	private TextView mWatiterPhoneNum;
	private EditText mFeedbackInput;
	private TextView mInputTextNum;
	private Button mBtnOK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
        setContentView(R.layout.activity_feedback);
        setTitleBarText("意见反馈");
        setBackButtonEnable(true);

        initViews();
        
        // The version info request is sent with no parameters.
        HashMap<String, Object> mParam = new HashMap<String, Object>();
		RequestManager.getVersionUpdateInfo(UserFeedbackActivity.this, mParam);
		this.showProgressDialog("加载中");
	}

	private void initViews() {
		mFeedbackInput = (EditText) findViewById(R.id.et_feedback_text);
		mWatiterPhoneNum = (TextView) findViewById(R.id.tv_tel);
		mInputTextNum = (TextView) findViewById(R.id.tv_feedback_text_num);
		mFeedbackInput.addTextChangedListener(mInputTextNumWatcher);
		mBtnOK = (Button) findViewById(R.id.btn_ok);
	}
	
	private TextWatcher mInputTextNumWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			mInputTextNum.setText(s.length() + "/" + "140");
			if (s.toString().trim().length()>0) {
				mBtnOK.setEnabled(true);
			} else {
				mBtnOK.setEnabled(false);
			}
		}
	};

	/**
	 * Reads the user id, phone and display name saved under fixed keys, passing an empty-string
	 * default for each.
	 */
	public void mOkOnClick(View v) {
		String id=Constant.getData(UserFeedbackActivity.this,"logger_id" , "");
		String mobileNum=Constant.getData(UserFeedbackActivity.this,"logger_phone_number" , "");
		 String userName=Constant.getData(UserFeedbackActivity.this,"logger_show_name" , "");
		 PackageManager manager = this.getPackageManager();
		         String appVersion = null;

		try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			// The versionCode, not the version name, is sent as a string; if the package lookup
			// fails, appVersion stays null and goes into the request as null.
			appVersion = info.versionCode+"";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		//clientPattern 手机型号
		String clientPattern = Build.MODEL;
		

		HashMap<String, Object> mMap = new HashMap<String, Object>();
		// The text is sent as typed, without trimming.
		mMap.put("qesContent", mFeedbackInput.getText().toString());
		mMap.put("userId", id);
		mMap.put("mobileNum", mobileNum);
		mMap.put("userName", userName);
		mMap.put("appVersion", appVersion);
		mMap.put("clientPattern", clientPattern);
		mMap.put("clubId",Constant.getData(UserFeedbackActivity.this, "club_id", ""));
		RequestManager.sendFeedbackText(UserFeedbackActivity.this, mMap);

		showProgressDialog("加载中");
	}

	public void mCancelOnClick(View v) {
		finish();
	}

	
	public void onEventBackgroundThread(final FeedBackResult event) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					dismissProgressDialog();
					// Any nonzero result is shown as a parsed error; when the result is zero, only
					// a data value of true counts as success and closes the screen.
					if (event.getResult() != 0) {
						showToast(com.garviza.ecoalmall.net.Error.parseError(event));
					} else {
						if (event.getData() == true) {
							showToast("提交成功！");
							finish();
						} else {
							showToast("提交失败！");
						}
					}
				}
			});
		}

	public void onEventBackgroundThread(final VersionUpdataInfoResult event) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissProgressDialog();
				if (event.getResult() != 0) {
					showToast(com.garviza.ecoalmall.net.Error.parseError(event));
				} else {
					String phonenum = event.getData().getCONTACT_PHONE();
					// A null phone number leaves the view's existing text in place.
					if (phonenum != null) {
						mWatiterPhoneNum.setText(phonenum);
					}
				}
			}

		});

	}
}
