/*
 * Stand-in for com.shizhefei.view.indicator.Indicator (the shizhefei indicator library, which
 * can't be had here), written from its callers: a row of tab views, one selected, that
 * IndicatorViewPager keeps in step with its ViewPager.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ScrollBar scrollBar);

    /** Makes the tab views. */
    interface IndicatorAdapter {
        int getCount();

        View getView(int position, View convertView, ViewGroup parent);
    }

    /** A tab was tapped. */
    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Styles a tab view by how far it is selected (0 not, 1 fully). */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
