/*
 * Shows a product's details as a scrolling list of title/value rows and reports scroll-driven
 * collapse and expand requests through mListener. newInstance reads the titles from a resource
 * array and eleven values from the product entity, then packs them into the arguments along with
 * the collapse flag and the contact phone. onCreate unpacks those arguments into fields. When the
 * lazy view is created, the contact button is wired only if a phone number exists, and the list is
 * filled by an adapter that pairs titles and values by index. The scroll listener flips
 * mIsCollapse as it reports, and onEventBackgroundThread can overwrite that same flag from an
 * event.
 */
package com.garviza.ecoalmall.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseFragment;
import com.garviza.ecoalmall.data.ProductDetailEntity;
import com.garviza.ecoalmall.event.ProductDetailLayoutEvent;
import com.garviza.ecoalmall.view.DividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

public class ProductDetailInfoFragment extends BaseFragment {
    /**
     * Argument keys under which newInstance stores what onCreate reads back; both sides must use
     * these same constants.
     */
    private static final String ARG_KEYS = "Keys";
    private static final String ARG_VALUES = "Values";
    private static final String ARG_COLLAPSE = "collapse";
    private static final String ARG_PHONE = "phone";

    private LayoutInflater mInflater;
    private MyAdapter mProductInfoListAdapter;
    private UltimateRecyclerView mProductInfoListView;
    private LinearLayoutManager mLayoutManager;

    private String[] mKeys;
    private String[] mValues;
    /**
     * Records whether a collapse has already been reported, so the scroll listener sends each
     * collapse or expand once per change instead of on every scroll step.
     */
    private boolean mIsCollapse = false;
    private String mPhoneNum = "";

    public ProductDetailInfoFragment() {
    }

    /**
     * productDetail must be non-null because its getters are called directly; a null master phone
     * is stored as it is and later counts as no phone.
     */
    public static ProductDetailInfoFragment newInstance(Context context, ProductDetailEntity productDetail, boolean isCollapse) {
        ProductDetailInfoFragment fragment = new ProductDetailInfoFragment();

        String[] keys = initKeyList(context);
        String[] values = initValueList(productDetail);
        Bundle args = new Bundle();
        args.putStringArray(ARG_KEYS, keys);
        args.putStringArray(ARG_VALUES, values);
        args.putBoolean(ARG_COLLAPSE, isCollapse);
        args.putString(ARG_PHONE, productDetail.getMasterPhone());

        fragment.setArguments(args);
        return fragment;
    }

    private static String[] initKeyList(Context context) {
        Resources res = context.getResources();
        // The order of these titles must match the value order in initValueList, because rows pair
        // the two arrays by index.
        String[] keys = res.getStringArray(R.array.product_detail_info_titles);

        return keys;
    }

