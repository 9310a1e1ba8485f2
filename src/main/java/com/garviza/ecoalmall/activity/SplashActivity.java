package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseFullScreenActivity;
import com.garviza.ecoalmall.util.SharedPreferenceHelper;

/**
 * The launcher screen: shows the app's name for a moment, then opens the tutorial on the first run
 * (until its enter button was pressed) and the main tabs on later runs.
 */
public class SplashActivity extends BaseFullScreenActivity {

    /** How long the splash stays, in milliseconds. */
    private static final long SPLASH_DURATION = 1500;

    private final Handler mHandler = new Handler();

    private final Runnable mGoOn = new Runnable() {
        @Override
        public void run() {
            Class<?> next = SharedPreferenceHelper.isTutorialShown(SplashActivity.this)
                    ? MainTabActivity.class : TutorialActivity.class;
            startActivity(new Intent(SplashActivity.this, next));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mHandler.postDelayed(mGoOn, SPLASH_DURATION);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mGoOn);
        super.onDestroy();
    }
}
