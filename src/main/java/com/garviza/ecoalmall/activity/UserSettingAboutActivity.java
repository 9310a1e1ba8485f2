package com.garviza.ecoalmall.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;

/**
 * About page opened from the settings: shows the app's name, the installed version and the
 * download address, as UserSettingActivity passes them ("localversionName", "url").
 */
public class UserSettingAboutActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_mine_setting_about);
		setTitleBarText("关于");
		setBackButtonEnable(true);

		String version = getIntent().getStringExtra("localversionName");
		String url = getIntent().getStringExtra("url");
		((TextView) findViewById(R.id.tv_setting_about_version))
				.setText(getString(R.string.app_name) + " V" + (version == null ? "" : version));
		TextView urlView = (TextView) findViewById(R.id.tv_setting_about_url);
		if (!TextUtils.isEmpty(url)) {
			urlView.setText(url);
		}
	}
}
