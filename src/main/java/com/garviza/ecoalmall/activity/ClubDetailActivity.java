/*
 * Shows one club's details, fetched by the id passed in the launching intent. onCreate shows a
 * progress dialog and sends the request. onEventBackgroundThread receives the result, stores it in
 * mClubDetail and moves to the UI thread. There it fills the screen through setClubDetail, shows
 * any error as a toast and dismisses the dialog. Each staff row can be tapped to open the dialer
 * with that row's phone number.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.data.ClubDetailCityEntity;
import com.garviza.ecoalmall.data.ClubDetailEntity;
import com.garviza.ecoalmall.data.StaffInfoEntity;
import com.garviza.ecoalmall.net.data.ClubDetailResult;
import com.garviza.ecoalmall.sample.RequestManager;

import java.util.List;

public class ClubDetailActivity extends BaseActionBarActivity {
    private ClubDetailEntity mClubDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_detail);

        setBackButtonEnable(true);

        String clubId = this.getIntent().getStringExtra("club_id");
        // With no id, no request is sent and no progress dialog is shown, so the layout keeps
        // whatever the XML defines.
        if (!TextUtils.isEmpty(clubId)) {
            showProgressDialogCancelable(null);
            RequestManager.sendClubDetailRequest(this, clubId);
        }
    }

    public void onEventBackgroundThread(ClubDetailResult event) {
        final String errorMessage;
        // A non-negative result code counts as success; otherwise the detail is cleared and an
        // error message is built from the event.
        if (event.getResult() >= 0) {
            mClubDetail = event.getData();
            errorMessage = null;
        } else {
            mClubDetail = null;
            errorMessage = com.garviza.ecoalmall.net.Error.parseError(event);
        }

        // Views may only be touched on the UI thread, so all view work is posted there. The dialog
        // is dismissed on both success and failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mClubDetail != null) {
                    setClubDetail(mClubDetail);
                }

                if (!TextUtils.isEmpty(errorMessage)) {
                    showToast(errorMessage);
                }

                dismissProgressDialog();
            }
        });
    }

    private void setClubDetail(ClubDetailEntity clubDetail) {
        setTitleBarText(clubDetail.getShowName());

        //logo
        ImageView logoImage = (ImageView)findViewById(R.id.iv_club_detail_logo);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Keeps the logo at a 1080:440 width-to-height ratio against the screen width; for
        // example, a 720 px wide screen gives 720 / 1080 * 440 = 293.3, truncated to 293.
        logoImage.getLayoutParams().height = (int)(metric.widthPixels / 1080f * 440f);
        Glide.with(this).load(clubDetail.getFilePath()).placeholder(R.drawable.default_image).crossFade().into(logoImage);

        //description
        TextView descriptionText = (TextView)findViewById(R.id.iv_club_detail_description);
        descriptionText.setText(clubDetail.getClubsDesc());

        // scope
        TextView scopeText = (TextView)findViewById(R.id.tv_club_detail_scope);
        scopeText.setText(buildScopeString(clubDetail.getCityList()));

        // staff
        LinearLayout staffList = (LinearLayout)findViewById(R.id.ll_club_detail_staff_list);
        List<StaffInfoEntity> staffEntities = clubDetail.getStaffInfoList();
        // Old rows are removed only when a non-empty list arrives; a null or empty list leaves any
        // existing rows in place.
        if (staffEntities != null && staffEntities.size() > 0) {
            staffList.removeAllViews();

            LayoutInflater inflater = getLayoutInflater();
            for (StaffInfoEntity item : staffEntities) {
                // Inflating with the parent but attachToRoot false gives the row the container's
                // layout params without adding it yet; addView below attaches it.
                View staffView = inflater.inflate(R.layout.club_detail_staff_list_item, staffList, false);

                ImageView staffLogoImage = (ImageView)staffView.findViewById(R.id.iv_club_detail_staff_list_item_logo);
                Glide.with(this).load(item.getFilePath()).centerCrop().crossFade().into(staffLogoImage);

                TextView staffNameText = (TextView)staffView.findViewById(R.id.tv_club_detail_staff_list_item_name);
                staffNameText.setText(item.getName());

                TextView staffPhoneText = (TextView)staffView.findViewById(R.id.tv_club_detail_staff_list_item_phone);
                staffPhoneText.setText(item.getPhone());

                // A tap on the row dials the staff member (mContactOnClickListener reads the phone).
                staffView.setOnClickListener(mContactOnClickListener);
                staffList.addView(staffView);
            }
        }
    }

    /**
     * Joins city names with "、" and no separator before the first; for cities A and B the loop
     * yields "A、B". A null or empty list gives "".
     */
    private String buildScopeString(List<ClubDetailCityEntity> cities) {
        String scope;
        if (cities != null && cities.size() != 0) {
            int count = cities.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                if (i != 0) {
                    builder.append("、");
                }

                ClubDetailCityEntity item = cities.get(i);
                builder.append(item.getCityName());
            }
            scope = builder.toString();
        } else {
            scope = "";
        }

        return scope;
    }

    /**
     * One listener is shared by every staff row, so the number is read from the tapped row's own
     * phone TextView rather than from the entity. ACTION_DIAL only opens the dialer with the
     * number filled in; it does not place the call.
     */
    private final View.OnClickListener mContactOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView staffPhoneText = (TextView)v.findViewById(R.id.tv_club_detail_staff_list_item_phone);
            String phoneNum = staffPhoneText.getText().toString();
            if (!TextUtils.isEmpty(phoneNum)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                ClubDetailActivity.this.startActivity(intent);
            }
        }
    };
}
