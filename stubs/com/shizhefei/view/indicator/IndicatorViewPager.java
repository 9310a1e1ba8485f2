/*
 * Stand-in for com.shizhefei.view.indicator.IndicatorViewPager (the shizhefei indicator library,
 * which can't be had here), written from its callers (TutorialActivity, ProductDetailActivity):
 * joins an Indicator and a ViewPager to one adapter that makes both the tab views and the pages
 * (views or fragments), and keeps the selected tab and the current page in step.
 */
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.viewpager.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties an Indicator to a ViewPager: a tab tap pages the pager, a page selection moves the
 * indicator and reports the previous and new pages to the listener, and setAdapter hands one
 * adapter's tab and page halves to each side before copying the pager's current page to the
 * indicator.
 */
public class IndicatorViewPager {

    private final Indicator mIndicator;
    private final ViewPager mViewPager;
    private OnIndicatorPageChangeListener mOnIndicatorPageChangeListener;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        mIndicator = indicator;
        mViewPager = viewPager;
        mIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                mViewPager.setCurrentItem(select, true);
            }
        });
        // Only onPageSelected reaches the indicator; unlike the library, which also passes swipe
        // offsets so the bar and tab colours follow the finger, here the indicator changes only
        // once a page is selected.
        mViewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            private int mPreItem = mViewPager.getCurrentItem();

            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrentItem(position, true);
                if (mOnIndicatorPageChangeListener != null) {
                    mOnIndicatorPageChangeListener.onIndicatorPageChange(mPreItem, position);
                }
                mPreItem = position;
            }
        });
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        mIndicator.setAdapter(adapter.getIndicatorAdapter());
        mViewPager.setAdapter(adapter.getPagerAdapter());
        mIndicator.setCurrentItem(mViewPager.getCurrentItem(), false);
    }

    public void setCurrentItem(int item, boolean anim) {
        mViewPager.setCurrentItem(item, anim);
        mIndicator.setCurrentItem(item, anim);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        mOnIndicatorPageChangeListener = listener;
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /** Makes the tab views and the pages of one IndicatorViewPager. */
    public interface IndicatorPagerAdapter {
        Indicator.IndicatorAdapter getIndicatorAdapter();

        PagerAdapter getPagerAdapter();
    }

    /** The tab half both adapters share: the indicator's tabs come from getCount and getViewForTab. */
    private static abstract class TabsAdapter implements IndicatorPagerAdapter {

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        private final Indicator.IndicatorAdapter mIndicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return TabsAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return mIndicatorAdapter;
        }
    }

    /** Pages that are plain views; a page view that left the pager is handed back for reuse. */
    public static abstract class IndicatorViewPagerAdapter extends TabsAdapter {

        private final List<View> mRecycledPages = new ArrayList<>();

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        private final PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View convertView = mRecycledPages.isEmpty() ? null : mRecycledPages.remove(0);
                View page = getViewForPage(position, convertView, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                mRecycledPages.add((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        @Override
        public PagerAdapter getPagerAdapter() {
            return mPagerAdapter;
        }
    }

    /** Pages that are fragments. getItemPosition answers as PagerAdapter's does. */
    public static abstract class IndicatorFragmentPagerAdapter extends TabsAdapter {

        private final FragmentStatePagerAdapter mPagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            mPagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract Fragment getFragmentForPage(int position);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public PagerAdapter getPagerAdapter() {
            return mPagerAdapter;
        }
    }
}
