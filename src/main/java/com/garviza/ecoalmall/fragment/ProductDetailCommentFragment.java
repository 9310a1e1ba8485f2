/*
 * Shows a product's comments in a paged list and lets a logged-in user post and delete their own
 * comments. Setup happens in onCreateViewLazy, which fills the list with a refresh request and
 * sets the input state from the login status. Results come back through the
 * onEventBackgroundThread overloads, which work off the UI thread and hand view updates to
 * runOnUiThread. The scroll listener and ProductDetailLayoutEvent share mIsCollapse, so the
 * collapse or restore signal goes to mListener only once per change of state.
 */
package com.garviza.ecoalmall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseFragment;
import com.garviza.ecoalmall.data.CommentEntity;
import com.garviza.ecoalmall.data.ProductDetailEntity;
import com.garviza.ecoalmall.event.ProductDetailLayoutEvent;
import com.garviza.ecoalmall.event.UserLoginEvent;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.garviza.ecoalmall.net.Error;
import com.garviza.ecoalmall.net.data.DeleteCommentResult;
import com.garviza.ecoalmall.net.data.ProductCommentListLoadMoreResult;
import com.garviza.ecoalmall.net.data.ProductCommentListRefreshResult;
import com.garviza.ecoalmall.net.data.PublishCommentResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.DialogHelper;
import com.garviza.ecoalmall.view.LoadingMoreView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.animators.FadeInAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductDetailCommentFragment extends BaseFragment implements OnItemClickListener {
    private static final String ARG_PRODUCT_ID = "product_id";
    private static final String ARG_COLLAPSE = "collapse";

    /**
     * True while the surrounding product detail layout is collapsed. It starts from the arguments,
     * is changed by ProductDetailLayoutEvent, and is flipped by the scroll listener each time it
     * sends a collapse or restore signal.
     */
    private boolean mIsCollapse = false;
    /**
     * Stays -1 when the fragment is created without arguments, and is then sent as the product id
     * in every request.
     */
    private int mProductId = -1;
    /**
     * Set from the init time of each successful refresh and sent with every load-more request, so
     * later pages are asked for against the time from the last refresh.
     */
    private long mPushTime;

    private View mInputOverlay;
    private EditText mInput;
    private CircularProgressButton mSendButton;

    private UltimateRecyclerView mCommentListView;
    private LayoutInflater mInflater;
    private MyAdapter mCommentListAdapter;
    private LoadingMoreView mCommentLoadingMoreView;
    private LinearLayoutManager mLayoutManager;

    private final TextWatcher mInputStateListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        // Enables send only while the box holds text. Clearing the text after a publish runs this
        // again and disables the button.
        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            mSendButton.setEnabled(!TextUtils.isEmpty(s));
        }
    };

    private final View.OnClickListener mSendButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String result = mInput.getText().toString();
            // While a publish is in flight the input is disabled, so this check also blocks a
            // second send until the result handler turns the input back on.
            if (!TextUtils.isEmpty(result) && mInput.isEnabled()) {
                // Any value between 1 and 99 shows the spinner because indeterminate mode is set
                // in onCreateViewLazy. The result handler later sets 100 or -1, then 0.
                mSendButton.setProgress(50);
                mInput.setEnabled(false);
                String username = getDataCache().getUserId();
                RequestManager.sendPublishCommentRequest(ProductDetailCommentFragment.this, username,
                        String.valueOf(mProductId), result);
            }
        }
    };

    /**
     * The overlay is visible only when the user is not logged in (see performUserLogin), so a tap
     * on the input area then leads to login.
     */
    private final View.OnClickListener mInputPanelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startLoginIfNecessary();
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param product
     * @return A new instance of fragment ProductDetailCommentFragment.
     */
    public static ProductDetailCommentFragment newInstance(ProductDetailEntity product, boolean collapse) {
        // Only the product id and collapse flag go into the arguments, so the entity itself is not
        // kept across fragment recreation.
        ProductDetailCommentFragment fragment = new ProductDetailCommentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PRODUCT_ID, product.getId());
        args.putBoolean(ARG_COLLAPSE, collapse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProductId = getArguments().getInt(ARG_PRODUCT_ID);
            mIsCollapse = getArguments().getBoolean(ARG_COLLAPSE);
        }
    }

    /**
     * The views must be looked up here before performUserLogin, because it sets the hint, the
     * enabled state and the overlay visibility. The first refresh request is sent last.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_product_detail_comment);
        mInflater = getLayoutInflater(savedInstanceState);

        mInputOverlay = findViewById(R.id.v_product_detail_comment_input_overlay);
        mInputOverlay.setOnClickListener(mInputPanelOnClickListener);
        mInput = (EditText) findViewById(R.id.et_product_detail_comment_input);
        mInput.addTextChangedListener(mInputStateListener);
        mSendButton = (CircularProgressButton) findViewById(R.id.btn_product_detail_comment_send);
        mSendButton.setOnClickListener(mSendButtonClickListener);
        mSendButton.setIndeterminateProgressMode(true);
        initList();

        performUserLogin();
        RequestManager.sendProductCommentListRefreshRequest(this, mProductId);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
    }

    /**
     * Hides the soft keyboard that the comment box may have opened, so it is not left over the
     * next screen.
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    /**
     * Sets up the list with fade-in add and remove animations and the collapse scroll listener.
     * The inflated LoadingMoreView works as the footer whose state refreshList and appendList
     * switch between loading and no-more.
     */
    private void initList() {
        mCommentListView = (UltimateRecyclerView) findViewById(R.id.urv_product_detail_comment_list);
        mCommentListView.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mCommentListView.setLayoutManager(mLayoutManager);
        mCommentListAdapter = new MyAdapter();
        mCommentListAdapter.setOnItemClickListener(this);
        mCommentListView.setAdapter(mCommentListAdapter);
        mCommentListView.setItemAnimator(new FadeInAnimator());
        mCommentListView.getItemAnimator().setAddDuration(300);
        mCommentListView.getItemAnimator().setRemoveDuration(300);
        mCommentListView.addOnScrollListener(mOnScrollListener);

        mCommentLoadingMoreView = (LoadingMoreView) mInflater.inflate(R.layout.loading_more_view, null);
        mCommentListAdapter.setCustomLoadMoreView(mCommentLoadingMoreView);
        mCommentListView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Asks for the next page only if every loaded page was full. For example, if
                // LIST_PAGE_SIZE were 10: 20 items gives pageno 3 and 20 % 10 == 0, so page 3 is
                // sent; 25 items fails the remainder test because the last page was short; 5 items
                // gives pageno 1 and is skipped.
                int count = mCommentListAdapter.getAdapterItemCount();
                int pageno = (count / Constant.LIST_PAGE_SIZE) + 1;
                if (pageno > 1 && count % Constant.LIST_PAGE_SIZE == 0) {
                    RequestManager.sendProductCommentListLoadMoreRequest(ProductDetailCommentFragment.this, pageno,
                            mPushTime, mProductId);
                }
            }
        });
    }

    /**
     * Runs at setup and again on each UserLoginEvent. When logged out the input is disabled and
     * covered by the clickable overlay; when logged in the overlay is gone.
     */
    private void performUserLogin() {
        if (isUserLogin()) {
            mInput.setHint(R.string.product_detail_comment_hint);
            mInput.setEnabled(true);
            mInputOverlay.setVisibility(View.GONE);
        } else {
            mInput.setHint(R.string.product_detail_comment_hint_no_login);
            mInput.setEnabled(false);
            mInputOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * The long-click listener is set only on the current user's own comments (see
     * onBindViewHolder). The first menu entry sends a delete request with that comment's id, and
     * the list is refreshed when the delete succeeds.
     */
    @Override
    public void onItemLongClick(final int position) {
        String[] menu = getResources().getStringArray(R.array.product_detail_comment_long_click_menu_items);
        List<String> list = Arrays.asList(menu);
        DialogHelper.showListDialog(getActivity(), list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                switch (which) {
                    case 0:
                        CommentEntity entity = mCommentListAdapter.getItem(position);
                        RequestManager.sendDeleteCommentRequest(ProductDetailCommentFragment.this, entity.getId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * A non-negative result counts as success: the page replaces the list and its init time
     * becomes mPushTime. On failure items stays null, so refreshList keeps the current rows and
     * only the error is shown.
     */
    public void onEventBackgroundThread(ProductCommentListRefreshResult event) {
        final String errorMessage;
        final List<CommentEntity> items;
        if (event.getResult() >= 0) {
            items = event.getData().getPagerResults();
            mPushTime = event.getData().getInitTime();
            errorMessage = null;
        } else {
            items = null;
            errorMessage = Error.parseError(event);
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshList(items);
                if (!TextUtils.isEmpty(errorMessage)) {
                    showToast(errorMessage);
                }
            }
        });
    }

    /**
     * Works like the refresh handler but appends rows and leaves mPushTime as it is. A failed page
     * leaves the list and footer unchanged apart from the toast.
     */
    public void onEventBackgroundThread(ProductCommentListLoadMoreResult event) {
        final String errorMessage;
        final List<CommentEntity> items;
        if (event.getResult() >= 0) {
            items = event.getData().getPagerResults();
            errorMessage = null;
        } else {
            items = null;
            errorMessage = Error.parseError(event);
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appendList(items);
                if (!TextUtils.isEmpty(errorMessage)) {
                    showToast(errorMessage);
                }
            }
        });
    }

    /**
     * A false data flag is treated as rejected content, which is a failure even when the result
     * code is non-negative. On success a refresh is sent at once so the new comment shows up.
     * After one second the button, input and text are reset whatever the outcome.
     */
    public void onEventBackgroundThread(PublishCommentResult event) {
        final boolean sensitive = !event.getData();
        final boolean succeeded = event.getResult() >= 0 && !sensitive;
        if(succeeded) {
            RequestManager.sendProductCommentListRefreshRequest(this, mProductId);
        }
        final String errorMessage = Error.parseError(event);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSendButton.setProgress(succeeded ? 100 : -1);
                mSendButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSendButton.setProgress(0);
                        mInput.setEnabled(true);
                        mInput.setText("");
                    }
                }, 1000);

                if (succeeded) {
                    showToast(R.string.product_detail_publish_comment_success);
                } else if (sensitive) {
                    showToast(R.string.product_detail_publish_comment_sensitive);
                } else {
                    showToast(errorMessage);
                }
            }
        });
    }

    /**
     * Success needs both a non-negative result and a true data flag. In that case the list is
     * refreshed and a fixed message is shown; otherwise the parsed error is shown.
     */
    public void onEventBackgroundThread(DeleteCommentResult event) {
        final boolean succeeded = event.getResult() >= 0 && event.getData();
        final String errorMessage;
        if(succeeded) {
            RequestManager.sendProductCommentListRefreshRequest(this, mProductId);
            errorMessage = "删除成功";
        } else {
            errorMessage = Error.parseError(event);
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(errorMessage);
            }
        });
    }

    /**
     * Keeps the flag in step when the layout is collapsed or restored from outside this fragment,
     * so the scroll listener does not send a repeat signal.
     */
    public void onEventBackgroundThread(ProductDetailLayoutEvent event) {
        mIsCollapse = event.getData();
    }

    public void onEventBackgroundThread(UserLoginEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                performUserLogin();
            }
        });

    }

    /**
     * A null list means the refresh failed, and only the footer changes. A non-empty list scrolls
     * back to the top. A full page turns load-more back on, a short page shows no-more, and an
     * empty page also turns load-more off.
     */
    private void refreshList(List<CommentEntity> list) {
        if (list != null) {
            mCommentListAdapter.setData(list);
            mLayoutManager.smoothScrollToPosition(mCommentListView.mRecyclerView, null, 0);
            if (list.size() > 0) {
                if (list.size() < Constant.LIST_PAGE_SIZE) {
                    mCommentLoadingMoreView.showNoMore();
                } else {
                    mCommentListView.reenableLoadmore();
                    mCommentLoadingMoreView.showLoading();
                }
            } else {
                mCommentListView.disableLoadmore();
                mCommentLoadingMoreView.showNoMore();
            }
        } else {
            mCommentLoadingMoreView.showNoMore();
        }
    }

    /**
     * Decides the footer from the size of this page alone. A page shorter than LIST_PAGE_SIZE
     * marks the end, which matches the remainder test in loadMore.
     */
    private void appendList(List<CommentEntity> list) {
        if (list != null) {
            mCommentListAdapter.addData(list);
            if (list.size() < Constant.LIST_PAGE_SIZE) {
                mCommentLoadingMoreView.showNoMore();
            } else {
                mCommentLoadingMoreView.showLoading();
            }
        }
    }

    /**
     * Turns list scrolling into collapse and restore signals for the host through mListener, and
     * uses mIsCollapse so each signal is sent only once per change.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (isFragmentBackground()) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }

            int firstComp = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            long downTime = System.currentTimeMillis();
            MotionEvent entry = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            // Collapses only while moving down the list with the first fully visible row past
            // index 1. The ACTION_CANCEL sent to the list ends the gesture in progress while the
            // surrounding layout changes.
            if (dy > 0 && firstComp > 1 && !mIsCollapse) {
                mIsCollapse = true;
                mCommentListView.dispatchTouchEvent(entry);
                // collapse the product detail layout
                mListener.onFragmentInteraction(1236);
            } else if (dy < 0 && firstComp == 0 && mIsCollapse) {
                mIsCollapse = false;
                mCommentListView.dispatchTouchEvent(entry);
                // restore the product detail layout
                mListener.onFragmentInteraction(1237);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (isFragmentBackground()) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }

            int firstComp = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();

            // Catches a fling that stops at the top: when scrolling goes idle with row 0 fully
            // visible and the layout still collapsed, the restore signal is sent. The dy test in
            // onScrolled may not fire in that case.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (mIsCollapse && firstComp == 0) {
                        mIsCollapse = false;
                        // restore the product detail layout
                        mListener.onFragmentInteraction(1237);
                    }
                    break;
            }
        }
    };


    /**
     * Holds the comments in mData and maps adapter positions to them, taking one position off when
     * a custom header view is set. Rows that are not comments, such as the load-more view, get
     * holders with no child views.
     */
    private class MyAdapter extends UltimateViewAdapter<MyAdapter.ViewHolder> {
        private List<CommentEntity> mData;
        private OnItemClickListener mOnItemClickListener;

        public MyAdapter() {
            mData = new ArrayList<CommentEntity>();
        }

        @Override
        public ViewHolder getViewHolder(View v) {
            // Used for views the adapter did not inflate, such as the load-more footer, so the
            // holder's fields stay null.
            return new ViewHolder(v, false);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            View v = mInflater.inflate(R.layout.product_detail_comment_list_item, viewGroup, false);
            return new ViewHolder(v, true);
        }

        @Override
        public int getAdapterItemCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
            return null;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Skips positions that do not map to a comment, such as the header slot or positions
            // past the data, so the footer row is never bound as a comment.
            if (mData == null || position >= getItemCount() ||
                    position > (customHeaderView != null ? mData.size() : mData.size() - 1) ||
                    (customHeaderView != null && position <= 0)) {
                return;
            }

            int index = customHeaderView != null ? position - 1 : position;
            final CommentEntity entity = getItem(position);

            String username = getDataCache().getUserId();
            // Only the user's own comments, matched case-insensitively by user id, get a
            // long-click menu. Other rows have the listener cleared because holders are reused.
            if(!TextUtils.isEmpty(username) && username.equalsIgnoreCase(entity.getUserId())) {
                final int itemPosition = index;
                holder.mContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if(mOnItemClickListener != null) {
                            mOnItemClickListener.onItemLongClick(itemPosition);
                        }
                        return true;
                    }
                });
            } else {
                holder.mContainer.setOnLongClickListener(null);
            }

            holder.mNameText.setText(entity.getShowName());
            holder.mContentText.setText(entity.getContent());
            holder.mTimeText.setText(Constant.sdfhhmm.format(entity.getDate1()));
            String reply = entity.getReply();
            // The reply panel is shown only when the comment has a non-empty reply.
            if (TextUtils.isEmpty(reply)) {
                holder.mReplyPanel.setVisibility(View.GONE);
            } else {
                holder.mReplyPanel.setVisibility(View.VISIBLE);
                holder.mReplyText.setText(reply);
            }
        }

        @Override
        public long generateHeaderId(int position) {
            return getItem(position).getId();
        }

        /**
         * Takes one off the position when a header is set, and returns null past the end instead
         * of throwing.
         */
        public CommentEntity getItem(int position) {
            if (customHeaderView != null) {
                position--;
            }
            return position < mData.size() ? mData.get(position) : null;
        }

        /**
         * Keeps the given list itself rather than a copy, so later inserts change the caller's
         * list. A null list is ignored.
         */
        public void setData(List<CommentEntity> list) {
            if (list != null) {
                mData = list;
                notifyDataSetChanged();
            }
        }

        /**
         * Inserts one entity at a time at the end, so each new row gets the add animation.
         */
        public void addData(List<CommentEntity> list) {
            for (CommentEntity ent : list) {
                insert(mData, ent, getAdapterItemCount());
            }
        }

        public void insertData(CommentEntity entity, int position) {
            insert(mData, entity, position);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }


        public class ViewHolder extends UltimateRecyclerviewViewHolder {
            View mContainer;
            TextView mNameText;
            TextView mTimeText;
            TextView mContentText;
            TextView mReplyText;
            View mReplyPanel;

            /**
             * Only holders built with isItem true have their child views looked up; for the
             * others, all fields stay null.
             */
            public ViewHolder(View v, boolean isItem) {
                super(v);
                if (isItem) {
                    mContainer = v;
                    mNameText = (TextView) v.findViewById(R.id.tv_product_detail_comment_list_name);
                    mTimeText = (TextView) v.findViewById(R.id.tv_product_detail_comment_list_time);
                    mContentText = (TextView) v.findViewById(R.id.tv_product_detail_comment_list_content);
                    mReplyText = (TextView) v.findViewById(R.id.tv_product_detail_comment_list_reply_content);
                    mReplyPanel = v.findViewById(R.id.rl_product_detail_comment_list_reply_panel);
                }
            }
        }
    }
}
