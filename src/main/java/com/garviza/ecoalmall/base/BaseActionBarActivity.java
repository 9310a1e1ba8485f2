package com.garviza.ecoalmall.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garviza.ecoalmall.R;

/**
 * A screen under the app's title bar: the action bar shows a custom view (R.layout.custom_action_bar,
 * or the layout given to setCustomViewResId) whose tv_custom_action_bar_title holds the title; the
 * back button finishes the screen.
 */
public abstract class BaseActionBarActivity extends BaseActivity {

    private TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomViewResId(R.layout.custom_action_bar);
    }

    /**
     * Puts the layout into the action bar as its custom view, keeping the title already set.
     */
    protected void setCustomViewResId(@LayoutRes int layoutResId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        CharSequence title = mTitleText != null ? mTitleText.getText() : null;
        View customView = getLayoutInflater().inflate(layoutResId, null);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(customView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mTitleText = (TextView) customView.findViewById(R.id.tv_custom_action_bar_title);
        if (mTitleText != null && title != null) {
            mTitleText.setText(title);
        }
    }

    protected void setTitleBarText(String text) {
        if (mTitleText != null) {
            mTitleText.setText(text);
        } else {
            setTitle(text);
        }
    }

    protected void setTitleBarText(@StringRes int textId) {
        setTitleBarText(getString(textId));
    }

    protected void setBackButtonEnable(boolean enable) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return onBackIconClick(null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The title bar's back button was tapped (view: the button, null for the action bar's own);
     * by default the screen goes back. Returns true when handled.
     */
    protected boolean onBackIconClick(View view) {
        onBackPressed();
        return true;
    }
}
