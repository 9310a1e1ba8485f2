/*
 * Shows the user's orders as a paged, pull-to-refresh list filtered by order type, with a
 * drop-down filter menu opened from the title bar. Picking a filter, starting, resuming or pulling
 * down calls requestAllOrderData for page one. Its result comes back through the
 * OrderListRefreshGsonResult callback, which moves to the UI thread and replaces the list via
 * refreshData and refreshList. Scrolling to the end calls requestMoreOrderData, and its
 * OrderListLoadMoreGsonResult callback appends rows via appendData and appendList. The filter code
 * in mOrderType and the server time in mPushTime are shared by both request paths, and the footer
 * view tracks whether more pages may exist.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.adapters.OrderListAdapter;
import com.garviza.ecoalmall.base.CMUIBaseTitleBarActivity;
import com.garviza.ecoalmall.data.OrderListItemData;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.garviza.ecoalmall.net.data.OrderListGsonResultDataEntity;
import com.garviza.ecoalmall.net.data.OrderListGsonResultDataEntityPagerResultsEntity;
import com.garviza.ecoalmall.net.data.OrderListLoadMoreGsonResult;
import com.garviza.ecoalmall.net.data.OrderListRefreshGsonResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.LoadingMoreView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.animators.FadeInAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderListActivity extends CMUIBaseTitleBarActivity implements
		OnItemClickListener {

	/**
	 * Constant switch for all the debug logging here; when false the Log calls are never reached.
	 */
	private static final boolean MY_TAG_SHOW = true;
	private static final String MY_TAG = "OrderListActivity.java";

	/**
	 * 布局解析对象
	 */
	private LayoutInflater mInflater;

	/**
	 * Activity 最外层的布局
	 */
	private RelativeLayout mRootLayout;
	
	/**
	 * 显示订单数据的列表视图
	 */
	private UltimateRecyclerView mOrderListView;
	
    /**
     * 布局管理器
     */
    private RecyclerView.LayoutManager mLayoutManager;
	
	/**
	 * 显示订单数据的列表视图的数据适配器
	 */
	private OrderListAdapter mOrderListAdapter;
	
	
	/**
	 * 加载更多提示视图
	 */
	private LoadingMoreView mLoadingMoreView;
	

	/**
	 * Header 筛选菜单的布局
	 */
	private RelativeLayout mFilterMenuRootLayout;

	/**
	 * 筛选菜单的全部订单项布局
	 */
	private LinearLayout mFilterMenuAllOrderLayout;

	/**
	 * 筛选菜单的全部订单项 ImageView
	 */
	private ImageView mFilterMenuAllOrderImageView;

	/**
	 * 筛选菜单的未完成订单项布局
	 */
	private LinearLayout mFilterMenuIncompleteOrderLayout;

	/**
	 * 筛选菜单的未完成订单项 ImageView
	 */
	private ImageView mFilterMenuIncompleteOrderImageView;

	/**
	 * 筛选菜单的已完成订单项布局
	 */
	private LinearLayout mFilterMenuCompletedOrderLayout;

	/**
	 * 筛选菜单的已完成订单项 ImageView
	 */
	private ImageView mFilterMenuCompletedOrderImageView;

	/**
	 * 全部订单布局项的点击回调
	 */
	private View.OnClickListener mFilterMenuAllOrderClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (MY_TAG_SHOW) {
				Log.d(MY_TAG, " Now is running " + MY_TAG + " mFilterMenuAllOrderClickListener onItemClick() ");
			}
			// Stores filter "1", retitles the bar and reloads page one, then hides the menu; the
			// same listener is attached to both the row layout and its icon, so tapping either one
			// selects it.
			updateOrderFilterState("1");
			setShowFilterMenuView(false);
		}
	};

	/**
	 * 未完成布局项的点击回调
	 */
	private View.OnClickListener mFilterMenuIncompleteOrderClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (MY_TAG_SHOW) {
				Log.d(MY_TAG, " Now is running " + MY_TAG + " mFilterMenuIncompleteOrderClickListener onItemClick() ");
			}
			// Same flow as the all-orders row, with filter code "2".
			updateOrderFilterState("2");
			setShowFilterMenuView(false);
		}
	};

	/**
	 * 已完成布局项的点击回调
	 */
	private View.OnClickListener mFilterMenuCompletedOrderClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (MY_TAG_SHOW) {
				Log.d(MY_TAG, " Now is running " + MY_TAG + " mFilterMenuCompletedOrderClickListener onItemClick() ");
			}
			// Same flow as the all-orders row, with filter code "3".
			updateOrderFilterState("3");
			setShowFilterMenuView(false);
		}
	};
	
	/**
	 * 保持待加载列表数据的数据结构
	 */
	private List<OrderListItemData> mDataList = new ArrayList<OrderListItemData>();
	
	/**
	 * 每次获取列表数据时的最新时间点(用于做再次获取列表数据的比较条件)
	 */
	private long mPushTime = Long.MIN_VALUE;
	
	/**
	 * 获取列表数据时是获取的哪种类型的数据
	 */
	private String mOrderType = "1";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title bar layout is chosen before setContentView; initActionBar later looks
		// up its icon and title views through the action bar's custom view.
		setCustomViewResId(R.layout.activity_title_bar_order_list_custom_action_bar_with_icon);

		setContentView(R.layout.activity_order_list);

		mInflater = getLayoutInflater();
		
		initActionBar();
		
		initViews();
		
		// Runs last because it triggers a request whose progress dialog and result handling use
		// the views that initViews sets up.
		initParamsFromParentActivity();
		
	}

	/**
	 * 从父 Activity 获取启动本 Activity 时的参数值
	 */
	private void initParamsFromParentActivity() {
        String tempString = getIntent().getStringExtra("defaultShow");
        // A missing or empty defaultShow extra falls back to "1", the all-orders filter; any other
        // value is passed on unchecked.
        if (TextUtils.isEmpty(tempString)) {
            tempString = "1";
        }
        // Goes through updateOrderFilterState so the title matches the filter and the first page
        // is requested.
        updateOrderFilterState(tempString);
	}

	/**
	 * 初始化视图操作
	 */
	private void initViews() {
		mRootLayout = (RelativeLayout)findViewById(R.id.activity_order_list_root_layout);
		
		mOrderListView = (UltimateRecyclerView)findViewById(R.id.actvitiy_order_list_order_list_view);
		mOrderListView.setHasFixedSize(true);
		
        mLayoutManager = new LinearLayoutManager(getActivity());
        mOrderListView.setLayoutManager(mLayoutManager);

        mOrderListAdapter = new OrderListAdapter();
		mOrderListAdapter.setOnItemClickListener(this);
        mOrderListView.setAdapter(mOrderListAdapter);
        
        mOrderListView.setItemAnimator(new FadeInAnimator());
        // Added and removed rows each fade over 300 ms.
        mOrderListView.getItemAnimator().setAddDuration(300);
        mOrderListView.getItemAnimator().setRemoveDuration(300);
        
        // Inflated without a parent and handed to the adapter as the list footer; refreshList and
        // appendList switch it between its loading and no-more states.
        mLoadingMoreView = (LoadingMoreView)mInflater.inflate(R.layout.loading_more_view, null);
        
        mOrderListAdapter.setCustomLoadMoreView(mLoadingMoreView);
        
        mOrderListView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
			
			@Override
			public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
				// The next page number is derived from how many items the adapter already holds:
				// for example, if LIST_PAGE_SIZE were 10, 20 items would give page 20 / 10 + 1 =
				// 3.
				int currentCount = mOrderListAdapter.getAdapterItemCount();
				int page = (currentCount / Constant.LIST_PAGE_SIZE) + 1;
				
				if (MY_TAG_SHOW) {
					Log.i(MY_TAG, " The mDataList.size() is " + mDataList.size());
					Log.i(MY_TAG, " The Constant.LIST_PAGE_SIZE is 10");
					Log.i(MY_TAG, " The count is " + currentCount);
				}
				
				// More is requested only when at least one full page is loaded and every loaded
				// page was full. With a page size of 10, 0 items give page 1 and are skipped. 25
				// items are also skipped because 25 % 10 is 5, meaning the last page came back
				// short.
				if (page > 1 && currentCount % Constant.LIST_PAGE_SIZE == 0) {
					requestMoreOrderData(page);
				}
				
			}
		});
        
        // Pull-to-refresh reloads page one for the current filter rather than appending.
        mOrderListView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				requestAllOrderData();
			}
		});
        
		mFilterMenuRootLayout = (RelativeLayout) findViewById(R.id.activity_order_list_filter_root_layout);
		// The filter overlay consumes every touch that reaches it and hides itself on the first
		// event, so a touch outside the menu rows closes the menu without passing through to the
		// list underneath.
		mFilterMenuRootLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				setShowFilterMenuView(false);
				return true;
			}
		});

		mFilterMenuAllOrderLayout = (LinearLayout) findViewById(R.id.activity_order_list_filter_all_order_root_layout);
		mFilterMenuAllOrderImageView = (ImageView) findViewById(R.id.activity_order_list_filter_all_order_imageview);
		mFilterMenuAllOrderLayout.setOnClickListener(mFilterMenuAllOrderClickListener);
		mFilterMenuAllOrderImageView.setOnClickListener(mFilterMenuAllOrderClickListener);

		mFilterMenuIncompleteOrderLayout = (LinearLayout) findViewById(R.id.activity_order_list_filter_incomplete_order_root_layout);
		mFilterMenuIncompleteOrderImageView = (ImageView) findViewById(R.id.activity_order_list_filter_incomplete_order_imageview);
		mFilterMenuIncompleteOrderLayout.setOnClickListener(mFilterMenuIncompleteOrderClickListener);
		mFilterMenuIncompleteOrderImageView.setOnClickListener(mFilterMenuIncompleteOrderClickListener);
		
		mFilterMenuCompletedOrderLayout = (LinearLayout) findViewById(R.id.activity_order_list_filter_completed_order_root_layout);
		mFilterMenuCompletedOrderImageView = (ImageView) findViewById(R.id.activity_order_list_filter_completed_order_imageview);
		mFilterMenuCompletedOrderLayout.setOnClickListener(mFilterMenuCompletedOrderClickListener);
		mFilterMenuCompletedOrderImageView.setOnClickListener(mFilterMenuCompletedOrderClickListener);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloads page one each time the activity comes to the foreground, for the filter
		// currently held in mOrderType.
		requestAllOrderData();
	}

	/**
	 * 更新订单筛选状态(是全部订单还是已完成还是未完成订单)
	 */
	private void updateOrderFilterState(String orderType) {
		// The code is stored before the title is chosen, so an unrecognised value is still sent as
		// orderType while the title keeps its previous text.
		mOrderType = orderType;
		
		if (mOrderType.equals("1")) {
			setTitleBarText("全部订单");
		} else if (mOrderType.equals("2")) {
			setTitleBarText("未完成订单");
		} else if (mOrderType.equals("3")) {
			setTitleBarText("已完成订单");
		}
		
		requestAllOrderData();
	}

	/**
	 * 获取全部订单的请求
	 */
	private void requestAllOrderData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", getUserId_2());
		params.put("orderType", mOrderType); // 1: 全部订单 2: 未完成订单 3:已完成订单
		params.put("rowCount", Constant.LIST_PAGE_SIZE);
		// Always page one; later pages go through requestMoreOrderData, which also sends pushTime.
		params.put("currentPage", "1");
		params.put("type", "1");
		
		RequestManager.requestAllOrderData(this, params);
		// The dialog is closed in the refresh result callback on both success and failure.
		showProgressDialog("全部订单加载中, 请稍后...");
	}
	
	/**
	 * 测试用: 模拟获取全部订单的请求
	 */
	private void requestAllOrderDataTest() {
		OrderListRefreshGsonResult event = new OrderListRefreshGsonResult();
		event.setResult(0);
		OrderListGsonResultDataEntity testEntity = new OrderListGsonResultDataEntity();
		testEntity.setInitTime(Long.MIN_VALUE);
		
		List<OrderListGsonResultDataEntityPagerResultsEntity> testList = new ArrayList<OrderListGsonResultDataEntityPagerResultsEntity>();
		testList.add(new OrderListGsonResultDataEntityPagerResultsEntity());
		testList.add(new OrderListGsonResultDataEntityPagerResultsEntity());
		testList.add(new OrderListGsonResultDataEntityPagerResultsEntity());
		
		testEntity.setPagerResults(testList);
		event.setData(testEntity);
		
		final OrderListRefreshGsonResult eventToTest = event; 
		
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			
			@Override
			public void run() {
				onEventBackgroundThread(eventToTest);
			}
		};
		timer.schedule(task, 2000);
	}
	
	/**
	 * 获取最新订单的回调 
	 * @param event 
	 */
	public void onEventBackgroundThread(OrderListRefreshGsonResult event) {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running " + MY_TAG + " OrderListRefreshGsonResult onEventBackgroundThread() ");
		}
		final OrderListRefreshGsonResult eventToRun = event;
		// The result arrives off the main thread, so every view change is posted to the UI thread
		// through runOnUiThread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				dismissProgressDialog();
				OrderListRefreshGsonResult event = eventToRun;
				
				// A non-zero result is an error: its parsed message is shown as a toast and the
				// swipe spinner is stopped, and the current list stays in place.
				if (event.getResult() != 0) {
					showToast(com.garviza.ecoalmall.net.Error.parseError(event));
					mOrderListView.setRefreshing(false);
				} else {
					refreshData(event);
				}
			}
		});
	}
	
	/**
	 * 刷新数据
	 */
	private void refreshData(OrderListRefreshGsonResult result) {
		ArrayList<OrderListItemData> tempList = new ArrayList<OrderListItemData>();
		OrderListItemData item;
		OrderListGsonResultDataEntityPagerResultsEntity tempItemData;
		// A null result, null data or null page list each yield an empty list, which refreshList
		// treats as no orders and uses to turn off load-more.
		if (result != null) {
			OrderListGsonResultDataEntity data = result.getData();
			if (data != null) {
				mPushTime = data.getInitTime(); // 保存服务器返回的时间点, 以便作为下次获取列表数据的比较条件
				List<OrderListGsonResultDataEntityPagerResultsEntity> resultList = data.getPagerResults();
				int listSize;
				if (resultList != null) {
					listSize = resultList.size();
					for (int i = 0; i < listSize; ++i) {
						tempItemData = resultList.get(i);
						item = new OrderListItemData();
						item.setGsonResult(tempItemData);
						// Each item's test string is its index within this page, starting at 0.
						item.setTestString("" + i);
						
						tempList.add(item);
					}
				}
			}
		}
		refreshList(tempList);
	}
	
	/**
	 * 刷新列表数据
	 */
	private void refreshList(List<OrderListItemData> list) {
		if (list != null) {
			// Replaces both the kept list and the adapter contents, then scrolls smoothly back to
			// the top.
			mDataList = list;
			mOrderListAdapter.setData(list);
			
            mLayoutManager.smoothScrollToPosition(mOrderListView.mRecyclerView, null, 0);

			// Load-more is switched back on only when something arrived. A page shorter than
			// LIST_PAGE_SIZE means there are no further rows, so the footer shows no-more at once.
			if (list.size() > 0) {
				mOrderListView.reenableLoadmore();
	            if (list.size() < Constant.LIST_PAGE_SIZE) {
	            	mLoadingMoreView.showNoMore();
	            } else {
	            	mLoadingMoreView.showLoading();
	            }
			} else {
				mOrderListView.disableLoadmore();
				mLoadingMoreView.showNoMore();
			}
		} else {
			mDataList = new ArrayList<OrderListItemData>();
		}
		// Runs on every path, so the pull-to-refresh spinner does not stay visible after a
		// successful result.
		mOrderListView.setRefreshing(false);
	}
	
	/**
	 * 获取更多全部订单的请求
	 */
	private void requestMoreOrderData(int page) {
		if (MY_TAG_SHOW) {
			Log.i(MY_TAG, " The page is " + page);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", getUserId_2());
		params.put("orderType", mOrderType); // 1: 全部订单 2: 未完成订单 3:已完成订单
		params.put("rowCount", Constant.LIST_PAGE_SIZE);
		// The page is sent as a string, like the fixed "1" in requestAllOrderData.
		params.put("currentPage", "" + page);
		params.put("type", "1");
		// mPushTime holds the time returned by the last successful refresh; before any refresh it
		// is Long.MIN_VALUE.
		params.put("pushTime", mPushTime);
		
		RequestManager.requestMoreOrderData(this, params);
		showProgressDialog("订单加载中, 请稍后...");
	}
	
	/**
	 * 测试用: 模拟获取更多订单的请求
	 */
	private void requestMoreOrderDataTest(int page) {
		OrderListLoadMoreGsonResult event = new OrderListLoadMoreGsonResult();
		event.setResult(0);
		OrderListGsonResultDataEntity testEntity = new OrderListGsonResultDataEntity();
		testEntity.setInitTime(Long.MIN_VALUE);
		
		List<OrderListGsonResultDataEntityPagerResultsEntity> testList = new ArrayList<OrderListGsonResultDataEntityPagerResultsEntity>();
		if (page == 2) {
			testList.add(new OrderListGsonResultDataEntityPagerResultsEntity());
		} else if (page <= 2) {
			testList.add(new OrderListGsonResultDataEntityPagerResultsEntity());
			testList.add(new OrderListGsonResultDataEntityPagerResultsEntity());
			testList.add(new OrderListGsonResultDataEntityPagerResultsEntity());
		}
		
		testEntity.setPagerResults(testList);
		event.setData(testEntity);
		
		final OrderListLoadMoreGsonResult eventToTest = event; 
		
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			
			@Override
			public void run() {
				onEventBackgroundThread(eventToTest);
			}
		};
		timer.schedule(task, 2000);
	}
	
	/**
	 * 获取更多订单列表的回调 
	 * @param event 
	 */
	public void onEventBackgroundThread(OrderListLoadMoreGsonResult event) {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running " + MY_TAG + " OrderListLoadMoreGsonResult onEventBackgroundThread() ");
		}
		final OrderListLoadMoreGsonResult eventToRun = event;
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				dismissProgressDialog();
				OrderListLoadMoreGsonResult event = eventToRun;
				
				// On error only a toast is shown; the loaded items and the footer stay as they
				// were.
				if (event.getResult() != 0) {
					showToast(com.garviza.ecoalmall.net.Error.parseError(event));
				} else {
					appendData(event);
				}
			}
		});
	}
	
	/**
	 * 追加数据
	 */
	private void appendData(OrderListLoadMoreGsonResult result) {
		ArrayList<OrderListItemData> tempList = new ArrayList<OrderListItemData>();
		OrderListItemData item;
		OrderListGsonResultDataEntityPagerResultsEntity tempItemData;
		if (result != null) {
			List<OrderListGsonResultDataEntityPagerResultsEntity> resultList = result.getData().getPagerResults();
			int listSize;
			if (resultList != null) {
				listSize = resultList.size();
				// Converts server rows the same way refreshData does, with the index-based test
				// strings restarting at 0 for each appended page.
				for (int i = 0; i < listSize; ++i) {
					tempItemData = resultList.get(i);
					item = new OrderListItemData();
					item.setGsonResult(tempItemData);
					item.setTestString("" + i);
					
					tempList.add(item);
				}
			}
		}
		appendList(tempList);
	}
	
	/**
	 * 为列表追加数据
	 */
	private void appendList(List<OrderListItemData> list) {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running " + MY_TAG + " appendList() ");
		}
		if (list != null) {
			if (MY_TAG_SHOW) {
				Log.d(MY_TAG, " The list.size() is " + list.size());
				Log.d(MY_TAG, " The Constant.LIST_PAGE_SIZE is 10");
			}
			// Adds to the adapter's existing items. The footer state is judged by this page alone,
			// so a short page, say 4 rows with a page size of 10, marks the end. The adapter count
			// then stops being a multiple of the page size, so loadMore asks for nothing further.
			mOrderListAdapter.addData(list);
            if (list.size() < Constant.LIST_PAGE_SIZE) {
            	mLoadingMoreView.showNoMore();
            } else {
            	mLoadingMoreView.showLoading();
            }
		}
	}
	
	/**
	 * 初始化 Action Bar
	 */
	private void initActionBar() {
		setBackButtonEnable(true);
		setTitleBarText("全部订单");

		final ActionBar actionBar = getSupportActionBar();
		// Without an action bar, neither the icons nor the title get listeners, so the filter menu
		// cannot be opened.
		if (actionBar != null) {
			final View customView = actionBar.getCustomView();
			// The location icon is hidden with INVISIBLE, which unlike GONE still keeps its space
			// in the layout.
			customView.findViewById(R.id.iv_custom_action_bar_icon_location)
					.setVisibility(View.INVISIBLE);

			final View expandIcon = customView
					.findViewById(R.id.iv_custom_action_bar_icon_expand);
			// Both the expand icon and the title text open the filter menu.
			expandIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (MY_TAG_SHOW) {
						Log.d(MY_TAG, " Now is running " + MY_TAG + " expandIcon onClick() ");
					}
					setShowFilterMenuView(true);
				}
			});
			expandIcon.setVisibility(View.VISIBLE);
			
			TextView titleTextView = (TextView) customView
					.findViewById(R.id.tv_custom_action_bar_title);
			titleTextView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (MY_TAG_SHOW) {
						Log.d(MY_TAG, " Now is running " + MY_TAG + " titleTextView onClick() ");
					}
					setShowFilterMenuView(true);
				}
			});
		}
	}

	/**
	 * 设置是否显示筛选 Menu 布局
	 * 
	 * @param isShow
	 */
	private void setShowFilterMenuView(boolean isShow) {
		// Hiding uses GONE, so the closed overlay takes no space and receives no touches.
		if (true == isShow) {
			mFilterMenuRootLayout.setVisibility(View.VISIBLE);
		} else {
			mFilterMenuRootLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onItemClick(int position) {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running " + MY_TAG + " onItemClick() ");
		}
		Intent orderDetailActivityIntent = new Intent();
		orderDetailActivityIntent.setClass(mContext, OrderDetailActivity.class);
		// The adapter item at the clicked position is passed to the detail screen under the extra
		// key orderDetail.
		orderDetailActivityIntent.putExtra("orderDetail", mOrderListAdapter.getItem(position));
		startActivity(orderDetailActivityIntent);
	}
	
	@Override
	public void onItemLongClick(int position) {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running " + MY_TAG + " onItemLongClick() ");
		}
	}
	
	/**
	 * 根据支付的类型生成状态字符创
	 * @param bean
	 * @return
	 */
	public static String getOrderStatusStringNyBean(OrderListGsonResultDataEntityPagerResultsEntity bean) {
		// Maps an order to a status label. Online payment (payType 1) looks up onlineStatus 0 to
		// 15 in the table below. Offline payment (payType 2) takes statusStr as sent, and any
		// other pay type starts empty. bean must not be null, or getPayType throws.
		String statusReturn = "";
		
		int payType = bean.getPayType();
		if (1 == payType) { // 在线支付
			int statusOnLineType = bean.getOnlineStatus();
			switch (statusOnLineType) {
			case 0:
				statusReturn = "订单取消";
				break;
			case 1:
				statusReturn = "待缴纳首期预付款";
				break;
			case 2:
				statusReturn = "待缴纳履约保证金";
				break;
			case 3:
				statusReturn = "待支付剩余货款";
				break;
			case 4:
				statusReturn = "已冻结货款";
				break;
			case 5:
				statusReturn = "待确认支付货款";
				break;
			case 6:
				statusReturn = "已付款";
				break;
			case 7:
				statusReturn = "待确认结算单";
				break;
			case 8:
				statusReturn = "待补缴货款";
				break;
			case 9:
				statusReturn = "待退回多余货款";
				break;
			case 10:
				statusReturn = "待审核结算单";
				break;
			case 11:
				statusReturn = "待开票";
				break;
			case 12:
				statusReturn = "待验票";
				break;
			case 13:
				statusReturn = "已完成";
				break;
			case 14:
				statusReturn = "违约";
				break;
			case 15:
				statusReturn = "待异议处理";
				break;
			// Codes outside 0 to 15 give an empty label, which the fallback below replaces.
			default:
				statusReturn = "";
				break;
			}
		} else if (2 == payType) { // 线下支付
			statusReturn = bean.getStatusStr();
		}
		
		if (statusReturn == null || statusReturn.equals("")) { // 如果无法识别, 则使用服务器返回的原值
			statusReturn = bean.getStatusStr();
			// A null statusStr becomes "", so callers never get null. For example, payType 1 with
			// onlineStatus 20, or payType 3, returns statusStr, or "" if that is null.
			if (statusReturn == null) {
				statusReturn = "";
			}
		}
		
		return statusReturn;
	}
	
}
