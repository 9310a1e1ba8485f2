/*
 * Hosts a two-page screen listing the user's proxy products: one page for items on sale and one
 * for items taken off the shelf, switched by a tab indicator kept in step with a ViewPager. Each
 * list is filled through paired calls. A request method builds a parameter map and hands it to
 * RequestManager, and a matching onEventBackgroundThread handler receives the typed result. The
 * handler moves to the UI thread, converts the page entries into list items and either replaces or
 * appends the fragment's list. A per-list push time from each successful response is sent back
 * with later load-more requests, and the share menu appears only on the on-sale page.
 */
package com.garviza.ecoalmall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.adapters.MyProxyFragmentAdapter;
import com.garviza.ecoalmall.base.BaseFragment;
import com.garviza.ecoalmall.base.CMUIBaseTitleBarActivity;
import com.garviza.ecoalmall.data.OffShelfFragmentListItem;
import com.garviza.ecoalmall.data.OnSaleFragmentListItem;
import com.garviza.ecoalmall.fragment.OffShelfFragment;
import com.garviza.ecoalmall.fragment.OnSaleFragment;
import com.garviza.ecoalmall.net.Error;
import com.garviza.ecoalmall.net.data.MyProxyGsonResultDataEntity;
import com.garviza.ecoalmall.net.data.MyProxyGsonResultPagerResultsEntity;
import com.garviza.ecoalmall.net.data.MyProxyOffShelfLoadMoreGsonResult;
import com.garviza.ecoalmall.net.data.MyProxyOffShelfRefreshGsonResult;
import com.garviza.ecoalmall.net.data.MyProxyOnSaleLoadMoreGsonResult;
import com.garviza.ecoalmall.net.data.MyProxyOnSaleRefreshGsonResult;
import com.garviza.ecoalmall.net.data.ShareDataGsonResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.util.SocialShareHelper;
import com.garviza.ecoalmall.view.IndicatorTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import msp.android.engine.view.tabbar.SimpleTabIndicator;

/**
 * Implements both the tab indicator callbacks and the fragment interaction listener, so the
 * activity itself creates the tabs and reacts to tab selection.
 */
public class MyProxyActivity extends CMUIBaseTitleBarActivity implements SimpleTabIndicator.SimpleTabIndicatorCallBack, BaseFragment.OnFragmentInteractionListener {

	private static final String MY_TAG = "MyProxyActivity.java";
	private static final boolean MY_TAG_SHOW = true;
	/**
	 * Page indices shared by the ViewPager, the indicator tabs and the fragment list; initViews
	 * must add the fragments in this same order.
	 */
	private static final int POSITION_FRAGMENT_ON_SALE_PRODUCTS = 0;
	private static final int POSITION_FRAGMENT_OFF_SHELF_PRODUCTS = 1;

	private MyProxyFragmentAdapter mMyProxyFragmentAdapter;
	private OnSaleFragment mOnSaleFragment;
	private OffShelfFragment mOffShelfFragment;
	private ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();
	private SimpleTabIndicator mIndicator;
	private ViewPager mViewPager;

	/**
	 * Server time (dbTime) of the latest successful on-sale or off-shelf response, sent as
	 * pushTime on load-more requests; Long.MIN_VALUE means no response with data has arrived yet,
	 * and refresh requests never send it.
	 */
	private long mPushTimeOnSale = Long.MIN_VALUE;
	private long mPushTimeOffShelf = Long.MIN_VALUE;

