/*
 * Shows a paged list of commission records. onCreate requests page 1 and sets IsFirstTime, so the
 * first result replaces the adapter's data. Near the end of the list, the load-more listener
 * requests the next page, sending the init time from the latest successful response as pushTime.
 * Every result goes through the background-thread handler, which posts the list update and any
 * error toast to the UI thread.
 */
package com.garviza.ecoalmall.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.adapters.UserEditMyInfoPointsDtialAdapter;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.data.TlmIntegralSerialEntity;
import com.garviza.ecoalmall.net.data.MineMyPointsDetailsEntityResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.LoadingMoreView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserMyPointsDetailActivity extends BaseActionBarActivity 
{
   private UltimateRecyclerView mPointsDtailListView;
   private UserEditMyInfoPointsDtialAdapter mPointsDtailListViewAdaptor;
   private RecyclerView.LayoutManager mLayoutManager;
   private LayoutInflater mInflater;
   /**
    * Copied from each successful response on the background thread and sent back as pushTime with
    * every later page request.
    */
   private long mPushTime;
	
   @Override
   protected void onCreate(Bundle savedInstanceState) 
   {
	   super.onCreate(savedInstanceState);
	   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       setContentView(R.layout.activity_my_infomation_points_detail);
       mInflater = getLayoutInflater();
       setBackButtonEnable(true);
       setTitleBarText("佣金明细");
	   initViews();
	   HashMap<String,Object>params=new HashMap<>();
	   params.put("currentPage", 1);
	   params.put("type", 1);
	   params.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));
	   String loggerid=Constant.getData(UserMyPointsDetailActivity.this, "logger_id", "");
	   params.put("makerId", loggerid);
	   RequestManager.requestMyPonintsDetails(this, params);
	   // Set after the request is sent, but still in time: the result handler reads the flag
	   // inside a Runnable on the UI thread, which cannot run until onCreate returns.
	   IsFirstTime = true;
	   showProgressDialog("加载中");
	   
   }
   /**
    * True only from onCreate until the first result has been handled.
    */
   private boolean IsFirstTime=false;
   private LoadingMoreView mLoadingMoreView;
   private void initViews()
   {
	    mPointsDtailListView=(UltimateRecyclerView)findViewById(R.id.urv_points_detail_list);
        mPointsDtailListView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mPointsDtailListView.setLayoutManager(mLayoutManager);
		mPointsDtailListViewAdaptor = new UserEditMyInfoPointsDtialAdapter();
		TextView tv=((TextView)findViewById(R.id.text_rmb));
		// Passes the current text of the text_rmb view to the adapter.
		mPointsDtailListViewAdaptor.setType_Add_Plus(tv.getText().toString());
		mPointsDtailListView.setAdapter(mPointsDtailListViewAdaptor);
		mLoadingMoreView = (LoadingMoreView) mInflater.inflate(R.layout.loading_more_view, null);
		mLoadingMoreView.showLoading();
		mPointsDtailListViewAdaptor.setCustomLoadMoreView(mLoadingMoreView);
		mPointsDtailListView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
			
			@Override
			public void loadMore(int itemsCount, int maxLastVisiblePosition) {
				int count = mPointsDtailListViewAdaptor.getAdapterItemCount();
				// Example with a page size of 10: 20 items gives page 3, and 20 % 10 == 0, so it
				// is requested. 25 items means the last page was short, so nothing is sent. 0
				// items gives page 1, which page > 1 rejects.
				int page = count / Constant.LIST_PAGE_SIZE + 1;
				if (page > 1 && count % Constant.LIST_PAGE_SIZE == 0) {
					HashMap<String,Object>params=new HashMap<>();
					params.put("currentPage", page);
					params.put("type", 1);
					params.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));
					String loggerid=Constant.getData(UserMyPointsDetailActivity.this, "logger_id", "");
					params.put("makerId", loggerid);
					params.put("pushTime", mPushTime);
					RequestManager.requestMyPonintsDetails(UserMyPointsDetailActivity.this, params);
				} 
			}
		});
   }

   /**
    * Replaces the adapter's data. Null leaves the adapter as it was and only shows the no-more
    * footer. An empty list also turns load-more off. A short page shows no-more, and a full page
    * turns load-more back on.
    */
   private void refreshList(List<TlmIntegralSerialEntity> list) {
		if (list != null) {
			mPointsDtailListViewAdaptor.setData(list);
			// Scrolls back to the first row after the data is replaced.
			mLayoutManager.smoothScrollToPosition(mPointsDtailListView.mRecyclerView, null,0);
			if (list.size() > 0) {
				if (list.size() < Constant.LIST_PAGE_SIZE) {
					mLoadingMoreView.showNoMore();
				} else {
					mPointsDtailListView.reenableLoadmore();
					mLoadingMoreView.showLoading();
				}
			} else {
				mPointsDtailListView.disableLoadmore();
				mLoadingMoreView.showNoMore();
			}
		} else {
			mLoadingMoreView.showNoMore();
		}
	}

	/**
	 * A page shorter than LIST_PAGE_SIZE, including an empty one, marks the end of the list; null
	 * is ignored.
	 */
	private void appendList(List<TlmIntegralSerialEntity> list) {
		if (list != null) {
			mPointsDtailListViewAdaptor.addData(list);
			if (list.size() < Constant.LIST_PAGE_SIZE) {
				mLoadingMoreView.showNoMore();
			} else {
				mLoadingMoreView.showLoading();
			}
		}
	}
	public void onEventBackgroundThread(MineMyPointsDetailsEntityResult event) 
	{
		// Any result code of zero or more counts as success here.
		int code = event.getResult();
		final String errorMessage;
		final List<TlmIntegralSerialEntity> resultList;
		if (code >= 0) {
			resultList = event.getData().getPagerResults();
			mPushTime = event.getData().getInitTime();
			errorMessage = null;
		} else {
			resultList = null;
			errorMessage = com.garviza.ecoalmall.net.Error.parseError(event);
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
				if (IsFirstTime) {
					refreshList(resultList);// 第一次获取数据
					IsFirstTime = false;
				} else {
					if (resultList == null) {
						// A failed later page appends nothing, but since 0 is below the page size,
						// the footer switches to no-more.
						appendList(new ArrayList<TlmIntegralSerialEntity>());
					} else {
						appendList(resultList);
					}
				}
				// On success errorMessage is null, so no toast is shown; the toast comes after the
				// list update.
				if (!TextUtils.isEmpty(errorMessage))
					showToast(errorMessage);
			}
		});
	}
}