    private static String[] initValueList(ProductDetailEntity productDetail) {
        // Eleven values in a fixed display order; element i is shown beside title i.
        String[] values = new String[]{
                productDetail.getMz(),
                productDetail.getSurplusAmountStrFixed(),
                productDetail.getSellerName(),
                productDetail.getDeliveryAddr(),
                productDetail.getDeliveryName(),
                productDetail.getSettleName(),
                productDetail.getPrepayment(),
                productDetail.getPayType(),
                productDetail.getApplyTimeRange(),
                productDetail.getDeliveryTimeFixed(),
                productDetail.getRemark()
        };

        return values;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: not collapsed, an empty phone, and
        // null key and value arrays.
        if (getArguments() != null) {
            mKeys = getArguments().getStringArray(ARG_KEYS);
            mValues = getArguments().getStringArray(ARG_VALUES);
            mIsCollapse = getArguments().getBoolean(ARG_COLLAPSE);
            mPhoneNum = getArguments().getString(ARG_PHONE);
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_product_detail_info);
        mInflater = getLayoutInflater(savedInstanceState);

        View contactButton = findViewById(R.id.iv_product_detail_contact_button);
        // With no phone number the button is disabled and gets no listener; otherwise a tap goes
        // to mContactClickListener.
        if (TextUtils.isEmpty(mPhoneNum)) {
            contactButton.setEnabled(false);
        } else {
            contactButton.setOnClickListener(mContactClickListener);
        }

        initList();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    /**
     * Must run after setContentView, since findViewById searches the content that call set.
     */
    private void initList() {
        mProductInfoListView = (UltimateRecyclerView) findViewById(R.id.urv_product_detail_info_list);
        mProductInfoListView.setHasFixedSize(false);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mProductInfoListView.setLayoutManager(mLayoutManager);

        mProductInfoListAdapter = new MyAdapter();
        mProductInfoListAdapter.setData(mKeys, mValues);
        mProductInfoListView.setAdapter(mProductInfoListAdapter);

        // 分隔线
        mProductInfoListView.addItemDecoration(
                new DividerItemDecoration(getActivity(), 1, 0.05f));
        // 滚动监听
        mProductInfoListView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Adapter over two parallel arrays: mTitles decides the row count, and row i shows mTitles[i]
     * with mContents[i], so mContents must be at least as long as mTitles. When the library's
     * customHeaderView is set, positions shift by one to leave position 0 for the header.
     */
    private class MyAdapter extends UltimateViewAdapter<MyAdapter.ViewHolder> {

        private String[] mTitles;
        private String[] mContents;

        public class ViewHolder extends UltimateRecyclerviewViewHolder {

            TextView mTitleText;
            TextView mContentText;

            /**
             * Only holders built with isItem true look up the two text views; other holders keep
             * them null.
             */
            public ViewHolder(View v, boolean isItem) {
                super(v);
                if (isItem) {
                    mTitleText = (TextView) v.findViewById(R.id.tv_product_detail_info_list_title);
                    mContentText = (TextView) v.findViewById(R.id.tv_product_detail_info_list_content);
                }
            }
        }

        @Override
        public ViewHolder getViewHolder(View v) {
            return new ViewHolder(v, false);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            View v = mInflater.inflate(R.layout.product_detail_info_list_item, parent, false);
            ViewHolder vh = new ViewHolder(v, true);
            return vh;
        }

        @Override
        public int getAdapterItemCount() {
            return mTitles.length;
        }

        @Override
        public long generateHeaderId(int position) {
            // Uses the first character of the title as the header id, so consecutive titles with
            // the same first letter share an id; an empty title, or a position past the titles,
            // gives -1.
            return getItem(position).length() > 0 ? getItem(position).charAt(0) : -1;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Binds only real rows. With a header, positions 1 to mTitles.length map to indexes 0
            // to length-1, so position 3 shows index 2; without one, positions map directly.
            // Position 0 with a header is left untouched.
            if (position < getItemCount()
                    && (customHeaderView != null ? position <= mTitles.length : position < mTitles.length)
                    && (customHeaderView == null || position > 0)) {

                holder.mTitleText.setText(mTitles[customHeaderView != null ? position - 1 : position]);
                holder.mContentText.setText(mContents[customHeaderView != null ? position - 1 : position]);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
            return null;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        }

        /**
         * Applies the same header shift as binding and returns "" for positions past the last
         * title.
         */
        public String getItem(int position) {
            if (customHeaderView != null) {
                position--;
            }
            return position < mTitles.length ? mTitles[position] : "";
        }

        public void setData(String[] titles, String[] contents) {
            mTitles = titles;
            mContents = contents;
        }
    }

    /**
     * Rechecks the number on each click; ACTION_DIAL only opens the dialer with the number filled
     * in and places no call itself.
     */
    private final View.OnClickListener mContactClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(mPhoneNum)) {
                String phoneNum = mPhoneNum;
                Intent callPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));

                startActivity(callPhone);
            }
        }
    };

    /**
     * Turns scroll direction and position into collapse or expand reports. It does nothing while
     * isFragmentBackground() is true or when the layout manager is not a LinearLayoutManager.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (!isFragmentBackground()) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

                if (lm instanceof LinearLayoutManager) {
                    // This returns -1 when no row is fully visible, which fails both the > 1 test
                    // and the == 0 test below.
                    final int firstVisibleItem = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();

                    long curTime = System.currentTimeMillis();
                    // Feeding this cancel event to the list ends the current touch gesture, so the
                    // drag that triggered the change stops scrolling the list.
                    MotionEvent motionEvent = MotionEvent.obtain(curTime,
                            curTime, MotionEvent.ACTION_CANCEL, 0, 0, 0);

                    // Collapse on a downward scroll once the first fully visible row is index 2 or
                    // later; expand on an upward scroll only when row 0 is fully visible again.
                    // The flag check stops repeats, and the gap between 0 and 2 keeps the two
                    // states from flipping back and forth.
                    if (dy > 0 && firstVisibleItem > 1 && !mIsCollapse) {
                        mIsCollapse = true;

                        // 停止滑动
                        mProductInfoListView.dispatchTouchEvent(motionEvent);
                        // 折叠
                        mListener.onFragmentInteraction(1236);
                    } else if (dy < 0 && firstVisibleItem == 0 && mIsCollapse) {
                        mIsCollapse = false;

                        // 停止滑动
                        mProductInfoListView.dispatchTouchEvent(motionEvent);
                        // 展开
                        mListener.onFragmentInteraction(1237);
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (!isFragmentBackground()) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

                if (lm instanceof LinearLayoutManager) {
                    final int firstVisibleItem = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();

                    // Covers scrolling that stops with row 0 fully visible while still collapsed,
                    // for instance when the last step had no upward dy; an expand is reported
                    // then.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mIsCollapse && firstVisibleItem == 0) {
                        mIsCollapse = false;
                        // 展开
                        mListener.onFragmentInteraction(1237);
                    }
                }
            }
        }
    };

    /**
     * Overwrites the collapse flag with the event's value so the next scroll checks start from
     * that state; nothing is reported to mListener here.
     */
    public void onEventBackgroundThread(ProductDetailLayoutEvent event) {
        mIsCollapse = event.getData();
    }
}
