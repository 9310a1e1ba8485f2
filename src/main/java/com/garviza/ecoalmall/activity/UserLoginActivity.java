/*
 * Runs a phone-number login screen in which the user asks for a verification code by SMS and then
 * logs in with the phone number and that code. Two text watchers keep the login button enabled
 * only while the number passes StringUtils.isMobileNO and the code field is not empty. The code
 * button and the login button each send a request through RequestManager and show the shared
 * loading dialog, and the matching onEventBackgroundThread handler hides it and reacts on the UI
 * thread. After a successful login the user data is saved, the result is set to RESULT_OK and the
 * screen closes; it also closes when the bind-phone screen (request code 233) reports success.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.assistant.FinalVariables;
import com.garviza.ecoalmall.base.CMUIBaseTitleBarActivity;
import com.garviza.ecoalmall.data.TlmMakerEntity;
import com.garviza.ecoalmall.event.BindPhoneAccomplishEvent;
import com.garviza.ecoalmall.event.UserLoginEvent;
import com.garviza.ecoalmall.net.Error;
import com.garviza.ecoalmall.net.data.GetLoginCheckCodeResult;
import com.garviza.ecoalmall.net.data.UserLoginResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.util.StringUtils;
import com.garviza.ecoalmall.view.DialogHelper;
import com.garviza.ecoalmall.view.TimeButton;
import com.garviza.ecoalmall.view.dialog.LoadingDialog;

import java.util.HashMap;

public class UserLoginActivity extends CMUIBaseTitleBarActivity {
	private static final boolean TAG_SHOW = true;
	private static final String TAG = "UserLoginActivity";
	private static final boolean MY_TAG_SHOW = true;
	private static final String MY_TAG = "UserLoginActivity.java";
	
	private EditText mUsernameInput;
	private EditText mPasswordInput;
	private Button mLoginBtn;
	/**
	 * Holds -1 until onCreate sets the bind-phone menu; onCreateOptionsMenu inflates nothing while
	 * it is still -1.
	 */
	private int mMenuResId = -1;
	/**
	 * Created on first use by either request method and then reused, so both requests share one
	 * dialog.
	 */
	private LoadingDialog mLoadingDialog = null;
	private TimeButton identifyCodeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_user_login);
		setTitleBarText(R.string.user_login_title_login);
		setBackButtonEnable(true);
		initViews();
		mMenuResId = R.menu.menu_user_login_acivity_bind_phone;
		
		identifyCodeButton=(TimeButton)findViewById(R.id.tv_user_get_identify_code);
		identifyCodeButton.onCreate(savedInstanceState);
		// Configures a 30 000 ms countdown with the labels used before and after the code is
		// requested, then resets the button to its starting state.
		identifyCodeButton.setTextAfter("秒后重发").setTextBefore("获取验证码").setLenght(30*1000L);
		identifyCodeButton.setOnBeforeClick(mOnBeforeClickListener);
		identifyCodeButton.reset();
	}
	
	
	/**
	 * Sends the code request only when the typed number passes the mobile check; otherwise it does
	 * nothing and shows no dialog.
	 */
	public void mCheckCodeObtain(View v) {
		if(StringUtils.isMobileNO(mUsernameInput.getEditableText().toString())) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("mobilePhone", mUsernameInput.getText().toString());
			RequestManager.sendGetLoginCheckCodeRequest(this, params);
			
			if(mLoadingDialog == null) {
				mLoadingDialog = DialogHelper.createLoadingDialog(UserLoginActivity.this);
			}
			mLoadingDialog.show();
		}
	} 
	

	@Override
	protected void onDestroy() {
		// Releases the countdown button before the activity is torn down.
		identifyCodeButton.onDestroy();
		super.onDestroy();
	}


	private TimeButton.OnBeforeClick mOnBeforeClickListener = new TimeButton.OnBeforeClick(){
		@Override
		public boolean OnBeforeClick() {
			boolean mRet = false;
			if(!StringUtils.isMobileNO(mUsernameInput.getEditableText().toString())) {
				DialogHelper.showCustomToast(UserLoginActivity.this, "手机号格式错误，请重新输入");
				mRet =true;
			}
			return mRet;
		}

	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(mMenuResId != -1) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(mMenuResId, menu);
			// An action view takes its own clicks, so the listener is attached to its inner view;
			// it opens the same screen with the same request code 233 as onOptionsItemSelected.
			MenuItem deleteItem = menu.findItem(R.id.main_tab_action_bind_phone);
			deleteItem.getActionView().findViewById(R.id.menu_bind_phone).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(UserLoginActivity.this, UserBindPhoneActivity.class);
					startActivityForResult(intent, 233);
				}				
			});
		}		
		return super.onCreateOptionsMenu(menu);
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts as true so the bind-phone case reports the item as handled; every other item is
		// passed to the superclass.
		boolean mRet = true;	

		switch(item.getItemId()) {
		case R.id.main_tab_action_bind_phone: {
			Intent intent = new Intent(this, UserBindPhoneActivity.class);
			startActivityForResult(intent, 233);
			break;
		}
		default:
			mRet = super.onOptionsItemSelected(item);
		}
		return mRet;
	}

	private void initViews() {
		mUsernameInput = (EditText) findViewById(R.id.et_user_login_account_input);
		mUsernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables login only when the number is non-empty, passes the mobile check and the
                // code field is non-empty. For example, a valid number with an empty code field
                // leaves the button disabled.
                if(TextUtils.isEmpty(mUsernameInput.getEditableText().toString()) 									          
    					|| StringUtils.isMobileNO(mUsernameInput.getEditableText().toString()) != true
                		|| TextUtils.isEmpty(mPasswordInput.getEditableText().toString())) {
                		mLoginBtn.setEnabled(false);
                }  else{
                	mLoginBtn.setEnabled(true);
                }
                
                // Clearing the number also clears the code field, which fires the second watcher
                // and keeps the button disabled.
                if(true == TextUtils.isEmpty(mUsernameInput.getEditableText().toString())){
                	mPasswordInput.setText("");
                }
            }
		});
		mPasswordInput = (EditText) findViewById(R.id.et_user_login_password_input);
		mPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the first watcher's test so that editing either field re-evaluates the
                // button.
                if(TextUtils.isEmpty(mUsernameInput.getEditableText().toString()) 										          
    					|| StringUtils.isMobileNO(mUsernameInput.getEditableText().toString()) != true
                		|| TextUtils.isEmpty(mPasswordInput.getEditableText().toString())) {
                		mLoginBtn.setEnabled(false);
                } else{
                	mLoginBtn.setEnabled(true);
                } 
            }
		});
		// Assigned after the watchers are attached; they read this field only when text changes,
		// which happens after initViews returns.
		mLoginBtn = (Button) findViewById(R.id.btn_user_login_start);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
	/**
	 * Sends the number as mobilePhone and the code field's text as verifyCode, without checking
	 * them again; the text watchers have already decided whether the button is enabled.
	 */
	public void mLoginBtnClick(View v) {
		
		if(mLoadingDialog == null) {
			mLoadingDialog = DialogHelper.createLoadingDialog(UserLoginActivity.this);
		}
		mLoadingDialog.show();
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobilePhone", mUsernameInput.getText().toString());
		params.put("verifyCode", mPasswordInput.getText().toString());
		RequestManager.sendLogInRequest(this, params);
	
	}

	
	/**
	 * Handlers named in the event-bus background-thread style, so every view change is posted with
	 * runOnUiThread.
	 */
	public void onEventBackgroundThread(final UserLoginResult event) {
		mLoadingDialog.dismiss();
		runOnUiThread(new Runnable() {
            public void run() {
    			mLoadingDialog.dismiss();
            	// A non-zero result is an error and is shown through Error.parseError; a zero
            	// result with no data is treated as a failed login.
            	if(event.getResult() != 0) {
        			showToast(Error.parseError(event));
        			return;
        		} else {       			
        			if(event.getData() == null) {
        				showToast("登录失败！");
        				return;
        			}
        			Constant.saveData(getAppContext(), "the_app_have_logged_in", true);
        				
        			String mId = event.getData().getId();
        			// The id, display name and phone number are stored only when non-empty, while
        			// the type, refuse message and club id are always stored.
        			if(!TextUtils.isEmpty(mId)) {
        				Constant.saveData(getAppContext(), "logger_id", mId);
    					getDataCache().setUserId(mId);      								
        			}
        			String mShowName = event.getData().getShowName();
        			if(!TextUtils.isEmpty(mShowName)) {
        				Constant.saveData(getAppContext(), "logger_show_name", mShowName);      							
        			}
        			String phonenumber = event.getData().getMobilePhone();
        			if(!TextUtils.isEmpty(phonenumber)) {
        				Constant.saveData(getAppContext(), "logger_phone_number", phonenumber);      							
        			}
        			long  mLoggerType = event.getData().getType();
        			Constant.saveData(getAppContext(), "logger_type", mLoggerType);      							

        			String   refuseMsg = event.getData().getRefuseMsg();
        			Constant.saveData(UserLoginActivity.this, "wether_accept_a_msg", refuseMsg);
        		
        			String clubId = event.getData().getClubsId();
        			Constant.saveData(UserLoginActivity.this, "club_id", clubId);
        			
        			// The company name is stored only when the user type is 1.
        			if(mLoggerType == 1){
        				String  companyName = event.getData().getCompanyName();
        				Constant.saveData(UserLoginActivity.this,"if_type_is_company_it_is_company_name", companyName);
        			}
        			
					TlmMakerEntity tlmMakerEntity = event.getData();
					if (tlmMakerEntity != null) {
						getDataCache().saveTlmMarkerEntity(tlmMakerEntity);
					}
					
        			// finish() does not end this method, so the login event and message below are
        			// still sent after the result is set.
        			setResult(RESULT_OK);
        			finish();
        			//发送登录成功消息
        			UserLoginEvent loginEvent = new UserLoginEvent();
        			loginEvent.dispatchResult();
        			
        			Message loginOkMessage = mMessageController.obtainMessageController();
        			loginOkMessage.what = FinalVariables.MESSAGE_USER_LOGIN;
        			// The message carries the id even when it was empty and was therefore not
        			// saved above.
        			loginOkMessage.obj = mId;
        			loginOkMessage.sendToTarget();
        			return;
        		}
            }
		});
	}
	
	
	public void onEventBackgroundThread(final GetLoginCheckCodeResult event) {
		mLoadingDialog.dismiss();
		runOnUiThread(new Runnable() {
            public void run() {
            	if(event.getResult() != 0) {
            		// On failure the countdown button is reset so the user can request a code
            		// again; a successful result changes nothing here.
            		identifyCodeButton.reset();
        			showToast(Error.parseError(event));
        			return;
        		}          
            }
		});
	}
	
	public void onEventBackgroundThread(final BindPhoneAccomplishEvent event) {
		runOnUiThread(new Runnable() {
			public void run() {
				UserLoginActivity.this.finish();
			}
		});
	}
	
	@Override
	public void onMessageReceived(Message message) {
		super.onMessageReceived(message);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK from the bind-phone screen (request code 233) closes this screen,
		// passing RESULT_OK on to its caller.
		if(resultCode == RESULT_OK) {
			if(requestCode == 233) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}
	

}
