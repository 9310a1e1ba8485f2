/*
 * Shows one order's logistics and status details as two swipeable pages, a logistics fragment at
 * index 0 and an order-status fragment at index 1, with a tab strip kept in step with the pager.
 * onCreate builds the views first and only then reads the intent extras, so the order number field
 * is set before any request method can use it. Each public request method sends the order number
 * through RequestManager and shows a progress dialog. The matching result handler then moves to
 * the UI thread, closes the dialog and either shows a parsed error or passes the data to the
 * fragment that owns it.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.adapters.LogisticsAndOrderStatusDetailFragmentAdapter;
import com.garviza.ecoalmall.base.BaseFragment;
import com.garviza.ecoalmall.base.CMUIBaseTitleBarActivity;
import com.garviza.ecoalmall.fragment.LogisticsFragment;
import com.garviza.ecoalmall.fragment.OrderStatusDetailFragment;
import com.garviza.ecoalmall.net.data.LogisticsInfoGsonResult;
import com.garviza.ecoalmall.net.data.LogisticsSingleListGsonResult;
import com.garviza.ecoalmall.net.data.OrderStatusDetailGsonResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.IndicatorTabView;

import java.util.ArrayList;
import java.util.HashMap;

import msp.android.engine.view.tabbar.SimpleTabIndicator;

public class LogisticsAndOrderStatusDetailActivity extends CMUIBaseTitleBarActivity implements
		SimpleTabIndicator.SimpleTabIndicatorCallBack, BaseFragment.OnFragmentInteractionListener {

	private static final String MY_TAG = "LogisticsAndOrderStatusDetailActivity.java";
	private static final boolean MY_TAG_SHOW = true;
	/**
	 * These indexes must match the order in which initViews adds the fragments to the list,
	 * because tab labels, titles and pager pages are all chosen by the same position.
	 */
	private static final int POSITION_FRAGMENT_LOGISTICS = 0;
	private static final int POSITION_FRAGMENT_ORDER_STATUS = 1;

	private ViewPager mViewPager;
	private LogisticsAndOrderStatusDetailFragmentAdapter mLogisticsAndOrderStatusDetailFragmentAdapter;
	private ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();
	private LogisticsFragment mLogisticsFragment;
	private OrderStatusDetailFragment mOrderStatusDetailFragment;
	private SimpleTabIndicator mIndicator;

	/**
	 * Starts empty but is replaced by the intent's orderNumber extra, which is null if that extra
	 * is absent; every request below sends this value.
	 */
	private String mOrderNumber = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(MY_TAG, " Now is running LogisticsAndOrderStatusDetailActivity.java onCreate() ");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics_and_order_status_detail);
		initActionBar();
		// Views must exist before initParentActivityParams runs, since it calls setCurrentItem on
		// the pager.
		initViews();
		initParentActivityParams();
	}
	
	private void initViews(){
		mIndicator = (SimpleTabIndicator)findViewById(R.id.activity_logistics_and_order_status_detail_simpletabindicator);
		// This activity is passed as the callback, so tab creation, change and selection come back
		// through onCreateTabItem, onTabChanged and onTabSelected below.
		mIndicator.init(2, mCalculator.getCurrentScreenWidth(), mCalculator.getPxFromDip(45), mCalculator.getPxFromDip(1), 
		        0, this);
		// Copies the existing params and overrides the size so the strip spans the full screen
		// width at 45dp, the same sizes passed to init.
		RelativeLayout.LayoutParams mIndicatorParams = new RelativeLayout.LayoutParams(mIndicator.getLayoutParams());
		mIndicatorParams.width = mCalculator.getCurrentScreenWidth();
		mIndicatorParams.height = mCalculator.getPxFromDip(45);
		mIndicator.setLayoutParams(mIndicatorParams);
		mIndicator.setBackgroundColor(0xffefeff4);
	
		mViewPager = (ViewPager)findViewById(R.id.activity_logistics_and_order_status_detail_content_viewpager);
		//设置预加载的页数
		mViewPager.setOffscreenPageLimit(0);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the tab strip in step when the user swipes instead of tapping a tab.
				mIndicator.setIndicatorAppearanceByPosition(position);
			}
			
		});
		
		mLogisticsFragment = new LogisticsFragment();
		mOrderStatusDetailFragment = new OrderStatusDetailFragment();
		//将fragment添加到适配器中
		mFragmentList.add(mLogisticsFragment);
		mFragmentList.add(mOrderStatusDetailFragment);
		mLogisticsAndOrderStatusDetailFragmentAdapter = new LogisticsAndOrderStatusDetailFragmentAdapter(getSupportFragmentManager(), mFragmentList);
		mViewPager.setAdapter(mLogisticsAndOrderStatusDetailFragmentAdapter);
	}
	
	private void initParentActivityParams(){
		Intent tempIntent = this.getIntent();
		String tempString = tempIntent.getStringExtra("position");
		// A missing or empty extra becomes "", so the equals checks below cannot throw on null.
		if (TextUtils.isEmpty(tempString)){
			tempString = "";
		}
		// "logistics" opens page 0 and "order" opens page 1; any other value, including "", also
		// opens page 0.
		if (tempString.equals("logistics")){
			mViewPager.setCurrentItem(0);
		}else if (tempString.equals("order")){
			mViewPager.setCurrentItem(1);
		}else{
			mViewPager.setCurrentItem(0);
		}
		String orderNumber = tempIntent.getStringExtra("orderNumber");
		mOrderNumber = orderNumber;
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void requestOrderStatusDetail(){
		Log.d(MY_TAG, " Now is running LogisticsAndOrderStatusDetailActivity.java requestOrderStatusDetail() ");
		HashMap<String, Object> params = new HashMap<String, Object>();
		// This call keys the order number as "id", while both logistics calls key it as "orderId".
		params.put("id", mOrderNumber);
		RequestManager.requestOrderStatusDetailListData(this, params);
		// Each matching result handler dismisses this dialog whether the result is an error or a
		// success.
		showProgressDialog("加载中, 请稍后...");
	}

	public void onEventBackgroundThread(final OrderStatusDetailGsonResult event) {
		Log.d(MY_TAG, " Now is running LogisticsAndOrderStatusDetailActivity.java OrderStatusDetailGsonResult onEventBackgroundThread() ");
		// The result is handled off the main thread, so the dialog and fragment updates are posted
		// to the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissProgressDialog();
				// A result code of 0 means success; any other code is turned into a message by
				// Error.parseError and shown as a toast, and the fragment is left as it was.
				if (event.getResult() != 0) {
					showToast(com.garviza.ecoalmall.net.Error.parseError(event));
				} else {
					mOrderStatusDetailFragment.initViewData(event);  
				}
			}

		});
	}
	
	public void requestLogisticsInfo(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", mOrderNumber);
		RequestManager.requestLogisticsInfoData(this, params);
		showProgressDialog("加载中, 请稍后...");
	}

	public void onEventBackgroundThread(final LogisticsInfoGsonResult event) {
		Log.d(MY_TAG, " Now is running LogisticsAndOrderStatusDetailActivity.java LogisticsInfoGsonResult onEventBackgroundThread() ");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissProgressDialog();
				if (event.getResult() != 0) {
					showToast(com.garviza.ecoalmall.net.Error.parseError(event));
				} else {
					// Full logistics info goes to initViewData, while the single-list result below
					// uses a different fragment method.
					mLogisticsFragment.initViewData(event);  
				}
			}

		});
	}
	
	public void requestSingleLogisticsList(String delegationId){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", mOrderNumber);
		// Sends the delegation id together with the order number; the response is routed to the
		// logistics fragment's single-list handler.
		params.put("delegationId", delegationId);
		RequestManager.requestSingleLogisticsListData(this, params);
		showProgressDialog("加载中, 请稍后...");
	}

	public void onEventBackgroundThread(final LogisticsSingleListGsonResult event) {
		Log.d(MY_TAG, " Now is running LogisticsAndOrderStatusDetailActivity.java LogisticsSingleListGsonResult onEventBackgroundThread() ");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissProgressDialog();
				if (event.getResult() != 0) {
					showToast(com.garviza.ecoalmall.net.Error.parseError(event));
				} else {
					mLogisticsFragment.onRequestSuccessLogisticsSingleList(event);  
				}
			}

		});
	}

	@Override
	public void onFragmentInteraction(int action) {
		
	}

	@Override
	public <ViewType extends View, SimpleTabItemStyle> ViewType onCreateTabItem(
			int position) {
		// Only positions 0 and 1 get a label; any other position returns an unlabelled tab.
		IndicatorTabView view = new IndicatorTabView(mContext);

		if (position == POSITION_FRAGMENT_LOGISTICS) {
		    view.getTipTextView().setText("物流状态详情");
		} else if (position == POSITION_FRAGMENT_ORDER_STATUS) {
		    view.getTipTextView().setText("订单状态详情");
		}
		return (ViewType) view;
	}

	/**
	 * Only clears the selected look of the tab being left; onTabSelected marks the new tab as
	 * selected.
	 */
	@Override
	public <ViewType extends View, SimpleTabItemStyle> void onTabChanged(
			SimpleTabIndicator.TabInfo sourceTab, SimpleTabIndicator.TabInfo targetTab, ViewType sourceTabItem, ViewType targetTabItem) {
		((IndicatorTabView) sourceTab.getItemView())
				.setSelectState(false);
	}

	@Override
	public <ViewType extends View, SimpleTabItemStyle> void onTabSelected(
			int position, SimpleTabIndicator.TabInfo currentTab, ViewType simpleTabItem) {
		// In initViews the indicator is initialised before the pager is assigned, so a selection
		// reported before then only updates the tab and title.
		if(mViewPager != null) {
			mViewPager.setCurrentItem(position);
		}
		((IndicatorTabView) currentTab.getItemView())
				.setSelectState(true);
		// The title bar text follows the selected position, using the same constants as the tab
		// labels.
		if (position == POSITION_FRAGMENT_LOGISTICS) {
			setTitleBarText("物流状态详细");
		} else if (position == POSITION_FRAGMENT_ORDER_STATUS) {
			setTitleBarText("订单状态详细");
		}
	}
	
	/**
	 *  初始化ActionBar 
	 */  
	private void initActionBar() {
		/* 设置回退按钮可用 */
		setBackButtonEnable(true);
		getSupportActionBar();
	}

}
