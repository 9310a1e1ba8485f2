/*
 * Shows the profile fields passed in the launching intent and offers logout, editing of the
 * self-introduction, and a points detail screen. The company row is shown or hidden according to
 * the stored logger_type. Editing the introduction round-trips through
 * UserEditMyInfoPersonIntroduce under REQUEST_INTRODUCE_TEXT. Whichever way the user leaves, by
 * back icon or back key, the current introduction text goes back to the caller with RESULT_OK.
 */
package com.garviza.ecoalmall.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.CustomApplication;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.net.data.LogoutResult;
import com.garviza.ecoalmall.sample.RequestManager;

import java.util.HashMap;

import msp.android.engine.assistant.SharedPreferencesHelper;

public class UserEditMyInfoActivity extends BaseActionBarActivity {
	
	/**
	 * Extra key used both to pass the introduction to the edit screen and to return it to this
	 * activity's caller.
	 */
	public static final String KEY_PERSON_INTRODUCE = "main_person_introduce_text";
	public static final int REQUEST_INTRODUCE_TEXT = 1;
	
	private TextView mTVName;
	private TextView mTVErea;
	private TextView mTVCompanyName;
	private TextView mTVIntroduce;
	private TextView mTVLiankeID;
	private TextView mTVLiankeDegree;
	private TextView mTVLiankeRecommend;
	private View mRLCompanyName;
	private View mLine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.activity_mine_edit_my_info);
		
		setBackButtonEnable(true);
		setTitleBarText("个人资料");
		initViews();
		
		// A missing logger_type defaults to 0L, which hides the company row and its divider line.
		// Any other value shows both.
		long type = Constant.getData(this, "logger_type", 0L).longValue();
		if(0L== type){
			mRLCompanyName.setVisibility(View.GONE);
			mLine.setVisibility(View.GONE);
		}else {
			mRLCompanyName.setVisibility(View.VISIBLE);
			mLine.setVisibility(View.VISIBLE);
		}
	}
	
	private void initViews(){		
		mTVName = (TextView)findViewById(R.id.tv_edit_my_info_name_value);
		mTVErea = (TextView)findViewById(R.id.tv_edit_my_info_area_value);
		mTVCompanyName = (TextView)findViewById(R.id.tv_edit_my_info_company_name_value);
		mTVIntroduce = (TextView)findViewById(R.id.tv_edit_my_info_person_intro);
		mTVLiankeID = (TextView)findViewById(R.id.tv_edit_my_info_lianke_number_value);
		mTVLiankeDegree = (TextView)findViewById(R.id.tv_edit_my_info_lianke_degree_value);
		mTVLiankeRecommend = (TextView)findViewById(R.id.tv_edit_my_info_lianke_recommend_value);
		mRLCompanyName = findViewById(R.id.rl_edit_my_info_company_name);
		mLine = findViewById(R.id.line_iner2);
		
		// Each field is set only when its extra is non-empty, so missing values leave the layout's
		// default text in place.
		Intent intent = getIntent();
		String name =  intent.getStringExtra("personal_file_name");
		String area = intent.getStringExtra("personal_file_area");
		String company = intent.getStringExtra("personal_file_company_name");
		String intro = intent.getStringExtra("personal_file_introduce");
		String liankeid = intent.getStringExtra("personal_file_lianke_id");
		String liankedegree = intent.getStringExtra("personal_file_lianke_degree");
		String liankerecommend = intent.getStringExtra("personal_file_lianke_recommend_men");
		if(!TextUtils.isEmpty(name)){
			mTVName.setText(name);
		}
		if(!TextUtils.isEmpty(area)){
			mTVErea.setText(area);
		}
		if(!TextUtils.isEmpty(company)){
			mTVCompanyName.setText(company);
		}
		if(!TextUtils.isEmpty(intro)){
			mTVIntroduce.setText(intro);
		}
		if(!TextUtils.isEmpty(liankeid)){
			mTVLiankeID.setText(liankeid);
		}
		if(!TextUtils.isEmpty(liankedegree)){
			mTVLiankeDegree.setText(liankedegree);
		}
		if(!TextUtils.isEmpty(liankerecommend)){
			mTVLiankeRecommend.setText(liankerecommend);
		}
	}
	
	
	/**
	 * 退出当前账号
	 * @param view 
	 */
	public void mQuitCurrentAccount(View view){
		// The id is read into the request params first. Then the stored phone value is blanked,
		// all notifications are cancelled, and the logout request is sent. After that, local data
		// is wiped and the app is relaunched without waiting for the reply.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", Constant.getData(this, "logger_id", ""));
		SharedPreferencesHelper.setStringValue(this, "Moon", "myBitShitPhoneNumber", "");
		NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		RequestManager.logOut(this, params);

		// Clears the whole preferences file named after the package and commits synchronously
		// before the relaunch.
		SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
		//清除全局变量
		CustomApplication.mDataCache.clearUserId();
		CustomApplication app = (CustomApplication)getApplication();
		//重启程序
		app.relaunchApp();
	}

	/**
	 * 点击我要自我介绍
	 * @param view
	 */
	public void mIntroduceMyself(View view){
		Intent intent = new Intent(this, UserEditMyInfoPersonIntroduce.class);
		// The trimmed introduction is handed to the edit screen as its starting text.
		intent.putExtra(KEY_PERSON_INTRODUCE, mTVIntroduce.getText().toString().trim());
		startActivityForResult(intent, REQUEST_INTRODUCE_TEXT);
	}

	/**
	 * 点击达成积分详情
	 * @param view
	 */
	public void mAccomplishPointsOnClick(View view) {
		Intent intent = new Intent(this, UserEditMyInfoPointsDetailActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is read only for RESULT_OK on REQUEST_INTRODUCE_TEXT. In that case the introduction
		// screen always puts the extra before finishing.
		if(Activity.RESULT_OK == resultCode && REQUEST_INTRODUCE_TEXT == requestCode){
			String intro = data.getStringExtra(UserEditMyInfoPersonIntroduce.KEY_PERSON_INTRODUCE);
			mTVIntroduce.setText(intro);
		}
	}
	
	@Override
	protected boolean onBackIconClick(View view) {
		// Returns the trimmed introduction, including any edit made here, then finishes.
		Intent data = new Intent();
		data.putExtra(KEY_PERSON_INTRODUCE, mTVIntroduce.getText().toString().trim());
		setResult(Activity.RESULT_OK, data);
		finish();
		return true;
	}
	
	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		// Sends the same result as the back icon. setResult comes before super.onBackPressed so
		// the result is in place when the activity finishes.
		data.putExtra(KEY_PERSON_INTRODUCE, mTVIntroduce.getText().toString().trim());
		setResult(Activity.RESULT_OK, data);
		super.onBackPressed();
	}
	
	public void onEventBackgroundThread(LogoutResult event) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (event.getResult() != 0) {
				} else {							
					if (event.getData()) {
				
					} else {
					}
				}
			}
		});
	}
}
