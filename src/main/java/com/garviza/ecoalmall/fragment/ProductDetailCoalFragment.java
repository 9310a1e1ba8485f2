/*
 * Shows a product's specification pairs in a scrolling list and tells the host to collapse or
 * expand its layout as that list scrolls. newInstance flattens the product's norm list into two
 * index-aligned string arrays stored in the fragment arguments. onCreate reads them back, and the
 * lazy view setup builds the list, gives the arrays to the adapter and attaches the scroll
 * listener. The mIsCollapse flag is shared by the scroll listener, which flips it and reports 1236
 * or 1237 to mListener, and by onEventBackgroundThread, which overwrites it.
 */
package com.garviza.ecoalmall.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseFragment;
import com.garviza.ecoalmall.data.NormEntity;
import com.garviza.ecoalmall.data.ProductDetailEntity;
import com.garviza.ecoalmall.event.ProductDetailLayoutEvent;
import com.garviza.ecoalmall.view.DividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class ProductDetailCoalFragment extends BaseFragment {
    /**
     * Argument keys that carry the key array, value array and initial collapse flag from
     * newInstance to onCreate.
     */
    private static final String ARG_KEYS = "Keys";
    private static final String ARG_VALUES = "Values";
    private static final String ARG_COLLAPSE = "collapse";

    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private MyAdapter mProductCoalListAdapter;

    private UltimateRecyclerView mProductCoalListView;

    private String[] mKeys;
    private String[] mValues;
    /**
     * Per the listener's comments, true means collapsed; it only changes on a transition, so each
     * direction is reported once until the opposite transition happens.
     */
    private boolean mIsCollapse = false;

    /**
     * Builds both arrays from the same norm list, so keys[i] and values[i] always describe the
     * same NormEntity.
     */
    public static ProductDetailCoalFragment newInstance(ProductDetailEntity product, boolean isCollapse) {
        ProductDetailCoalFragment fragment = new ProductDetailCoalFragment();
        String[] keys = fragment.initKeyList(product);
        String[] values = fragment.initValueList(product);

        Bundle args = new Bundle();
        args.putStringArray(ARG_KEYS, keys);
        args.putStringArray(ARG_VALUES, values);
        args.putBoolean(ARG_COLLAPSE, isCollapse);

        fragment.setArguments(args);
        return fragment;
    }

    private String[] initKeyList(ProductDetailEntity product) {
        List<NormEntity> normList = product.getNormList();
        // A null norm list yields zero-length arrays, so the list simply shows no rows.
        int size = normList == null ? 0 : normList.size();
        String[] keys = new String[size];
        for (int i = 0; i < size; i++) {
            keys[i] = normList.get(i).getKeys();
        }

        return keys;
    }

    private String[] initValueList(ProductDetailEntity product) {
        List<NormEntity> normList = product.getNormList();
        int size = normList == null ? 0 : normList.size();
        String[] values = new String[size];
        for (int i = 0; i < size; i++) {
            values[i] = normList.get(i).getVal();
        }

        return values;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ProductDetailCoalFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arrays and flag are only read when arguments exist, which is the case for instances
        // made through newInstance.
        if (getArguments() != null) {
            mKeys = getArguments().getStringArray(ARG_KEYS);
            mValues = getArguments().getStringArray(ARG_VALUES);
            mIsCollapse = getArguments().getBoolean(ARG_COLLAPSE);
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // The content view must be set first because initList looks up the list view by id.
        setContentView(R.layout.fragment_product_detail_coal);
        // Kept in a field because the adapter's onCreateViewHolder inflates every row with it.
        mInflater = getLayoutInflater(savedInstanceState);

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
     * 初始化列表
     */
    private void initList() {
        //产品规格列表
        mProductCoalListView = (UltimateRecyclerView) findViewById(R.id.urv_product_detail_coal_list);
        mProductCoalListView.setHasFixedSize(false);

        //布局管理器
        mLayoutManager = new LinearLayoutManager(getActivity());
        mProductCoalListView.setLayoutManager(mLayoutManager);

        //创建并设置Adapter
        mProductCoalListAdapter = new MyAdapter();
        // Data is set before the adapter is attached, so the first count query already sees the
        // arrays.
        mProductCoalListAdapter.setData(mKeys, mValues);
        mProductCoalListView.setAdapter(mProductCoalListAdapter);

        //添加RecyclerView分隔样式
        mProductCoalListView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, 0.05f));

        mProductCoalListView.addOnScrollListener(mOnScrollListener);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Scroll callbacks are ignored while the fragment is in the background, leaving the
            // flag and host untouched.
            if (isFragmentBackground()) return;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
                // The index of the first fully visible row, or -1 if no row is fully visible.
                int first = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                long downTime = System.currentTimeMillis();
                long eventTime = downTime;
                // A cancel event at (0, 0) is dispatched to the list right before the host is
                // notified, ending the list's current touch gesture.
                MotionEvent cancelEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                // Scrolling toward later rows with row 2 or later fully visible first collapses;
                // for example dy = 12 and first = 3 with mIsCollapse false sets it true and
                // reports 1236, while first = 1 does nothing.
                if (dy > 0 && first > 1) {
                    // 发生向下滚动事件
                    if (!mIsCollapse) {
                        //当前处于展开状态
                        mIsCollapse = true;
                        mProductCoalListView.dispatchTouchEvent(cancelEvent);
                        mListener.onFragmentInteraction(1236);
                    }
                } else if (dy < 0 && first == 0) {
                    // 发生向上滚动事件
                    if (mIsCollapse) {
                        //当前处于折叠状态
                        mIsCollapse = false;
                        // Scrolling back with row 0 fully visible expands, reporting 1237 only if
                        // the flag was true.
                        mProductCoalListView.dispatchTouchEvent(cancelEvent);
                        mListener.onFragmentInteraction(1237);
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (isFragmentBackground()) return;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
                int first = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // When scrolling settles at the top while still collapsed, this expands too,
                // covering the case where no scroll step with negative dy saw row 0 fully visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mIsCollapse && first == 0) {
                    //当前处于折叠状态并且处于滚动到顶部事件
                    mIsCollapse = false;
                    mListener.onFragmentInteraction(1237);
                }
            }
        }
    };

    /**
     * Replaces the flag with the event's data, so the listener's next transition check starts from
     * the host's state.
     */
    public void onEventBackgroundThread(ProductDetailLayoutEvent event) {
        mIsCollapse = event.getData();
    }

    /**
     * 列表适配器
     */
    private class MyAdapter extends UltimateViewAdapter<MyAdapter.ViewHolder> {

        /**
         * Parallel arrays; a row's title and content share one index.
         */
        private String[] mTitles;
        private String[] mContents;

        @Override
        public ViewHolder getViewHolder(View view) {
            // Holders made here pass false, so their text views stay null and they are never bound
            // as data rows.
            return new ViewHolder(view, false);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            View v = mInflater.inflate(R.layout.product_detail_coal_list_item, parent, false);
            // Rows inflated here pass true so the two text views are looked up once and reused on
            // rebind.
            return new ViewHolder(v, true);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
            // No header holder is created by this adapter.
            return null;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        }

        public class ViewHolder extends UltimateRecyclerviewViewHolder {

            TextView mTitleText;
            TextView mContentText;

            public ViewHolder(View v, boolean itemView) {
                super(v);
                if (itemView) {
                    mTitleText = (TextView) v.findViewById(R.id.tv_product_detail_coal_list_title);
                    mContentText = (TextView) v.findViewById(R.id.tv_product_detail_coal_list_content);
                }
            }
        }


        public void setData(String[] titles, String[] contents) {
            this.mTitles = titles;
            this.mContents = contents;
        }

        /**
         * With a custom header the position is shifted down by one; for example position 3 reads
         * mTitles[2], and a position at or past the title count returns an empty string.
         */
        public String getItem(int position) {
            if (customHeaderView != null) {
                position--;
            }
            return position < mTitles.length ? mTitles[position] : "";
        }

        @Override
        public int getAdapterItemCount() {
            // Counts data rows only.
            return mTitles.length;
        }

        @Override
        public long generateHeaderId(int position) {
            // The id is the title's first character code, so titles starting with "A" all share id
            // 65; an empty title gives -1.
            return getItem(position).length() > 0 ? getItem(position).charAt(0) : -1;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only data rows are bound: with a header, positions 1..length map to indices
            // 0..length-1, and without one, 0..length-1 map directly; with three titles and a
            // header, position 3 binds index 2 and position 0 is skipped.
            if (position < getItemCount() && (customHeaderView != null ? position <= mTitles.length : position < mTitles.length) && (customHeaderView == null || position > 0)) {

                holder.mTitleText.setText(mTitles[customHeaderView != null ? position - 1 : position]);
                holder.mContentText.setText(mContents[customHeaderView != null ? position - 1 : position]);
            }
        }
    }

}
