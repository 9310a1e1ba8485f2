/*
 * Shows two pages in a ViewPager, LogisticsFragment and OrderStatusDetailFragment, under a
 * SimpleTabIndicator and keeps the two in step. Swiping a page selects its tab through
 * onPageSelected, and tapping a tab moves the pager in onTabSelected. The activity is the
 * indicator's callback: it supplies an IndicatorTabView for each tab and toggles that view's
 * selected look in onTabChanged and onTabSelected. onResume returns the pager to the first page
 * each time the activity comes to the front.
 */
package com.garviza.ecoalmall.sample;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.adapters.LogisticsAndOrderStatusDetailFragmentAdapter;
import com.garviza.ecoalmall.base.CMUIBaseTitleBarActivity;
import com.garviza.ecoalmall.view.IndicatorTabView;

import java.util.ArrayList;

import msp.android.engine.view.tabbar.SimpleTabIndicator;

/**
 * 物流信息详情页的 Activity
 */
public class LogisticsActivity extends CMUIBaseTitleBarActivity
        implements SimpleTabIndicator.SimpleTabIndicatorCallBack {
    private static final String MY_TAG = "LogisticsAndOrderStatusDetailActivity.java";
    private static final boolean MY_TAG_SHOW = true;

    private SimpleTabIndicator mIndicator;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();
    private LogisticsFragment mLogisticsFragment;
    private OrderStatusDetailFragment mOrderStatusDetailFragment;
    private LogisticsAndOrderStatusDetailFragmentAdapter mLogisticsAndOrderStatusDetailFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (MY_TAG_SHOW) Log.d(MY_TAG, " Now is running " + MY_TAG + " onCreate() ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_and_order_status_detail);

        initViews();
    }


    private void initViews() {
        mIndicator = (SimpleTabIndicator)findViewById(R.id.activity_logistics_and_order_status_detail_simpletabindicator);
        // The 2 matches the two fragments added below; the width comes from the current screen,
        // and 45dp is converted to pixels. This runs before mViewPager is assigned, which is why
        // onTabSelected checks for null.
        mIndicator.init(2, mCalculator.getCurrentScreenWidth(), mCalculator.getPxFromDip(45), 0, 0, this);

        mViewPager = (ViewPager)findViewById(R.id.activity_logistics_and_order_status_detail_content_viewpager);
        // ViewPager treats values below 1 as 1, so one page on each side is still kept alive.
        mViewPager.setOffscreenPageLimit(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setIndicatorAppearanceByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mLogisticsFragment = new LogisticsFragment();
        mOrderStatusDetailFragment =new OrderStatusDetailFragment();
        mFragmentList.add(mLogisticsFragment);
        mFragmentList.add(mOrderStatusDetailFragment);

        mLogisticsAndOrderStatusDetailFragmentAdapter =
                new LogisticsAndOrderStatusDetailFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mLogisticsAndOrderStatusDetailFragmentAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Resets to the first page on every resume, including on return from another activity.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public <ViewType extends View, SimpleTabItemStyle> ViewType onCreateTabItem(int position) {
        // Unchecked cast to the caller's ViewType; each tab gets a new IndicatorTabView.
        return (ViewType) new IndicatorTabView(mContext);
    }

    /**
     * Only clears the old tab's selected state; onTabSelected sets the new one.
     */
    @Override
    public <ViewType extends View, SimpleTabItemStyle> void onTabChanged(SimpleTabIndicator.TabInfo fromTab, SimpleTabIndicator.TabInfo toTab, ViewType fromTabItem, ViewType toTabItem) {
        // 失去焦点
        ((IndicatorTabView)fromTab.getItemView()).setSelectState(false);
    }

    @Override
    public <ViewType extends View, SimpleTabItemStyle> void onTabSelected(int tabIndex, SimpleTabIndicator.TabInfo tab, ViewType tabItem) {
        // Guards against a selection callback that arrives during mIndicator.init, before the
        // pager exists.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(tabIndex);
        }
        ((IndicatorTabView)tab.getItemView()).setSelectState(true);
    }
}
