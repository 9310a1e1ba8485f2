/*
 * Tab item for a tab bar: a white vertical LinearLayout holding a centred text label above a thin
 * indicator strip. Whenever the view's size changes, onSizeChanged resizes both children and the
 * label's text size from the new bounds. setSelectState recolours the strip to mark the tab as
 * selected. The getters expose the last known size and the two child views, so callers can set the
 * label text.
 */
package com.garviza.ecoalmall.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import msp.android.engine.view.tabbar.SimpleTabItemStyle;

public class IndicatorTabView extends LinearLayout implements SimpleTabItemStyle {

    private static final String MY_TAG = "IndicatorTabView.java";
    private static final boolean MY_TAG_SHOW = false;

    /**
     * Both sizes stay Integer.MIN_VALUE until the first onSizeChanged, so callers reading them
     * earlier get that value.
     */
    private int mTotalWidth = Integer.MIN_VALUE;
    private int mTotalHeight = Integer.MIN_VALUE;

    private TextView mTipTextView;
    private View mIndicatorView;

    public IndicatorTabView(Context context) {
        super(context);
        init();
    }

    public IndicatorTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        mTipTextView = new TextView(getContext());
        mTipTextView.setBackgroundColor(Color.WHITE);
        mTipTextView.setTextColor(Color.BLACK);
        mTipTextView.setGravity(Gravity.CENTER);
        mIndicatorView = new View(getContext());
        mIndicatorView.setBackgroundColor(Color.WHITE);
        addView(mTipTextView);
        addView(mIndicatorView);
    }

    private void initParams(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        mTotalWidth = newWidth;
        mTotalHeight = newHeight;
        // The label takes 90% of the height, rounded: a height of 100 gives (int)(90.5) = 90,
        // leaving 10 pixels for the indicator.
        int mTipTextViewHeight = (int) (newHeight*0.9f + 0.5f);
        // Text size in pixels is the smaller of half the label height and one eighth of the width:
        // at 200×100 that is min(45, 25) = 25.
        float mTipTextViewTextSize = Math.min(mTipTextViewHeight*0.5f, (float)newWidth/8.0f);
        // Taken as the remainder so that the two heights always add up to exactly newHeight,
        // whatever the rounding.
        int mIndicatorViewHeight = newHeight - mTipTextViewHeight;

        LayoutParams mTipTextViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, mTipTextViewHeight);
        // setLayoutParams requests a new layout, so the children take the new heights on the next
        // layout pass.
        mTipTextView.setLayoutParams(mTipTextViewParams);
        mTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTipTextViewTextSize);

        LayoutParams mIndicatorViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorViewHeight);
        mIndicatorView.setLayoutParams(mIndicatorViewParams);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initParams(w, h, oldw, oldh);
    }

    public int getTotalWidth() {
        return mTotalWidth;
    }

    public int getTotalHeight() {
        return mTotalHeight;
    }

    @Override
    public void setSelectState(boolean isSelected) {
        // Selected shows the colour 0xffcc3333 on the strip; unselected paints it white, so it
        // blends into the white background.
        if(true == isSelected) {
            mIndicatorView.setBackgroundColor(0xffcc3333);
        } else {
            mIndicatorView.setBackgroundColor(Color.WHITE);
        }
    }

    public TextView getTipTextView() {
        return mTipTextView;
    }

    public View getIndicatorView() {
        return mIndicatorView;
    }
}
