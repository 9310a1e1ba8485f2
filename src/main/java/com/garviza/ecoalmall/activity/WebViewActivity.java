/*
 * Opens a screen whose title and web address come from the KEY_TITLE and KEY_CONTENT intent
 * extras, and loads that address in a WebView with JavaScript enabled.
 */
package com.garviza.ecoalmall.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;

public class WebViewActivity extends BaseActionBarActivity {
    private static final String TAG = "WebViewActivity";
    private static final boolean DEBUG = true;


    /**
     * Despite its name, this key carries the URL that loadUrl opens, not page content.
     */
    public static final String KEY_CONTENT = "key_contents";
    public static final String KEY_TITLE = "key_title";

    /**
     * 用WebView加载传递进来的网址。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_agreement);
        String title = getIntent().getStringExtra(KEY_TITLE);
        String url = getIntent().getStringExtra(KEY_CONTENT);
        setTitleBarText(title);
        setBackButtonEnable(true);
        WebView mWebView;
        mWebView = (WebView) findViewById(R.id.wv_my_infomation_points_agreement);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
    }
}
