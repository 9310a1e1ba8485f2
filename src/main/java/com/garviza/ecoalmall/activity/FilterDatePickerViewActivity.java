/*
 * Builds, entirely in code, a full-screen date picker that slides in from the right. The picker's
 * position and height, and the close button's offset, come from intent extras, with defaults when
 * none are given. A white button bar sits directly under the picker, and a background view is
 * placed behind the lower part of the picker. Confirm returns the picked date through setResult
 * with RESULT_OK and finishes. Cancel goes through onBackPressed. The close button sends a message
 * with what = 111 through mMessageController and finishes.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.CMUIBaseActivity;
import com.garviza.ecoalmall.view.wheeltimepicker.DatePickerView;

import msp.android.engine.view.views.custombutton.CustomButton;
import msp.android.engine.view.views.custombutton.CustomTextButton;

public class FilterDatePickerViewActivity extends CMUIBaseActivity {
    private static final boolean MY_TAG_SHOW = true;
    private static final String MY_TAG = "FilterActivity.java";

    private FrameLayout mRootLayout;
    private CustomButton mCloseButton;
    private LinearLayout mButtonBarRootLayout;
    private CustomTextButton mConfirmButton;
    private CustomTextButton mCancelButton;
    private View mListBackgroundView;
    private DatePickerView mDatePickerView;
    /**
     * Integer.MIN_VALUE marks "not supplied" for these geometry fields until onCreate replaces it
     * with an extra or a default.
     */
    private int mDatePickerViewLeft = Integer.MIN_VALUE;
    private int mDatePickerViewTop = Integer.MIN_VALUE;
    private int mDatePickerViewWidth = Integer.MIN_VALUE;
    private int mDatePickerViewHeight = Integer.MIN_VALUE;
    private int mCloseButtonTop = Integer.MIN_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.anim_activity_from_right_fly_in, 0);
        Intent tempIntent = getIntent();
        if (null != tempIntent) {
            Bundle tempBundle = tempIntent.getExtras();
            // Bundle.getInt returns 0 for a missing key, so once any extras exist, every absent
            // key becomes 0 rather than MIN_VALUE. The defaults below therefore apply only when
            // the intent carries no extras at all.
            if (null != tempBundle) {
                mDatePickerViewLeft = tempBundle.getInt("mDatePickerViewLeft");
                mDatePickerViewTop = tempBundle.getInt("mDatePickerViewTop");
                mDatePickerViewWidth = tempBundle.getInt("mDatePickerViewWidth");
                mDatePickerViewHeight = tempBundle.getInt("mDatePickerViewHeight");
                mCloseButtonTop = tempBundle.getInt("mCloseButtonTop");
            }
        }

        if (Integer.MIN_VALUE == mDatePickerViewLeft) {
            mDatePickerViewLeft = 100;
        }
        if (Integer.MIN_VALUE == mDatePickerViewTop) {
            mDatePickerViewTop = 100;
        }
        if (Integer.MIN_VALUE == mDatePickerViewWidth) {
            mDatePickerViewWidth = 400;
        }
        if (Integer.MIN_VALUE == mDatePickerViewHeight) {
            mDatePickerViewHeight = 400;
        }
        if (Integer.MIN_VALUE == mCloseButtonTop) {
            // Defaults the close button to 20% of the screen height, rounded; for example, a 1920
            // px tall screen gives 1920 * 0.2 + 0.5 = 384.5, truncated to 384.
            mCloseButtonTop = (int) (((mCalculator.getCurrentScreenHeight()) * 0.2f) + 0.5f);
        }
        // The width always becomes the full screen width, replacing any extra or the 400 default.
        // The button bar and the list background take the same width below.
        mDatePickerViewWidth = mCalculator.getCurrentScreenWidth();

        //root layout
        mRootLayout = new FrameLayout(mContext);
        ViewGroup.LayoutParams mRootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRootLayout.setLayoutParams(mRootLayoutParams);

        //close button
        int mCloseButtonWidth = mCalculator.getPxFromDip(48f);
        int mCloseButtonHeight = mCalculator.getPxFromDip(48f);
        mCloseButton = new CustomButton(mContext);
        FrameLayout.LayoutParams mCloseButtonParams = new FrameLayout.LayoutParams(mCloseButtonWidth, mCloseButtonHeight, Gravity.TOP);
        // A left margin of screen width minus the button width puts the 48dp button flush against
        // the right edge.
        mCloseButtonParams.leftMargin = mCalculator.getCurrentScreenWidth() - mCloseButtonWidth;
        mCloseButtonParams.topMargin = mCloseButtonTop;
        mCloseButton.setLayoutParams(mCloseButtonParams);

        mCloseButton.setBackgroundStateDrawable(new ColorDrawable(Color.TRANSPARENT), getResources().getDrawable(R.drawable.activity_filter_titilebar_right_background_touch));
        // Returning false lets the touch carry on, so the click listener below still fires after
        // the icon background is swapped.
        mCloseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mCloseButton.getIconView().setBackgroundResource(R.drawable.activity_filter_close_icon_background);
                return false;
            }
        });
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = mMessageController.obtainMessageController();
                message.what = 111;
                message.sendToTarget();
                finish();
            }
        });

        //date picker
        mDatePickerView = new DatePickerView(mContext);
        FrameLayout.LayoutParams mDatePickerViewParams = new FrameLayout.LayoutParams(mDatePickerViewWidth, mDatePickerViewHeight, Gravity.TOP);
        mDatePickerViewParams.leftMargin = mDatePickerViewLeft;
        mDatePickerViewParams.topMargin = mDatePickerViewTop;
        mDatePickerView.setLayoutParams(mDatePickerViewParams);

        //layout
        int mButtonBarRootLayoutWidth = mDatePickerViewWidth;
        int mButtonBarRootLayoutHeight = mCalculator.getPxFromDip(55f);
        // The bar begins exactly where the picker ends; with the defaults of top 100 and height
        // 400, it starts at 500 px.
        int mButtonBarRootLayoutTop = mDatePickerViewTop + mDatePickerViewHeight;
        mButtonBarRootLayout = new LinearLayout(mContext);
        FrameLayout.LayoutParams mButtonBarRootLayoutParams = new FrameLayout.LayoutParams(mButtonBarRootLayoutWidth, mButtonBarRootLayoutHeight, Gravity.TOP);
        mButtonBarRootLayoutParams.leftMargin = 0;
        mButtonBarRootLayoutParams.topMargin = mButtonBarRootLayoutTop;
        mButtonBarRootLayout.setLayoutParams(mButtonBarRootLayoutParams);
        mButtonBarRootLayout.setOrientation(LinearLayout.HORIZONTAL);
        mButtonBarRootLayout.setGravity(Gravity.CENTER);
        mButtonBarRootLayout.setBackgroundColor(Color.WHITE);

        //confirm button
        int mConfirmButtonWidth = (int) ((mButtonBarRootLayoutWidth * 0.3f) + 0.5f);
        int mConfirmButtonHeight = (int) ((mButtonBarRootLayoutHeight * 0.6f) + 0.5f);
        float mConfirmButtonTextSize = mConfirmButtonHeight * 0.5f;

        //cancel button
        int mCancelButtonWidth = (int) ((mButtonBarRootLayoutWidth * 0.3f) + 0.5f);
        int mCancelButtonHeight = (int) ((mButtonBarRootLayoutHeight * 0.6f) + 0.5f);
        int mConfirmButtonLeft = (int) ((mButtonBarRootLayoutWidth * 0.1f) + 0.5f);
        float mCancelButtonTextSize = mCancelButtonHeight * 0.5f;

        //list background
        int mListBackgroundViewWidth = mDatePickerViewWidth;
        int mListBackgroundViewHeight = mCalculator.getPxFromDip(220f);
        // This 220dp view ends where the bar begins, so it lies behind the lower part of the picker.
        int mListBackgroundViewTop = mButtonBarRootLayoutTop - mListBackgroundViewHeight;

        //confirm button
        mConfirmButton = new CustomTextButton(mContext);
        LinearLayout.LayoutParams mConfirmButtonParams = new LinearLayout.LayoutParams(mConfirmButtonWidth, mConfirmButtonHeight);
        mConfirmButton.setLayoutParams(mConfirmButtonParams);
        mConfirmButton.getIconView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mConfirmButtonTextSize);
        mConfirmButton.getIconView().setTextColor(Color.WHITE);
        mConfirmButton.getIconView().setText("确认");
        Drawable mConfirmButtonBackground = getResources().getDrawable(R.drawable.activity_filter_conform_button_background_normal);
        mConfirmButton.setBackgroundStateDrawable(mConfirmButtonBackground, mConfirmButtonBackground);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MY_TAG_SHOW) Log.d(MY_TAG, " Now is running FilterActivity.java mConfirmButton onClick() ");
                Intent intentBack = new Intent();
                // Sends back both a display string and a separate time value from the picker; the
                // caller reads them under the keys "timeShow" and "time".
                intentBack.putExtra("timeShow", mDatePickerView.getSelectedShowTime());
                intentBack.putExtra("time", mDatePickerView.getSelectedTime());
                setResult(RESULT_OK, intentBack);
                finish();
            }
        });

        //cancel button
        mCancelButton = new CustomTextButton(mContext);
        LinearLayout.LayoutParams mCancelButtonParams = new LinearLayout.LayoutParams(mCancelButtonWidth, mCancelButtonHeight);
        mCancelButtonParams.leftMargin = mConfirmButtonLeft;
        mCancelButton.setLayoutParams(mCancelButtonParams);
        mCancelButton.getIconView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mCancelButtonTextSize);
        mCancelButton.getIconView().setTextColor(Color.BLACK);
        mCancelButton.getIconView().setText("取消");
        Drawable mCancelButtonBackground = getResources().getDrawable(R.drawable.activity_filter_cancel_button_background_normal);
        mCancelButton.setBackgroundStateDrawable(mCancelButtonBackground, mCancelButtonBackground);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MY_TAG_SHOW) Log.d(MY_TAG, " Now is running FilterActivity.java mCancelButton onClick() ");
                onBackPressed();
            }
        });

        mListBackgroundView = new View(mContext);
        FrameLayout.LayoutParams mListBackgroundViewParams = new FrameLayout.LayoutParams(mListBackgroundViewWidth, mListBackgroundViewHeight, Gravity.TOP);
        mListBackgroundViewParams.leftMargin = 0;
        mListBackgroundViewParams.topMargin = mListBackgroundViewTop;
        mListBackgroundView.setLayoutParams(mListBackgroundViewParams);
        mListBackgroundView.setBackgroundResource(R.drawable.activity_filter_list_background);

        //combine
        mRootLayout.addView(mCloseButton);
        mRootLayout.addView(mDatePickerView);

        mButtonBarRootLayout.addView(mConfirmButton);
        mButtonBarRootLayout.addView(mCancelButton);

        mRootLayout.addView(mButtonBarRootLayout);

        // Added last but placed first, so it is drawn beneath the date picker and the buttons.
        mRootLayout.addView(mListBackgroundView, 0);

        // The root is built and filled before setContentView, so the views appear with the margins
        // computed above from the first layout pass.
        setContentView(mRootLayout);

        //hide the action bar
        ActionBar actionBar = getSupportActionBar();
        // The action bar is hidden so the picker's top margin is measured from the top of the
        // window content rather than below a bar.
        if (null != getSupportActionBar()) {
            actionBar.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the close icon background that the touch listener set, so it is clear if the
        // screen is seen again.
        mCloseButton.getIconView().setBackgroundColor(Color.TRANSPARENT);
        // Called during pause so that leaving the screen plays the slide-out-to-right animation
        // instead of the default one.
        overridePendingTransition(0, R.anim.anim_activity_fly_to_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

}
