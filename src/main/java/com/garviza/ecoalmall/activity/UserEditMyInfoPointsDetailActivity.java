/*
 * Shows the logged-in user's points history as a paged list, with a header that shows the points
 * total. onCreate requests page one, and each response reaches onEventBackgroundThread. That
 * handler pulls the list out off the UI thread, then on the UI thread updates the total and either
 * fills or extends the adapter. Scrolling to the end triggers loadMore, which asks for the next
 * page only when the list holds whole pages. IsFirstTime and mPushTime are the shared state that
 * ties the first response to later page requests.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserEditMyInfoPointsDetailActivity extends BaseActionBarActivity {
	private LayoutInflater mInflater;
	private TextView mTVPontsNum;
	private RecyclerView.LayoutManager mLayoutManager;
	private UltimateRecyclerView mPointsDtailListView;
	private UserEditMyInfoPointsDtialAdapter mPointsDtailListViewAdaptor;
	private LoadingMoreView mLoadingMoreView;
	/**
	 * Holds the initTime of the latest successful response that had data; every later page request
	 * sends it back as pushTime.
	 */
	private long mPushTime;
	
	/**
	 * Set true right after the first request so the first data response replaces the list; it is
	 * cleared once that happens, and later responses are appended.
	 */
	private boolean IsFirstTime=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.activity_my_infomation_points_detail);

		mInflater = getLayoutInflater();

		setBackButtonEnable(true);
		setTitleBarText("积分明细");

		initViews();
		// The first request sends no pushTime, since none has been received yet.
		HashMap<String, Object> mMap = new HashMap<String, Object>();
		mMap.put("currentPage", 1);
		mMap.put("type", 1);
		mMap.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));
		String loggerid = Constant.getData(UserEditMyInfoPointsDetailActivity.this, "logger_id", "");
		mMap.put("makerId", loggerid);
		mMap.put("queryType", 1);
		RequestManager.requestMyPonintsDetails(UserEditMyInfoPointsDetailActivity.this, mMap);
		IsFirstTime=true;
		// The dialog stays up until a response handler dismisses it.
		showProgressDialog("加载中");
	}

	private void initViews() {
		mPointsDtailListView = (UltimateRecyclerView) findViewById(R.id.urv_points_detail_list);
		mPointsDtailListView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(this);
		mPointsDtailListView.setLayoutManager(mLayoutManager);
		mPointsDtailListViewAdaptor = new UserEditMyInfoPointsDtialAdapter();
		mPointsDtailListView.setAdapter(mPointsDtailListViewAdaptor);

		/** 加入头headview设置 **/

		View header = mInflater.inflate(R.layout.activity_my_infomation_points_detail_header, mPointsDtailListView.mRecyclerView, false);
		mPointsDtailListView.setNormalHeader(header);
		mTVPontsNum = (TextView) header.findViewById(R.id.rl_edit_my_info_points_detail_header_value);

		mLoadingMoreView = (LoadingMoreView) mInflater.inflate(R.layout.loading_more_view, null);
		mLoadingMoreView.showLoading();
		// The footer's state is switched between loading and no more by refreshList and
		// appendList.
		mPointsDtailListViewAdaptor.setCustomLoadMoreView(mLoadingMoreView);
		mPointsDtailListView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {

			@Override
			public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
				// 分页数每页10条数据，根据当前的应该到第几页,循环到后面
				int count = mPointsDtailListViewAdaptor.getAdapterItemCount();
				int page = count / Constant.LIST_PAGE_SIZE + 1;
				if (page > 1 && count % Constant.LIST_PAGE_SIZE == 0) {
					HashMap<String, Object> mMap = new HashMap<String, Object>();
					mMap.put("currentPage", page);
					mMap.put("type", 1);
					mMap.put("rowCount", String.valueOf(Constant.LIST_PAGE_SIZE));
					String loggerid = Constant.getData(UserEditMyInfoPointsDetailActivity.this, "logger_id", "");
					mMap.put("makerId", loggerid);
					mMap.put("pushTime", mPushTime);
					mMap.put("queryType", 1);
					RequestManager.requestMyPonintsDetails(UserEditMyInfoPointsDetailActivity.this, mMap);
				}
			}
		});
	}

	/**
	 * Opens the points rules page in WebViewActivity; its public View-taking signature is the form
	 * a layout onClick attribute needs.
	 */
	public void mReadPointsAgreement(View view) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("key_title", "积分规则");
		intent.putExtra("key_contents", RequestManager.AGREEMENTPAGE_POINTS);
		startActivity(intent);
	}

	/**
	 * Used only for the first response. It replaces the adapter's data, scrolls back to the top
	 * and sets the footer: a short page shows no more, a full page re-enables loading, and an
	 * empty list turns loading off.
	 */
	private void refreshList(List<TlmIntegralSerialEntity> data) {
		if (data != null) {
			mPointsDtailListViewAdaptor.setData(data);
			mLayoutManager.smoothScrollToPosition(mPointsDtailListView.mRecyclerView,
					null, 0);

			if (data.size() > 0) {
				if (data.size() < Constant.LIST_PAGE_SIZE) {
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
	 * A page shorter than LIST_PAGE_SIZE switches the footer to no more; this includes the empty
	 * list passed when the server reports no data.
	 */
	private void appendList(List<TlmIntegralSerialEntity> data) {
		if (data != null) {
			mPointsDtailListViewAdaptor.addData(data);
			if (data.size() < Constant.LIST_PAGE_SIZE) {
				mLoadingMoreView.showNoMore();
			} else {
				mLoadingMoreView.showLoading();
			}
		}
	}

	public void onEventBackgroundThread(final MineMyPointsDetailsEntityResult event) {
		List<TlmIntegralSerialEntity> data = null;
		String errorMessage = null;
		// Only a negative result gets an error message, so a positive nonzero result below
		// produces neither a list nor a toast.
		if (event.getResult() >= 0) {
			data = event.getData().getPagerResults();
		} else {
			errorMessage = com.garviza.ecoalmall.net.Error.parseError(event);
		}

		final List<TlmIntegralSerialEntity> resultList = data;
		final String message = errorMessage;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissProgressDialog();
				if (event.getResult() == 0) {
					boolean hasData=event.getData().isHasData();
					if (hasData) {
						mPushTime=event.getData().getInitTime();
						// The total arrives as a Double in the extended attributes; the "0"
						// pattern prints it without decimals, so 1234.0 shows as 1234.
						double integralCount =  (Double) event.getData().getExtendedAttr().get("integralCount");
						DecimalFormat df = new DecimalFormat("0");
						mTVPontsNum.setText(df.format(integralCount));
						if(IsFirstTime){
							refreshList(resultList);
							IsFirstTime=false;
						}else{
							appendList(resultList);
						}
					}else{
						// With no data the total is still updated, and appending an empty list
						// ends paging through the footer.
						double integralCount =  (Double) event.getData().getExtendedAttr().get("integralCount");
						DecimalFormat df = new DecimalFormat("0");
						mTVPontsNum.setText(df.format(integralCount));
						appendList(new ArrayList<TlmIntegralSerialEntity>());
					}
					
				} else {
					if (!TextUtils.isEmpty(message)) {
						showToast(message);
					}
				}
			}

		});
	}
}
