package com.garviza.ecoalmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garviza.ecoalmall.R;

/**
 * The footer of a paged list (layout loading_more_view): a spinner with "loading..." while the
 * next page is on its way, or "no more" once the list is complete.
 */
public class LoadingMoreView extends LinearLayout {

    public LoadingMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        findViewById(R.id.pb_loading_more_progress).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_loading_more_text).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_loading_more_no_more).setVisibility(View.GONE);
    }

    public void showNoMore() {
        findViewById(R.id.pb_loading_more_progress).setVisibility(View.GONE);
        findViewById(R.id.tv_loading_more_text).setVisibility(View.GONE);
        findViewById(R.id.tv_loading_more_no_more).setVisibility(View.VISIBLE);
    }
}
