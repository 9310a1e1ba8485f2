/*
 * Demonstrates an order list built on UltimateRecyclerView under a custom action bar. onCreate
 * sets the action bar layout and the content view, then configures the action bar icons and the
 * list. The first resume appends twenty generated rows. refreshList replaces the data and
 * appendList adds to it. Both set the shared LoadingMoreView footer from the size of the page they
 * receive, with ten items as the threshold.
 */
package com.garviza.ecoalmall.sample;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.adapters.OrderListAdapter;
import com.garviza.ecoalmall.base.CMUIBaseTitleBarActivity;
import com.garviza.ecoalmall.data.OrderListItemData;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.garviza.ecoalmall.view.LoadingMoreView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.animators.FadeInAnimator;

import java.util.ArrayList;
import java.util.List;

public class UltimateRecyclerViewSampleActivity extends CMUIBaseTitleBarActivity
        implements OnItemClickListener {
    private final static String MY_TAG = "OrderListActivity.java";
    private final static boolean MY_TAG_SHOW = true;

    private LayoutInflater mInflater;
    private UltimateRecyclerView mOrderListView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<OrderListItemData> mDataList;
    private OrderListAdapter mOrderListAdapter;
    private LoadingMoreView mLoadingMoreView;
    /**
     * Set on the first onResume, so initData runs only once per activity instance.
     */
    private boolean mDataLoaded;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 主动加入自定义的 ActionBar 布局文件
        setCustomViewResId(R.layout.custom_action_bar_with_icon);
        // The custom action bar layout is chosen before the content view; initActionBar later
        // reads its views through getCustomView.
        setContentView(R.layout.activity_order_list);

        mInflater = getLayoutInflater();

        // initViews runs after setContentView because it finds the list in that layout.
        initActionBar();
        initViews();
        showFilter();
    }

    private void showFilter() {
    }

    private void initViews() {
        setTitleBarText(getResources().getString(R.string.title_activity_order_list));

        mOrderListView = (UltimateRecyclerView)findViewById(R.id.actvitiy_order_list_order_list_view);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // relaying out itself on those changes.
        mOrderListView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this.getActivity());
        mOrderListView.setLayoutManager(mLayoutManager);

        mOrderListAdapter = new OrderListAdapter();
        mOrderListAdapter.setOnItemClickListener(this);
        mOrderListView.setAdapter(mOrderListAdapter);
        mOrderListView.setItemAnimator(new FadeInAnimator());
        // Rows fade in and out over 300 ms each.
        mOrderListView.getItemAnimator().setAddDuration(300);
        mOrderListView.getItemAnimator().setRemoveDuration(300);

        // Inflated without a parent and handed to the adapter as its load-more footer; it starts
        // in the loading state.
        mLoadingMoreView = (LoadingMoreView)mInflater.inflate(R.layout.loading_more_view, null);
        mLoadingMoreView.showLoading();
        mOrderListAdapter.setCustomLoadMoreView(mLoadingMoreView);

        mOrderListView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
            }
        });

        mOrderListView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    private void initData() {
        ArrayList<OrderListItemData> tempList = new ArrayList<>();

        // Twenty rows labelled "0" to "19"; with twenty items, appendList leaves the footer
        // showing loading.
        for (int i=0; i<20; i++) {
            OrderListItemData itemData = new OrderListItemData();
            itemData.setTestString(i+"");
            tempList.add(itemData);
        }

        // 模拟第一页的数据
        appendList(tempList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the first page only once per activity instance, so returning to this activity
        // does not append the items again.
        if (!mDataLoaded) {
            mDataLoaded = true;
            initData();
        }
    }

    /**
     * Replaces the adapter data and scrolls to the top. An empty list turns load-more off and
     * shows no more. From 1 to 9 items, load-more stays on but the footer shows no more. With 10
     * or more items, the footer shows loading. A null list changes nothing but still stops the
     * refresh spinner.
     */
    private void refreshList(List<OrderListItemData> result) {
        if (result != null) {
            mOrderListAdapter.setData(result);
            mLayoutManager.smoothScrollToPosition(mOrderListView.mRecyclerView, null, 0);
            if (result.size() > 0) {
                mOrderListView.reenableLoadmore();
                if (result.size() < 10) {
                    mLoadingMoreView.showNoMore();
                } else {
                    mLoadingMoreView.showLoading();
                }
            } else {
                mOrderListView.disableLoadmore();
                mLoadingMoreView.showNoMore();
            }
        }
        // Runs for null input too, so the spinner is turned off whatever arrives.
        mOrderListView.setRefreshing(false);
    }

    /**
     * Adds to the existing rows instead of replacing them. A page shorter than 10, e.g. 7 items,
     * shows no more, while 10 or more keeps the loading footer. Load-more itself is not re-enabled
     * here.
     */
    private void appendList(List<OrderListItemData> result) {
        if (result != null) {
            mOrderListAdapter.addData(result);
            if (result.size() < 10) {
                mLoadingMoreView.showNoMore();
            } else {
                mLoadingMoreView.showLoading();
            }
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Relies on the custom layout set in onCreate for the three views looked up below.
            View customView = actionBar.getCustomView();

            View locationIcon = customView.findViewById(R.id.iv_custom_action_bar_icon_location);
            // INVISIBLE rather than GONE, so the hidden location icon still takes up its space in
            // the bar.
            locationIcon.setVisibility(View.INVISIBLE);

            View expandIcon = customView.findViewById(R.id.iv_custom_action_bar_icon_expand);
            expandIcon.setVisibility(View.VISIBLE);

            TextView titleTextView = (TextView)customView.findViewById(R.id.tv_custom_action_bar_title);
            titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MY_TAG_SHOW) Log.d(MY_TAG, " Now is running " + MY_TAG + " titleTextView onClick() ");
                }
            });
        }
    }



    @Override
    public void onItemClick(int position) {
        if (MY_TAG_SHOW) Log.d(MY_TAG, " Now is running " + MY_TAG + " onItemClick() ");
    }

    @Override
    public void onItemLongClick(int position) {
        if (MY_TAG_SHOW) Log.d(MY_TAG, " Now is running " + MY_TAG + " onItemLongClick() ");
    }
}
