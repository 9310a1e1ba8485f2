package msp.android.engine.view.thirdpart.zrclistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A vertical list: header views, the adapter's rows and footer views one under the other, with a
 * divider between rows. Rows leaving the screen are reused for rows of the same view type.
 * 垂直列表：头部视图、适配器的列表项与底部视图依次排列，项与项之间绘制分隔线。
 */
public class ZrcListView extends ZrcAbsListView {

    /**
     * A header or footer row: its view, what getItem gives for it, and whether it can be tapped.
     */
    public static class FixedViewInfo {
        public View view;
        public Object data;
        public boolean isSelectable;
    }

    protected ArrayList<FixedViewInfo> mHeaderViewInfos = new ArrayList<FixedViewInfo>();
    protected ArrayList<FixedViewInfo> mFooterViewInfos = new ArrayList<FixedViewInfo>();

    protected Drawable mDivider;
    protected int mDividerHeight;
    /** Paint filling the place of a left-out divider; made by subclasses that fill it. */
    protected Paint mDividerPaint;
    protected boolean mHeaderDividersEnabled = true;
    protected boolean mFooterDividersEnabled = true;
    /** Whether the adapter says all of its rows are enabled. */
    protected boolean mAreAllItemsSelectable = true;

    private boolean mIgnoreDispatchDraw;