	/**
	 * Read by onCreateOptionsMenu to decide whether the share menu is inflated; onTabSelected
	 * flips it and calls invalidateOptionsMenu so the menu is rebuilt.
	 */
	private boolean isMenuShow = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (MY_TAG_SHOW)
			Log.d(MY_TAG, " Now is running " + MY_TAG + " onCreate() ");

		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, since every findViewById there relies on it.
		setContentView(R.layout.activity_my_proxy);
		initActionBar();
		initViews();
	}

	private void initViews() {
		mIndicator = (SimpleTabIndicator) findViewById(R.id.activity_my_proxy_simpletabindicator);
		// The first argument, 2, is the tab count and matches the two fragments added below; the
		// indicator calls back into onCreateTabItem to build each tab.
		mIndicator.init(2, mCalculator.getCurrentScreenWidth(),
				mCalculator.getPxFromDip(45.0F), mCalculator.getPxFromDip(1.0F), 0,
				this);

		// Copies the existing params into RelativeLayout params so the width can be forced to the
		// full screen width and the height to 45dp, the same height passed to init.
		RelativeLayout.LayoutParams mIndicatorParams = new RelativeLayout.LayoutParams(
				mIndicator.getLayoutParams());
		mIndicatorParams.width = mCalculator.getCurrentScreenWidth();
		mIndicatorParams.height = mCalculator.getPxFromDip(45.0F);
		mIndicator.setLayoutParams(mIndicatorParams);
		mIndicator.setBackgroundColor(Color.parseColor("#eff0f4"));
		// 2._______Content
		mViewPager = (ViewPager) findViewById(R.id.activity_my_proxy_content_viewpager);
		mViewPager.setOffscreenPageLimit(0);
		mViewPager
				.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int arg0) {
						// Keeps the indicator in step when the user swipes pages; the other
						// direction, from tab tap to page, is handled in onTabSelected.
						mIndicator.setIndicatorAppearanceByPosition(arg0);
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});

		mOnSaleFragment = new OnSaleFragment();
		mOffShelfFragment = new OffShelfFragment();
		mFragmentList.add(mOnSaleFragment);
		mFragmentList.add(mOffShelfFragment);

		// The adapter gets the list in index order, so position 0 shows the on-sale fragment and
		// position 1 the off-shelf one.
		mMyProxyFragmentAdapter = new MyProxyFragmentAdapter(
				getSupportFragmentManager(), mFragmentList);
		mViewPager.setAdapter(mMyProxyFragmentAdapter);
		mViewPager.setCurrentItem(POSITION_FRAGMENT_ON_SALE_PRODUCTS);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (MY_TAG_SHOW)
			Log.d(MY_TAG, " Now is running " + MY_TAG
					+ " onCreateOptionsMenu() ");
		boolean result = true;
		// When the flag is false nothing is inflated and the method still returns true, which
		// leaves the off-shelf page with an empty menu.
		if (true == isMenuShow) {
			getMenuInflater().inflate(R.menu.menu_activity_my_proxy, menu);
			MenuItem shareProxyMenu = menu
					.findItem(R.id.menu_activity_my_proxy_item_proxy);

			// The share entry uses a custom action view, so the click listener is attached to its
			// TextView.
			TextView iconView = (TextView) shareProxyMenu.getActionView()
					.findViewById(R.id.menu_item_activity_my_proxy_share_textview);
			iconView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (MY_TAG_SHOW)
						Log.d(MY_TAG, " Now is running " + MY_TAG
								+ " onCreateOptionsMenu onClick() ");

					// Any exception from building or sending the share request is only printed, so
					// a failing tap shows nothing to the user.
					try {
						requestShareData();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}

		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public <ViewType extends View, SimpleTabItemStyle> ViewType onCreateTabItem(
			int position) {
		// Labels come from the position: 0 gets the on-sale label and 1 the off-shelf label; any
		// other position returns a tab with no text set.
		IndicatorTabView view = new IndicatorTabView(mContext);
		if (position == POSITION_FRAGMENT_ON_SALE_PRODUCTS) {
			view.getTipTextView().setText("在售中");
		} else if (position == POSITION_FRAGMENT_OFF_SHELF_PRODUCTS) {
			view.getTipTextView().setText("已下架");
		}
		return (ViewType) view;
	}

	/**
	 * Only clears the selected look of the tab being left; the entering tab is marked selected in
	 * onTabSelected.
	 */
	@Override
	public <ViewType extends View, SimpleTabItemStyle> void onTabChanged(
			SimpleTabIndicator.TabInfo leavingTabInfo, SimpleTabIndicator.TabInfo enteringTabInfo,
			ViewType leavingSimpleTabItem, ViewType enteringSimpleTabItem) {
		((IndicatorTabView) leavingTabInfo.getItemView()).setSelectState(false);
	}

	@Override
	public <ViewType extends View, SimpleTabItemStyle> void onTabSelected(
			int position, SimpleTabIndicator.TabInfo currentTab, ViewType simpleTabItem) {
		// Guarded because mIndicator.init runs in initViews before mViewPager is assigned.
		if (mViewPager != null) {
			mViewPager.setCurrentItem(position);
		}

		((IndicatorTabView) currentTab.getItemView()).setSelectState(true);
		// Selecting page 0 shows the share menu and page 1 hides it; invalidateOptionsMenu makes
		// onCreateOptionsMenu run again with the new flag.
		if (position == POSITION_FRAGMENT_ON_SALE_PRODUCTS) {
			isMenuShow = true;
			invalidateOptionsMenu();
		} else if (position == POSITION_FRAGMENT_OFF_SHELF_PRODUCTS) {
			isMenuShow = false;
			invalidateOptionsMenu();
		}
	}

	public void onOnSaleFragmentResume() {
	}

	// /////////////////// 在售中

	public void requestRefreshOnSaleProxyDataList() {
		// Always asks for page 1 with goodsType 1 and no pushTime; the reply arrives in the
		// MyProxyOnSaleRefreshGsonResult handler, which dismisses the dialog shown here.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("goodsType", "1");
		params.put("userId", getUserId_2());
		params.put("currentPage", "1");
		params.put("type", "1");
		params.put("rowCount", Constant.LIST_PAGE_SIZE);
		RequestManager.requestAllOnSaleProxyData(this, params);
		showProgressDialog("加载中, 请稍后...");
	}

	/**
	 * Delivered off the UI thread, so all dialog and fragment work is posted with runOnUiThread. A
	 * nonzero result is a failure: a toast is shown and refreshList gets null. On success, a null
	 * data object or null page list still yields an empty list, so the fragment is cleared rather
	 * than left with stale rows.
	 */
	public void onEventBackgroundThread(final MyProxyOnSaleRefreshGsonResult event) {
		if (MY_TAG_SHOW)
			Log.d(MY_TAG, " Now is running " + MY_TAG
					+ " MyProxyOnSaleRefreshGsonResult onEventBackgroundThread() ");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissProgressDialog();
				if (event.getResult() != 0) {
					showToast(Error.parseError(event));
					mOnSaleFragment.refreshList(null);
				} else {
					ArrayList<OnSaleFragmentListItem> listToAdd = new ArrayList<OnSaleFragmentListItem>();
					MyProxyGsonResultDataEntity data = event.getData();
					if (data != null) {
						// Saved before the list is built, so the next load-more request carries
						// this response's server time.
						MyProxyActivity.this.mPushTimeOnSale = data.getDbTime();
						List<MyProxyGsonResultPagerResultsEntity> tempList = data
								.getPagerResults();
						if (tempList != null) {
							
							for (int i = 0; i < tempList.size(); i++) {
								OnSaleFragmentListItem tempItem = new OnSaleFragmentListItem();
								tempItem.setResult(tempList.get(i));
								listToAdd.add(tempItem);
							}
						}
					}
					mOnSaleFragment.refreshList(listToAdd);
				}
			}
		});
	}

	public void requestLoadMoreOnSaleProxyDataList(int page) {
		if (MY_TAG_SHOW)
			Log.d(MY_TAG, " Now is running " + MY_TAG
					+ " MyProxyOnSaleRefreshGsonResult onEventBackgroundThread() ");
		if (MY_TAG_SHOW)
			Log.d(MY_TAG, " The page is " + page);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("goodsType", "1");
		params.put("userId", getUserId_2());
		// The page number is sent as a string, e.g. page 3 becomes currentPage "3"; pushTime
		// carries the time saved by the last successful on-sale response, or Long.MIN_VALUE if
		// there is none.
		params.put("currentPage", "" + page);
		params.put("type", "1");
		params.put("rowCount", Constant.LIST_PAGE_SIZE);
		params.put("pushTime", mPushTimeOnSale);
		RequestManager.requestLoadMoreOnSaleProxyData(this, params);
		showProgressDialog("加载中, 请稍后...");
	}

	/**
	 * Unlike the refresh handler, a failure leaves the current list untouched, and success
	 * appends, so earlier pages stay visible.
	 */
	public void onEventBackgroundThread(final MyProxyOnSaleLoadMoreGsonResult event) {
		if (MY_TAG_SHOW)
			Log.d(MY_TAG, " Now is running " + MY_TAG
					+ " MyProxyOnSaleLoadMoreGsonResult onEventBackgroundThread() ");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissProgressDialog();
				if (event.getResult() != 0) {
					showToast(Error.parseError(event));
				} else {
					ArrayList<OnSaleFragmentListItem> listToAdd = new ArrayList<OnSaleFragmentListItem>();
					MyProxyGsonResultDataEntity data = event.getData();
					if (data != null) {
						MyProxyActivity.this.mPushTimeOnSale = data.getDbTime();
						List<MyProxyGsonResultPagerResultsEntity> tempList = data
								.getPagerResults();
						if (tempList != null) {
							for (int i = 0; i < tempList.size(); i++) {
								OnSaleFragmentListItem tempItem = new OnSaleFragmentListItem();
								tempItem.setResult(tempList.get(i));
								listToAdd.add(tempItem);
							}
						}
					}
					// An empty list is still appended when the response has no data or no entries.
					mOnSaleFragment.appendList(listToAdd);
				}
			}
		});
	}

	// //////////////// 已下架
	public void requestRefreshOffShelfProxyDataList() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Same request shape as the on-sale refresh but with goodsType 2; the result goes to the
		// MyProxyOffShelfRefreshGsonResult handler.
		params.put("goodsType", "2");
		params.put("userId", getUserId_2());
		params.put("currentPage", "1");
		params.put("type", "1");
		params.put("rowCount", Constant.LIST_PAGE_SIZE);
		RequestManager.requestAllOffShelfProxyData(this, params);
		showProgressDialog("加载中, 请稍后...");
	}

	/**
	 * Mirrors the on-sale refresh handler but updates the off-shelf fragment and its own push
	 * time, so the two lists page independently.
	 */
	public void onEventBackgroundThread(final MyProxyOffShelfRefreshGsonResult event) {
		if (MY_TAG_SHOW)
			Log.d(MY_TAG, " Now is running " + MY_TAG
					+ " MyProxyOffShelfRefreshGsonResult onEventBackgroundThread() ");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissProgressDialog();
				if (event.getResult() != 0) {
					showToast(Error.parseError(event));
					mOffShelfFragment.refreshList(null);
				} else {
					ArrayList<OffShelfFragmentListItem> listToAdd = new ArrayList<OffShelfFragmentListItem>();
					MyProxyGsonResultDataEntity data = event.getData();
					if (data != null) {
						MyProxyActivity.this.mPushTimeOffShelf = data.getDbTime();
						List<MyProxyGsonResultPagerResultsEntity> tempList = data
								.getPagerResults();
						if (tempList != null) {
							for (int i = 0; i < tempList.size(); i++) {
								OffShelfFragmentListItem tempItem = new OffShelfFragmentListItem();
								tempItem.setResult(tempList.get(i));
								listToAdd.add(tempItem);
							}
						}
					}
					mOffShelfFragment.refreshList(listToAdd);
				}
			}
		});
	}

	public void requestLoadMoreOffShelfProxyDataList(int page) {
		if (MY_TAG_SHOW)
			Log.d(MY_TAG, " Now is running " + MY_TAG
					+ " MyProxyOffShelfRefreshGsonResult onEventBackgroundThread() ");
		if (MY_TAG_SHOW)
			Log.d(MY_TAG, " The page is " + page);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("goodsType", "2");
		params.put("userId", getUserId_2());
		params.put("currentPage", "" + page);
		params.put("type", "1");
		params.put("rowCount", Constant.LIST_PAGE_SIZE);
		// Uses mPushTimeOffShelf, never the on-sale time, so each tab's paging is tied to its own
		// last response.
		params.put("pushTime", mPushTimeOffShelf);
		RequestManager.requestLoadMoreOffShelfProxyData(this, params);
		showProgressDialog("加载中, 请稍后...");
	}

	/**
	 * Mirrors the on-sale load-more handler: failure only shows a toast, and success appends to
	 * the off-shelf list.
	 */
	public void onEventBackgroundThread(final MyProxyOffShelfLoadMoreGsonResult event) {
		if (MY_TAG_SHOW)
			Log.d(MY_TAG, " Now is running " + MY_TAG
					+ " MyProxyOffShelfLoadMoreGsonResult onEventBackgroundThread() ");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissProgressDialog();
				if (event.getResult() != 0) {
					showToast(Error.parseError(event));
				} else {
					ArrayList<OffShelfFragmentListItem> listToAdd = new ArrayList<OffShelfFragmentListItem>();
					MyProxyGsonResultDataEntity data = event.getData();
					if (data != null) {
						MyProxyActivity.this.mPushTimeOffShelf = data.getDbTime();
						List<MyProxyGsonResultPagerResultsEntity> tempList = data
								.getPagerResults();
						if (tempList != null) {
							for (int i = 0; i < tempList.size(); i++) {
								OffShelfFragmentListItem tempItem = new OffShelfFragmentListItem();
								tempItem.setResult(tempList.get(i));
								listToAdd.add(tempItem);
							}
						}
					}
					mOffShelfFragment.appendList(listToAdd);
				}
			}
		});
	}

	@Override
	public void onFragmentInteraction(int action) {

	}

	/**
	 * 申请分享接口及数据. 是从menu项叫起的.
	 */
	private void requestShareData() {
		// Only the user id is sent; the result comes back in the ShareDataGsonResult handler
		// below, which dismisses this dialog.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", getUserId_2());
		RequestManager.requestShareData(this, params);
		showProgressDialog("请稍后...");
	}

	/**
	 * Runs off the UI thread like the list handlers, so the dialog is dismissed and
	 * SocialShareHelper.shareOnSale is called inside runOnUiThread with the event and the user id.
	 */
	public void onEventBackgroundThread(final ShareDataGsonResult event) {

		if (MY_TAG_SHOW)
			Log.d(MY_TAG, " Now is running " + MY_TAG
					+ " OrderDetailGsonResult onEventBackgroundThread() ");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissProgressDialog();
				if (event.getResult() != 0) {
					SocialShareHelper.shareOnSale(MyProxyActivity.this, getUserId_2(), event);
				} else {
					SocialShareHelper.shareOnSale(MyProxyActivity.this, getUserId_2(), event);
				}
			}
		});
	}

	// ////////////////////// private
	private void initActionBar() {
		// Sets the title text and enables the back button provided by the base title-bar activity.
		setTitleBarText("我代理的产品");
		setBackButtonEnable(true);
		getSupportActionBar();
	}
}
