/*
 * Shows a paged, pull-to-refresh list of off-shelf products in an UltimateRecyclerView and opens
 * the product detail screen when a row or its comment element is tapped. The view is built lazily
 * in onCreateViewLazy, and every onResumeLazy asks the hosting MyProxyActivity for a fresh first
 * page; scrolling to the end asks it for the next page, and a swipe-down asks for a refresh.
 * Results come back through refreshList, which replaces the adapter's contents, and appendList,
 * which adds a page to them. Both compare the received page with Constant.LIST_PAGE_SIZE to switch
 * the shared footer between its loading and no-more states, and the load-more callback only sends
 * a request when the adapter holds a whole number of full pages.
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
import com.garviza.ecoalmall.adapters.OffShelfListAdapter;
import com.garviza.ecoalmall.base.CMUIBaseFragment;
import com.garviza.ecoalmall.data.OffShelfFragmentListItem;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.garviza.ecoalmall.view.LoadingMoreView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.animators.FadeInAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with the adapter for both whole-row clicks and the comment element, so the
 * adapter reports positions back here and this class turns them into detail-screen launches.
 */
public class OffShelfFragment extends CMUIBaseFragment implements OnItemClickListener, OffShelfListAdapter.OnElementClickListener {
   private static final boolean MY_TAG_SHOW = true;
   private static final String MY_TAG = "OffShelfFragment.java";
   private UltimateRecyclerView mOffShelfFragmentListView;
   private OffShelfListAdapter mOffShelfFragmentListAdapter;
   private RecyclerView.LayoutManager mLayoutManager;
   /**
    * Replaced by the list given to refreshList; appendList adds pages to the adapter only, so this
    * field holds just the last refreshed page and is read only for logging.
    */
   private List<OffShelfFragmentListItem> mDataList = new ArrayList<OffShelfFragmentListItem>();
   private LayoutInflater mInflater;
   /**
    * Footer handed to the adapter as its load-more view; refreshList and appendList flip it
    * between showLoading and showNoMore.
    */
   private LoadingMoreView mLoadingMoreView;


   public OffShelfFragment() {
      super();

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Log.d(MY_TAG, " Now is running OffShelfFragment.java onCreate() ");
   }

