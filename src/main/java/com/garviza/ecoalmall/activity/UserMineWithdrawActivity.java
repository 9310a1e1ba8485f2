/*
 * Shows the user's withdrawable amount and lets the withdraw button work only when that amount is
 * positive. Each onStart sends a cash query and shows a progress dialog. The reply handler hides
 * the dialog. It then either shows a toast for a nonzero result, or converts the amount from
 * hundredths to a two-decimal string, writes it into mTVLeftCash and enables the button only if
 * the amount is above zero. That displayed text is the shared state: the withdraw click forwards
 * it to the next screen, and the CashCanBeGetEvent handler parses it and subtracts a withdrawn
 * amount.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.event.CashCanBeGetEvent;
import com.garviza.ecoalmall.net.data.QueryMineCashMsg;
import com.garviza.ecoalmall.sample.RequestManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class UserMineWithdrawActivity extends BaseActionBarActivity {
	private Button mBtnWithDraw; //提现按钮
	private View mRLBigCircleBtn; //点击查看记录
	private TextView mTVLeftCash; //可提现金额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_mine_withdraw);
		setTitleBarText("可提现佣金");
		setBackButtonEnable(true);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		//产生网络请求
		HashMap<String, Object> params = new HashMap<String, Object>();
		//makerId  制单人
		params.put("makerId", Constant.getData(getAppContext(), "logger_id", "0"));
		// The query is sent again every time the screen comes back to the front, so the shown
		// amount is refreshed after another screen closes.
		RequestManager.queryMineCashMsg(this,params);
		
		showProgressDialog("加载中");
	}
	
  
	
	/**
	 * 用以初始化view
	 */
	private void initViews() {
		mBtnWithDraw = (Button) findViewById(R.id.btn_with_draw_button);
		mTVLeftCash =  (TextView) findViewById(R.id.tv_withdraw_left_value);
		mRLBigCircleBtn = findViewById(R.id.rl_round_circle);
		mRLBigCircleBtn.setOnClickListener(mRLBigCircleBtnOnClickListener);

		// The button starts disabled, with the pressed-state icon, until a successful reply shows
		// a positive amount.
		setmBtnWithDrawEnable(false);
	}
	
	/**
	 * true enables the button with the enable icon, and false disables it with the pressed icon,
	 * so the enabled state and the icon always change together.
	 */
	private void setmBtnWithDrawEnable(boolean parse) {
		if(!parse) {
			mBtnWithDraw.setEnabled(false);
			Drawable drawable= getResources().getDrawable(R.drawable.mine_withdraw_btn_left_icon_pressed);
			mBtnWithDraw.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		} else {
			mBtnWithDraw.setEnabled(true);
			Drawable drawable= getResources().getDrawable(R.drawable.mine_withdraw_btn_left_icon_enable);
			mBtnWithDraw.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
	}
	
	/**
	 * 点击提现以后弹出的
	 * @param v
	 */
	public void mBtnWithDrawOnclick(View v) {
		//弹出一个新的界面
		Intent intent = new Intent(this,UserMineWithdrawGetCashActivity.class);
		// The next screen gets the amount exactly as displayed, for example "123.45", not the raw
		// value in hundredths.
		intent.putExtra("a_lianke_have_max_money",mTVLeftCash.getText().toString());
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void mReadPointsAgreement(View view) {
		Intent intent = new Intent(this,WebViewActivity.class);
		intent.putExtra("key_title", "提现须知");
		intent.putExtra("key_contents", RequestManager.AGREEMENTPAGE_WITHDRAW);
		startActivity(intent);
	} 
	
	/**
	 * 点击查看明细
	 */
	private View.OnClickListener mRLBigCircleBtnOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(UserMineWithdrawActivity.this,UserMyPointsDetailActivity.class);
			startActivity(intent);
		}
	};
	
	/**
	 * Handles the cash query reply. The view work is posted through runOnUiThread because it
	 * touches views and the progress dialog.
	 */
	public void onEventBackgroundThread(final QueryMineCashMsg event) {
		runOnUiThread(new Runnable() { 
			@Override
			public void run() {
				dismissProgressDialog();
				if(event.getResult()!=0) {
					showToast(com.garviza.ecoalmall.net.Error.parseError(event));
				} else {
					// The amount arrives in hundredths, so 12345 becomes 123.45 and is shown as
					// "123.45", and 5 is shown as "0.05". The US symbols keep '.' as the separator
					// whatever the device locale is, which the Double.parseDouble in the other
					// handler relies on.
					double num = event.getData().getConsumeAvailableAmt() / 100.0;
					DecimalFormat fnum = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)); 
					String dd = fnum.format(num);
					mTVLeftCash.setText(dd);
					// A zero or negative amount, for example "0.00", leaves the button disabled.
					if (num>0f) {
						setmBtnWithDrawEnable(true);
					} else {
						setmBtnWithDrawEnable(false);
					}
				}
			}
		});
	}
	
	public void onEventBackgroundThread(final CashCanBeGetEvent event) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int num = event.getmCanBeGetCash();
				// Parses the current display text, so the amount must already have been set by the
				// query reply. The text is in yuan and the event's amount in hundredths.
				double totalnum = Double.parseDouble(mTVLeftCash.getText().toString());
				// Example: a display of "123.45" and an event amount of 2345 give 123.45 - 23.45 =
				// 100.00, which is shown as "100.00".
				double leftnum = totalnum - num / 100.0;
				DecimalFormat fnum = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
				String dd = fnum.format(leftnum);
				mTVLeftCash.setText(dd + "");
			}
		});
	}
}
