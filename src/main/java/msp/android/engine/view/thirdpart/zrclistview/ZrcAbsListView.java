package msp.android.engine.view.thirdpart.zrclistview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListAdapter;

/**
 * Scrolling by touch and tapping the rows of a ZrcListView.
 * 列表的触摸滚动与点击。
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

    protected ListAdapter mAdapter;
    protected final Rect mTempRect = new Rect();

    /** Set while the rows are dragged, with the children drawn from their drawing caches. */
    protected boolean mCachingStarted;
    /** Set once a frame has been drawn while mCachingStarted. */
    protected boolean mCachingActive;

    private int mCacheColorHint;
    protected boolean mIsCacheColorOpaque;

    /** Top of the first child in this view's coordinates. */
    int mFirstTop;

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
    public int getCacheColorHint() {
        return mCacheColorHint;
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
        scrollRows(dy, getPaddingTop());
    }

    private void endDrag() {
        mDragging = false;
        mCachingStarted = false;
        mCachingActive = false;
        setChildrenDrawnWithCacheEnabled(false);
        setChildrenDrawingCacheEnabled(false);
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
