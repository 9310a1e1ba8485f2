/*
 * Shows one number on a placeholder page. newInstance stores the position in the fragment's
 * arguments, and the lazy view setup reads it back and displays it.
 */
package com.garviza.ecoalmall.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseFragment;

/**
 * Placeholder page of the product detail pager: shows only the position it was made for.
 */
public class TestFragment extends BaseFragment {
    private static final String ARG_POSITION = "position";

    public static TestFragment newInstance(int position) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        // The arguments bundle is restored by the framework when it recreates the fragment, so the
        // position survives that.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_test);
        TextView positionText = (TextView) findViewById(R.id.tv_test_fragment_position);
        // getArguments is null when the fragment was not made through newInstance, so this line
        // requires that factory.
        positionText.setText(String.valueOf(getArguments().getInt(ARG_POSITION)));
    }
}
