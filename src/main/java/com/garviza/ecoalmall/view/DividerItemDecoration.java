/*
 * Draws a divider after each visible item except the last one and reserves room for it.
 * getItemOffsets adds the divider's intrinsic height below each item in a vertical list, or its
 * intrinsic width to the right in a horizontal one. onDraw then paints the drawable into that gap,
 * inset from both ends by mInsetRatio of the list's size. Any orientation value other than
 * VERTICAL is drawn as horizontal.
 */
package com.garviza.ecoalmall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garviza.ecoalmall.R;

/**
 * A line between the items of a RecyclerView list (R.drawable.list_divider). For a vertical list
 * the line is inset at both ends by insetRatio of the list's width (0.05f: 5% each side); for a
 * horizontal list by that ratio of its height.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable mDivider;
    private final int mOrientation;
    private final float mInsetRatio;

    public DividerItemDecoration(Context context, int orientation, float insetRatio) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.list_divider);
        mOrientation = orientation;
        mInsetRatio = insetRatio;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (mOrientation == VERTICAL) {
            // Worked example: a 1080 px wide list with ratio 0.05f gives an inset of 54, so the
            // line runs from paddingLeft + 54 to 1026 − paddingRight.
            int inset = (int) (parent.getWidth() * mInsetRatio);
            int left = parent.getPaddingLeft() + inset;
            int right = parent.getWidth() - parent.getPaddingRight() - inset;
            // Stopping at childCount - 1 skips the last laid-out child, so no line is drawn under
            // it, although getItemOffsets still reserves the gap.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts below the child's bottom margin, where the gap from
                // getItemOffsets begins, and it is as tall as the drawable's intrinsic height.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }
        } else {
            int inset = (int) (parent.getHeight() * mInsetRatio);
            int top = parent.getPaddingTop() + inset;
            int bottom = parent.getHeight() - parent.getPaddingBottom() - inset;
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The horizontal case mirrors the vertical one: the line starts right of the
                // item's right margin and spans from top to bottom inside the insets.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            // Every item gets this gap, including the last one.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
