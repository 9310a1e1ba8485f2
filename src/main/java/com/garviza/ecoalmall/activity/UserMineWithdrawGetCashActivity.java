/*
 * Lets the user withdraw commission to a bank card: it loads the user's cards, shows one card and
 * the withdrawable maximum, checks the typed amount and submits it in fen. Network calls go out
 * through RequestManager, and the replies come back as EventBus events handled by the
 * onEventBackgroundThread methods. Choosing or adding a card goes through other screens started
 * for a result. A newly added card is posted to the server, and then the whole card list is
 * fetched again. CARD_ID and the data list are filled by the card-list reply; the chooser result
 * reads the list and the withdraw button reads CARD_ID.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.data.TlmMakeCardEntity;
import com.garviza.ecoalmall.event.BankCardAmountEvent;
import com.garviza.ecoalmall.event.CashCanBeGetEvent;
import com.garviza.ecoalmall.net.Error;
import com.garviza.ecoalmall.net.data.AddBankCardResult;
import com.garviza.ecoalmall.net.data.GetCashResult;
import com.garviza.ecoalmall.net.data.LiankeCardListResult;
import com.garviza.ecoalmall.sample.RequestManager;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 提现界面
 */
public class UserMineWithdrawGetCashActivity extends BaseActionBarActivity{
	
	
	//关键字，传递最大可提现金额
	public static final String KEY_TOTAL_MONEY = "a_lianke_have_max_money";
	//设置默认银行卡和添加银行卡的请求码
	private static final int SET_DEFAULT_BANK = 0;
	private static final int ADD_BANK_CARD = 1;
	//当前选择的银行卡id
	private String CARD_ID;	
	/**
	 * Show the chosen card's bank name and a label built from the last four characters of its card
	 * number.
	 */
	private TextView mTVBankName;
	private TextView mTVBankNum;
	//最大提现额度
	private TextView mTVMaxCashLevel;
	//输入金额编辑框
	private EditText mEDInput;
	//提现按钮
	private Button mBtnWithdraw;

	//未绑定银行卡布局
	private View mRLNoCardView;
	//绑定银行卡布局
	private View mRLCardView;
	
