/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more, and lets
 * the user open a message, delete one by long-press, or mark all as read and delete all from the
 * menu. Each action builds a parameter map and hands it to RequestManager, and the answer comes
 * back in the onEventBackgroundThread overload for its result type, which moves all view work onto
 * the UI thread. A non-zero result code means failure; a successful delete or mark triggers a
 * fresh first-page request, so the list is rebuilt from the server instead of edited in place.
 * mDataList, mPushTime and mCurrentShowMenuPosition carry state between a request and its later
 * handler.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.adapters.MessageCenterListAdapter;
import com.garviza.ecoalmall.base.CMUIBaseTitleBarActivity;
import com.garviza.ecoalmall.data.MessageCenterMessageListItemData;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.garviza.ecoalmall.net.Error;
import com.garviza.ecoalmall.net.data.MessageDataAllDeleteGsonResult;
import com.garviza.ecoalmall.net.data.MessageDataAllMarkGsonResult;
import com.garviza.ecoalmall.net.data.MessageDataDeleteGsonResult;
import com.garviza.ecoalmall.net.data.MessageListGsonResultDataEntity;
import com.garviza.ecoalmall.net.data.MessageListGsonResultDataEntityPagerResultsEntity;
import com.garviza.ecoalmall.net.data.MessageListLoadMoreGsonResult;
import com.garviza.ecoalmall.net.data.MessageListRefreshGsonResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.DialogHelper;
import com.garviza.ecoalmall.view.LoadingMoreView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.animators.FadeInAnimator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageCenterActivity extends CMUIBaseTitleBarActivity 
				                   implements OnItemClickListener ,
				                              MessageCenterListAdapter.OnItemLongClickListener ,
				                              AdapterView.OnItemClickListener {

	/**
	 * MY_TAG_SHOW gates every Log call in this class, so setting it false silences all of them at
	 * once.
	 */
	private static final String MY_TAG = "MessageCenterActivity.java";
	private static final boolean MY_TAG_SHOW = true;
	
	/**
	 * Index of "删除消息" in mMenuList, which is the position the list dialog reports back to
	 * onItemClick(AdapterView...).
	 */
	private static final int DELETE_DIALOG_ITEM_DELETE_MESSAGE = 0;
	private LayoutInflater mInflater;
	private UltimateRecyclerView mMessageListView;
	private MessageCenterListAdapter mMessageListAdapter;
	private RecyclerView.LayoutManager mLayoutManager;
	private LoadingMoreView mLoadingMoreView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		try{
			//prepare
			//for menu key always.
			 ViewConfiguration config = ViewConfiguration.get(this);
			  Field menuKeyField;

			  // Forces the private static sHasPermanentMenuKey to false so the action bar shows
			  // the overflow menu even on devices with a hardware menu key; any reflection failure
			  // is printed and the activity carries on normally.
			  menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			  if(menuKeyField!=null){
				  //When show menu key,close it
				  menuKeyField.setAccessible(true);
				  menuKeyField.setBoolean(config, false);
			  }	
		
		} catch (Exception e) {
			  e.printStackTrace();
		}
		initActionBar();
		mInflater = getLayoutInflater();

		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_activity_message_center, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		
		int id = item.getItemId();

		switch (id) {
		case R.id.menu_activity_message_center_item_mark_all:
			if(MY_TAG_SHOW){
				Log.d(MY_TAG, " Now is running " + MY_TAG + " onOptionsItemSelected() menu_activity_message_center_item_mark_all ");
			}
			// With no loaded messages the request is skipped and a toast tells the user there is
			// nothing to mark.
			if(mDataList.size() <= 0){
				showToast("当前没有消息, 无法标记");
			}else{
				requestMarkAllHasRead();
			}
			return true;
		case R.id.menu_activity_message_center_item_delete_all:
			if(MY_TAG_SHOW){
				Log.d(MY_TAG, " Now is running " + MY_TAG + " onOptionsItemSelected() menu_activity_message_center_item_delete_all ");
			}
			if(mDataList.size() <= 0){
				showToast("当前没有消息, 无法删除");
			}else{
				// Only the confirm listener sends the delete-all request; the dialog itself
				// changes nothing.
				DialogHelper.showConfirmDialog(mContext, 
						                       "", 
						                       "删除全部消息", 
						                       "确定", 
						                       "取消", 
						                       mDeleteAllMessageDialogConfirmClickListener, 
						                       mDeleteAllMessageDialogCancelClickListener);
			}
			return true;
		}

		// Ids not handled above, such as Home/Up, go to the base class.
		return super.onOptionsItemSelected(item);
	}
	
	private void initViews() {

		mMessageListView = (UltimateRecyclerView) findViewById(R.id.activity_message_center_message_list_view);
		mMessageListView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getActivity());
		mMessageListView.setLayoutManager(mLayoutManager);
		
		mMessageListAdapter = new MessageCenterListAdapter();
		mMessageListAdapter.setOnItemClickListener(this);
		mMessageListAdapter.setOnItemLongClickListener(this);
		mMessageListView.setAdapter(mMessageListAdapter);
		
		mMessageListView.setItemAnimator(new FadeInAnimator());
		mMessageListView.getItemAnimator().setAddDuration(300);
		mMessageListView.getItemAnimator().setRemoveDuration(300);
		
		// The footer is inflated without a parent and given to the adapter as its load-more view;
		// it starts in the loading state until the first refresh decides otherwise.
		mLoadingMoreView = (LoadingMoreView) mInflater
				.inflate(R.layout.loading_more_view, null);
		mLoadingMoreView.showLoading();
		mMessageListAdapter.setCustomLoadMoreView(mLoadingMoreView);
		
		mMessageListView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {

			@Override
			public void loadMore(int itemsCount, int maxLastVisiblePosition) {
				// next page number, from the items already loaded (10 per page)
				int count = mMessageListAdapter.getAdapterItemCount();
				// Only a count that is an exact multiple of the page size asks for more. With a
				// page size of 10, a count of 20 gives page 3 and is requested; 15 gives page 2,
				// but 15 % 10 is 5, so the short last page stops loading; 0 gives page 1 and is
				// skipped.
				int page = (count / Constant.LIST_PAGE_SIZE) + 1;
				if(MY_TAG_SHOW){
					Log.i(MY_TAG, " The mDataList.size() is " + mDataList.size());
					Log.i(MY_TAG, " The Constant.LIST_PAGE_SIZE is " + Constant.LIST_PAGE_SIZE);
					Log.i(MY_TAG, " The count is " + count);
				}
				if(page > 1 && (count % Constant.LIST_PAGE_SIZE) == 0){
					requestMoreMessageData(page);
				}
			}
		});
		
		mMessageListView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				requestAllMessageData();
			}
		});
		
		// Filled here once, since initViews runs only from onCreate; repeating it would duplicate
		// the dialog entry.
		mMenuList.add("删除消息");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the first page on every resume, so the list is current again after returning
		// from the detail screen.
		requestAllMessageData();
	}

	@Override
	public void onItemClick(int position) {
		if(MY_TAG_SHOW){
			Log.d(MY_TAG, " Now is running " + MY_TAG + " onItemClick() ");
		}
		Intent messageDetailActivityIntent = new Intent();
		messageDetailActivityIntent.setClass(mContext, MessageDetailActivity.class);
		// Relies on mDataList holding the same rows, in the same order, as the adapter, which
		// refreshList sets up.
		messageDetailActivityIntent.putExtra("messageDetail", mDataList.get(position).getGsonResult());
		startActivity(messageDetailActivityIntent);
	}
	
	@Override
	public void onItemLongClick(int position) {
	}

	
	@Override
	public boolean onItemLongClick(View v, int position) {
		if(MY_TAG_SHOW){
			Log.d(MY_TAG, " Now is running " + MY_TAG + " onItemLongClick() ");
		}
		// Saved because the list dialog's callback only reports which menu entry was chosen, not
		// which message it was for.
		mCurrentShowMenuPosition = position;
		DialogHelper.showListDialog(mContext, mMenuList, this);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch(position){
		case DELETE_DIALOG_ITEM_DELETE_MESSAGE:
			// mCurrentShowMenuPosition was set by the long-press that opened this dialog; before
			// any long-press it is Integer.MAX_VALUE.
			MessageCenterMessageListItemData data = mDataList.get(mCurrentShowMenuPosition);
			String idToDelete = data.getGsonResult().getId();
			// A message without an id is sent as an empty string rather than null.
			idToDelete = (idToDelete == null ? "" : idToDelete);
			requestSingleMeesageDelete(idToDelete);
			break;
		}
	}
	
	/**
	 * Always asks for page "1" with no pushTime, so the server answer replaces the whole list and
	 * supplies a new initTime.
	 */
	private void requestAllMessageData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", getUserId_2());
		params.put("rowCount", Constant.LIST_PAGE_SIZE);
		params.put("currentPage", "1");
		params.put("type", "1");
		RequestManager.requestAllMeesageListData(this, params);
	}
	
	public void onEventBackgroundThread(final MessageListRefreshGsonResult event) {
		if(MY_TAG_SHOW){
			Log.d(MY_TAG, " Now is running " + MY_TAG + " MessageListRefreshGsonResult onEventBackgroundThread() ");
		}
		// The handler runs off the UI thread, so all dialog, toast and view changes are posted
		// through runOnUiThread.
		runOnUiThread(new Runnable() {
			public void run() {
				// Also closes the progress dialog left open by a successful single delete, which
				// relies on this refresh to dismiss it.
				dismissProgressDialog();
				if (event.getResult() != 0) {
					showToast(Error.parseError(event));
					// On failure refreshList is not reached, so the swipe spinner has to be
					// stopped here.
					mMessageListView.setRefreshing(false);
				} else {
					refreshData(event);
				}
			}
		});
	}
	
	/**
	 * Holds the first page's initTime and is sent as pushTime with every load-more request; it
	 * stays Long.MIN_VALUE until a refresh succeeds.
	 */
	private long mPushTime = Long.MIN_VALUE;
	private void refreshData(MessageListRefreshGsonResult result) {
		ArrayList<MessageCenterMessageListItemData> tempList = new ArrayList<MessageCenterMessageListItemData>();
		// A null result, data or page list yields an empty list, which clears the screen and turns
		// load-more off.
		if(result != null){
			MessageListGsonResultDataEntity data = result.getData();
			if(data != null){
				mPushTime = data.getInitTime();
				List<MessageListGsonResultDataEntityPagerResultsEntity> resultList = data.getPagerResults();
				if(resultList != null){
					int listSize = resultList.size();
					for(int i = 0 ; i < listSize ; i++){
						MessageListGsonResultDataEntityPagerResultsEntity tempItemData = resultList.get(i);
						MessageCenterMessageListItemData item = new MessageCenterMessageListItemData();
						item.setGsonResult(tempItemData);
						tempList.add(item);
					}
				}
			}
		}
		refreshList(tempList);
	}
	
	private List<MessageCenterMessageListItemData> mDataList = new ArrayList<MessageCenterMessageListItemData>();
	private void refreshList(List<MessageCenterMessageListItemData> list) {
		if (list != null) {
			// mDataList and the adapter receive the same list object, keeping positions aligned
			// for click handling.
			mDataList = list;
			mMessageListAdapter.setData(list);
			mLayoutManager.smoothScrollToPosition(mMessageListView.mRecyclerView,
					null, 0);
			
			// A full first page re-enables load-more with a spinner; a short page keeps it enabled
			// but shows the no-more footer; an empty page disables it entirely.
			if (list.size() > 0) {
				mMessageListView.reenableLoadmore();

				if (list.size() < Constant.LIST_PAGE_SIZE) {
					mLoadingMoreView.showNoMore();
	            } else {
					mLoadingMoreView.showLoading();
	            }
			} else {
				mMessageListView.disableLoadmore();
				mLoadingMoreView.showNoMore();
			}
		} else {
			mDataList = new ArrayList<MessageCenterMessageListItemData>();
		}
		// Runs on every path, so the pull-to-refresh spinner always stops once data is applied.
		mMessageListView.setRefreshing(false);
	}
	
	private void requestMoreMessageData(int page) {
		if(MY_TAG_SHOW){
			Log.d(MY_TAG, " The page is " + page);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", getUserId_2());
		params.put("rowCount", Constant.LIST_PAGE_SIZE);
		params.put("currentPage", "" + page);
		params.put("type", "1");
		// Sends the refresh's initTime back so later pages are requested against the same starting
		// time as page one.
		params.put("pushTime", mPushTime);
		RequestManager.requestMoreMeesageListData(this, params);
	}
	
	public void onEventBackgroundThread(final MessageListLoadMoreGsonResult event) {
		if(MY_TAG_SHOW){
			Log.d(MY_TAG, " Now is running " + MY_TAG + " MessageListLoadMoreGsonResult onEventBackgroundThread() ");
		}
		runOnUiThread(new Runnable() {
			public void run() {
				// No progress dialog is dismissed here because requestMoreMessageData never shows
				// one.
				if (event.getResult() != 0) {
					showToast(Error.parseError(event));
				} else {
					appendData(event);
				}
			}
		});
	}
	
	private void appendData(MessageListLoadMoreGsonResult result) {
		ArrayList<MessageCenterMessageListItemData> tempList = new ArrayList<MessageCenterMessageListItemData>();
		if(result != null){
			List<MessageListGsonResultDataEntityPagerResultsEntity> resultList = result.getData().getPagerResults();
			if(resultList != null){
				int listSize = resultList.size();
				for(int i = 0 ; i < listSize ; i++){
					MessageListGsonResultDataEntityPagerResultsEntity tempItemData = resultList.get(i);
					MessageCenterMessageListItemData item = new MessageCenterMessageListItemData();
					item.setGsonResult(tempItemData);
					tempList.add(item);
				}
			}
		}
		appendList(tempList);
	}
	
	private void appendList(List<MessageCenterMessageListItemData> list) {
		if(MY_TAG_SHOW){
			Log.d(MY_TAG, " Now is running " + MY_TAG + " appendList() ");
		}
		if (list != null) {
			if(MY_TAG_SHOW){
				Log.d(MY_TAG, " The list.size() is " + list.size());
				Log.d(MY_TAG, " The Constant.LIST_PAGE_SIZE is " + Constant.LIST_PAGE_SIZE);
			}
			mMessageListAdapter.addData(list);
            // A page shorter than the page size is taken as the last one; the footer then shows
            // no-more, and loadMore's modulo check stops further requests.
            if (list.size() < Constant.LIST_PAGE_SIZE) {
                mLoadingMoreView.showNoMore();
            } else {
                mLoadingMoreView.showLoading();
            }
		}
	}
	
	private ArrayList<String> mMenuList = new ArrayList<String>();
	
	private int mCurrentShowMenuPosition = Integer.MAX_VALUE;
	private void requestSingleMeesageDelete(String idToDelete) {
		if(MY_TAG_SHOW){
			Log.d(MY_TAG, " Now is running " + MY_TAG + " () ");
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", getUserId_2());
		params.put("id", idToDelete);
		RequestManager.requestDeleteMeesage(this, params);
		// The dialog is closed by this request's handler on failure, or by the refresh it starts
		// on success.
		showProgressDialog("加载中, 请稍后...");
	}
	
	public void onEventBackgroundThread(final MessageDataDeleteGsonResult event) {
		if(MY_TAG_SHOW){
			Log.d(MY_TAG, " Now is running " + MY_TAG + " MessageListRefreshGsonResult onEventBackgroundThread() ");
		}
		runOnUiThread(new Runnable() {
			public void run() {
				if (event.getResult() != 0) {
					// Only failure paths dismiss the dialog here; success leaves it up until the
					// refresh result arrives.
					dismissProgressDialog();
					showToast(Error.parseError(event) + " 无法删除 ");
				} else {
					// A zero result code can still carry data false, which is reported as a failed
					// delete.
					if(!event.getData()){
						showToast(" 删除失败 ");
						dismissProgressDialog();
						return;
					}
					if(MY_TAG_SHOW){
						Log.d(MY_TAG, " The event.getData() is " + event.getData());
					}
					showToast(" 删除成功 ");
					requestAllMessageData();
				}
			}
		});
	}
	
	private void requestMarkAllHasRead() {
		if(MY_TAG_SHOW){
			Log.d(MY_TAG, " Now is running " + MY_TAG + " () ");
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", getUserId_2());
		params.put("isRead", "1");
		// The mark-all request sends "-1" as id in place of a single message id.
		params.put("id", "-1");
		RequestManager.requestMarkAllMeesage(this, params);
		showProgressDialog("加载中, 请稍后...");
	}
	
	public void onEventBackgroundThread(final MessageDataAllMarkGsonResult event) {
		if(MY_TAG_SHOW){
			Log.d(MY_TAG, " Now is running " + MY_TAG + " MessageListRefreshGsonResult onEventBackgroundThread() ");
		}
		runOnUiThread(new Runnable() {
			public void run() {
				// Dismissed before the result is checked, since the dialog was shown in
				// requestMarkAllHasRead.
				dismissProgressDialog();
				if (event.getResult() != 0) {
					
					showToast(Error.parseError(event) + " 无法标记为已读 ");
				} else {
					if(!event.getData()){
						showToast(" 标记为已读失败 ");
						return;
					}
					showToast(" 标记为已读成功 ");
					requestAllMessageData();
				}
			}
		});
	}
	
	private void requestAllMeesageDelete() {
		if(MY_TAG_SHOW){
			Log.d(MY_TAG, " Now is running " + MY_TAG + " requestAllMeesageDelete() ");
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", getUserId_2());
		// Like mark-all, delete-all sends "-1" as id instead of one message's id.
		params.put("id", "-1");
		RequestManager.requestDeleteAllMeesage(this, params);
		showProgressDialog("加载中, 请稍后...");
	}
	
	private View.OnClickListener mDeleteAllMessageDialogConfirmClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Runs only after the user confirms the dialog opened from the delete-all menu item.
			requestAllMeesageDelete();
			
		}
	};
	
	private View.OnClickListener mDeleteAllMessageDialogCancelClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
		}
	};
	
	public void onEventBackgroundThread(final MessageDataAllDeleteGsonResult event) {
		if(MY_TAG_SHOW){
			Log.d(MY_TAG, " Now is running " + MY_TAG + " MessageListRefreshGsonResult onEventBackgroundThread() ");
		}
		runOnUiThread(new Runnable() {
			public void run() {
				// Closes the dialog from requestAllMeesageDelete before showing the outcome;
				// success then reloads the now empty first page.
				dismissProgressDialog();
				if (event.getResult() != 0) {
					showToast(Error.parseError(event) + " 无法删除 ");
				} else {
					if(!event.getData()){
						showToast(" 删除失败 ");
						return;
					}
					showToast(" 删除成功 ");
					requestAllMessageData();
				}
			}
		});
	}
	
	/** initial the action bar. */
	private void initActionBar(){
		//custom the action bar start
		setTitleBarText(getResources().getString(R.string.title_activity_message_center));
		setBackButtonEnable(true);
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null){
			if(MY_TAG_SHOW){
				Log.d(MY_TAG, " Now is running " + MY_TAG + " initActionBar actionBar not null ");
			}
		}
		//custom the action bar end
	}
	
}
