/*
 * Edits one withdrawal account (holder name, bank and card number) and hands it back to the
 * calling screen as a result. onCreate fills the labels and fields from intent extras. It picks
 * personal mode (TYPE 0) when the name tag is "持卡人" and company mode otherwise. The mode decides
 * the name length limit, which stored name is used as the default, and the minimum length checked
 * on confirm. The bank row opens a chooser for a result, and that result's name, id and code
 * replace the current ones. A watcher regroups the card number into blocks of four separated by
 * spaces, and every edit re-checks whether the confirm button is enabled. On confirm the spaces
 * are removed and the values go back under the same EDIT_* keys, together with the caller's index.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;

public class UserMineWithdrawEditBankCardActivity extends BaseActionBarActivity {
	/**
	 * These extras set the window title, section title, name label and name hint. A missing or
	 * empty window title keeps the default "添加银行卡".
	 */
	public static final String KEY_ACCOUNT_NAME_HINT = "account_name_hint";
	public static final String KEY_ACCOUNT_NAME_TAG = "account_name_tag";
	public static final String KEY_TITLE = "title";
	public static final String KEY_WINDOW_TITLE = "window_title";

	public static final String REQUEST_BANK_CHOOSEN_BANK = "bank_is_already_choosen"; //传递正在选择的银行卡名

	/**
	 * These keys are read from the launching intent and used again for the result, so the caller
	 * sends and receives the same names.
	 */
	public static final String EDIT_BANK_CARD_INDEX = "a_param_2_edit_index"; //代表编辑的index
	public static final String EDIT_BANK_CARD_NAME = "a_param_2_edit_title"; //代表编辑的户名
	public static final String EDIT_BANK_CARD_BANKNAME = "a_param_2_edit_bank_name"; //代表编辑的银行卡名字
	public static final String EDIT_BANK_CARD_OWER_NUMBER = "a_param_2_ower_name"; //代表编辑的银行卡账号
	public static final String EDIT_BANK_CARD_BANKCODE = "a_param_2_edit_bank_code"; //代表编辑的银行卡code
	public static final String EDIT_BANK_ID = "a_param_2_card_id"; //代表编辑的银行卡id

	/**
	 * Request code for the bank chooser, matched again in onActivityResult.
	 */
	public static final int REQUSET_BANK_CHOOSE = 1;

	private TextView mTVTitle;
	private TextView mTVNameTag;
	private TextView mTVNameHint;

	private View mTLBankChoose;
	private TextView mTVBankName;
	private Button mBtnOK;

	private String mEditIndex;
	private String mBankCode;
	private String mBankId;
	
	private TextView mTVCardBankName;
	private EditText mEDCardNumber;
	private EditText mEDName;
	/**
	 * 0 means a personal card holder and 1 a company account. It is set once in onCreate from the
	 * name tag.
	 */
	private int TYPE = 0; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_mine_withdraw_add_bank_card);
		setTitleBarText("添加银行卡");
		setBackButtonEnable(true);
		initViews();

		//解析传过来的数据
		Intent intent = getIntent();
		String window_title = intent.getStringExtra(KEY_WINDOW_TITLE);
		if (!TextUtils.isEmpty(window_title))
			setTitleBarText(window_title);

		String title = intent.getStringExtra(KEY_TITLE);
		String name_tag = intent.getStringExtra(KEY_ACCOUNT_NAME_TAG);
		String name_hint = intent.getStringExtra(KEY_ACCOUNT_NAME_HINT);
		mTVTitle.setText(title);
		mTVNameTag.setText(name_tag);
		mTVNameHint.setHint(name_hint);
		
		// Any tag other than exactly "持卡人" selects company mode.
		if(name_tag.equals("持卡人")) {
			TYPE = 0;
		} else {
			TYPE = 1;
		}
		if(TYPE == 0) {
			// mTVNameHint and mEDName are bound to the same view id, so this filter limits the
			// holder name to 8 characters, or to 30 for a company.
			mTVNameHint.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		} else {
			mTVNameHint.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
		}
		String card_name = intent.getStringExtra(EDIT_BANK_CARD_NAME);
		String card_bank_name = intent.getStringExtra(EDIT_BANK_CARD_BANKNAME);
		mBankCode = intent.getStringExtra(EDIT_BANK_CARD_BANKCODE);
		String card_card_number = intent.getStringExtra(EDIT_BANK_CARD_OWER_NUMBER);
		mEditIndex = intent.getStringExtra(EDIT_BANK_CARD_INDEX);
		
		// An empty name in the intent falls back to the stored display name or, in company mode,
		// the stored company name. Both default to "".
		if(!TextUtils.isEmpty(card_name)) {
			mEDName.setText(card_name);
		} else {
			if (TYPE == 0) {
				mEDName.setText(Constant.getData(this, "logger_show_name", ""));
			} else {
				mEDName.setText(Constant.getData(this, "if_type_is_company_it_is_company_name", ""));
			}
		}
		mTVCardBankName.setText(card_bank_name);
		mEDCardNumber.setText(card_card_number);	
	}



	private void initViews() {
		mTVTitle = (TextView) findViewById(R.id.tv_mine_withdraw_add_bank_card_tag);
		mTVNameTag = (TextView)findViewById(R.id.tx_mine_withdraw_add_bank_card_name_tag);
		mTVNameHint = (TextView) findViewById(R.id.et_mine_withdraw_add_bank_card_input);
		mTLBankChoose = findViewById(R.id.rl_mine_withdraw_add_account_panel_name); 
		mTLBankChoose.setOnClickListener(mTLBankChooseOnclick);
		mTVBankName = (TextView) findViewById(R.id.tx_mine_withdraw_add_bank_choosen);
		
		mEDName = (EditText)findViewById(R.id.et_mine_withdraw_add_bank_card_input);
		// Uses the same id as mTVBankName, so the bank name shown from the chooser result is also
		// what confirm reads.
		mTVCardBankName = (TextView)findViewById(R.id.tx_mine_withdraw_add_bank_choosen);
		mEDCardNumber = (EditText)findViewById(R.id.et_mine_withdraw_add_bank_account_input);
		mEDName.addTextChangedListener(mEDNameWatcher);
		mEDCardNumber.addTextChangedListener(mEDCardNumberWatcher);
		
		mBtnOK = (Button) findViewById(R.id.btn_withdraw_bank_add);
	}
	
	/**
	 * Rejects names shorter than 2 characters in personal mode, or shorter than 4 in company mode,
	 * with a toast. Otherwise it returns RESULT_OK with all values and finishes.
	 */
	public void mBtnOKClick(View e) {
		if(TYPE == 0) {
			if(mEDName.getText().toString().length() < 2) {
				showToast("持卡人格式错误");
				return;
			}
		} else {
			if(mEDName.getText().toString().length() < 4) {
				showToast("企业账户格式错误");
				return;
			}
			
		}
		
		Intent intent = new Intent();
		intent.putExtra(EDIT_BANK_CARD_INDEX, mEditIndex);
		intent.putExtra(EDIT_BANK_CARD_NAME, mEDName.getText().toString());
		intent.putExtra(EDIT_BANK_CARD_BANKNAME, mTVCardBankName.getText().toString());
		// Example: "6222 0212 3456 7890 1234 5" becomes 21 digits once the spaces are removed, and
		// is then cut to its first 20.
		String bankcardnum = mEDCardNumber.getText().toString().replace(" ", "");
		if(bankcardnum.length()>20) {
			bankcardnum = bankcardnum.substring(0, 20);
		}
		intent.putExtra(EDIT_BANK_CARD_OWER_NUMBER, bankcardnum);
		 
		// mBankCode comes from the card being edited or from a bank-chooser result; mBankId is set
		// only by the chooser, so it is null if no bank was picked on this screen.
		intent.putExtra(EDIT_BANK_CARD_BANKCODE, mBankCode);
		intent.putExtra(EDIT_BANK_ID, mBankId);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 当选择银行卡
	 */
	private View.OnClickListener mTLBankChooseOnclick = new View.OnClickListener() {
		@Override
		 public void onClick(View v) {
			Intent intent = new Intent(UserMineWithdrawEditBankCardActivity.this,UserMineBankChooseActivity.class);
			// The bank name already shown is sent under REQUEST_BANK_CHOOSEN_BANK. Nothing is sent
			// when that name is empty.
			String cityName = mTVBankName.getText().toString().trim();
			if(cityName!=null&&cityName.length()>0)
				intent.putExtra(REQUEST_BANK_CHOOSEN_BANK, cityName);
			UserMineWithdrawEditBankCardActivity.this.startActivityForResult(intent, REQUSET_BANK_CHOOSE);
		}
	};
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so the previous bank name, id and code stay as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUSET_BANK_CHOOSE:
				String cityName = data.getStringExtra("bank_name");
				mBankId = data.getStringExtra("bank_id"); 
				mBankCode = data.getStringExtra("bank_code");
				mTVBankName.setText(cityName);
				break;
			}
		}
	} 
	
	
	private TextWatcher mEDNameWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable arg0) {
			setButtonWetherEnable();
		}
	};
	
	
	/**
	 * 卡号重新显示格式化之后的范围
	 */
	private char tempChar[];
	int beforeTextLength = 0;//定义beforeTextLength来记录改变之前的长度 
	int onTextLength = 0;//定义onTextLength来记录改变之后的长度
	boolean isChanged = false;//定义isChanged来判断输入框是否发生了改变，主要是判断输入框的删除是输入进行的还是外部直接替换
	int location = 0;//记录光标的位置
	//存放接收的字符串
	private StringBuffer buffer = new StringBuffer();
	//为了解决分隔时针对中间的空格的删除问题，需要统计内部的空格数目
	int konggeNumberB = 0;  
	/**
	 * The three callbacks share the fields above. beforeTextChanged records the old length and
	 * space count and clears buffer, onTextChanged copies the new text and decides whether to
	 * reformat, and afterTextChanged rebuilds the grouped text.
	 */
	private android.text.TextWatcher mEDCardNumberWatcher = new TextWatcher() { 
		
		@Override  
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			onTextLength = s.length();
			
			buffer.append(s.toString());//每次改变都添加到buffer中
			// Reformatting is skipped when the length is unchanged (a same-length replacement),
			// while the text has at most 3 characters, or when isChanged is already set. That last
			// case is the nested call made by setText in afterTextChanged, and clearing the flag
			// there stops a second reformat.
			if(onTextLength == beforeTextLength || onTextLength <= 3 || isChanged){//除了删除，以及输入三位数以内的其他不执行
				isChanged = false; 
				return;//退出不执行after的方法
			}
			isChanged = true;
		}  
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			beforeTextLength = s.length();//每次改变之前记录一次总长度
			if(buffer.length() > 0){
				buffer.delete(0,buffer.length());//内容改变之后先将整个buffer的内容删掉
			}
			konggeNumberB = 0;
			for(int i=0;i<s.length();i++){
				if(s.charAt(i) == ' '){//在这儿记录一下空格变化之前的个数，而不去记录具体的位置是因为空格的删除是直接删除，
					konggeNumberB++;   //位置是其次的，因为后面我们会用EditText的setSelection()来放置光标的位置
				}
			}
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if(isChanged){
				// Example: typing a fifth digit after "1234" gives buffer "12345" with 0 spaces
				// before. A space is inserted at index 4, making "1234 5" with 1 space, so the
				// cursor moves from 5 to 6.
				location = mEDCardNumber.getSelectionEnd();//记录光标的位置
				int index = 0; 
				while(index < buffer.length()){
					if(buffer.charAt(index) == ' '){
						buffer.deleteCharAt(index);//将之前的空格全部去除
					}else{
						index++;
					}
				}
				
				int konggeNumberC = 0;
				for(int i=0;i<buffer.length();i++){
					// Each insert makes the buffer longer, so the spaces land at indexes 4, 9, 14
					// and so on, which gives groups of four characters.
					if(i%5 == 4){
						buffer.insert(i, ' ');//每4个字符添加一个空格之后，该字符为5的倍数的时，再在该字符后面插入空格
						konggeNumberC++;
					}
				}
				
				if(konggeNumberC > konggeNumberB){//当字符数量增加，光标位置要跟着往后移(正常输入时，konggeNumberC == konggeNumberB)
					location += (konggeNumberC - konggeNumberB);
				}
				
				tempChar = new char[buffer.length()]; 
				buffer.getChars(0, buffer.length(), tempChar, 0);//将新组合成的带空格的字符串全部显示在输入框中
				String str = buffer.toString();
				// Clamping keeps the cursor inside the rebuilt text, whatever the shift for added
				// spaces produced.
				if(location > str.length()){
					location = str.length();
				}else if(location < 0){
					location = 0;
				}
				// setText runs this watcher again. Because isChanged is still true, the nested
				// onTextChanged clears it and returns without reformatting, and the nested
				// afterTextChanged only refreshes the button.
				mEDCardNumber.setText(str);
				Editable etable = mEDCardNumber.getText(); 
				Selection.setSelection(etable, location);//将光标位置重新放置
				isChanged = false;    
			}
			setButtonWetherEnable();
		}
	
	}; 
	
	/**
	 * Enables confirm only when the name, bank name and card number are all non-empty. minLength
	 * is 1 in both modes, so the stricter name lengths are checked only in mBtnOKClick.
	 */
	private void setButtonWetherEnable() {
		int minLength;
		if (TYPE == 0) {
			minLength = 1;
		} else {
			minLength = 1;
		}
		if(mEDName.getText().toString().length() < minLength    ||
		   TextUtils.isEmpty(mTVCardBankName.getText().toString()) ||
		   TextUtils.isEmpty(mEDCardNumber.getText().toString())) {
			mBtnOK.setEnabled(false);
		} else {
			mBtnOK.setEnabled(true);
			
		}
	}
	
}
