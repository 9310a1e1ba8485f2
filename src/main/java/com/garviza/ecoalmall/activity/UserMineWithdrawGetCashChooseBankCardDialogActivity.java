/*
 * Lets the user pick one of their saved bank cards, or choose to add one, and returns that choice
 * as this activity's result. onCreate registers with EventBus, requests the card list with the
 * stored logger id as makerId, and shows a loading dialog. The list result arrives on a background
 * thread and is posted to the UI thread. There it either shows an error toast or stores the list
 * and fills up to three fixed card rows with masked numbers. Tapping a row finishes with RESULT_OK
 * and that card's id. The add button also finishes with RESULT_OK, but with no id extra.
 */
package com.garviza.ecoalmall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.RequestContext;
import com.garviza.ecoalmall.data.TlmMakeCardEntity;
import com.garviza.ecoalmall.net.data.LiankeCardListResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.DialogHelper;
import com.garviza.ecoalmall.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import java.util.HashMap;
import java.util.List;

public class UserMineWithdrawGetCashChooseBankCardDialogActivity extends
		Activity implements RequestContext {
	/**
	 * Key of the extra in the result Intent that holds the chosen card's id.
	 */
	public final static String REQUEST_BANK_ID = "bank_id";
	private LoadingDialog mLoadingDialog;
	private View mBankCard0;
	private View mBankCard1;
	private View mBankCard2;
	private TextView mNoCard;
	private TextView mBtnAddBankCard;
	private TextView mBankCard0_Name;
	private TextView mBankCard0_Value;
	private TextView mBankCard1_Name;
	private TextView mBankCard1_Value;
	private TextView mBankCard2_Name;
	private TextView mBankCard2_Value;
	public static final int REQUEST_CODE_BANK_ACCOUNT_INFO=1;
	/**
	 * Returned by getRequestTag, so each instance of this activity has its own tag.
	 */
	protected final Object mRequestTag = new Object();
	/**
	 * Set only when a successful list result is handled; refreshList and the card click listeners
	 * read it by index.
	 */
	private List<TlmMakeCardEntity> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the request is sent, so the list result event can reach this activity.
		startEventReceiver();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_mine_withdraw_choose_bank_card_dialog);

		initViews();
		HashMap<String,Object> params=new HashMap<>();
		String loggerid=Constant.getData(this, "logger_id", "");
		params.put("makerId", loggerid);
		RequestManager.requestMakeCardList(this,params);
		// Dismissed by the result handler whether the request succeeds or fails.
		showProgressDialog("加载中");
	}

	private void initViews() {
		mBankCard0 = findViewById(R.id.rl_choose_bank_card_0);
		mBankCard1 = findViewById(R.id.rl_choose_bank_card_1);
		mBankCard2 = findViewById(R.id.rl_choose_bank_card_2);
		mNoCard=(TextView) findViewById(R.id.tv_no_card);
		mBtnAddBankCard = (TextView) findViewById(R.id.tv_choose_bank_card_add_card);

		mBankCard0_Name=(TextView) findViewById(R.id.tv_choose_bank_card_bank_name_0);
		mBankCard0_Value=(TextView) findViewById(R.id.tv_choose_bank_card_num_0);
		
		mBankCard1_Name=(TextView) findViewById(R.id.tv_choose_bank_card_bank_name_1);
		mBankCard1_Value=(TextView) findViewById(R.id.tv_choose_bank_card_num_1);
		
		mBankCard2_Name=(TextView) findViewById(R.id.tv_choose_bank_card_bank_name_2);
		mBankCard2_Value=(TextView) findViewById(R.id.tv_choose_bank_card_num_2);
		
		
		mBankCard0.setOnClickListener(mBankCard0ClickListener);
		mBankCard0.setOnLongClickListener(mBankCard0LongClickListener);

		mBankCard1.setOnClickListener(mBankCard1ClickListener);
		mBankCard1.setOnLongClickListener(mBankCard1LongClickListener);

		mBankCard2.setOnClickListener(mBankCard2ClickListener);
		mBankCard2.setOnLongClickListener(mBankCard2LongClickListener);

		mBtnAddBankCard.setOnClickListener(mBtnClickListener);
	}
	/**
	 * Fills the three fixed rows from the first entries of data, which must already be set. An
	 * empty list makes the rows INVISIBLE, so they keep their space, and shows the no-card text
	 * and add button. With one or two cards, the unused rows become GONE. Entries after the third
	 * are never shown.
	 */
	private void refreshList(){
		int len = data.size();
		if(len==0){
			mBankCard0.setVisibility(View.INVISIBLE);
			mBankCard1.setVisibility(View.INVISIBLE);
			mBankCard2.setVisibility(View.INVISIBLE);
			mNoCard.setVisibility(View.VISIBLE);
			mBtnAddBankCard.setVisibility(View.VISIBLE);
		}else{
			mNoCard.setVisibility(View.INVISIBLE);
			if(len==1){
				mBankCard0.setVisibility(View.VISIBLE);
				TlmMakeCardEntity item0 = data.get(0);
				mBankCard0_Name.setText(item0.getBankName());
				mBankCard0_Value.setText(getStarStr(item0.getCardNumber()));
				
				mBankCard1.setVisibility(View.GONE);
				mBankCard2.setVisibility(View.GONE);
			}else if(len==2){
				mBankCard0.setVisibility(View.VISIBLE);
				TlmMakeCardEntity item0 = data.get(0);
				mBankCard0_Name.setText(item0.getBankName());
				mBankCard0_Value.setText(getStarStr(item0.getCardNumber()));
				
				mBankCard1.setVisibility(View.VISIBLE);
				TlmMakeCardEntity item1 = data.get(1);
				mBankCard1_Name.setText(item1.getBankName());
				mBankCard1_Value.setText(getStarStr(item1.getCardNumber()));
				
				mBankCard2.setVisibility(View.GONE);
				
			}else if(len>=3){
				mBankCard0.setVisibility(View.VISIBLE);
				TlmMakeCardEntity item0 = data.get(0);
				mBankCard0_Name.setText(item0.getBankName());
				mBankCard0_Value.setText(getStarStr(item0.getCardNumber()));
				
				mBankCard1.setVisibility(View.VISIBLE);
				TlmMakeCardEntity item1 = data.get(1);
				mBankCard1_Name.setText(item1.getBankName());
				mBankCard1_Value.setText(getStarStr(item1.getCardNumber()));
				
				mBankCard2.setVisibility(View.VISIBLE);
				TlmMakeCardEntity item2 = data.get(2);
				mBankCard2_Name.setText(item2.getBankName());
				mBankCard2_Value.setText(getStarStr(item2.getCardNumber()));
			}
		}
		// Asks the framework to rebuild the options menu after the rows change.
		invalidateOptionsMenu();
	}
	/**
	 * Keeps the first and last four characters and puts a fixed run of stars between them,
	 * whatever the length: "6222021234567890" gives "6222 **** **** 7890". Null, empty or
	 * shorter-than-8 values are returned unchanged.
	 */
	private String getStarStr(String sourData){
		if(!TextUtils.isEmpty(sourData)&&sourData.length()>=8){// e.g. 1234 **** **** 5678
			return sourData.substring(0,4)+" **** **** "+sourData.substring(sourData.length()-4, sourData.length());
		}
		return sourData;
	}
	private View.OnClickListener mBankCard0ClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent data=new Intent();
			// Index 0 exists only if the list had at least one card; refreshList shows this row
			// only in that case.
			data.putExtra(REQUEST_BANK_ID, UserMineWithdrawGetCashChooseBankCardDialogActivity.this.data.get(0).getId());
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	};
	/**
	 * Returning true consumes the long press, so nothing else handles it. The listener does
	 * nothing more. The two listeners below behave the same way.
	 */
	private View.OnLongClickListener mBankCard0LongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			return true;
		}
	};

	private View.OnClickListener mBankCard1ClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent data=new Intent();
			// Needs at least two cards, the same count at which refreshList makes this row
			// visible.
			data.putExtra(REQUEST_BANK_ID, UserMineWithdrawGetCashChooseBankCardDialogActivity.this.data.get(1).getId());
			setResult(Activity.RESULT_OK,data);
			finish();
			
		}
	};
	private View.OnLongClickListener mBankCard1LongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			return true;
		}
	};

	private View.OnClickListener mBankCard2ClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent data=new Intent();
			// Needs at least three cards; with more than three, only the third is reachable from
			// here.
			data.putExtra(REQUEST_BANK_ID, UserMineWithdrawGetCashChooseBankCardDialogActivity.this.data.get(2).getId());
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	};
	private View.OnLongClickListener mBankCard2LongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			return true;
		}
	};
	/**
	 * Finishes with RESULT_OK exactly like a card choice, except that the Intent has no
	 * REQUEST_BANK_ID extra.
	 */
	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent data=new Intent();
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	};
	/**
	 * Called on a background thread, so all work is posted to the UI thread. A non-zero result
	 * shows the parsed error and leaves data and the rows as they were.
	 */
	public void onEventBackgroundThread(final LiankeCardListResult event){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				dismissProgressDialog();
				if(event.getResult()!=0){
					DialogHelper.showCustomToast(UserMineWithdrawGetCashChooseBankCardDialogActivity.this, com.garviza.ecoalmall.net.Error.parseError(event));
				} else {
					data = event.getData();
					// Once three or more cards exist, the add button is hidden; in this class only
					// an empty list in refreshList shows it again.
					if(data.size()>=3){
						mBtnAddBankCard.setVisibility(View.INVISIBLE);
					}
					refreshList();
				}
				
			}
		});
	}
	@Override
	public Context getAppContext() {
		return getApplicationContext();
	}
	@Override
	public Object getRequestTag() {
		return mRequestTag;
	}
	/**
	 * The dialog is created once and reused. Whichever show method runs first decides whether
	 * cancelling it finishes the activity.
	 */
	protected void showProgressDialog(String message) {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogHelper
					.createLoadingDialog(UserMineWithdrawGetCashChooseBankCardDialogActivity.this);
		}
		mLoadingDialog.setMessage(message);
		mLoadingDialog.show();
	}

	protected void showProgressDialogCancelable(String message) {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogHelper.createLoadingDialog(this,
					new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							// Cancelling the loading dialog closes the whole activity, not just
							// the dialog.
							UserMineWithdrawGetCashChooseBankCardDialogActivity.this
									.finish();
						}
					});
		}
		mLoadingDialog.setMessage(message);
		mLoadingDialog.show();
	}

	protected void dismissProgressDialog() {
		// Does nothing if the dialog was never created or is already hidden.
		if (mLoadingDialog != null && mLoadingDialog.isShowing())
			mLoadingDialog.dismiss();
	}

	/**
	 * 注册EventBus接收方法。
	 */
	protected void startEventReceiver() {
		try {
			EventBus.getDefault().register(this);
		} catch (EventBusException ex) {
			// already registered
		}
	}

	@Override
	protected void onDestroy() {
		// Stops event delivery before the activity is torn down, so no result handler runs against
		// a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
