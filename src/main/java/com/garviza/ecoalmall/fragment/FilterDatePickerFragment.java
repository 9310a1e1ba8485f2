/*
 * Shows a DatePickerView that fills its parent as the fragment's whole view.
 */
package com.garviza.ecoalmall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garviza.ecoalmall.view.wheeltimepicker.DatePickerView;

import msp.android.engine.ui.fragment.UIBaseFragment;

/**
 * 起始时间选择的Fragment
 */
public class FilterDatePickerFragment extends UIBaseFragment {

    private DatePickerView mDatePickerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses mActivity from the base fragment as context; a new picker is made each time the
        // view is created.
        mDatePickerView = new DatePickerView(mActivity);
        ViewGroup.LayoutParams mDatePickerViewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT );
        mDatePickerView.setLayoutParams(mDatePickerViewParams);
        return mDatePickerView;
    }
}
