/*
 * Stand-in for com.shizhefei.view.viewpager.ViewPager (the shizhefei indicator library, which
 * can't be had here), written from its callers (TutorialActivity, ProductDetailActivity): the
 * support ViewPager plus the number of pages to prepare beside the current one.
 */
package com.shizhefei.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {

    private int mOffscreenPageLimit = 1;
    private int mPrepareNumber;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = limit;
        super.setOffscreenPageLimit(Math.max(limit, mPrepareNumber));
    }

    /** Pages on each side of the current one built ahead; at least the offscreen limit are kept. */
    public void setPrepareNumber(int prepareNumber) {
        mPrepareNumber = prepareNumber;
        super.setOffscreenPageLimit(Math.max(mOffscreenPageLimit, prepareNumber));
    }
}
