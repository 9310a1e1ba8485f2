/*
 * Shows a fixed portrait layout and closes itself when its single clickable view is tapped.
 */
package com.garviza.ecoalmall.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.garviza.ecoalmall.R;

public class UserMineWithdrawGetCashSuccessDialogActivity extends Activity {
	private View mBtnIknow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_mine_get_cash_success_dialog);
		initViews();
	}

	private void initViews() {
		// Tapping this view, the only listener set here, is the only way this class finishes
		// itself.
		mBtnIknow = (View) findViewById(R.id.rl_mine_get_cash_success_dialog);
		mBtnIknow.setOnClickListener(mBtnIknowOnClick);
	}

	private View.OnClickListener mBtnIknowOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UserMineWithdrawGetCashSuccessDialogActivity.this.finish();
		}
	};
}
