/*
 * Edits the self-introduction. The field is prefilled from
 * UserEditMyInfoActivity.KEY_PERSON_INTRODUCE, the text is sent to the server on confirm, and it
 * is returned to the caller only when the server reports success.
 */
package com.garviza.ecoalmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.net.data.UserMinePersonIntroduceResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.dialog.LoadingDialog;

import java.util.HashMap;

public class UserEditMyInfoPersonIntroduce extends BaseActionBarActivity {

	/**
	 * Result extra key for the saved text. It differs from the key UserEditMyInfoActivity uses to
	 * pass the text in.
	 */
	public static final String KEY_PERSON_INTRODUCE = "person_introduce_text";
	
	private EditText mETIntroduce;
    private LoadingDialog mLoadingDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.activity_my_infomation_person_introduce);
		
		setBackButtonEnable(true);
		setTitleBarText("个人介绍");
		
		initViews();
		
		String introduce = getIntent().getStringExtra(UserEditMyInfoActivity.KEY_PERSON_INTRODUCE);
		if(!TextUtils.isEmpty(introduce)){
			mETIntroduce.setText(introduce);
		}
	}
	
	private void initViews(){
		mETIntroduce = (EditText)findViewById(R.id.et_my_info_person_introduce_input);
	}
	
	public void mEnsureBtnOnClick(View view){
		HashMap<String, Object> params = new HashMap<String, Object>();
		// A non-empty logger_id is required. Without it no request is sent and a not-logged-in
		// toast is shown instead.
		String id = Constant.getData(getAppContext(), "logger_id", "");
		if(!TextUtils.isEmpty(id)){
			params.put("id", id);
			String interoduction = mETIntroduce.getText().toString();
			// Empty text is sent as an empty string under "interoduction", so clearing the
			// introduction still produces a request.
			if(!TextUtils.isEmpty(interoduction)){
				params.put("interoduction", interoduction);
			}else {
				params.put("interoduction", "");
			}
			RequestManager.sendQueryModifyIntroduceFile(this, params);
			showProgressDialog("加载中");
		}else {
			showToast("未登录");
		}
	}

	
	/**
	 * A non-zero result shows the parsed error and keeps the screen open. Result 0 with data true
	 * returns the field's current text with RESULT_OK and finishes. Data false shows a
	 * storage-failure toast. The text is read when the reply arrives, so edits made while waiting
	 * are included.
	 */
	public void onEventBackgroundThread(final UserMinePersonIntroduceResult event) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissProgressDialog();
				if (event.getResult() != 0) {
					showToast(com.garviza.ecoalmall.net.Error.parseError(event));
				} else {							
					if (event.getData()) {
						Intent intent = new Intent();
						intent.putExtra(KEY_PERSON_INTRODUCE, mETIntroduce.getText().toString());
						setResult(Activity.RESULT_OK, intent);

						finish();
					} else {
						showToast("服务器存储失败");
					}
				}
			}
		});
	}
}
