/*
 * Stand-in for com.shizhefei.view.indicator.ScrollIndicatorView (the shizhefei indicator library,
 * which can't be had here), written from its callers: the tabs of a FixedIndicatorView, each as
 * wide as its content, in a horizontal scroller that brings the selected tab into the middle.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * Passes every call to a content-wide FixedIndicatorView, sharing its limits, and after each
 * selection posts a smooth scroll centring the chosen tab, even when anim is false.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView mTabs;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabs = new FixedIndicatorView(context);
        mTabs.setSplitEvenly(false);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mTabs.setAdapter(adapter);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        mTabs.setCurrentItem(item, anim);
        final View tab = mTabs.getChildAt(mTabs.getCurrentItem());
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                    smoothScrollTo(Math.max(0, x), 0);
                }
            });
        }
    }

    @Override
    public int getCurrentItem() {
        return mTabs.getCurrentItem();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mTabs.setOnItemSelectListener(listener);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mTabs.setOnTransitionListener(listener);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mTabs.setScrollBar(scrollBar);
    }
}
