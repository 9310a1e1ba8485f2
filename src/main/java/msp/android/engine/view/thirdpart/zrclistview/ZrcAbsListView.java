package msp.android.engine.view.thirdpart.zrclistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListAdapter;

/**
 * Scrolling by touch, the pull-down refresh header and the load-more footer of a ZrcListView.
 * 列表的触摸滚动、下拉刷新头部与加载更多底部。
 *
 * Pulling the list down while its first row is at the top opens a gap above the rows in which
 * the Headable draws itself; letting go once the gap is as tall as the header starts a refresh
 * (the header stays open until setRefreshSuccess or setRefreshFail). Once load more is started,
 * showing the last row starts a load and the Footable draws below the last row until
 * setLoadMoreSuccess or stopLoadMore.
 */
public abstract class ZrcAbsListView extends ZrcAdapterView<ListAdapter> {

    /**
     * Layout parameters of a row. Rows are as wide as the list; the height is a size in pixels or
     * WRAP_CONTENT.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** The adapter's view type of the row, to reuse it for a row of the same type. */
        int viewType;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Told when a refresh or a load of more rows starts.
     */
    public interface OnStartListener {
        void onStart();
    }

    /** How long the header shows the refresh result before it closes, in ms. */
    private static final int RESULT_SHOW_TIME = 1000;

    protected ListAdapter mAdapter;
    protected final Rect mTempRect = new Rect();

    /** Set while the rows are dragged, with the children drawn from their drawing caches. */
    protected boolean mCachingStarted;
    /** Set once a frame has been drawn while mCachingStarted. */
    protected boolean mCachingActive;

    private int mCacheColorHint;
    protected boolean mIsCacheColorOpaque;

    /**
     * Top of the first child in this view's coordinates. Below the top padding (at row 0) it
     * leaves the gap the refresh header draws in.
     */
    int mFirstTop;

    private Headable mZrcHeader;
    private Footable mZrcFooter;
    private OnStartListener mOnRefreshStartListener;
    private OnStartListener mOnLoadMoreStartListener;
    private boolean mRefreshing;
    private boolean mLoadMoreEnabled;
    private boolean mLoadingMore;

    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public ZrcAbsListView(Context context) {
        this(context, null);
    }

