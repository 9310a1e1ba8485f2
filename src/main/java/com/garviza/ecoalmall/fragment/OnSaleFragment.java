/*
 * Shows a paged, pull-to-refresh list of on-sale products and opens ProductDetailActivity for a
 * tapped row or its comment element. The hosting MyProxyActivity supplies the data: onResumeLazy
 * and swipe-down request the first page, and reaching the list end requests the next one.
 * refreshList replaces the adapter data, and appendList adds a page. The size of each received
 * page, compared with Constant.LIST_PAGE_SIZE, decides whether the footer shows loading or no-more
 * and, through the adapter's item count, whether another page is ever requested.
 */
package com.garviza.ecoalmall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.activity.MyProxyActivity;
import com.garviza.ecoalmall.activity.ProductDetailActivity;
import com.garviza.ecoalmall.adapters.OnSaleListAdapter;
import com.garviza.ecoalmall.base.CMUIBaseFragment;
import com.garviza.ecoalmall.data.OnSaleFragmentListItem;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.garviza.ecoalmall.view.LoadingMoreView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.animators.FadeInAnimator;

import java.util.ArrayList;
import java.util.List;

public class OnSaleFragment extends CMUIBaseFragment implements OnItemClickListener, OnSaleListAdapter.OnElementClickListener {
   private static final boolean MY_TAG_SHOW = true;
   private static final String MY_TAG = "OnSaleFragment.java";
   private UltimateRecyclerView mOnSaleFragmentListView;
   private OnSaleListAdapter mOnSaleFragmentListAdapter;
   private RecyclerView.LayoutManager mLayoutManager;
   /**
    * Set to the list from the last refreshList call; appended pages are not added here, and the
    * field is only logged.
    */
   private List<OnSaleFragmentListItem> mDataList = new ArrayList<OnSaleFragmentListItem>();
   private LayoutInflater mInflater;
   /**
    * Load-more footer shared by the adapter and both list-update methods.
    */
   private LoadingMoreView mLoadingMoreView;


   public OnSaleFragment() {
      super();

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Log.d(MY_TAG, " Now is running OnSaleFragment.java onCreate() ");
   }

