package com.garviza.ecoalmall.view.wheeltimepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of DatePickerView: a vertical list of texts that snaps to whole rows. offset blank rows
 * pad the top and the bottom, so the selected row sits in the middle of 2 * offset + 1 visible rows.
 * Indices given to the listener count those padding rows; setSeletion and getSeletedIndex use the
 * index in the items.
 */
public class WheelPickerView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int SCROLL_CHECK_DELAY = 50;

    private final LinearLayout mContainer;
    private final List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mItemHeight;
    private int mItemWidth;
    /** Index in the padded rows: the first item is at mOffset. */
    private int mSelectedIndex = 1;
    private int mLastScrollY;
    private OnWheelViewListener mOnWheelViewListener;

    private final Runnable mScrollCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != mLastScrollY) {
                mLastScrollY = y;
                postDelayed(this, SCROLL_CHECK_DELAY);
                return;
            }
            if (mItemHeight <= 0) {
                return;
            }
            int row = Math.round(y / (float) mItemHeight);
            row = Math.max(0, Math.min(row, mItems.size() - 1));
            if (row * mItemHeight != y) {
                smoothScrollTo(0, row * mItemHeight);
            }
            int index = row + mOffset;
            if (index != mSelectedIndex) {
                mSelectedIndex = index;
                refreshItemColors();
                if (mOnWheelViewListener != null) {
                    mOnWheelViewListener.onSelected(mSelectedIndex, mItems.get(row));
                }
            }
        }
    };

    public WheelPickerView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    public void setOffset(int offset) {
        mOffset = offset;
        mSelectedIndex = offset;
    }

    /**
     * Fills the wheel; rows take the wheel width and item height the picker has measured.
     */
    public void setItems(List<String> items, DatePickerView picker) {
        int oldSelection = getSeletedIndex();
        mItems.clear();
        mItems.addAll(items);
        mItemWidth = picker.getEachWheelWidth();
        mItemHeight = picker.getEachItemHeight();
        if (mItemHeight <= 0) {
            mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    getResources().getDisplayMetrics());
        }
        mContainer.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createRow(""));
        }
        for (String item : mItems) {
            mContainer.addView(createRow(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createRow(""));
        }
        setSeletionNoAnimation(Math.max(0, Math.min(oldSelection, mItems.size() - 1)));
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(
                mItemWidth > 0 ? mItemWidth : LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_PX, mItemHeight * 0.4f);
        row.setSingleLine(true);
        row.setText(text);
        return row;
    }

    private void refreshItemColors() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView row = (TextView) mContainer.getChildAt(i);
            row.setTextColor(i == mSelectedIndex ? 0xFF333333 : Color.LTGRAY);
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

    /** Scrolls smoothly to the item at position. */
    public void setSeletion(final int position) {
        mSelectedIndex = position + mOffset;
        refreshItemColors();
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * mItemHeight);
            }
        });
    }

    /** Jumps to the item at position. */
    public void setSeletionNoAnimation(final int position) {
        mSelectedIndex = position + mOffset;
        refreshItemColors();
        mLastScrollY = position * mItemHeight;
        scrollTo(0, mLastScrollY);
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * mItemHeight);
            }
        });
    }

    /** The selected item's position in the items. */
    public int getSeletedIndex() {
        return mSelectedIndex - mOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mLastScrollY = getScrollY();
            postDelayed(mScrollCheck, SCROLL_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // A third of the speed keeps a flick within a few rows.
        super.fling(velocityY / 3);
    }
}
