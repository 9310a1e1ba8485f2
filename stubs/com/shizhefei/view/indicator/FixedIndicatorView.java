/*
 * Stand-in for com.shizhefei.view.indicator.FixedIndicatorView (the shizhefei indicator library,
 * which can't be had here), written from its callers: the tabs side by side sharing the width;
 * the selected one is styled by the transition listener and underlined by the scroll bar.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * Lays the tabs side by side, sharing width by weight, marks the one at mCurrentItem selected,
 * styles each through the transition listener and draws the scroll bar under it after the
 * children. The anim flag is ignored: unlike the library, whose bar slides between tabs, selection
 * and bar move at once and tabs get only transition 0 or 1.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnTransitionListener mOnTransitionListener;
    private ScrollBar mScrollBar;
    private int mCurrentItem;
    /** True: tabs share the width evenly; false: each is as wide as its content, spare width shared. */
    private boolean mSplitEvenly = true;
    private final Rect mBarBounds = new Rect();

    public FixedIndicatorView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    void setSplitEvenly(boolean splitEvenly) {
        mSplitEvenly = splitEvenly;
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = mCurrentItem;
                    setCurrentItem(position, true);
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(v, position, pre);
                    }
                }
            });
            int width = mSplitEvenly ? 0 : LayoutParams.WRAP_CONTENT;
            addView(tab, new LayoutParams(width, LayoutParams.MATCH_PARENT, 1));
        }
        if (mCurrentItem >= adapter.getCount()) {
            mCurrentItem = 0;
        }
        updateTabs();
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (mAdapter == null || item < 0 || item >= getChildCount()) {
            return;
        }
        mCurrentItem = item;
        updateTabs();
    }

    @Override
    public int getCurrentItem() {
        return mCurrentItem;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mOnTransitionListener = listener;
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == mCurrentItem);
            if (mOnTransitionListener != null) {
                mOnTransitionListener.onTransition(tab, i, i == mCurrentItem ? 1f : 0f);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View selected = getChildAt(mCurrentItem);
        if (mScrollBar != null && selected != null) {
            mBarBounds.set(selected.getLeft(), getHeight() - mScrollBar.getHeight(), selected.getRight(), getHeight());
            mScrollBar.draw(canvas, mBarBounds);
        }
    }
}