    public ZrcAbsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZrcAbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFirstTop = getPaddingTop();
    }

    /**
     * Moves the rows by dy pixels and lays them out again. At row 0 the first row's top goes no
     * lower than maxFirstTop; no gap is left under the last row while rows are hidden above.
     */
    abstract void scrollRows(int dy, int maxFirstTop);

    /**
     * The colour drawn behind the rows; a fully opaque one lets the list fill the gaps where a
     * divider is left out.
     */
    public void setCacheColorHint(int color) {
        mCacheColorHint = color;
        mIsCacheColorOpaque = (color >>> 24) == 0xFF;
    }

    public int getCacheColorHint() {
        return mCacheColorHint;
    }

    public void setHeadable(Headable header) {
        mZrcHeader = header;
    }

    public void setFootable(Footable footer) {
        mZrcFooter = footer;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        mOnRefreshStartListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        mOnLoadMoreStartListener = listener;
    }

    public void setRefreshSuccess(String text) {
        finishRefresh(Headable.STATE_SUCCESS, text);
    }

    public void setRefreshFail(String text) {
        finishRefresh(Headable.STATE_FAIL, text);
    }

    /**
     * Lets the list load more rows whenever its last row shows.
     */
    public void startLoadMore() {
        mLoadMoreEnabled = true;
        requestLayout();
    }

    /**
     * The load has ended (its rows are in the adapter); the footer goes away.
     */
    public void setLoadMoreSuccess() {
        mLoadingMore = false;
        requestLayout();
        invalidate();
    }

    /**
     * No more rows to load: the footer goes away and showing the last row loads nothing.
     */
    public void stopLoadMore() {
        mLoadMoreEnabled = false;
        mLoadingMore = false;
        requestLayout();
        invalidate();
    }

    /** Largest top of the first row at rest: under the header while a refresh runs. */
    int baseFirstTop() {
        return getPaddingTop() + (mRefreshing ? mZrcHeader.getHeight() : 0);
    }

    /** Height the load-more footer takes below the last row. */
    int footerHeight() {
        return mLoadingMore && mZrcFooter != null ? mZrcFooter.getHeight() : 0;
    }

    /**
     * Called after each layout of the rows: showing the last row starts a load if load more is on.
     */
    void onRowsLaidOut(boolean lastRowShown) {
        if (lastRowShown && mLoadMoreEnabled && !mLoadingMore && mItemCount > 0) {
            mLoadingMore = true;
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                    invalidate();
                    if (mOnLoadMoreStartListener != null) {
                        mOnLoadMoreStartListener.onStart();
                    }
                }
            });
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    startDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    startDrag(y);
                }
                if (mDragging) {
                    int dy = (int) (y - mLastY);
                    mLastY += dy;
                    drag(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    endDrag();
                } else {
                    clickRowAt((int) y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    endDrag();
                }
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        boolean animate = false;
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        if (mZrcHeader != null && mFirstPosition == 0 && mFirstTop > getPaddingTop()) {
            animate = mZrcHeader.draw(canvas, left, getPaddingTop(), right, mFirstTop);
        }
        int count = getChildCount();
        if (footerHeight() > 0 && count > 0 && mFirstPosition + count == mItemCount) {
            int top = getChildAt(count - 1).getBottom();
            animate |= mZrcFooter.draw(canvas, left, top, right, top + mZrcFooter.getHeight());
        }
        if (animate) {
            postInvalidateOnAnimation();
        }
    }

    private void startDrag(float y) {
        mDragging = true;
        mLastY = y;
        mCachingStarted = true;
        setChildrenDrawnWithCacheEnabled(true);
        setChildrenDrawingCacheEnabled(true);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void drag(int dy) {
        int top = getPaddingTop();
        boolean pulling = mZrcHeader != null && !mRefreshing && mFirstPosition == 0 && mFirstTop >= top
                && (dy > 0 || mFirstTop > top);
        if (pulling) {
            // The rows follow the finger at half speed while the header opens.
            int newTop = Math.max(top, mFirstTop + dy / 2);
            scrollRows(newTop - mFirstTop, newTop);
            int pulled = mFirstTop - top;
            int state = pulled <= 0 ? Headable.STATE_REST
                    : pulled >= mZrcHeader.getHeight() ? Headable.STATE_RELEASE : Headable.STATE_PULL;
            if (mZrcHeader.getState() != state) {
                mZrcHeader.stateChange(state, null);
            }
        } else {
            scrollRows(dy, baseFirstTop());
        }
    }

    private void endDrag() {
        mDragging = false;
        mCachingStarted = false;
        mCachingActive = false;
        setChildrenDrawnWithCacheEnabled(false);
        setChildrenDrawingCacheEnabled(false);
        int top = getPaddingTop();
        if (mZrcHeader != null && !mRefreshing && mFirstPosition == 0 && mFirstTop > top) {
            if (mFirstTop - top >= mZrcHeader.getHeight()) {
                mRefreshing = true;
                mZrcHeader.stateChange(Headable.STATE_LOADING, null);
                scrollRows(baseFirstTop() - mFirstTop, baseFirstTop());
                if (mOnRefreshStartListener != null) {
                    mOnRefreshStartListener.onStart();
                }
            } else {
                mZrcHeader.stateChange(Headable.STATE_REST, null);
                scrollRows(top - mFirstTop, top);
            }
        }
    }

    /**
     * The header shows the result for a while, then tells it in its other way and closes.
     */
    private void finishRefresh(final int state, String text) {
        if (!mRefreshing) {
            return;
        }
        mZrcHeader.stateChange(state, text);
        invalidate();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mZrcHeader.toastResultInOtherWay(getContext().getApplicationContext(), state);
                mZrcHeader.stateChange(Headable.STATE_REST, null);
                mRefreshing = false;
                scrollRows(Math.min(0, getPaddingTop() - mFirstTop), getPaddingTop());
            }
        }, RESULT_SHOW_TIME);
    }

    private void clickRowAt(int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (y >= child.getTop() && y < child.getBottom()) {
                int position = mFirstPosition + i;
                if (mAdapter.isEnabled(position)) {
                    performItemClick(child, position, mAdapter.getItemId(position));
                }
                return;
            }
        }
    }
}
