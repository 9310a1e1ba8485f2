/*
 * Asks the user to confirm removing a card and reports the answer to the activity that started it.
 * The card number comes in as an extra under CARD_2_DELETE_NUM. OK returns it under the same key
 * with RESULT_OK, while cancel just finishes, which leaves the caller the default canceled result.
 */
package com.garviza.ecoalmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.garviza.ecoalmall.R;

public class UserEnSureAlertDialogActivity extends Activity {
	
	public static final String CARD_2_DELETE_NUM="a_card_will_be_delete";
	
	private String cardnum;
	private View mRLOK;
	private View mRLCancel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.activity_ensure_alert_dialog);
		
		// This is null if the starter put no such extra, and it is then returned as null on OK.
		cardnum=getIntent().getStringExtra(CARD_2_DELETE_NUM);
		
		initViews();
	}

	
	
	private void initViews(){
		mRLCancel=findViewById(R.id.rl_cancel);
		mRLOK=findViewById(R.id.rl_ok);
		mRLCancel.setOnClickListener(mRLCancleOnclick);
		mRLOK.setOnClickListener(mRLOKOnClickListner);
	}
	
	private View.OnClickListener mRLCancleOnclick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			UserEnSureAlertDialogActivity.this.finish();
		}
	};
	
	
public View.OnClickListener  mRLOKOnClickListner=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent result = new Intent();
			result.putExtra(CARD_2_DELETE_NUM, cardnum);
			setResult(Activity.RESULT_OK, result);
			UserEnSureAlertDialogActivity.this.finish();
		}
	};
}
