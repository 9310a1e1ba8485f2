/*
 * Stand-in for com.bigkoo.convenientbanner.ConvenientBanner (ConvenientBanner library, not served
 * on Maven Central), written from CityMallFragment's calls: a ViewPager of pages made by a
 * CBViewHolderCreator, a row of indicator dots (normal / focused drawables) along the bottom, and
 * automatic turning to the next page (wrapping to the first) every interval while turning.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum Transformer {
        DefaultTransformer
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorPanel;
    private final ArrayList<ImageView> mIndicators = new ArrayList<>();
    private int[] mIndicatorIds;
    private long mTurningInterval;
    private boolean mTurning;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
            if (mTurning && count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            if (mTurning) {
                postDelayed(this, mTurningInterval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPanel = new LinearLayout(context);
        mIndicatorPanel.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams panelParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        panelParams.bottomMargin = dp(8);
        addView(mIndicatorPanel, panelParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    /** Replaces the pages: one holder from the creator per item of datas. */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mViewPager.setAdapter(new CBPageAdapter<T>(holderCreator, datas));
        if (mIndicatorIds != null) {
            setPageIndicator(mIndicatorIds);
        } else {
            mIndicatorPanel.removeAllViews();
            mIndicators.clear();
        }
        return this;
    }

    /** One dot per page; ids[0] for the other pages, ids[1] for the current page. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        mIndicatorPanel.removeAllViews();
        mIndicators.clear();
        int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicatorPanel.addView(dot, params);
            mIndicators.add(dot);
        }
        updateIndicators();
        return this;
    }

    public ConvenientBanner setPageTransformer(Transformer transformer) {
        // DefaultTransformer is the ViewPager's own plain slide.
        mViewPager.setPageTransformer(true, null);
        return this;
    }

    /** Turns to the next page every interval ms until stopTurning. */
    public ConvenientBanner startTurning(long interval) {
        if (mTurning) {
            removeCallbacks(mTurnTask);
        }
        mTurningInterval = interval;
        mTurning = true;
        postDelayed(mTurnTask, interval);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    private void updateIndicators() {
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setImageResource(mIndicatorIds[i == current ? 1 : 0]);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