   /**
    * Must run before refreshList or appendList, since those use the adapter, layout manager and
    * footer created here. Wires a vertical LinearLayoutManager, the adapter with this fragment as
    * both click listeners, a fade-in animator with 300 ms adds and removes, and the load-more and
    * swipe-refresh callbacks.
    */
   @Override
   @Nullable
   public void onCreateViewLazy(Bundle savedInstanceState) {
      super.onCreateViewLazy(savedInstanceState);
      Log.d(MY_TAG, " Now is running OffShelfFragment.java onCreateView() ");
      mInflater = inflater;
      setContentView(R.layout.fragment_off_shelf);
      mOffShelfFragmentListView = (UltimateRecyclerView) findViewById(R.id.fragment_off_shelf_content_off_shelf_list_view);
      mOffShelfFragmentListView.setHasFixedSize(true);
      mLayoutManager = new LinearLayoutManager(getActivity());
      mOffShelfFragmentListView.setLayoutManager(mLayoutManager);
      mOffShelfFragmentListAdapter = new OffShelfListAdapter();
      mOffShelfFragmentListAdapter.setOnItemClickListener(this);
      mOffShelfFragmentListAdapter.setOnElementClickListener(this);
      mOffShelfFragmentListView.setAdapter(mOffShelfFragmentListAdapter);
      mOffShelfFragmentListView.setItemAnimator(new FadeInAnimator());
      mOffShelfFragmentListView.getItemAnimator().setAddDuration(300);
      mOffShelfFragmentListView.getItemAnimator().setRemoveDuration(300);
      // Inflated without a parent because the adapter, not a layout, places the footer at the end
      // of the list.
      mLoadingMoreView = (LoadingMoreView) mInflater.inflate(R.layout.loading_more_view, null);
      mLoadingMoreView.showLoading();
      mOffShelfFragmentListAdapter.setCustomLoadMoreView(mLoadingMoreView);
      mOffShelfFragmentListView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
         // The next page number comes from how many items the adapter holds. With a page size of
         // 10, 20 items give page 3 and 20 % 10 is 0, so page 3 is requested; 25 items leave a
         // remainder, meaning the last page was short, and 5 items give page 1, so neither sends a
         // request.
         @Override
         public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
            Log.d(MY_TAG, " Now is running OffShelfFragment.java setOnLoadMoreListener() ");
            int count = mOffShelfFragmentListAdapter.getAdapterItemCount();
            int page = (count / Constant.LIST_PAGE_SIZE) + 1;
            Log.i(MY_TAG, " The mDataList.size() is " + mDataList.size());
            Log.i(MY_TAG, " The Constant.LIST_PAGE_SIZE is 10");
            Log.i(MY_TAG, " The count is " + count);
            // page > 1 holds only once at least one full page is loaded, so an empty or partial
            // list never triggers a request.
            if (page > 1 && (count % Constant.LIST_PAGE_SIZE) == 0) {
               ((MyProxyActivity) getActivity()).requestLoadMoreOffShelfProxyDataList(page);
            }
         }
      });
      // A swipe-down asks the host for the first page again; the spinner stays until refreshList
      // calls setRefreshing(false).
      mOffShelfFragmentListView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            ((MyProxyActivity) getActivity()).requestRefreshOffShelfProxyDataList();
         }
      });
   }

   /**
    * Builds 20 items whose test strings are the indexes 0 to 19 and passes them to appendList, so
    * they go through the same footer logic as a fetched page.
    */
   private void initData() {
      ArrayList<OffShelfFragmentListItem> tempList = new ArrayList<>();
      for (int i = 0; i < 20; i++) {
         OffShelfFragmentListItem item = new OffShelfFragmentListItem();
         item.setTestString(i + "");
         tempList.add(item);
      }
      appendList(tempList);
   }

   /**
    * Every resume requests a fresh first page. The host must be a MyProxyActivity, or the cast
    * throws ClassCastException.
    */
   @Override
   public void onResumeLazy() {
      super.onResumeLazy();
      ((MyProxyActivity) getActivity()).requestRefreshOffShelfProxyDataList();
   }

   /**
    * Replaces the whole list with a first page. A non-empty page re-enables load-more and then
    * shows no-more if it is shorter than a full page; an empty page disables load-more altogether.
    * A null list leaves the data untouched but still ends the refresh spinner.
    */
   public void refreshList(List<OffShelfFragmentListItem> list) {
      if (list != null) {
         mDataList = list;
         mOffShelfFragmentListAdapter.setData(list);
         // Scrolls the inner RecyclerView back to position 0 so the new first page is shown from
         // its top.
         mLayoutManager.smoothScrollToPosition(mOffShelfFragmentListView.mRecyclerView, null, 0);
         if (list.size() > 0) {
            // Needed because an earlier empty refresh may have disabled load-more.
            mOffShelfFragmentListView.reenableLoadmore();
            if (list.size() < Constant.LIST_PAGE_SIZE) {
               mLoadingMoreView.showNoMore();
            } else {
               mLoadingMoreView.showLoading();
            }
         } else {
            mOffShelfFragmentListView.disableLoadmore();
            mLoadingMoreView.showNoMore();
         }
      }
      // Kept outside the null check so a null result still hides the swipe indicator.
      mOffShelfFragmentListView.setRefreshing(false);
   }

   /**
    * Adds a fetched page after the current items; null is ignored. A page shorter than
    * Constant.LIST_PAGE_SIZE, for example 4 items when a page holds 10, marks the end of the data.
    * The adapter's count is then no longer a multiple of the page size, so the load-more callback
    * stops requesting.
    */
   public void appendList(List<OffShelfFragmentListItem> list) {
      if (list != null) {
         Log.d(MY_TAG, " The mDataList.size() is " + mDataList.size());
         Log.d(MY_TAG, " The list.size() is " + list.size());
         mOffShelfFragmentListAdapter.addData(list);
         if (list.size() < Constant.LIST_PAGE_SIZE) {
            mLoadingMoreView.showNoMore();
         } else {
            mLoadingMoreView.showLoading();
         }
      }
   }

   /**
    * Looks the reported position up in the adapter and passes that item's result id to
    * ProductDetailActivity as the "product_id" extra.
    */
   @Override
   public void onItemClick(int position) {
      Log.d(MY_TAG, " Now is running OffShelfFragment.java onItemClick() ");
      Log.d(MY_TAG, " The position is " + position);
      Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
      intent.putExtra("product_id", mOffShelfFragmentListAdapter.getItem(position).getResult().getId());
      startActivity(intent);
   }

   /**
    * Long presses are only logged.
    */
   @Override
   public void onItemLongClick(int position) {
      Log.d(MY_TAG, " Now is running OffShelfFragment.java onItemLongClick() ");
   }

   /**
    * Launches the same screen as a row click but adds a "comment" extra set to true, so the detail
    * screen receives both the product id and the comment flag.
    */
   @Override
   public void onCommentClick(View v, int position) {
      Log.d(MY_TAG, " Now is running OffShelfFragment.java onCommentClick() ");
      Log.d(MY_TAG, " The position is " + position);
      Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
      intent.putExtra("comment", true);
      intent.putExtra("product_id", mOffShelfFragmentListAdapter.getItem(position).getResult().getId());
      startActivity(intent);
   }
}
