/*
 * Stand-in for com.shizhefei.view.indicator.transition.OnTransitionTextListener (the shizhefei
 * indicator library, which can't be had here), written from its callers: colours a tab's text
 * in the selected or the unselected colour. getTextView finds the text in a tab view; by
 * default the tab view is the TextView.
 */
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private int mSelectColor;
    private int mUnSelectColor;
    private boolean mHasColors;

    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        mSelectColor = ContextCompat.getColor(context, selectColorId);
        mUnSelectColor = ContextCompat.getColor(context, unSelectColorId);
        mHasColors = true;
        return this;
    }

    public TextView getTextView(View tabItemView, int position) {
        return tabItemView instanceof TextView ? (TextView) tabItemView : null;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        if (textView != null && mHasColors) {
            textView.setTextColor(selectPercent >= 0.5f ? mSelectColor : mUnSelectColor);
        }
    }
}