	//保存银行卡集合
	private List<TlmMakeCardEntity> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_mine_can_get_cash);
		setTitleBarText("可提现佣金");
		setBackButtonEnable(true);
		// initViews must run first, because the views used below, such as mTVMaxCashLevel, are
		// null until they are found.
		initViews();
		
		//请求所有银行卡信息
		HashMap<String, Object> params = new HashMap<String, Object>();
		String loggerid = Constant.getData(getAppContext(), "logger_id", "");
		params.put("makerId", loggerid);
		// The reply arrives as a LiankeCardListResult event, and that handler dismisses the
		// progress dialog shown next.
		RequestManager.requestMakeCardList(this, params);
		showProgressDialog("加载中...");
		//得到并显示当前可提现金额
		String mMaxCash = getIntent().getStringExtra(KEY_TOTAL_MONEY);
		// A missing or empty extra falls back to "0.00". With a maximum of zero, the check in
		// mBtnGetCashOnClick refuses every amount, since zero fails the first test and anything
		// larger exceeds the maximum.
		if(TextUtils.isEmpty(mMaxCash))
			mMaxCash = "0.00";
		mTVMaxCashLevel.setText(mMaxCash);
		
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		//找到提现按钮
		mBtnWithdraw = (Button) findViewById(R.id.btn_get_cash);
		//找到无绑定银行卡的布局，并设置其点击事件
		mRLNoCardView = findViewById(R.id.rl_mine_can_get_cash);
		mRLNoCardView.setOnClickListener(mRLNoCardViewOnclickListener);
		//找到绑定银行卡布局
		mRLCardView = findViewById(R.id.rl_mine_card_number);
		mRLCardView.setOnClickListener(mRLCardViewOnclickListener);
		
		//找到银行名称和卡尾号
		mTVBankName = (TextView) findViewById(R.id.points_detail_item_title);
		mTVBankNum = (TextView) findViewById(R.id.points_detail_item_date);
		
		//找到输入框
		mEDInput = (EditText) findViewById(R.id.et_user_get_cash_input);
		mEDInput.addTextChangedListener(mEDInputWatcher);
		
		//找到可提现金额
		mTVMaxCashLevel = (TextView) findViewById(R.id.tv_max_cash_level);
		
	}
	
	/**
	 * 提现按钮点击方法
	 * @param v
	 */
	public void mBtnGetCashOnClick(View v){
			// The maximum is read back from the label, so after a successful withdrawal it is the
			// updated value set by the GetCashResult handler.
			double amount_total=Double.parseDouble(mTVMaxCashLevel.getText().toString());
			// The button is enabled only for non-empty text, but parseDouble still throws on text
			// it cannot read.
			double amountf = Double.parseDouble(mEDInput.getText().toString().replace(" ", ""));
			//金额以分为单位提交
			int amountint=(int) Math.round(amountf*100);
			// Rounding rather than casting keeps the fen exact: 0.29 yuan times 100 is
			// 28.999999999999996, which rounds to 29 where a cast would give 28. The range check
			// itself compares yuan values, before any request is sent.
			if (amountf==0||amountf>amount_total) {
				showToast("输入金额有错误，请重新输入");
			}else{
				String makeid = Constant.getData(this, "logger_id", "");
				String crrdId =  CARD_ID;
				// integralType is sent as the fixed value "1" for every withdrawal.
				String integraltype = "1"; 
				
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("makerId", makeid);
				params.put("crrdId", crrdId);
				params.put("integralType", integraltype);
				params.put("amount", amountint);
				
				// The reply is handled by the GetCashResult event method, which also dismisses the
				// dialog shown next.
				RequestManager.getCash(this, params);
				showProgressDialog("加载中");
			
		}
	}
	
	/**
	 * 得到编辑银行卡信息的Intent
	 * @return 返回intent
	 */
	private Intent getEditCardIntent(){
		//跳转到编辑银行卡界面
		Intent intent = new Intent(UserMineWithdrawGetCashActivity.this, UserMineWithdrawEditBankCardActivity.class);
		//根据对方类型填写不同输入框的提示信息
		long type = Constant.getData(UserMineWithdrawGetCashActivity.this, "logger_type", 0l).longValue();
		//若是客户
		if(0l == type){
			// A stored logger_type of 0, which is also the default when none is saved, selects the
			// cardholder wording. Any other value selects the enterprise wording.
			intent.putExtra("title", "请绑定持卡人本人的银行卡");
			intent.putExtra("account_name_tag", "持卡人");
			intent.putExtra("account_name_hint", "请填写真实姓名(2-8个汉字)");
		}else{ //若是企业
			intent.putExtra("title", "请绑定企业账户的银行卡");
			intent.putExtra("account_name_tag", "企业账户");
			intent.putExtra("account_name_hint", "请填写企业号(4-30个汉字)");
		}
		return intent;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or otherwise non-OK return is ignored for both request codes.
		if(Activity.RESULT_OK != resultCode)
			return;
		//设置默认银行卡成功
		if(SET_DEFAULT_BANK == requestCode){
			// The chooser returns a card id, which is matched against the list from the last
			// card-list reply. A match updates CARD_ID and the labels, and saves card_id so that
			// the next list load picks the same card.
			String bank_id = data.getStringExtra("bank_id");
			if(!TextUtils.isEmpty(bank_id)){
				for (TlmMakeCardEntity en : this.data) {
					if(bank_id.equals(en.getId())){
						CARD_ID = en.getId();
						mTVBankName.setText(en.getBankName());	
						String tailnum = en.getCardNumber();
						// Keeps the last four characters, e.g. a number ending in 7890 gives
						// "7890", which is then wrapped into the 尾号…储蓄卡 label.
						tailnum = tailnum.substring(tailnum.length()-4);
						tailnum = "尾号" + tailnum + "储蓄卡";
						mTVBankNum.setText(tailnum);
						//本地保存数据
						Constant.saveData(this, "card_id", bank_id);
						break;
					}
				}
			}else{  //未选择银行卡时跳转到添加银行卡界面
				// An empty id from the chooser is treated as a request to add a card. The edit
				// screen then opens under ADD_BANK_CARD, and its result returns through this same
				// method.
				Intent intent = getEditCardIntent();
				startActivityForResult(intent, ADD_BANK_CARD);
			}
		//从添加银行卡界面返回，提交银行卡信息	
		}else if(ADD_BANK_CARD == requestCode){
			String cardname = data.getStringExtra("a_param_2_edit_title");
			String banknumber = data.getStringExtra("a_param_2_ower_name");
			String bankcode = data.getStringExtra("a_param_2_edit_bank_code");
			//添加银行卡信息到服务器
			HashMap<String, Object> params = new HashMap<String, Object>();
			String makeid = Constant.getData(this, "logger_id", "");
			params.put("makerId", makeid);
			params.put("bankCode", bankcode);
			params.put("cardNumber", banknumber);
			params.put("cardName", cardname);
			// cardType is always sent as "0". The AddBankCardResult handler takes the reply and
			// reloads the card list on success.
			params.put("cardType", "0");
			//发送添加网络请求
			RequestManager.addBankCard(this, params);
			showProgressDialog("加载中");
		}
	}
	
	private TextWatcher mEDInputWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			//小数点后最多保留两位
			if (s.toString().contains(".")) {
                // Cuts the text to two decimals. For "1.234" the dot is at index 1 and 5-1-1 = 3
                // digits follow it, so the text becomes subSequence(0, 4) = "1.23" and the cursor
                // moves to the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    // setText runs this watcher again on the shortened text, which then passes
                    // every check unchanged.
                    mEDInput.setText(s);
                    mEDInput.setSelection(s.length());
                }
            }
			
			//以.开头时补0
			if (s.toString().trim().substring(0).equals(".")) {  
				// Runs only when the whole text is a single ".", which becomes "0." with the
				// cursor placed after the dot.
				s = "0" + s;  
				mEDInput.setText(s);  
	            mEDInput.setSelection(2);  
	        }  
	  
			//以0开头时后面只能跟.
	        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {  
	            // A leading zero followed by anything other than a dot is cut back to "0". For
	            // example, "05" becomes "0", while "0.5" is kept.
	            if (!s.toString().substring(1, 2).equals(".")) {  
	            	mEDInput.setText(s.subSequence(0, 1));  
	                mEDInput.setSelection(1);  
	                return;  
	            }  
	        }  
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		// The withdraw button is enabled exactly when the field holds text, so clearing the field
		// disables it again.
		@Override
		public void afterTextChanged(Editable s) {
			
			//若输入内容不为空
			if(s.length()>0)			
				mBtnWithdraw.setEnabled(true);
			else{
				mBtnWithdraw.setEnabled(false);
			}
		}
	};
	
	private OnClickListener mRLCardViewOnclickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			//跳转到选择银行卡界面
			Intent intent = new Intent(UserMineWithdrawGetCashActivity.this, UserMineWithdrawGetCashChooseBankCardDialogActivity.class);
			// The chooser's answer comes back to onActivityResult under SET_DEFAULT_BANK.
			startActivityForResult(intent, SET_DEFAULT_BANK);
		}
	};
	
	private OnClickListener mBtnBindBankCardOnclickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {			
			Intent intent = getEditCardIntent();		
			startActivity(intent);
		}
	};
	
	
	private OnClickListener mRLNoCardViewOnclickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			//跳转到编辑银行卡界面
			Intent intent = getEditCardIntent();
			// The entered card details come back under ADD_BANK_CARD, and onActivityResult posts
			// them to the server.
			startActivityForResult(intent, ADD_BANK_CARD);
		}
	};
	
	/**
	 * Shows either the card row or the no-card row. With no card bound, the amount field is
	 * disabled so nothing can be typed into it.
	 */
	private void setWetherBindCard(boolean binded){
		if(binded){
			mRLNoCardView.setVisibility(View.GONE);
			mRLCardView.setVisibility(View.VISIBLE);
			mRLCardView.setEnabled(true);
			mRLCardView.setClickable(true);
			mEDInput.setEnabled(true);
		}else{
			mRLNoCardView.setVisibility(View.VISIBLE);
			mRLNoCardView.setEnabled(true);
			mRLNoCardView.setClickable(true);
			mRLCardView.setVisibility(View.GONE);
			mEDInput.setEnabled(false);
		}
	}
	
	public void onEventBackgroundThread(final LiankeCardListResult event){
		// EventBus calls onEventBackgroundThread methods off the main thread, so all view work is
		// posted with runOnUiThread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				dismissProgressDialog();
				// A non-zero result code is an error, and the text from Error.parseError is shown
				// as a toast with the views left as they were.
				if(0 != event.getResult()){
					showToast(Error.parseError(event));
				}else{
					if(0 == event.getData().size())
						setWetherBindCard(false);
					else{
						data = event.getData();
						String cardid = Constant.getData(UserMineWithdrawGetCashActivity.this, "card_id", "");
						// CARD_ID is set to each card as the loop passes it. On a match it holds
						// that card and the method returns; with no match, the fallback below
						// overwrites it with the first card.
						if(!TextUtils.isEmpty(cardid)){ //如果有保存的银行卡，显示之前选择的那张
							for (TlmMakeCardEntity en : data) {
								CARD_ID = en.getId();
								if(cardid.equals(en.getId())){
									mTVBankName.setText(en.getBankName());			
									
									String tailnum = en.getCardNumber();
									tailnum = tailnum.substring(tailnum.length()-4);
									tailnum = "尾号" + tailnum + "储蓄卡";
									mTVBankNum.setText(tailnum);
									setWetherBindCard(true);
									return;
								}
							}
						}
						//没有保存或未找到保存的银行卡，显示第一个
						TlmMakeCardEntity e = data.get(0);
						CARD_ID = e.getId();
						mTVBankName.setText(e.getBankName());							
						String tailnum = e.getCardNumber();
						tailnum = tailnum.substring(tailnum.length()-4);
						tailnum = "尾号" + tailnum + "储蓄卡";
						mTVBankNum.setText(tailnum);
						setWetherBindCard(true);
					}		
				}
			}
		});
		
	}
	
	public void onEventBackgroundThread(final AddBankCardResult event){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				dismissProgressDialog();
				if(0 != event.getResult()){
					showToast(Error.parseError(event));
				}else{
					// true means the server added the card. A BankCardAmountEvent with -1 is
					// posted and the list is requested again, and that reply runs the card-list
					// handler to rebind the view.
					boolean edited = event.getData();
					if(edited){
						//添加成功，刷新列表
						EventBus.getDefault().post(new BankCardAmountEvent(-1));
						HashMap<String, Object> params = new HashMap<String, Object>();
						String logid = Constant.getData(getAppContext(), "logger_id", "");
						params.put("makerId", logid);
						RequestManager.requestMakeCardList(UserMineWithdrawGetCashActivity.this, params);
						showProgressDialog("加载中");
					}else{
						showToast("添加失败！");
					}							
				}
			}
		});
	}
	
	public void onEventBackgroundThread(final GetCashResult event){
		runOnUiThread(new Runnable() {
			public void run() {
				dismissProgressDialog();
				if(0 != event.getResult()){
					showToast(Error.parseError(event));
				}else{
				
					if(null != event.getData()){
						//可提现金额以分为单位返回
						long mCashl = event.getData().getConsumeAvailableAmt();
						// Converts fen to yuan for display, e.g. 12345 becomes "123.45" and 12000
						// becomes "120.0". This text becomes the new maximum that
						// mBtnGetCashOnClick reads.
						double mCashf = mCashl;
						mCashf = mCashf/100;
						mTVMaxCashLevel.setText(mCashf+"");
						// Tells the other screens how much (the amount sent, in fen) was taken off the withdrawable cash.
						EventBus.getDefault().post(new CashCanBeGetEvent((Integer) event.getParams().get("amount")));
						Intent intent = new Intent(UserMineWithdrawGetCashActivity.this, UserMineWithdrawGetCashSuccessDialogActivity.class);
						startActivity(intent);
						// Clearing the field also disables the withdraw button through
						// afterTextChanged.
						mEDInput.setText("");
					}
				}
			}
		});
	}
	
	
	
}
