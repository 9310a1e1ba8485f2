/*
 * Shows an introductory slideshow with one full-screen page per image in the tutorial_list array
 * resource, with a tab indicator strip linked to the pager. A single adapter builds both the
 * indicator tabs and the pages, and its page count is the length of that array. The indicator is
 * hidden on the last page, and only that page shows an enter button. Pressing it records that the
 * tutorial has been seen, opens the main tab screen and closes this one.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActivity;
import com.garviza.ecoalmall.util.SharedPreferenceHelper;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.ViewPager;

public class TutorialActivity extends BaseActivity {

    private FixedIndicatorView mIndicator;
    private LayoutInflater mInflater;
    /**
     * Obtained in onCreate and recycled in onDestroy; the adapter reads it for the page count and
     * each page's image, so it must stay open while the pager can ask for pages.
     */
    private TypedArray mImages;

    private IndicatorViewPager.IndicatorPagerAdapter mPagerAdapter = new IndicatorViewPager
            .IndicatorViewPagerAdapter() {
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Views are inflated only when the pager has none to reuse. Every tab uses the same
            // layout and carries no data for its position.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.tutorial_indicator_item, container,
                        false);
            }

            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.fragment_tutorial_page, container,
                        false);
            }

            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_tutorial_image);
            // A missing or non-drawable entry falls back to resource id 0.
            imageView.setImageResource(mImages.getResourceId(position, 0));

            View enter = convertView.findViewById(R.id.tv_tutorial_page_enter);
            // The enter button appears only on the last page. With 4 images, only position 3 shows
            // it.
            if (position == getCount() - 1) {
                enter.setVisibility(View.VISIBLE);
                enter.setOnClickListener(mOnEnterBtnClickListener);
            } else {
                // A reused page view may still hold the visible state from the last page, so the
                // other pages must reset it explicitly.
                enter.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        @Override
        public int getCount() {
            return mImages.length();
        }
    };

    /**
     * The shown flag is saved before the main screen starts. finish() removes this screen, so Back
     * from the main screen does not return here.
     */
    private final View.OnClickListener mOnEnterBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 添加键值对,显示app介绍教程
            SharedPreferenceHelper.setTutorialShown(TutorialActivity.this, true);
            // 关闭当前窗口,启动主界面
            Intent intent = new Intent(TutorialActivity.this, MainTabActivity.class);
            startActivity(intent);
            finish();
        }
    };

    private final IndicatorViewPager.OnIndicatorPageChangeListener mIndicatorPageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            // Hides the indicator on the last page so it does not overlap the enter button, and
            // shows it again when the user swipes back.
            if (currentItem == mImages.length() - 1) {
                mIndicator.setVisibility(View.INVISIBLE);
            } else {
                mIndicator.setVisibility(View.VISIBLE);
            }
        }
    };

    /*----------------------------- Override Methods -----------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this call runs
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.activity_tutorial);

        mInflater = getLayoutInflater();
        mImages = getResources().obtainTypedArray(R.array.tutorial_list);

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_tutorial_pager);
        mIndicator = (FixedIndicatorView) findViewById(R.id.fiv_tutorial_indicator);

        final int selectColorId = R.color.tutorial_index_color_selected;
        final int unSelectColorId = R.color.tutorial_index_color_normal;
        mIndicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, selectColorId, unSelectColorId));

        // Keeps up to 3 pages on each side of the current one alive, so short tutorials are not
        // re-inflated while swiping.
        viewPager.setOffscreenPageLimit(3);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mIndicator, viewPager);
        indicatorViewPager.setAdapter(mPagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(mIndicatorPageChangeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the TypedArray. No adapter call may touch mImages after this point.
        mImages.recycle();
    }
}