    /** Rows taken off the list, by view type, to be handed to the adapter again. */
    private final SparseArray<ArrayList<View>> mScrapViews = new SparseArray<ArrayList<View>>();
    /** Position of the first child as laid out; children heights are valid until the data changes. */
    private int mLaidOutFirst;
    private boolean mRowsStale = true;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public ZrcListView(Context context) {
        super(context);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZrcListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds a tappable row above the adapter's rows; it has no data.
     */
    public void addHeaderView(View v) {
        addFixedView(mHeaderViewInfos, v);
    }

    private void addFixedView(ArrayList<FixedViewInfo> infos, View v) {
        FixedViewInfo info = new FixedViewInfo();
        info.view = v;
        info.isSelectable = true;
        infos.add(info);
        if (mAdapter != null && !(mAdapter instanceof HeaderViewListAdapter)) {
            mAdapter = new HeaderViewListAdapter(mHeaderViewInfos, mFooterViewInfos, mAdapter);
        }
        onDataChanged();
    }

    /**
     * With header or footer views the adapter is wrapped in a HeaderViewListAdapter, so positions
     * count the header rows first.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        if (adapter != null && (!mHeaderViewInfos.isEmpty() || !mFooterViewInfos.isEmpty())) {
            mAdapter = new HeaderViewListAdapter(mHeaderViewInfos, mFooterViewInfos, adapter);
        } else {
            mAdapter = adapter;
        }
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        mFirstPosition = 0;
        mFirstTop = getPaddingTop();
        onDataChanged();
    }

    public void setDivider(Drawable divider) {
        mDivider = divider;
        mDividerHeight = divider == null ? 0 : Math.max(0, divider.getIntrinsicHeight());
        requestLayout();
        invalidate();
    }

    /**
     * When set, dispatchDraw leaves the dividers to a subclass that draws them itself.
     */
    public void setIgnoreZrcListViewDispatchDraw(boolean ignore) {
        mIgnoreDispatchDraw = ignore;
    }

    /**
     * Draws the divider in bounds, under the child at childIndex.
     */
    protected void drawDivider(Canvas canvas, Rect bounds, int childIndex) {
        mDivider.setBounds(bounds);
        mDivider.draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!mIgnoreDispatchDraw) {
            if (mCachingStarted) {
                mCachingActive = true;
            }
            if (mDivider != null && mDividerHeight > 0) {
                Rect bounds = mTempRect;
                bounds.left = getPaddingLeft();
                bounds.right = getWidth() - getPaddingRight();
                int footersStart = mItemCount - mFooterViewInfos.size();
                for (int i = 0; i < getChildCount(); i++) {
                    int position = mFirstPosition + i;
                    // no divider under the last row, nor under header and footer rows whose
                    // dividers are off
                    if (position == mItemCount - 1
                            || (!mHeaderDividersEnabled && position < mHeaderViewInfos.size())
                            || (!mFooterDividersEnabled && position >= footersStart)) {
                        continue;
                    }
                    int bottom = getChildAt(i).getBottom();
                    bounds.top = bottom;
                    bounds.bottom = bottom + mDividerHeight;
                    drawDivider(canvas, bounds, i);
                }
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        scrollRows(0, Math.max(mFirstTop, getPaddingTop()));
    }

    @Override
    void scrollRows(int dy, int maxFirstTop) {
        if (mItemCount == 0) {
            recycleRows();
            mFirstPosition = 0;
            mFirstTop = maxFirstTop;
            invalidate();
            return;
        }
        mFirstTop += dy;
        settleFirstRow(maxFirstTop);
        fillRows();
        if (mFirstPosition + getChildCount() == mItemCount) {
            int gap = getHeight() - getPaddingBottom()
                    - getChildAt(getChildCount() - 1).getBottom();
            if (gap > 0 && !(mFirstPosition == 0 && mFirstTop >= maxFirstTop)) {
                mFirstTop += gap;
                settleFirstRow(maxFirstTop);
                fillRows();
            }
        }
    }

    /**
     * Makes mFirstPosition the first row reaching below the top padding, bringing in earlier rows
     * while there is room above the first one.
     */
    private void settleFirstRow(int maxFirstTop) {
        int top = getPaddingTop();
        while (mFirstPosition > 0 && mFirstTop > top) {
            mFirstPosition--;
            mFirstTop -= rowHeight(mFirstPosition) + mDividerHeight;
        }
        if (mFirstPosition == 0 && mFirstTop > maxFirstTop) {
            mFirstTop = maxFirstTop;
        }
        while (mFirstPosition < mItemCount - 1) {
            int height = rowHeight(mFirstPosition) + mDividerHeight;
            if (mFirstTop + height > top) {
                break;
            }
            mFirstTop += height;
            mFirstPosition++;
        }
    }

    /**
     * Lays out rows from mFirstPosition at mFirstTop down to the bottom of the list.
     */
    private void fillRows() {
        recycleRows();
        int left = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();
        int y = mFirstTop;
        for (int position = mFirstPosition; position < mItemCount && y < bottom; position++) {
            View row = obtainRow(position);
            addViewInLayout(row, -1, row.getLayoutParams(), true);
            row.layout(left, y, left + row.getMeasuredWidth(), y + row.getMeasuredHeight());
            y += row.getMeasuredHeight() + mDividerHeight;
        }
        mLaidOutFirst = mFirstPosition;
        mRowsStale = false;
        invalidate();
    }

    private int rowHeight(int position) {
        int index = position - mLaidOutFirst;
        if (!mRowsStale && index >= 0 && index < getChildCount()) {
            return getChildAt(index).getHeight();
        }
        View row = obtainRow(position);
        int height = row.getMeasuredHeight();
        recycleRow(row);
        return height;
    }

    /**
     * The adapter's view for the row, given a kept row of its type to reuse, measured to the
     * list's width.
     */
    private View obtainRow(int position) {
        int type = mAdapter.getItemViewType(position);
        ArrayList<View> scraps = type >= 0 ? mScrapViews.get(type) : null;
        View scrap = scraps != null && !scraps.isEmpty() ? scraps.remove(scraps.size() - 1) : null;
        View row = mAdapter.getView(position, scrap, this);
        if (scrap != null && row != scrap) {
            scraps.add(scrap);
        }
        ViewGroup.LayoutParams p = row.getLayoutParams();
        LayoutParams lp;
        if (p instanceof LayoutParams) {
            lp = (LayoutParams) p;
        } else {
            lp = p == null ? (LayoutParams) generateDefaultLayoutParams() : new LayoutParams(p);
            row.setLayoutParams(lp);
        }
        lp.viewType = type;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        return row;
    }

    /** Takes all rows off the list, keeping the reusable ones. */
    private void recycleRows() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            recycleRow(getChildAt(i));
        }
        removeAllViewsInLayout();
    }

    /** Header and footer rows (negative view types) are not reused. */
    private void recycleRow(View row) {
        int type = ((LayoutParams) row.getLayoutParams()).viewType;
        if (type >= 0) {
            ArrayList<View> scraps = mScrapViews.get(type);
            if (scraps == null) {
                scraps = new ArrayList<View>();
                mScrapViews.put(type, scraps);
            }
            scraps.add(row);
        }
    }

    private void onDataChanged() {
        mItemCount = mAdapter == null ? 0 : mAdapter.getCount();
        mAreAllItemsSelectable = mAdapter == null || mAdapter.areAllItemsEnabled();
        if (mFirstPosition >= mItemCount) {
            mFirstPosition = Math.max(0, mItemCount - 1);
        }
        mRowsStale = true;
        mScrapViews.clear();
        requestLayout();
        invalidate();
    }
}
