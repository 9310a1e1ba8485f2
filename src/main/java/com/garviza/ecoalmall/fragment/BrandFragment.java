/*
 * Shows brands in a pull-to-refresh list that loads further pages as it scrolls, and opens
 * BrandProductActivity for a tapped brand. onCreateViewLazy builds the list, signals
 * ACTION_SHOW_LOADING through mListener and sends the first refresh through RequestManager.
 * Results are handled in the onEventBackgroundThread overloads, which pass UI work to
 * runOnUiThread. Refresh results replace the rows and store mPushTime for later load-more
 * requests, while load-more results append rows. A network-available event repeats the refresh
 * until a successful one sets the inherited mInitSuccess flag.
 */
package com.garviza.ecoalmall.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.activity.BrandProductActivity;
import com.garviza.ecoalmall.activity.MainTabActivity;
import com.garviza.ecoalmall.base.BaseFragment;
import com.garviza.ecoalmall.data.BrandEntity;
import com.garviza.ecoalmall.event.NetworkAvailableEvent;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.garviza.ecoalmall.net.data.BrandListLoadMoreResult;
import com.garviza.ecoalmall.net.data.BrandListRefreshResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.LoadingMoreView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.animators.FadeInAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BrandFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BrandFragment extends BaseFragment implements OnItemClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;


    private UltimateRecyclerView mBrandListView;
    private MyAdapter mBrandListAdapter;
    private LinearLayoutManager mBrandListLayoutManager;
    private LoadingMoreView mBrandListLoadingMoreView;

    private LayoutInflater mInflater;

    private int mImageHeight;

    private OnItemClickListener mOnItemClickListener;

    /**
     * The initTime from the latest successful refresh, and 0 before one arrives. Every load-more
     * request sends it unchanged until the next successful refresh replaces it.
     */
    private long mPushTime;

    /**
     * Set to true each time the view is created, and stays true until the first refresh result
     * after that, whether success or failure, has been handled on the UI thread.
     */
    private boolean mShouldShowInitDialog = true;


    public BrandFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BrandFragment.
     */
    public static BrandFragment newInstance(String param1, String param2) {
        BrandFragment fragment = new BrandFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflate the layout for this fragment
        setContentView(R.layout.fragment_famous_company);

        // Compute image height
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Keeps the image height at 440/1080 of the screen width. A 720-pixel-wide screen gives a
        // scale of 0.667, and 440 * 0.667 = 293.3, which the int cast truncates to 293.
        float scale = metric.widthPixels / 1080f;
        mImageHeight = (int) (440 * scale);

        // Set before the request is sent, so the coming result finds it true even if an earlier
        // view of this fragment already cleared it. Without this, the loading indicator signalled
        // next would never be dismissed.
        mShouldShowInitDialog = true;
        mListener.onFragmentInteraction(MainTabActivity.ACTION_SHOW_LOADING);


        // Must be assigned before initList, which inflates the header and the load-more footer
        // through it, and before MyAdapter creates any item.
        mInflater = getLayoutInflater(savedInstanceState);
        initList();
        RequestManager.sendBrandListRefreshRequest(this);
    }

    private void initList() {
        mBrandListView = (UltimateRecyclerView) findViewById(R.id.urv_famous_company_list);
        mBrandListView.setHasFixedSize(true);
        mBrandListLayoutManager = new LinearLayoutManager(getActivity());
        mBrandListView.setLayoutManager(mBrandListLayoutManager);
        mBrandListAdapter = new MyAdapter();


        mBrandListAdapter.setOnItemClickListener(this);
        mBrandListView.setAdapter(mBrandListAdapter);
        mBrandListView.setItemAnimator(new FadeInAnimator());
        mBrandListView.getItemAnimator().setAddDuration(300);
        mBrandListView.getItemAnimator().setRemoveDuration(300);


        View header = mInflater.inflate(R.layout.famous_company_list_header, mBrandListView.mRecyclerView, false);
        mBrandListView.setNormalHeader(header);

        // The footer starts in its loading state. refreshList and appendList switch it to
        // showNoMore whenever a page comes back shorter than LIST_PAGE_SIZE.
        mBrandListLoadingMoreView = (LoadingMoreView) mInflater.inflate(R.layout.loading_more_view, null);
        mBrandListLoadingMoreView.showLoading();
        mBrandListAdapter.setCustomLoadMoreView(mBrandListLoadingMoreView);

        mBrandListView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Asks for the next page only when the list holds at least one full page and a
                // whole number of pages. With a page size of 10, 20 items give page 3 and a
                // request. 25 items fail the remainder test because the last page was short. 5
                // items give page 1, which is skipped.
                int count = mBrandListAdapter.getAdapterItemCount();
                int page = count / Constant.LIST_PAGE_SIZE + 1;
                if (page > 1 && count % Constant.LIST_PAGE_SIZE == 0) {
                    RequestManager.sendBrandListLoadMoreRequest(BrandFragment.this, page, mPushTime);
                }
            }
        });

        // Pull-to-refresh sends the same request as the first load, so its result also replaces
        // the rows, mPushTime and the footer state.
        mBrandListView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RequestManager.sendBrandListRefreshRequest(BrandFragment.this);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Launch BrandProductActivity

        Intent intent = new Intent(getActivity(), BrandProductActivity.class);
        // getItem removes the header offset from the raw adapter position. This putExtra overload
        // compiles for BrandEntity only if it is Parcelable or Serializable.
        BrandEntity initialBrand = mBrandListAdapter.getItem(position);
        intent.putExtra("brand_entity", initialBrand);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(int position) {

    }
    /**
     * On a negative result brands stays null. refreshList then keeps the old rows and only stops
     * the spinner, while mPushTime and mInitSuccess keep their values.
     */
    public void onEventBackgroundThread(BrandListRefreshResult event) {
        List<BrandEntity> pagerResults = null;
        // This class only ever sets mInitSuccess to true, so once any refresh succeeds the
        // network-available handler stops retrying.
        if (event.getResult() >= 0) {
            pagerResults = event.getData().getPagerResults();
            mPushTime = event.getData().getInitTime();

            // Mark loading success.
            mInitSuccess = true;
        }

        // Update the list on the UI thread
        final List<BrandEntity> brands = pagerResults;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshList(brands);
                // Fires only for the first result after the view was created.
                if (mShouldShowInitDialog) {
                    mListener.onFragmentInteraction(MainTabActivity.ACTION_DISMISS_LOADING);
                    mShouldShowInitDialog = false;
                }
            }
        });

    }

    /**
     * On failure brands stays null, so appendList changes nothing and the footer keeps its loading
     * state. The parsed error is shown as a toast only when it is non-empty.
     */
    public void onEventBackgroundThread(BrandListLoadMoreResult event) {
        List<BrandEntity> pagerResults = null;
        String errorText = null;

        if (event.getResult() >= 0) {
            pagerResults = event.getData().getPagerResults();
        } else {
            errorText = com.garviza.ecoalmall.net.Error.parseError(event);
        }

        // Update the list on the UI thread
        final List<BrandEntity> brands = pagerResults;
        final String errorMessage = errorText;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appendList(brands);
                if (!TextUtils.isEmpty(errorMessage)) {
                    showToast(errorMessage);
                }
            }
        });
    }

    public void onEventBackgroundThread(NetworkAvailableEvent event) {
        // Retries only while no refresh has succeeded. A network change after a successful load,
        // or an event with a negative result, is ignored.
        if (event.getResult() >= 0 && event.isNetworkAvailable() && !mInitSuccess) {
            // Retry the initial load once the network is back
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RequestManager.sendBrandListRefreshRequest(BrandFragment.this);
                }
            });
        }
    }

    /**
     * A null list means the refresh failed: the rows and footer stay as they were and only the
     * spinner stops. Otherwise the rows are replaced and the list scrolls to the top. With a page
     * size of 10, 7 brands show the no-more footer, 10 leave it loading, and 0 also disables
     * load-more.
     */
    private void refreshList(List<BrandEntity> brands) {
        if (brands != null) {
            mBrandListAdapter.setData(brands);
            mBrandListLayoutManager.smoothScrollToPosition(mBrandListView.mRecyclerView, null, 0);
            if (brands.size() > 0) {
                mBrandListView.reenableLoadmore();
                if (brands.size() < Constant.LIST_PAGE_SIZE) {
                    mBrandListLoadingMoreView.showNoMore();
                } else {
                    mBrandListLoadingMoreView.showLoading();
                }
            } else {
                mBrandListView.disableLoadmore();
                mBrandListLoadingMoreView.showNoMore();
            }
        }
        mBrandListView.setRefreshing(false);
    }

    /**
     * Unlike refreshList, this never disables load-more; a short page only switches the footer.
     * After that, the item count is no longer a multiple of the page size, so loadMore sends no
     * further requests.
     */
    private void appendList(List<BrandEntity> brands) {
        if (brands != null) {
            mBrandListAdapter.addData(brands);
            if (brands.size() < Constant.LIST_PAGE_SIZE) {
                mBrandListLoadingMoreView.showNoMore();
            } else {
                mBrandListLoadingMoreView.showLoading();
            }
        }
    }

    private class MyAdapter extends UltimateViewAdapter<MyAdapter.ViewHolder> {
        /**
         * setData keeps the caller's list itself, and addData later inserts into that same list,
         * so a refresh result's list grows with every appended page.
         */
        private List<BrandEntity> mData = new ArrayList<>();

        @Override
        public ViewHolder getViewHolder(View itemView) {
            return new ViewHolder(itemView, false);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            View v = mInflater.inflate(R.layout.famous_company_list_item, parent, false);
            return new ViewHolder(v, true);
        }

        @Override
        public int getAdapterItemCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return null;
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            // Skips positions that hold no brand. With a header and 3 brands, only positions 1 to
            // 3 bind: 0 is the header and 4 lies beyond the data. Without a header, positions 0 to
            // 2 bind.
            if (mData == null || position >= getItemCount() ||
                    (customHeaderView != null ? position > mData.size() : position >= mData.size()) ||
                    (customHeaderView != null && position <= 0))
                return;
            holder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            BrandEntity data = getItem(position);
            holder.mTitleText.setText(data.getName());
            holder.mQuantityText.setText(data.getAmountsFixed());
            // Wrapped in String.valueOf so that a number never reaches the setText overload that
            // reads an int as a string resource id.
            holder.mSaleText.setText(String.valueOf(data.getCounts()));

            // Fix the size of the image(FrameLayout->ImageView), not the real size of the image
            holder.mCompanyImage.getLayoutParams().height = mImageHeight;
            Uri ic_brand_uri = Uri.parse(data.getAppLogoUrl());

            Glide.with(getAppContext())
                    .load(ic_brand_uri)
                    .crossFade()
                    .into(holder.mCompanyImage);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public long generateHeaderId(int position) {
            return getItem(position).getId();
        }

        /**
         * Maps an adapter position to a brand. With a header, position 1 gives mData[0], and a
         * position past the data gives null. With a header, position 0 would become -1, so callers
         * must pass 1 or more, as onBindViewHolder's guard ensures.
         */
        public BrandEntity getItem(int position) {
            if (customHeaderView != null)
                position -= 1;
            return position < mData.size() ? mData.get(position) : null;
        }

        /**
         * A null list is ignored and the old rows stay. Otherwise the whole list is redrawn
         * through notifyDataSetChanged.
         */
        public void setData(List<BrandEntity> data) {
            if (data != null) {
                mData = data;
                notifyDataSetChanged();
            }
        }

        /**
         * Each brand is inserted at the position that getAdapterItemCount reports at that moment.
         * data must be non-null, which appendList checks before calling.
         */
        public void addData(List<BrandEntity> data) {
            for(BrandEntity brand : data) {
                insert(mData, brand, getAdapterItemCount());
            }
        }

        /**
         * Stores into the enclosing fragment's mOnItemClickListener rather than an adapter field,
         * because MyAdapter is an inner class.
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        public class ViewHolder extends UltimateRecyclerviewViewHolder {
            View mContainer;
            TextView mTitleText;
            TextView mQuantityText;
            TextView mSaleText;
            ImageView mCompanyImage;

            public ViewHolder(View v, boolean containerReady) {
                super(v);
                if (containerReady) {
                    mContainer = v;
                    mTitleText = (TextView) v.findViewById(R.id.tv_famous_company_list_item_title);
                    mSaleText = (TextView) v.findViewById(R.id.tv_famous_company_list_item_sale);
                    mQuantityText = (TextView) v.findViewById(R.id.tv_famous_company_list_item_quantity);
                    mCompanyImage = (ImageView) v.findViewById(R.id.iv_famous_company_list_item_image);
                }
            }
        }
    }
}
