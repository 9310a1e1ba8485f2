/*
 * Shows a filter screen for choosing search conditions. onCreate sizes and places every child view
 * from screen measurements, then asks the server for the filter categories while a progress dialog
 * is shown. When the reply arrives, initFilterData copies any preset conditions from the Intent
 * into mResult and fills the FunctionTabView. That view's left list holds one tab per category,
 * and its right side holds a FilterContentFragment for the checked tab. mResult is the shared
 * store of chosen values: the delivery-time row fills it from FilterDatePickerViewActivity, other
 * objects can read and write it through the public getter and setter, "清空" empties it, and "确认"
 * sends a copy of it in a FilterConditionChangeEvent before closing.
 */
package com.garviza.ecoalmall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.assistant.FinalVariables;
import com.garviza.ecoalmall.base.CMUIBaseActivity;
import com.garviza.ecoalmall.data.FilterTabListItemData;
import com.garviza.ecoalmall.event.FilterConditionChangeEvent;
import com.garviza.ecoalmall.fragment.FilterContentFragment;
import com.garviza.ecoalmall.net.data.FilterGsonDataEntity;
import com.garviza.ecoalmall.net.data.FilterGsonDataResult;
import com.garviza.ecoalmall.sample.RequestManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import msp.android.engine.view.topbar.BaseTitleBar;
import msp.android.engine.view.topbar.SimpleTitleBar;
import msp.android.engine.view.topbar.TopBarFinalVariables;
import msp.android.engine.view.views.custombutton.CustomTextButton;
import msp.android.engine.widgets.FunctionTabView;

/**
 * FilterActivity 
 * 筛选模块
 
 */
public class FilterActivity extends CMUIBaseActivity implements FunctionTabView.FunctionFragmentAdapter<FilterTabListItemData>{
	
	
	/**
	 * Tag for every Log call in this activity.
	 */
	private static final String MY_TAG = "FilterActivity.java";	
	private static final boolean MY_TAG_SHOW = true;
	
	
	/**
	 * 页面主要控件声明
	 */
	private FrameLayout mRootLayout;
	/**
	 * Title bar drawn inside the layout; the action bar is hidden in onCreate and this bar takes
	 * its place.
	 */
	private SimpleTitleBar mSimpleTitleBar;
	private View mDividerLineView1;
	/**
	 * Clickable delivery-time row between the two 1px dividers; a tap opens the date picker
	 * activity.
	 */
	private LinearLayout mDeadlineRootView;
	private View mDividerLineView2;
	
	/**
	 * Area between the second divider and the button bar; it holds mFunctionTabView at offset 0,0.
	 */
	private FrameLayout mContentRootView;
	/**
	 * A 220dp-tall view whose bottom edge sits on the top edge of the button bar.
	 */
	private View mListBackgroundView;
	
	private LinearLayout mButtonBarRootLayout;
	
	/**
	 * 分散声明的控件
	 */
	private View mDeadlineIconView;
	private TextView mDeadlineTipTextView;
	/**
	 * Shows the chosen delivery time followed by "以前", or the prompt text after the conditions are
	 * cleared.
	 */
	private TextView mDeadlineTimeView;
	private View mDeadlineSorrowView;
	
	private  CustomTextButton mCancelButton;
	private  CustomTextButton mConfirmButton;
	
	
	
	/**
	 * 常量定义
	 */
	final private int LIST_ITEM_HEIGHT = 45; // 列表项的高度
	
	/**
	 * 数据成员
	 */
	
	private FunctionTabView<FilterTabListItemData> mFunctionTabView;
	/**
	 * One entry per server category, in server order. The same list instance is handed to
	 * mFunctionTabView. After initFilterData or onTabItemClick, exactly one entry is checked,
	 * provided the list is not empty.
	 */
	private ArrayList<FilterTabListItemData> mDataList = new ArrayList<FilterTabListItemData>();
	
	/**
	 * 日期选择器的布局参数 
	 */
	private int paramPickerWidth = Integer.MIN_VALUE;
	/**
	 * The picker fields hold the MIN_VALUE sentinel until initViews copies the content area's size
	 * and position into them. They are then sent as extras so the picker can cover that same area.
	 */
	private int paramPickerHeight = Integer.MIN_VALUE;
	
	private int paramPickerLeft = Integer.MIN_VALUE;
	private int paramPickerTop = Integer.MIN_VALUE;
	
	/**
	 * Set from the title bar's top in initViews and passed to the picker as "mCloseButtonTop".
	 */
	private int paramCloseButtonTop = Integer.MAX_VALUE;
	
	/**
	 * 用来存储的数据
	 */
	private HashMap<String, String> mResult = new HashMap<String, String>();
	
	
	
	@Override
	protected void onCreate(Bundle savedInstance) {
		Log.d(MY_TAG,  " Now is running FilterActivity.java onCreate() ");	
		
		super.onCreate(savedInstance);
		
		// Slide-in animation for this screen; onPause sets the matching slide-out.
		overridePendingTransition(R.anim.anim_activity_from_bottom_fly_in, 0);
		
		setContentView(R.layout.activity_filter);
		
		
		/**
		 * 注册事件总线
		 */
		registerMessageController();
		
		
		
		/**
		 * 设置ActionBar
		 */
		ActionBar actionBar = this.getSupportActionBar();
		// The action bar is hidden because mSimpleTitleBar, positioned by initViews, serves as the
		// title.
		if(null != getSupportActionBar()){
			actionBar.hide();
		}
		
		
		// Must run before the request below, because the response handler writes into
		// mFunctionTabView and mDeadlineTimeView, which initViews looks up.
		initViews();
		
		/**
		 * 首先 向服务器请求 筛选页面的数据
		 */
		requestFilterData();
		
	}

	
	
	

	/**
	 * 在onCreate期间请求获取筛选页面的数据
	 */
	private void requestFilterData() {

		// The reply is handled by onEventBackgroundThread, which also dismisses the dialog shown
		// next.
		RequestManager.requestFilterData(this);
		showProgressDialog("筛选条件加载中, 请稍后...");

	}
	
	
	