   /**
    * Builds the list, its adapter and callbacks; refreshList and appendList depend on the fields
    * assigned here, so this must run first.
    */
   @Override
   @Nullable
   public void onCreateViewLazy(Bundle savedInstanceState) {
      super.onCreateViewLazy(savedInstanceState);
      Log.d(MY_TAG, " Now is running OnSaleFragment.java onCreateView() ");
      mInflater = inflater;
      setContentView(R.layout.fragment_on_sale);
      mOnSaleFragmentListView = (UltimateRecyclerView) findViewById(R.id.fragment_on_sale_content_on_sale_list_view);
      mOnSaleFragmentListView.setHasFixedSize(true);
      mLayoutManager = new LinearLayoutManager(getActivity());
      mOnSaleFragmentListView.setLayoutManager(mLayoutManager);
      mOnSaleFragmentListAdapter = new OnSaleListAdapter();
      mOnSaleFragmentListAdapter.setOnItemClickListener(this);
      mOnSaleFragmentListAdapter.setOnElementClickListener(this);
      mOnSaleFragmentListView.setAdapter(mOnSaleFragmentListAdapter);
      mOnSaleFragmentListView.setItemAnimator(new FadeInAnimator());
      mOnSaleFragmentListView.getItemAnimator().setAddDuration(300);
      mOnSaleFragmentListView.getItemAnimator().setRemoveDuration(300);
      // Inflated with no parent; the adapter attaches it as the trailing load-more row.
      mLoadingMoreView = (LoadingMoreView) mInflater.inflate(R.layout.loading_more_view, null);
      mLoadingMoreView.showLoading();
      mOnSaleFragmentListAdapter.setCustomLoadMoreView(mLoadingMoreView);
      mOnSaleFragmentListView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
         // The requested page is the count of full pages loaded plus one. With a page size of 10
         // and 30 items, page 4 is requested; with 30 + 7 = 37 items, 37 % 10 is 7, so the last
         // page was partial and nothing is requested.
         @Override
         public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
            Log.d(MY_TAG, " Now is running OnSaleFragment.java setOnLoadMoreListener() ");
            int count = mOnSaleFragmentListAdapter.getAdapterItemCount();
            int page = (count / Constant.LIST_PAGE_SIZE) + 1;
            Log.i(MY_TAG, " The mDataList.size() is " + mDataList.size());
            Log.i(MY_TAG, " The Constant.LIST_PAGE_SIZE is 10");
            Log.i(MY_TAG, " The count is " + count);
            // Because page > 1 requires at least one full page, fewer items than a page, including
            // none, never trigger a request.
            if (page > 1 && (count % Constant.LIST_PAGE_SIZE) == 0) {
               ((MyProxyActivity) getActivity()).requestLoadMoreOnSaleProxyDataList(page);
            }
         }
      });
      // Swipe-down restarts from the first page; refreshList later clears the spinner.
      mOnSaleFragmentListView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            ((MyProxyActivity) getActivity()).requestRefreshOnSaleProxyDataList();
         }
      });
   }

   /**
    * Requests a fresh first page on every resume; the host must be a MyProxyActivity for the cast
    * to succeed.
    */
   @Override
   public void onResumeLazy() {
      super.onResumeLazy();
      ((MyProxyActivity) getActivity()).requestRefreshOnSaleProxyDataList();
   }

   /**
    * Swaps in a new first page and scrolls to the top. An empty page turns load-more off and shows
    * no-more; a non-empty page turns it back on and shows no-more only when it is shorter than a
    * full page. For null, only the spinner is stopped.
    */
   public void refreshList(List<OnSaleFragmentListItem> list) {
      if (list != null) {
         mDataList = list;
         mOnSaleFragmentListAdapter.setData(list);
         mLayoutManager.smoothScrollToPosition(mOnSaleFragmentListView.mRecyclerView, null, 0);
         if (list.size() > 0) {
            // Undoes a disableLoadmore left by an earlier empty refresh.
            mOnSaleFragmentListView.reenableLoadmore();
            if (list.size() < Constant.LIST_PAGE_SIZE) {
               mLoadingMoreView.showNoMore();
            } else {
               mLoadingMoreView.showLoading();
            }
         } else {
            mOnSaleFragmentListView.disableLoadmore();
            mLoadingMoreView.showNoMore();
         }
      }
      // Runs for a null list too, so the swipe indicator never stays stuck.
      mOnSaleFragmentListView.setRefreshing(false);
   }

   /**
    * Appends a page to the adapter; a short page switches the footer to no-more and leaves the
    * item count off a page multiple, so no further page is requested.
    */
   public void appendList(List<OnSaleFragmentListItem> list) {
      if (list != null) {
         Log.d(MY_TAG, " The mDataList.size() is " + mDataList.size());
         Log.d(MY_TAG, " The list.size() is " + list.size());
         mOnSaleFragmentListAdapter.addData(list);
         if (list.size() < Constant.LIST_PAGE_SIZE) {
            mLoadingMoreView.showNoMore();
         } else {
            mLoadingMoreView.showLoading();
         }
      }
   }

   /**
    * Opens ProductDetailActivity with the id from the adapter's item at the tapped position.
    */
   @Override
   public void onItemClick(int position) {
      Log.d(MY_TAG, " Now is running OnSaleFragment.java onItemClick() ");
      Log.d(MY_TAG, " The position is " + position);
      Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
      intent.putExtra("product_id", mOnSaleFragmentListAdapter.getItem(position).getResult().getId());
      startActivity(intent);
   }

   @Override
   public void onItemLongClick(int position) {
      Log.d(MY_TAG, " Now is running OnSaleFragment.java onItemLongClick() ");
   }

   /**
    * Like a row click, with an extra "comment" flag set to true.
    */
   @Override
   public void onCommentClick(View v, int position) {
      Log.d(MY_TAG, " Now is running OnSaleFragment.java onCommentClick() ");
      Log.d(MY_TAG, " The position is " + position);
      Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
      intent.putExtra("comment", true);
      intent.putExtra("product_id", mOnSaleFragmentListAdapter.getItem(position).getResult().getId());
      startActivity(intent);
   }
}
