/*
 * Supplies the first page of the logistics screen: onCreateView returns a plain view that fills
 * its container and is painted magenta, with no layout inflated.
 */
package com.garviza.ecoalmall.sample;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import msp.android.engine.ui.fragment.UIBaseFragment;

public class LogisticsFragment extends UIBaseFragment {
    private static final String MY_TAG = OrderStatusDetailFragment.class.getSimpleName() + ".java";
    private static final boolean MY_TAG_SHOW = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (MY_TAG_SHOW) Log.d(MY_TAG, " Now is running " + MY_TAG + " onCreateView() ");

        // mActivity comes from UIBaseFragment; the inflater and container arguments are not used.
        View vTest = new View(mActivity);

        ViewGroup.LayoutParams vTestParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        vTest.setLayoutParams(vTestParams);
        // ARGB value for opaque magenta, which sets this page apart from the yellow order-status
        // page.
        vTest.setBackgroundColor(0xFFFF00FF);

        return vTest;
    }
}