	/*
	 * 收到事件总线的 FilterGsonDataResult 结果
	 */
	public void onEventBackgroundThread(final FilterGsonDataResult event) {
		// Runs off the main thread, so the dialog and the views are only touched inside the
		// runOnUiThread block.
		Log.d(MY_TAG,  " Now is running FilterActivity.java FilterGsonDataResult onEventBackgroundThread() ");
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// The dialog is dismissed on both the failure and success paths.
				dismissProgressDialog();
				
				// A nonzero result code counts as failure: Error.parseError turns the event into a
				// message for a toast, and the tab list stays empty.
				if(event.getResult() != 0){ // 请求失败
					
					String err_msg = com.garviza.ecoalmall.net.Error.parseError(event);
					showToast(err_msg);
					
				}
				else{
					
					initFilterData(event); // 初始化控件中的数据
					
				}
				
			}
		});
		
	}
	
	
	
	/**
	 * Two steps in order: first merge any preset conditions from the launching Intent into
	 * mResult, then rebuild the tab data from the server list.
	 */
	private void initFilterData(FilterGsonDataResult result) {
		/*
		 * 首先 查看Intent中是否有要设置的 初值
		 */
		Intent tempIntent = getIntent();
		if(null != tempIntent){
			
			// The "filter" extra is expected to be a HashMap<String, Object>. Each value is stored
			// with toString, so mResult holds only strings, and existing keys are overwritten.
			HashMap<String, Object> tempFilter = (HashMap<String, Object>) tempIntent.getSerializableExtra("filter");
			if(null != tempFilter){
				
				Iterator<Map.Entry<String, Object>> iterator = tempFilter.entrySet().iterator();  
				while(iterator.hasNext()){ 
				
					Map.Entry<String, Object> tempEntry = iterator.next();
					
					String key = tempEntry.getKey();
					String value = tempEntry.getValue().toString();
				
					mResult.put(key, value);
				}
				
				/*
				 * 初始化 交货时间
				 */
				String tempTime = mResult.get("deliveryTime");
				String tempTimeShow = mResult.get("deliveryTimeShow");
				// The delivery row is restored only when a non-empty "deliveryTime" was passed in.
				// setDeadLineTime rewrites both time keys with the same values.
				if(!TextUtils.isEmpty(tempTime)){
					
					setDeadLineTime(tempTime, tempTimeShow);
					
				}
				
				
			}
			
		}
		
		
		
		
		
		
		// Clearing first keeps a repeated response from appending a second copy of every category.
		mDataList.clear();
		
		List<FilterGsonDataEntity> resultList = result.getData();
		for(int i=0; i<resultList.size(); i++){
			FilterTabListItemData data = new FilterTabListItemData();
			// The first category starts checked, so its tab is highlighted at first; for example,
			// three entries give checked states true, false, false.
			if(i == 0){ 
				data.setIsChecked(true);
			}
			else{
				data.setIsChecked(false);
			}
			data.setDataEntity(resultList.get(i));
			
			mDataList.add(data);
		}
		
		// Hands the rebuilt list to the tab view, which builds its rows through initItemView.
		mFunctionTabView.setDataList(mDataList);
		
	}





	@Override
	protected void onResume() {
		super.onResume();

	}

	

	/**
	 * 初始化 主要控件
	 */
	private void initViews() {
		
		/**
		 * 计算各个控件的位置和大小
		 */
		int mSimpleTitleBarWidth;
		int mSimpleTitleBarHeight;
		int mSimpleTitleBarLeft;
		int mSimpleTitleBarTop;
		
		int mDividerLineView1Width;
		int mDividerLineView1Height;
		int mDividerLineView1Left;
		int mDividerLineView1Top;
		
		int mDeadlineRootViewWidth;
		int mDeadlineRootViewHeight;
		int mDeadlineRootViewLeft;
		int mDeadlineRootViewTop;
		
		int mDividerLineView2Width;
		int mDividerLineView2Height;
		int mDividerLineView2Left;
		int mDividerLineView2Top;
		
		int mButtonBarRootLayoutWidth;
		int mButtonBarRootLayoutHeight;
		int mButtonBarRootLayoutLeft;
		int mButtonBarRootLayoutTop;
		
		int mContentRootViewWidth;
		int mContentRootViewHeight;
		int mContentRootViewLeft;
		int mContentRootViewTop;
		
		int mListBackgroundViewWidth;
		int mListBackgroundViewHeight;
		int mListBackgroundViewLeft;
		int mListBackgroundViewTop;
		
		
		
		
		int commonLeftMargin;
		
		int mDeadlineIconViewWidth;
		int mDeadlineIconViewHeight;
		int mDeadlineIconViewLeft;
		
		int mDeadlineTipTextViewWidth;
		int mDeadlineTipTextViewHeight;
		int mDeadlineTipTextViewLeft;
		float mDeadlineTipTextViewTextSize;
		
		int mDeadlineSorrowViewWidth;
		int mDeadlineSorrowViewHeight;
		int mDeadlineSorrowViewLeft;
		
		int mDeadlineTimeViewWidth;
		int mDeadlineTimeViewHeight;
		int mDeadlineTimeViewLeft;
		float mDeadlineTimeViewTextSize;
		
		
		
		int mFunctionTabViewWidth;
		int mFunctionTabViewHeight;
		
		int mConfirmButtonWidth;
		int mConfirmButtonHeight;
		float mConfirmButtonTextSize;
		
		int mCancelButtonWidth;
		int mCancelButtonHeight;
		int mConfirmButtonLeft;
		float mCancelButtonTextSize;
		
	
		
		/******************* 布局参数设置  *********************/
		/*
		 * Root 控件
		 */
		mRootLayout = (FrameLayout) findViewById(R.id.activity_filter_root_layout);
		// Root fills the screen width and the height without the notification bar; every child
		// below is placed with absolute top margins inside it.
		FrameLayout.LayoutParams mRootLayoutParams = new FrameLayout.LayoutParams(
				mCalculator.getCurrentScreenWidth(),
				mCalculator.getCurrentScreenHeightWithoutNotification(),
				Gravity.TOP
		);
		mRootLayout.setLayoutParams(mRootLayoutParams);
		
		/*
		 * SimpleTitleBar 的布局参数
		 */
		mSimpleTitleBarWidth = mCalculator.getCurrentScreenWidth();
		mSimpleTitleBarHeight = mCalculator.getPxFromDip(48);
		mSimpleTitleBarLeft = 0;
		// Title bar top is 20% of the full screen height, rounded by adding 0.5 before truncating;
		// for example, 1920 * 0.2 + 0.5 = 384.5, which gives 384.
		mSimpleTitleBarTop = (int) (((float)mCalculator.getCurrentScreenHeight()) * 0.2f + 0.5f);
		
		/*
		 * DividerLineView1 的布局参数
		 */
		mDividerLineView1Width = mSimpleTitleBarWidth;
		mDividerLineView1Height = 1;
		mDividerLineView1Left = 0;
		// Views stack downward: each top equals the previous view's top plus its height, so
		// divider 1 starts right under the title bar.
		mDividerLineView1Top = mSimpleTitleBarTop + mSimpleTitleBarHeight;
		
		/*
		 * DeadlineRootView  的布局参数
		 */
		mDeadlineRootViewWidth = mSimpleTitleBarWidth;
		// Delivery row is LIST_ITEM_HEIGHT, 45dp, converted to pixels.
		mDeadlineRootViewHeight = mCalculator.getPxFromDip(LIST_ITEM_HEIGHT);
		mDeadlineRootViewLeft = 0;
		mDeadlineRootViewTop = mDividerLineView1Top + mDividerLineView1Height;
		
		/*
		 * DividerLineView2 的布局参数
		 */
		mDividerLineView2Width = mSimpleTitleBarWidth;
		mDividerLineView2Height = 1;
		mDividerLineView2Left = 0;
		mDividerLineView2Top = mDeadlineRootViewTop + mDeadlineRootViewHeight;
		
		/*
		 * ButtonBarRootLayout 的布局参数
		 */
		mButtonBarRootLayoutWidth = mSimpleTitleBarWidth;
		// Button bar is 55dp tall. Its top can only be computed after the content height, further
		// below.
		mButtonBarRootLayoutHeight = mCalculator.getPxFromDip(55);
		mButtonBarRootLayoutLeft = 0;
		
		/*
		 * ContentRootView 的布局参数
		 */
		mContentRootViewWidth = mCalculator.getCurrentScreenWidth();
		// Content takes whatever height is left. For example, with 1845 usable px, a title top of
		// 384, and dp-to-px results of 144, 135 and 165 for the title bar, delivery row and button
		// bar: 1845 - 384 - 144 - 1 - 1 - 135 - 165 = 1015.
		mContentRootViewHeight = mCalculator.getCurrentScreenHeightWithoutNotification() - mSimpleTitleBarTop - mSimpleTitleBarHeight - mDividerLineView1Height - mDividerLineView2Height - mDeadlineRootViewHeight- mButtonBarRootLayoutHeight;
		mContentRootViewLeft = 0;
		mContentRootViewTop = mDividerLineView2Top + mDividerLineView2Height;
		
		// Placing the bar right under the content makes its bottom land exactly on the usable
		// screen height, because the content height already subtracted everything above and the
		// bar itself.
		mButtonBarRootLayoutTop = mContentRootViewTop + mContentRootViewHeight;
		
		/*
		 * 更新数据
		 */
		
		paramPickerWidth = mContentRootViewWidth;
		paramPickerHeight = mContentRootViewHeight;
		paramPickerLeft = mContentRootViewLeft;
		paramPickerTop = mContentRootViewTop;
		
		// The picker's close button is given the same top as this screen's title bar.
		paramCloseButtonTop = mSimpleTitleBarTop;
		
		/*
		 * ListBackgroundView 的布局参数
		 */
		mListBackgroundViewWidth = mSimpleTitleBarWidth;
		 mListBackgroundViewHeight = mCalculator.getPxFromDip(220);
		 mListBackgroundViewLeft = 0;
		 // Anchored above the button bar: its top is the bar's top minus 220dp.
		 mListBackgroundViewTop = mButtonBarRootLayoutTop - mListBackgroundViewHeight;
		
		/**
		 * 控件确认按钮的大小 和文字尺寸
		 */
		 mConfirmButtonWidth =  (int) (mButtonBarRootLayoutWidth * 0.3f  + 0.5f);
		 mConfirmButtonHeight = (int) (mButtonBarRootLayoutHeight * 0.6f  + 0.5f);
		 mConfirmButtonTextSize = mConfirmButtonHeight * 0.5f;
		
		/**
		 *  按钮取消的大小 及 文字尺寸
		 */
		 mCancelButtonWidth =  (int) (mButtonBarRootLayoutWidth * 0.3f  + 0.5f);
		 mCancelButtonHeight = (int) (mButtonBarRootLayoutHeight * 0.6f  + 0.5f);
		 // Despite its name, mConfirmButtonLeft becomes the cancel button's left margin: 10% of
		 // the bar width, for example 108px of 1080.
		 mConfirmButtonLeft = (int) (mButtonBarRootLayoutWidth * 0.1f  + 0.5f);
		 mCancelButtonTextSize = mCancelButtonHeight * 0.5f;
		
		
		
		/******************* 实例控件 设置布局参数 *********************/
		/********** 设置 SimpleTitleBar 的布局参数   ****************/
		mSimpleTitleBar = (SimpleTitleBar) findViewById(R.id.activity_filter_titlebar);
		
		/*
		 * 设置mTopBarFinalVariables 的参数
		 */
		TopBarFinalVariables.setDefaultColorTitleBarBackNormal(Color.TRANSPARENT);
		TopBarFinalVariables.setDefaultColorTitleBarBackTouch(Color.TRANSPARENT);
		
		mSimpleTitleBar.init(this, mSimpleTitleBarWidth, mSimpleTitleBarHeight);
		// Takes the size that init set on the bar and re-wraps it as FrameLayout params, so a top
		// margin can place the bar inside the root.
		FrameLayout.LayoutParams mSimpleTitleBarParams = new FrameLayout.LayoutParams(mSimpleTitleBar.getLayoutParams());
		mSimpleTitleBarParams.gravity = Gravity.TOP;
		mSimpleTitleBarParams.leftMargin = mSimpleTitleBarLeft;
		mSimpleTitleBarParams.topMargin = mSimpleTitleBarTop;
		
		mSimpleTitleBar.setLayoutParams(mSimpleTitleBarParams);
		
		
		TextView titleTextView = (TextView)mSimpleTitleBar.getMiddleFunctionView();
		// The 20dp size is already converted to pixels, so COMPLEX_UNIT_PX keeps it from being
		// scaled a second time.
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCalculator.getPxFromDip(20));
		
		mSimpleTitleBar.getRightFunctionView().setBackgroundResource(R.drawable.activity_filter_close_icon_background);
		
		// Right area is a square with sides equal to the bar height, pushed to the right edge: for
		// example, leftMargin 1080 - 144 = 936.
		FrameLayout.LayoutParams tempRightLayoutParams = new FrameLayout.LayoutParams(mSimpleTitleBarHeight, mSimpleTitleBarHeight, Gravity.TOP);
		tempRightLayoutParams.leftMargin = mSimpleTitleBarWidth - mSimpleTitleBarHeight;// 把最右侧的区域放到最右边
		mSimpleTitleBar.getRightLayout().setLayoutParams(tempRightLayoutParams);
		
		/*
		 * 取消 SimpleTitleBar 的触摸效果 
		 */
		mSimpleTitleBar.setTitleBarTouchable(false);
		
		// 取消 左侧的触摸效果
		mSimpleTitleBar.setLeftViewTouchable(false);
		
		
		
		/*
		 * 设置SimpleTitleBar的背景图片
		 */
		mSimpleTitleBar.setMiddleEffectionViewBackgroundNormal(getResources().getDrawable(R.drawable.activity_filter_titilebar_background));
		mSimpleTitleBar.setMiddleEffectionViewBackgroundTouch(getResources().getDrawable(R.drawable.activity_filter_titilebar_background));
		
		mSimpleTitleBar.setRightEffectionViewBackgroundNormal(getResources().getDrawable(R.drawable.activity_filter_titilebar_right_background_normal));
		mSimpleTitleBar.setRightEffectionViewBackgroundTouch(getResources().getDrawable(R.drawable.activity_filter_titilebar_right_background_touch));
		
		/* 自定义 SimpleTitleBar 初始化完毕 */
		
		
		/*
		 * 设置SimpleTitleBar的文字, 并添加点击的监听
		 */
		((TextView)mSimpleTitleBar.getLeftFunctionView()).setText("");
		((TextView)mSimpleTitleBar.getMiddleFunctionView()).setText("筛选");
		((TextView)mSimpleTitleBar.getRightFunctionView()).setText("");
		
		
		// Only the right area, the close icon, acts. It calls onBackPressed, which leaves without
		// sending any FilterConditionChangeEvent.
		mSimpleTitleBar.setOnFunctionClickListener(new BaseTitleBar.OnFunctionClickListener() {
			
			@Override
			public void onRightClick(View v) {
				/*
				 * 执行的是后退的操作
				 */
				onBackPressed();
			}
			
			@Override
			public void onMiddleClick(View v) {
				// 不处理任何函数
			}
			
			@Override
			public void onLeftClick(View v) {
				// 不处理任何函数
			}
		});
		
		
		
		/********** 设置 DividerLineView1 的布局参数   ****************/
		mDividerLineView1 = findViewById(R.id.activity_filter_devider_line1);
		
		FrameLayout.LayoutParams mDividerLineView1Params = new FrameLayout.LayoutParams(
				mDividerLineView1Width, 
				mDividerLineView1Height,
				Gravity.TOP
				);
		mDividerLineView1Params.leftMargin = mDividerLineView1Left;
		mDividerLineView1Params.topMargin = mDividerLineView1Top;
		
		mDividerLineView1.setLayoutParams(mDividerLineView1Params);
		
		/* 设置分割线的颜色 */
		mDividerLineView1.setBackgroundColor(FinalVariables.COLOR_FILTER_DEVIDER_LINE);
		
		
		/********** 设置 DeadlineRootView 的布局参数   ****************/
		mDeadlineRootView = (LinearLayout) findViewById(R.id.activity_filter_deadline_root_layout);
		
		FrameLayout.LayoutParams mDeadlineRootViewParams = new FrameLayout.LayoutParams(
				mDeadlineRootViewWidth,
				mDeadlineRootViewHeight,
				Gravity.TOP
				);
		
		mDeadlineRootViewParams.leftMargin = mDeadlineRootViewLeft;
		mDeadlineRootViewParams.topMargin = mDeadlineRootViewTop;
		
		mDeadlineRootView.setLayoutParams(mDeadlineRootViewParams);
		
		// Grey background marks the row as a separate band between the dividers.
		mDeadlineRootView.setBackgroundColor(0xFFE5E5E5);
		
		/* 设置 DeadlineRootView 的点击事件 */
		mDeadlineRootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker's answer comes back through onActivityResult with request code 1000.
				showDatePickerActivity();
			}
		});
		
		
		
		/********** 设置 DeadlineRootView 内部控件的布局参数   ****************/
		// 左边距
		commonLeftMargin = mCalculator.getPxFromDip(5);
				
		/* mDeadlineIconView */
		mDeadlineIconView = findViewById(R.id.activity_filter_deadline_time_icon_view);
				
		// Square icon with sides at 56% of the row height; for example, 135 * 0.56 + 0.5 = 76.1,
		// giving 76px.
		mDeadlineIconViewWidth = (int) (mDeadlineRootViewHeight * 0.56f + 0.5f);
		mDeadlineIconViewHeight = mDeadlineIconViewWidth;
		mDeadlineIconViewLeft = commonLeftMargin;
		
		LinearLayout.LayoutParams mDeadlineIconViewparams = new LinearLayout.LayoutParams(mDeadlineIconView.getLayoutParams());
		mDeadlineIconViewparams.width = mDeadlineIconViewWidth;
		mDeadlineIconViewparams.height = mDeadlineIconViewHeight;
		mDeadlineIconViewparams.leftMargin = mDeadlineIconViewLeft;
		
		mDeadlineIconView.setLayoutParams(mDeadlineIconViewparams);
		
		
		/* mDeadlineTipTextView */
		mDeadlineTipTextView = (TextView) findViewById(R.id.activity_filter_deadline_time_tip_view);
		
		// Tip label is 20% of the row width, with text at 35% of the row height.
		mDeadlineTipTextViewWidth = (int) (mDeadlineRootViewWidth * 0.20f + 0.5f);
		mDeadlineTipTextViewHeight = mDeadlineRootViewHeight;
		mDeadlineTipTextViewLeft = commonLeftMargin;
		
		LinearLayout.LayoutParams mDeadlineTipTextViewparams = new LinearLayout.LayoutParams(mDeadlineTipTextView.getLayoutParams());
		mDeadlineTipTextViewparams.width = mDeadlineTipTextViewWidth;
		mDeadlineTipTextViewparams.height = mDeadlineTipTextViewHeight;
		
		mDeadlineTipTextViewparams.leftMargin = mDeadlineTipTextViewLeft;
		
		mDeadlineTipTextView.setLayoutParams(mDeadlineTipTextViewparams);
		
		mDeadlineTipTextView.setTextColor(0xFF666666);
		mDeadlineTipTextViewTextSize = mDeadlineTipTextViewHeight * 0.35f;
		mDeadlineTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDeadlineTipTextViewTextSize);
			
		
		/* mDeadlineTimeView */
		mDeadlineTimeView = (TextView) findViewById(R.id.activity_filter_deadline_time_text_view);
		
		// The arrow width is computed here, before the time view, because the time view's width
		// subtracts it.
		mDeadlineSorrowViewWidth = (int) (mDeadlineRootViewHeight * 0.44f + 0.5f);
		// Time view takes the remaining width after the icon, tip and arrow. Five margins are
		// subtracted although each of the four children uses one; for example, 1080 - 76 - 216 -
		// 59 - 75 = 654.
		mDeadlineTimeViewWidth = mDeadlineRootViewWidth - mDeadlineIconViewWidth - mDeadlineTipTextViewWidth - mDeadlineSorrowViewWidth - 5 * commonLeftMargin;
		mDeadlineTimeViewHeight = mDeadlineRootViewHeight;
		mDeadlineTimeViewLeft = commonLeftMargin;
		
		LinearLayout.LayoutParams mDeadlineTimeViewparams = new LinearLayout.LayoutParams(mDeadlineTimeView.getLayoutParams());
		mDeadlineTimeViewparams.width = mDeadlineTimeViewWidth;
		mDeadlineTimeViewparams.height = mDeadlineTimeViewHeight;
		mDeadlineTimeViewparams.leftMargin = mDeadlineTimeViewLeft;
		
		mDeadlineTimeView.setLayoutParams(mDeadlineTimeViewparams);
			
		mDeadlineTimeView.setTextColor(0xFF666666);
		// Time text is 30% of the row height, slightly smaller than the tip's 35%.
		mDeadlineTimeViewTextSize = mDeadlineTimeViewHeight * 0.3f;
		mDeadlineTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDeadlineTimeViewTextSize);
		
		
		/* mDeadlineSorrowView */
		mDeadlineSorrowView = findViewById(R.id.activity_filter_deadline_time_sorrow_view);
		
		mDeadlineSorrowViewHeight = mDeadlineSorrowViewWidth;
		mDeadlineSorrowViewLeft = commonLeftMargin;
		
		LinearLayout.LayoutParams mDeadlineSorrowViewparams = new LinearLayout.LayoutParams(mDeadlineSorrowView.getLayoutParams());
		mDeadlineSorrowViewparams.width = mDeadlineSorrowViewWidth;
		mDeadlineSorrowViewparams.height = mDeadlineSorrowViewHeight;
		mDeadlineSorrowViewparams.leftMargin = mDeadlineSorrowViewLeft;
		
		mDeadlineSorrowView.setLayoutParams(mDeadlineSorrowViewparams);
		
		
		/********** 设置 DividerLineView2 的布局参数   ****************/
		mDividerLineView2 = findViewById(R.id.activity_filter_devider_line2);
		
		FrameLayout.LayoutParams mDividerLineView2Params = new FrameLayout.LayoutParams(
				mDividerLineView2Width, 
				mDividerLineView2Height,
				Gravity.TOP
				);
		mDividerLineView2Params.leftMargin = mDividerLineView2Left;
		mDividerLineView2Params.topMargin = mDividerLineView2Top;
		
		mDividerLineView2.setLayoutParams(mDividerLineView2Params);
		
		/* 设置分割线的颜色 */
		mDividerLineView2.setBackgroundColor(FinalVariables.COLOR_FILTER_DEVIDER_LINE);
		
		
		

		/********** 设置 ContentRootView 的布局参数   ****************/
		mContentRootView = (FrameLayout) findViewById(R.id.activity_filter_content_root_layout);
		
		FrameLayout.LayoutParams mContentRootViewParams = new FrameLayout.LayoutParams(
				mContentRootViewWidth,
				mContentRootViewHeight,
				Gravity.TOP
				);
		mContentRootViewParams.leftMargin = mContentRootViewLeft;
		mContentRootViewParams.topMargin = mContentRootViewTop;
		
		mContentRootView.setLayoutParams(mContentRootViewParams);
		
		
		
		/* mFunctionTabView的布局参数   */
		mFunctionTabViewWidth = mSimpleTitleBarWidth;
		mFunctionTabViewHeight = mContentRootViewHeight;
		
		
		// Unchecked generic cast; the view must be declared as a FunctionTabView in the layout.
		mFunctionTabView = (FunctionTabView<FilterTabListItemData>) findViewById(R.id.activity_filter_function_tab_view);
		
		// The tab view gets this activity as its fragment host and as its adapter. It then calls
		// back into initItemView for rows, initFragment for pages, and onTabItemClick for taps.
		mFunctionTabView.setFragmentActivity(this);
		mFunctionTabView.setFunctionFragmentAdapter(this);
		
		FrameLayout.LayoutParams mFunctionTabViewParams = new FrameLayout.LayoutParams(
				mFunctionTabViewWidth,
				mFunctionTabViewHeight
				);
		
		mFunctionTabViewParams.gravity = Gravity.TOP;
		// Zero margins, because the tab view is positioned inside mContentRootView, which already
		// carries the offset.
		mFunctionTabViewParams.leftMargin = 0;
		mFunctionTabViewParams.topMargin = 0;
		
		mFunctionTabView.setLayoutParams(mFunctionTabViewParams);
		
		// The list is still empty here; it is filled when initFilterData runs after the server
		// reply.
		mFunctionTabView.setDataList(mDataList);
		
		/*
		 *  设置左侧列表的宽度, 右侧为内容页面
		 */
		mFunctionTabView.setTabListWidth((int) (mFunctionTabViewWidth * 0.3f  + 0.5f));
		
		mFunctionTabView.getTabListView().setBackgroundColor(FinalVariables.COLOR_FILTER_TAB_BACKGROUND);
		mFunctionTabView.getTagFragmentContainer().setBackgroundColor(Color.TRANSPARENT);
		
		
		
		
		/******* 设置 ButtonBarRootLayout 的布局参数   *********/
		mButtonBarRootLayout = (LinearLayout) findViewById(R.id.activity_filter_button_bar_root_layout);
		
		FrameLayout.LayoutParams mButtonBarRootLayoutParams = new FrameLayout.LayoutParams(
				mButtonBarRootLayoutWidth,
				mButtonBarRootLayoutHeight,
				Gravity.TOP
				);
		
		mButtonBarRootLayoutParams.leftMargin = mButtonBarRootLayoutLeft;
		mButtonBarRootLayoutParams.topMargin = mButtonBarRootLayoutTop;
		
		mButtonBarRootLayout.setLayoutParams(mButtonBarRootLayoutParams);
		
		
		/******* 设置 mConfirmButton 的布局参数   *********/
		
		mConfirmButton = (CustomTextButton) findViewById(R.id.activity_filter_button_confirm);
		
		LinearLayout.LayoutParams mConfirmButtonParams = new LinearLayout.LayoutParams(
				mConfirmButtonWidth,
				mConfirmButtonHeight
				);
		
		mConfirmButton.setLayoutParams(mConfirmButtonParams);
		
		mConfirmButton.getIconView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mConfirmButtonTextSize);
		mConfirmButton.getIconView().setTextColor(0xFFFFFFFF);
		mConfirmButton.getIconView().setText("确认");
		
		Drawable mConfirmButtonBackground = getResources().getDrawable(R.drawable.activity_filter_conform_button_background_normal);
		// The same drawable is used for both states, so the button does not change appearance when
		// pressed.
		mConfirmButton.setBackgroundStateDrawable(mConfirmButtonBackground, mConfirmButtonBackground);
		
		
		/* 添加点击事件 */
		mConfirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Copies mResult into a new map before dispatching, so clearing or editing mResult
				// afterwards does not change the map the event carries.
				Log.d(MY_TAG,  " Now is running FilterActivity.java mConfirmButton onClick() ");
				
				/*
				 * 点击确认按钮后, 触发 FilterConditionChangeEvent 事件
				 */
				
				HashMap<String, Object> resultReturn = new HashMap<>();
				
				Iterator<Map.Entry<String, String>> iterator = mResult.entrySet().iterator();
				while(iterator.hasNext()){
					
					Map.Entry<String, String> tempEntry = iterator.next();
					
					String key = tempEntry.getKey();
					String value = tempEntry.getValue();
					
					resultReturn.put(key, value);
					
				}
				
				
				
				/*
				 * 利用 事件总线 分发 查询的结果值
				 */
				FilterConditionChangeEvent event = new FilterConditionChangeEvent();
				
				event.setData(resultReturn);
				
				// The event goes out before finish, so any listener receives the conditions while
				// this screen is still closing.
				event.dispatchResult();
				
				
				
				/*
				 * 退出该Activity
				 */
				finish();
				
			}
		});
		
		
		/******* 设置 mCancelButton 的布局参数   *********/
		mCancelButton = (CustomTextButton) findViewById(R.id.activity_filter_button_cancel);
		
		LinearLayout.LayoutParams mCancelButtonParams = new LinearLayout.LayoutParams(
				mCancelButtonWidth,
				mCancelButtonHeight
				);
		
		// Left margin gives a gap between the two buttons; the cancel button is found after the
		// confirm button in the code.
		mCancelButtonParams.leftMargin = mConfirmButtonLeft;
		
		mCancelButton.setLayoutParams(mCancelButtonParams);
		
		mCancelButton.getIconView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mCancelButtonTextSize);
		mCancelButton.getIconView().setTextColor(0xFF000000);
		
		// Labelled "清空": a tap clears the chosen conditions and keeps the screen open, rather than
		// leaving it.
		mCancelButton.getIconView().setText("清空");
		
		Drawable mCancelButtonBackground = getResources().getDrawable(R.drawable.activity_filter_cancel_button_background_normal);
		mCancelButton.setBackgroundStateDrawable(mCancelButtonBackground, mCancelButtonBackground);
		
		
		
		
		
		
		/* 添加点击事件 */
		mCancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d(MY_TAG,  " Now is running FilterActivity.java mCancelButton onClick() ");
				
				/*
				 * 点击清空按钮时所做的事情
				 * 
				 */
				clearSelectedItem();
				
			}
		});
		
		/*
		 * 设置ListBackgroundView控件的布局参数
		 */
		mListBackgroundView = findViewById(R.id.activity_filter_list_background_view);
		
		// The list background is sized last, from values already computed above.
		FrameLayout.LayoutParams mListBackgroundViewParams = new FrameLayout.LayoutParams(
				mListBackgroundViewWidth,
				mListBackgroundViewHeight,
				Gravity.TOP
				);
		
		mListBackgroundViewParams.leftMargin = mListBackgroundViewLeft;
		mListBackgroundViewParams.topMargin = mListBackgroundViewTop;
		
		mListBackgroundView.setLayoutParams(mListBackgroundViewParams);
		
		
	}
	

	/*
	 *  清楚所有的选择项目的值
	 */
	private void clearSelectedItem() {
		
		// Drops every stored key, including deliveryTime and deliveryTimeShow. Only the fragment
		// currently shown is told to reset its UI.
		mResult.clear();
		
		// May be null before any category has been shown, so the reset call is skipped in that
		// case.
		Fragment currentFragment = mFunctionTabView.getCurrentTagFragment();
		if(null != currentFragment){
			((FilterContentFragment)currentFragment).resetUI();
		}
		
		// The cast holds because initFragment only ever creates FilterContentFragment instances,
		// and resetUI is only called when a fragment is currently shown.
		mDeadlineTimeView.setText("请选择交付时间");
		
	}





	/**
	 * 显示日期选择Activity, 并设置对应的参数
	 */
	private void showDatePickerActivity() {
		
		Intent filterDatePickerActivityIntent = new Intent();
		// The extras carry the pixel geometry of the content area and title bar computed in
		// initViews, so the picker can lay itself out over this screen.
		filterDatePickerActivityIntent.setClass(mContext, FilterDatePickerViewActivity.class);
		
		filterDatePickerActivityIntent.putExtra("mDatePickerViewLeft", paramPickerLeft);
		filterDatePickerActivityIntent.putExtra("mDatePickerViewTop", paramPickerTop);
		filterDatePickerActivityIntent.putExtra("mDatePickerViewWidth", paramPickerWidth);
		filterDatePickerActivityIntent.putExtra("mDatePickerViewHeight", paramPickerHeight);
		
		filterDatePickerActivityIntent.putExtra("mCloseButtonTop", paramCloseButtonTop);
		
		
		// Request code 1000 is the one onActivityResult checks.
		startActivityForResult(filterDatePickerActivityIntent, 1000);
	}

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only an OK result for request 1000 is used; a cancelled picker leaves the current time
		// unchanged.
		if(resultCode == RESULT_OK && 1000 == requestCode){ // 从 FilterDatePickerViewActivity 返回, 并结果是 ok
			
			String timeGet = data.getStringExtra("time");
			String timeShowGet = data.getStringExtra("timeShow");
			
			// Both the raw time and the display text must be non-empty; otherwise the whole answer
			// is ignored.
			if(!TextUtils.isEmpty(timeGet) && !TextUtils.isEmpty(timeShowGet)){
				
				setDeadLineTime(timeGet, timeShowGet);
				
			}
		
		}
		
	}



	/**
	 * 设置交货时间
	 * @param timeToSet
	 * @param timeToShow
	 */
	private void setDeadLineTime(String timeToSet, String timeToShow) {
		
		// The row shows the display text plus "以前". mResult keeps the raw value under deliveryTime
		// and the display text under deliveryTimeShow, and both go out when the user confirms.
		mDeadlineTimeView.setText(timeToShow + "以前");
		
		mResult.put("deliveryTime", timeToSet);
		mResult.put("deliveryTimeShow", timeToShow);
		
	}

	/**
	 * 将时间戳转换为时间
	 */
	public static String formatDate(long dataToFormat) {
		
		// Converts a millisecond timestamp to a yyyy-MM-dd string by way of its decimal text.
		String dateNeedFormat = Long.toString(dataToFormat);
		String dateReturn;
		if(null == dateNeedFormat || dateNeedFormat.equals("") || dateNeedFormat.equals("null")){
			dateReturn = "";
		}
		else{
			
			// A fixed GMT+8 zone makes the result independent of the device zone; for example, 0
			// becomes 1970-01-01, because epoch zero is 08:00 that day in GMT+8.
			TimeZone timeZone =TimeZone.getTimeZone("GMT+8:00");
			
			long tempDateLong = Long.parseLong(dateNeedFormat);
			Date tempDateFromLong = new Date(tempDateLong);
			
	        // A new formatter per call means callers of this static method never share
	        // SimpleDateFormat state.
	        SimpleDateFormat tempSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");  
	        
	        tempSimpleDateFormat.setTimeZone(timeZone);
	        dateReturn = tempSimpleDateFormat.format(tempDateFromLong);  
			
		}
		
		
        return dateReturn;  
    }


	@Override
	protected void onPause() {
		// The exit animation is set on each pause and pairs with the entry animation set in
		// onCreate.
		super.onPause();

		/*
		 * 设置FilterActivity 飞出屏幕的动画
		 */
		overridePendingTransition(0, R.anim.anim_activity_fly_to_bottom_out);
		
	}

	
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(MY_TAG,  " Now is running FilterActivity.java onSaveInstanceState() ");
		super.onSaveInstanceState(outState);
	}
	
	
	
	

	@Override
	public Fragment initFragment(final int positionInDataList,final FilterTabListItemData data) {
	
		// A new page per call; the category's entity travels as the Serializable "data" argument
		// for the fragment to read.
		FilterContentFragment fragmentReturn = new FilterContentFragment();
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data.getDataEntity());
		
		fragmentReturn.setArguments(bundle);
		
		fragmentReturn.setParentActivity(this); // 设置父Activity, 注意只在初始化的时候设置一次, 其他时候不要设置
		
		
		
		return fragmentReturn;
	}




	@Override
	public View initItemView(final Context context, final int positionInDataList,final int positionInShowingList,final  View convertView, final ViewGroup parent, FilterTabListItemData itemData) {
		
		Log.d(MY_TAG,  " Now is running FilterActivity.java initItemView() ");
		
		/*
		 * 初始化主控件 FrameLayout
		 */
		FrameLayout mItemRootLayout = new FrameLayout(mContext);
		
		// AbsListView params, because the row is returned to the tab view's list; each row is 55dp
		// tall.
		AbsListView.LayoutParams mItemRootLayoutParams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				mCalculator.getPxFromDip(55)
				);
		
		mItemRootLayout.setLayoutParams(mItemRootLayoutParams);
		
		
		
		
		
		/*
		 * 2.初始化分割线
		 */
		View dividerView = new View(mContext);
		// 1px grey line pinned to the top of each row, which separates the rows.
		dividerView.setBackgroundColor(0xFFB7B7B7);
		
		FrameLayout.LayoutParams dividerViewParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				1,
				Gravity.TOP
				);
		dividerView.setLayoutParams(dividerViewParams);
		
		TextView tv = new TextView(mContext);
		
		FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.TOP
				);
		tv.setLayoutParams(tvParams);
		
		
		tv.setLayoutParams(tvParams);
		
		
		// Checked state picks the highlight colour, so the tapped category stands out;
		// onTabItemClick updates the flags and asks for a redraw.
		if(true == itemData.isChecked()){
			tv.setBackgroundColor(FinalVariables.COLOR_FILTER_TAB_CLICK_BACKGROUND);
		}
		else{
			tv.setBackgroundColor(FinalVariables.COLOR_FILTER_TAB_BACKGROUND);
		}
		
		
		
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCalculator.getPxFromDip(16));
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(FinalVariables.COLOR_FILTER_TAB_TEXT);
		
		// Row text is the entity's value field.
		tv.setText(itemData.getDataEntity().getValue());
		
		mItemRootLayout.addView(tv);
		
		// Added after the text view, so the FrameLayout draws the divider over the text's
		// background.
		mItemRootLayout.addView(dividerView);
		
		
		
		return mItemRootLayout;
	}





	/*
	 * 当筛选页面的左侧列表被点击后回回调
	 */
	@Override
	public boolean onTabItemClick(final View tabItemView, final int positionInDataList, final int positionInShowingList) {

		Log.d(MY_TAG,  " Now is running FilterActivity.java onTabItemClick() ");
		
		
		/*
		 * 首先 为左侧选择的列表项目进行匹配
		 */
		for(int i=0; i< mDataList.size(); i++){
			if(i == positionInDataList){
				mDataList.get(i).setIsChecked(true);
			}
			else{
				mDataList.get(i).setIsChecked(false);
			}
				
		}
		
		
		
		// Pushes the changed flags so the rows are rebuilt with their new background colours.
		mFunctionTabView.updateDataList(mDataList);
		
		
		/*
		 * 返回 false 表示需要进行处理, 其中包括移除旧Fragment, 添加新Fragment
		 */
		return false;
	}




	@Override
	public boolean onTabItemLongClick(final View dataItemView, final int positionInDataList, final int positionInShowingList) {
		// Long presses are passed back with false and nothing else is done here.
		return false;
	}



	
	
	
	
	/**
	 * 以下为 为筛选页面的辅助函数成员
	 */
	
	/**
	 * 获取存储在该Activity中的筛选值
	 * @param key
	 */
	public String getStoredFilterContentByKey(final String key) {
		
		// A missing key or an empty value both come back as "", never null. Every stored entry is
		// logged afterwards.
		String contentReturn = mResult.get(key);
		
		if(TextUtils.isEmpty(contentReturn)){
			contentReturn = "";
		}
		
		Iterator<Map.Entry<String, String>> tempIterator = mResult.entrySet().iterator();
		while(tempIterator.hasNext()){
			
			Map.Entry<String, String> tempEntry = tempIterator.next();
			
			String tempKey = tempEntry.getKey();
			String tempValue = tempEntry.getValue();
			
			Log.d(MY_TAG,  " The stored value is  key " + tempKey + " ---   value" + tempValue);
			
		}
		
		return contentReturn;
		
	}
	
	
	/**
	 * 设置指定key的筛选值
	 * @param key
	 * @param value
	 */
	public void setStoredFilterContentByKey(final String key, final String value){
		
		// An empty key changes nothing. An empty value removes the key, so mResult never holds an
		// empty string set through this method. Every entry is logged afterwards.
		if(!TextUtils.isEmpty(key)){
			if(TextUtils.isEmpty(value)){ // 如果新值为空, 则删除原来的数据
				try{
					mResult.remove(key);
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
			else{
				mResult.put(key, value);
			}
		}
		
		
		Iterator<Map.Entry<String, String>> tempIterator = mResult.entrySet().iterator();
		while(tempIterator.hasNext()){
			
			Map.Entry<String, String> tempEntry = tempIterator.next();
			
			String tempKey = tempEntry.getKey();
			String tempValue = tempEntry.getValue();
			
			Log.d(MY_TAG,  " The stored value is  key " + tempKey + " ---   value" + tempValue);
			
		}
		
	}




	@Override
	public void onMessageReceived(final Message message) {
		super.onMessageReceived(message);
		
		// A message whose what is 111 closes this screen; any other message is only passed to the
		// base class handler.
		if(message.what == 111){
			finish();
		}
		
		
	}

	


}
