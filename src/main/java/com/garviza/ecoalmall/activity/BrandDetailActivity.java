/*
 * Shows the details of one brand passed in the launching intent under "brand_entity". The title
 * bar shows the brand name. A contact panel shows a contact name and phone number with a dial
 * button. Below it are a summary text and a scope image that Glide loads. onCreate calls initView
 * only when the extra is present, so initView can rely on mBrandEntity being non-null.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.data.BrandEntity;

public class BrandDetailActivity extends BaseActionBarActivity {
	private BrandEntity mBrandEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_detail);

		mBrandEntity = (BrandEntity) getIntent().getSerializableExtra("brand_entity");
		if (mBrandEntity != null)
		{
			setBackButtonEnable(true);
			setTitleBarText(mBrandEntity.getName());

			initView();
		}
	}

	private void initView()
	{
		// With no contact phone, the whole contact panel is hidden and no listener is attached, so
		// the dial handler below is only reachable when a number was shown.
		if (TextUtils.isEmpty(mBrandEntity.getContactTel()))
			findViewById(R.id.rl_brand_detail_contact_panel).setVisibility(View.GONE);
		else
		{
			TextView contactName = (TextView) findViewById(R.id.tv_brand_detail_contact_name);
			contactName.setText(mBrandEntity.getContactName());

			TextView contactTel = (TextView) findViewById(R.id.tv_brand_detail_contact_phone_num);
			contactTel.setText(mBrandEntity.getContactTel());

			View contactButton = findViewById(R.id.ll_brand_detail_contact_button);
			contactButton.setOnClickListener(mContactButtonOnClickListener);
		}

		TextView summaryText = (TextView) findViewById(R.id.tv_brand_detail_company_summary);
		summaryText.setText(mBrandEntity.getSummary());

		ImageView scopeImage = (ImageView) findViewById(R.id.iv_brand_detail_scope_image);
		Uri uri = Uri.parse(mBrandEntity.getAppScopeUrl());
		Glide.with(this).load(uri).fitCenter().crossFade().into(scopeImage);
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
	 * no call permission is involved.
	 */
	private final View.OnClickListener mContactButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String phoneNum = mBrandEntity.getContactTel();
			if (!TextUtils.isEmpty(phoneNum))
			{
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
				startActivity(intent);
			}
		}
	};
}
