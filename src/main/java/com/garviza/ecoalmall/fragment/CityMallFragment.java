/*
 * Shows a city's product list under an ad banner, with swipe refresh, paging, filters, agent
 * actions and sharing. Requests go out through RequestManager, and their results come back as
 * greenrobot EventBus events to the onEventBackgroundThread methods. Each of those methods hops to
 * the UI thread before touching views. The selected city, the filter map mQueryConditions and the
 * list's init time mPushTime are shared by every refresh and load-more request.
 * mShouldShowInitDialog pairs each ACTION_SHOW_LOADING sent before a refresh with the
 * ACTION_DISMISS_LOADING sent when that refresh's result arrives.
 */
package com.garviza.ecoalmall.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.activity.FilterActivity;
import com.garviza.ecoalmall.activity.MainTabActivity;
import com.garviza.ecoalmall.activity.ProductDetailActivity;
import com.garviza.ecoalmall.adapters.CityMallListAdapter;
import com.garviza.ecoalmall.base.BaseActivity;
import com.garviza.ecoalmall.base.BaseFragment;
import com.garviza.ecoalmall.data.AdEntity;
import com.garviza.ecoalmall.data.CityMallProductEntity;
import com.garviza.ecoalmall.data.ClubCityEntity;
import com.garviza.ecoalmall.data.ProductDetailEntity;
import com.garviza.ecoalmall.event.ChangeLocationEvent;
import com.garviza.ecoalmall.event.FilterConditionChangeEvent;
import com.garviza.ecoalmall.event.NetworkAvailableEvent;
import com.garviza.ecoalmall.event.UserLoginEvent;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.garviza.ecoalmall.net.data.AdListResult;
import com.garviza.ecoalmall.net.data.AgentProductResult;
import com.garviza.ecoalmall.net.data.CityMallListLoadMoreResult;
import com.garviza.ecoalmall.net.data.CityMallListRefreshResult;
import com.garviza.ecoalmall.net.data.DeleteAgentResult;
import com.garviza.ecoalmall.net.data.ProductDetailResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.util.SocialShareHelper;
import com.garviza.ecoalmall.view.DialogHelper;
import com.garviza.ecoalmall.view.LoadingMoreView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.animators.FadeInAnimator;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Use the {@link CityMallFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CityMallFragment extends BaseFragment implements OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Delay in milliseconds between automatic banner page turns, used each time turning is
     * started.
     */
    private final int BANNER_SWITCH_INTERVAL = 5000;

    private String mParam1;
    private String mParam2;

    private UltimateRecyclerView mProductListView;
    /**
     * Init time from the last non-empty refresh result, sent with every load-more request.
     */
    private long mPushTime;
    private CityMallListAdapter mProductListAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ConvenientBanner mBanner;
    /**
     * Both banner sizes are replaced from the screen width in onCreateViewLazy before any image is
     * loaded with them.
     */
    private int mBannerWidth = 1024;
    private int mBannerHeight = 128;
    private LayoutInflater mInflater;
    private LoadingMoreView mLoadingMoreView;

    private ClubCityEntity mSelectedCity;

    private View mClearPanel;

    /**
     * When true, the next refresh result sends ACTION_DISMISS_LOADING and clears the flag, so the
     * loading indicator is dismissed once per shown indicator.
     */
    private boolean mShouldShowInitDialog = true;

    /**
     * Current filter conditions, sent unchanged with every refresh and load-more request and
     * passed to the filter screen; an empty map means no filter.
     */
    private HashMap<String, Object> mQueryConditions = new HashMap<>();

    private View mClearFilter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CityMallFragment.
     */
    public static CityMallFragment newInstance(String param1, String param2) {
        CityMallFragment fragment = new CityMallFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CityMallFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_city_mall);
        // Set each time the view is created, so the first refresh result sends the matching 1235.
        mShouldShowInitDialog = true;
        // The matching dismiss is sent by the CityMallListRefreshResult handler, because
        // mShouldShowInitDialog was just set.
        mListener.onFragmentInteraction(MainTabActivity.ACTION_SHOW_LOADING);
        // The selected city must be non-null here, since its id is read by every request sent
        // below.
        mSelectedCity = getDataCache().getSelectedCity();
        mInflater = getLayoutInflater(savedInstanceState);

        // The banner spans the full screen width.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        mBannerWidth = metric.widthPixels;
        // Keeps a 1080:440 aspect ratio, e.g. a 720 px wide screen gives 720 / 1080 * 440 =
        // 293.33, truncated to 293.
        mBannerHeight = (int)((float)mBannerWidth / 1080 * 440);

        Logger.d("Banner width " + mBannerWidth + " height " + mBannerHeight);

        // Must run before the requests below, because their results fill the adapter and the
        // banner it creates.
        initListView();

        RequestManager.sendAdListRequest(this);

        RequestManager.sendCityMallListRefreshRequest(this, getUserId(), mSelectedCity.getCity_id(), mQueryConditions);
    }

    private void initListView() {
        // Single-page banner source pointing at the bundled default_image drawable, shown until an
        // ad list result replaces it.
        ArrayList<Uri> uris = new ArrayList<>();
        Resources resources = getResources();
        uris.add(Uri.parse("android.resource://" + resources.getResourcePackageName(R.drawable.default_image)
                + '/' + resources.getResourceTypeName(R.drawable.default_image)
                + '/' + resources.getResourceEntryName(R.drawable.default_image)));
        mProductListView = (UltimateRecyclerView)findViewById(R.id.urv_city_mall_list);
        mProductListView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mProductListView.setLayoutManager(mLayoutManager);
        mProductListAdapter = new CityMallListAdapter();
        // Credit display depends on login state and is switched again in performUserLogin.
        mProductListAdapter.setShowCredit(isUserLogin());
        mProductListAdapter.setOnItemClickListener(this);
        mProductListView.setAdapter(mProductListAdapter);
        mProductListView.setItemAnimator(new FadeInAnimator());
        mProductListView.getItemAnimator().setAddDuration(300);
        mProductListView.getItemAnimator().setRemoveDuration(300);
        // Footer whose state (loading or no more) is set by refreshList and appendList after each
        // page arrives.
        mLoadingMoreView = (LoadingMoreView)mInflater.inflate(R.layout.loading_more_view, null);
        mLoadingMoreView.showLoading();
        mProductListAdapter.setCustomLoadMoreView(mLoadingMoreView);

        mProductListView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Asks only for the next full page, e.g. with a page size of 10, 20 items give
                // page 3 and a request, while 25 items give a remainder of 5 and nothing, since
                // the last page was short; 0 items give page 1 and no request.
                int count = mProductListAdapter.getAdapterItemCount();
                int page = count / Constant.LIST_PAGE_SIZE + 1;
                if (page > 1 && count % Constant.LIST_PAGE_SIZE == 0) {
                    RequestManager.sendCityMallListLoadMoreRequest(CityMallFragment.this, getUserId(), mSelectedCity.getCity_id(), page, mPushTime, mQueryConditions);
                }
            }
        });

        // Inflated against the inner RecyclerView without attaching, so the header gets layout
        // params that the banner sizing below can change.
        View header = mInflater.inflate(R.layout.city_mall_list_header, mProductListView.mRecyclerView, false);
        mProductListView.setNormalHeader(header);

        mBanner = (ConvenientBanner)header.findViewById(R.id.layout_city_mall_list_header_banner);
        // The banner height is set from the width-derived value before its first layout.
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        params.height = mBannerHeight;
        setupBanner(uris);

        View filter = header.findViewById(R.id.ll_city_mall_list_header_filter_panel);
        filter.setOnClickListener(mFilterOnClickListener);

        mClearFilter = header.findViewById(R.id.tv_city_mall_list_header_filter_clear);
        mClearFilter.setOnClickListener(mClearOnClickListener);
        mClearPanel = header.findViewById(R.id.rl_city_mall_list_header_filter_clear_panel);

        // A swipe reloads both the ads and the first page using the current city and filters;
        // refreshList stops the spinner.
        mProductListView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RequestManager.sendAdListRequest(CityMallFragment.this);
                RequestManager.sendCityMallListRefreshRequest(CityMallFragment.this, getUserId(), mSelectedCity.getCity_id(), mQueryConditions);
            }
        });

        mProductListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // The banner turns only while the first completely visible row is 0 or 1, so
                    // it stops once the header is scrolled away.
                    int first = ((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
                    if (first <= 1) {
                        mBanner.startTurning(BANNER_SWITCH_INTERVAL);
                } else {
                        mBanner.stopTurning();
                }
            }
            }
        });
    }

    private final View.OnClickListener mFilterOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hands the current filter map to the filter screen; a FilterConditionChangeEvent
            // replaces the map in the handler further down.
            Intent intent = new Intent();
            intent.setClass(getActivity(), FilterActivity.class);
            intent.putExtra("filter", mQueryConditions);
            startActivity(intent);
        }
    };

    private final View.OnClickListener mClearOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing the filters hides the clear panel and reloads page one with an empty map,
            // with the loading indicator shown until the result arrives.
            mQueryConditions.clear();
            mClearPanel.setVisibility(View.GONE);
            mShouldShowInitDialog = true;

            mListener.onFragmentInteraction(MainTabActivity.ACTION_SHOW_LOADING);
            RequestManager.sendCityMallListRefreshRequest(CityMallFragment.this, getUserId(), mSelectedCity.getCity_id(),
                    mQueryConditions);
        }
    };

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Turning resumes when the fragment starts and is stopped in onFragmentStopLazy, so it
        // does not run while the fragment is stopped.
        mBanner.startTurning(BANNER_SWITCH_INTERVAL);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        mBanner.stopTurning();
    }

    /**
     * Banner page holder; createView must run before UpdateUI, since UpdateUI loads into the image
     * view that createView finds.
     */
    private class LocalImageHolderView implements CBPageAdapter.Holder<Uri> {
        private ImageView mBannerImage;

        @Override
        public View createView(Context context) {
            View rootView = mInflater.inflate(R.layout.banner_item, null);
            mBannerImage = (ImageView)rootView.findViewById(R.id.iv_banner_item_image);
            return rootView;
        }

        @Override
        public void UpdateUI(Context context, int position, Uri data) {
            // Loads each page at the banner's computed pixel size, with default_image as
            // placeholder while loading.
            Glide.with(getActivity()).load(data).override(mBannerWidth, mBannerHeight).placeholder(R.drawable.default_image).crossFade().into(mBannerImage);
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        // Positions below -11 mark a tap on the comment area of item |position| - 11
        if (position < -11) {
            // For example, -14 opens item 3 with the comment flag set; other positions open the
            // item as given.
            position = Math.abs(position) - 11;
            intent.putExtra("comment", true);
        }
        intent.putExtra("product_id", mProductListAdapter.getItem(position).getId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(int position) {
        // Offers "agent" when the item has no agent id (empty or "0") and "delete agent"
        // otherwise, plus "share", in that dialog order.
        final CityMallProductEntity item = mProductListAdapter.getItem(position);
        final int productId = item.getId();
            final String agentId = item.getAgentId();
        final boolean b;
            if (TextUtils.isEmpty(agentId) || agentId.equalsIgnoreCase("0"))
                b = true;
            else
                b = false;
        ArrayList<String> operations = new ArrayList<>();
        operations.add(b ? getString(R.string.product_agent) : getString(R.string.product_delete_agent));
        operations.add(getString(R.string.product_share));
        DialogHelper.showListDialog(getActivity(), operations, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each action runs only when startLoginIfNecessary returns false.
                if (!startLoginIfNecessary()) {
                    switch (position) {
                        case 0:
                            // Dialog row 0 sends an agent request by product id or a delete
                            // request by agent id; the results update the item in the
                            // AgentProductResult and DeleteAgentResult handlers.
                            if (b) {
                                RequestManager.sendAgentProductRequest(CityMallFragment.this, getUserId(), productId);
                            } else {
                                RequestManager.sendDeleteAgentProductRequest(CityMallFragment.this, getUserId(), agentId);
                            }
                            break;
                        case 1:
                            // Sharing first fetches the full product detail, showing loading until
                            // the one-shot subscriber below receives the result.
                            mListener.onFragmentInteraction(MainTabActivity.ACTION_SHOW_LOADING);
                            RequestManager.sendProductDetailRequest(CityMallFragment.this, getUserId(), productId);
                            // Anonymous EventBus subscriber that handles a single
                            // ProductDetailResult and then unregisters itself on the UI thread.
                            Object observer = new Object() {
                                public void onEventBackgroundThread(final ProductDetailResult event) {
                                    final Object subscriber = this;
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A successful result shares the full detail entity; a
                                            // failed one shares the list item instead, so sharing
                                            // happens either way.
                                            if (event.getResult() >= 0) {
                                                ProductDetailEntity entity = event.getData();
                                                SocialShareHelper.shareProduct((BaseActivity) getActivity(), entity, getUserId());
                                            } else {
                                                SocialShareHelper.shareProduct((BaseActivity) getActivity(), item, getUserId());
                                            }
                                            EventBus.getDefault().unregister(subscriber);
                                            mListener.onFragmentInteraction(MainTabActivity.ACTION_DISMISS_LOADING);
                                        }
                                    });
                                }
                            }
                            ;
                            EventBus.getDefault().register(observer);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Handles a page-one result: on success it marks the fragment initialised and chooses the
     * message to show, then replaces the list on the UI thread.
     */
    public void onEventBackgroundThread(final CityMallListRefreshResult event) {
        List<CityMallProductEntity> productList = null;
        String errorMsg = null;
        if (event.getResult() >= 0) {
            productList = event.getData().getPagerResults();
            mInitSuccess = true;
            // An empty page shows a fixed message when no filter is set; with filters the message
            // is the empty string, which suppresses the toast.
            if (productList.size() <= 0) {
                if (mQueryConditions.size() == 0) {
                    errorMsg = "该城市没有产品，请切换到其他城市";
                } else {
                    errorMsg = "";
                }
            } else {
                // Only a non-empty page updates the init time used by later load-more requests.
                mPushTime = event.getData().getInitTime();
            }
        } else {
            // On failure the list stays null, so refreshList keeps the current items and only
            // stops the refresh spinner.
            errorMsg = com.garviza.ecoalmall.net.Error.parseError(event);
        }

        final List<CityMallProductEntity> finalProductList = productList;
        final String finalErrorMsg = errorMsg;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshList(finalProductList);
                if (mShouldShowInitDialog) {
                    mListener.onFragmentInteraction(MainTabActivity.ACTION_DISMISS_LOADING);
                    mShouldShowInitDialog = false;
                }
                if (!TextUtils.isEmpty(finalErrorMsg)) {
                    showToast(finalErrorMsg);
            }
            }
        });
    }

    /**
     * Handles a next-page result; a failure leaves the list null, which appendList treats as a
     * retry case.
     */
    public void onEventBackgroundThread(final CityMallListLoadMoreResult event) {
        List<CityMallProductEntity> productList = null;
        String errorMsg = null;
        if (event.getResult() >= 0) {
            productList = event.getData().getPagerResults();
        } else {
            errorMsg = com.garviza.ecoalmall.net.Error.parseError(event);
        }

        final List<CityMallProductEntity> finalProductList = productList;
        final String finalErrorMsg = errorMsg;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appendList(finalProductList);
                if (!TextUtils.isEmpty(finalErrorMsg)) {
                    showToast(finalErrorMsg);
                }
            }
        });
            }

    /**
     * Switches the list to a newly chosen city and reloads page one with the current filters.
     */
    public void onEventBackgroundThread(final ChangeLocationEvent event) {
        final ClubCityEntity city;
        if (event.getResult() >= 0) {
            city = event.getData();
        } else {
            city = null;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed location event keeps the previous mSelectedCity, and no refresh is sent.
                if (city != null) {
                    mSelectedCity = city;
                    mShouldShowInitDialog = true;
                    mListener.onFragmentInteraction(MainTabActivity.ACTION_SHOW_LOADING);
                    RequestManager.sendCityMallListRefreshRequest(CityMallFragment.this, getUserId(), mSelectedCity.getCity_id(), mQueryConditions);
                }
            }
        });
    }

    /**
     * Success needs a non-negative result, a non-empty agent id other than "0", and a product id
     * other than -1.
     */
    public void onEventBackgroundThread(AgentProductResult event) {
        final String agentId = event.getAgentId();
        final int productId = event.getItemId();
        final boolean b = event.getResult() >= 0 && !TextUtils.isEmpty(agentId) && !agentId.equalsIgnoreCase("0")
                && productId != -1;
        final String errorMsg = com.garviza.ecoalmall.net.Error.parseError(event);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    // Storing the new agent id on the product makes its next long press offer
                    // "delete agent"; a product no longer in the list gets no toast.
                    CityMallProductEntity product = mProductListAdapter.getItemByProductId(productId);
                    if (product != null) {
                        product.setAgentId(agentId);
                        showToast("代理成功");
                    }
                } else {
                    showToast(errorMsg);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * The event data is the removed agent id; success needs it to be non-empty.
     */
    public void onEventBackgroundThread(DeleteAgentResult event) {
        final String agentId = event.getData();
        final boolean b = event.getResult() >= 0 && !TextUtils.isEmpty(agentId);
        final String errorMsg = com.garviza.ecoalmall.net.Error.parseError(event);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    CityMallProductEntity product = mProductListAdapter.getItemByAgentId(agentId);
                    if (product != null) {
                        // Clearing the agent id makes the item's next long press offer "agent"
                        // again.
                        product.setAgentId("");
                        showToast("取消成功");
                    }
                } else {
                    showToast(errorMsg);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Replaces the filter map and reloads page one; the UI part shows loading and sets the clear
     * panel visible when any condition is set.
     */
    public void onEventBackgroundThread(FilterConditionChangeEvent event) {
        mQueryConditions = event.getData();
        RequestManager.sendCityMallListRefreshRequest(this, getUserId(), mSelectedCity.getCity_id(),
                mQueryConditions);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mShouldShowInitDialog = true;
                mListener.onFragmentInteraction(MainTabActivity.ACTION_SHOW_LOADING);
                if (mQueryConditions.size() == 0) {
                    mClearPanel.setVisibility(View.GONE);
                } else {
                    mClearPanel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Rebuilds the banner from the ad image paths; a failed or empty result, or one whose ads all
     * lack paths, keeps the current pages.
     */
    public void onEventBackgroundThread(AdListResult event) {
        if (event.getResult() >= 0) {
            List<AdEntity> data = event.getData();
            if (data != null && data.size() != 0) {
                final ArrayList<Uri> uris = new ArrayList<>();
                for (AdEntity entity : data) {
                    // An ad without a file path has no image, so it gets no page.
                    if (entity.getFilePath() != null) {
                        uris.add(Uri.parse(entity.getFilePath()));
                    }
                }
                if (uris.isEmpty()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupBanner(uris);
                    }
                });
            }
        }
    }

    /**
     * Retries the first page when the network comes back, but only if no refresh has succeeded
     * yet.
     */
    public void onEventBackgroundThread(NetworkAvailableEvent event) {
        if (event.getResult() >= 0 && event.isNetworkAvailable()) {
            if (!mInitSuccess) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestManager.sendCityMallListRefreshRequest(CityMallFragment.this, getUserId(),
                                mSelectedCity.getCity_id(), mQueryConditions);
                    }
                });
            }
        }
    }

    /**
     * Login state changes are applied on the UI thread because performUserLogin updates the
     * adapter and view state.
     */
    public void onEventBackgroundThread(UserLoginEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                performUserLogin();
            }
        });
    }

    /**
     * Updates credit display for the new login state and reloads page one, since requests carry
     * the user id.
     */
    private void performUserLogin() {
        mProductListAdapter.setShowCredit(isUserLogin());
        mShouldShowInitDialog = true;
        mListener.onFragmentInteraction(MainTabActivity.ACTION_SHOW_LOADING);
        RequestManager.sendCityMallListRefreshRequest(CityMallFragment.this, getUserId(), mSelectedCity.getCity_id(), mQueryConditions);
    }

    /**
     * Replaces the adapter data and scrolls to the top; a null list skips all of this.
     */
    private void refreshList(List<CityMallProductEntity> data) {
        if (data != null) {
            mProductListAdapter.setData(data);
            mLayoutManager.smoothScrollToPosition(mProductListView.mRecyclerView, null, 0);
            // A non-empty first page re-enables paging; a page shorter than LIST_PAGE_SIZE is the
            // last one, so the footer shows no more.
            if (data.size() > 0) {
                mProductListView.reenableLoadmore(mLoadingMoreView);
                if (data.size() < Constant.LIST_PAGE_SIZE) {
                    mLoadingMoreView.showNoMore();
                } else {
                    mLoadingMoreView.showLoading();
                }
            } else {
                // An empty first page turns off load-more entirely.
                mProductListView.disableLoadmore();
                mLoadingMoreView.showNoMore();
            }
        }

        // Runs in every case, so the swipe spinner stops on failure too.
        mProductListView.setRefreshing(false);
    }

    /**
     * Appends a loaded page; a page shorter than LIST_PAGE_SIZE ends paging in the footer.
     */
    private void appendList(List<CityMallProductEntity> data) {
        if (data != null) {
            mProductListAdapter.addData(data);
            if (data.size() < Constant.LIST_PAGE_SIZE) {
                mLoadingMoreView.showNoMore();
            } else {
                mLoadingMoreView.showLoading();
            }
        } else {
            // On failure it scrolls to the last item and re-enables load-more so the next scroll
            // to the end asks for the same page again.
            mLayoutManager.smoothScrollToPosition(mProductListView.mRecyclerView, null, mProductListAdapter.getAdapterItemCount() - 1);
            mProductListView.reenableLoadmore(mLoadingMoreView);
        }
    }

    /**
     * Rebuilds all banner pages from the given URIs, each page drawn by a new
     * LocalImageHolderView.
     */
    private void setupBanner(ArrayList<Uri> uris) {
        mBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, uris).setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        // Page indicators are set only when there is more than one page, so the single default
        // image shows none.
        if (uris.size() > 1) {
            mBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        }
    }
}
