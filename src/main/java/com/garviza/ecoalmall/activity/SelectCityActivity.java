/*
 * Lets the user pick the current city, either from a server-supplied city list or from the
 * device's location. onCreate starts the city list request and the location lookup together. Both
 * onLocationReceived and initList write the located-city header text, so the text appears
 * whichever finishes later. A choice from either source is saved in the data cache, broadcast as a
 * ChangeLocationEvent, and then the screen closes.
 */
package com.garviza.ecoalmall.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BaiduUtils;
import com.baidu.location.LocationInfo;
import com.baidu.location.LocationUtil;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.data.ClubCityEntity;
import com.garviza.ecoalmall.event.ChangeLocationEvent;
import com.garviza.ecoalmall.net.data.ClubCityListResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.util.StringUtils;
import com.garviza.ecoalmall.view.DialogHelper;

import java.util.List;

/**
 * 设置当前选中城市的界面.
 */
public class SelectCityActivity
        extends BaseActionBarActivity
        implements LocationUtil.OnGetLocationListener {
    /**
     * 点击城市列表项切换城市.
     */
    private final AdapterView.OnItemClickListener mSelectCityListItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChangeLocationEvent event = new ChangeLocationEvent();
            // 列表存在头视图, 点击索引需要-1.
            ClubCityEntity clubCity = mSelectCityListAdapter.getItem(position - 1);
            // 保存当前城市
            getDataCache().saveSelectedCity(clubCity);
            // 分发事件.
            event.setData(clubCity);
            event.dispatchResult();

            // 结束当前界面.
            finish();
        }
    };
    /**
     * 点击定位切换城市.
     */
    private final View.OnClickListener mAutoLocationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps before a location has arrived do nothing.
            if (mAutoLocationInfo != null) {
                // The adapter exists here because initList creates it in the same call that
                // attaches this listener. A null match means the located city is not in the list,
                // so a notice is shown instead.
                ClubCityEntity city = StringUtils.getMatchClub(mAutoLocationInfo, mSelectCityListAdapter.getData());
                if (city == null) {
                    String message = "我们的服务暂未覆盖到" + mAutoLocationInfo.getCity() + "，请从城市列表中选择一个城市";
                    DialogHelper.showNoticeDialog(SelectCityActivity.this, null, message, "确定", true, null);
                } else {
                    // 保存定位到的城市.
                    city.setIsAutoLocation(true);
                    getDataCache().saveSelectedCity(city);
                    // 分发事件.
                    ChangeLocationEvent event = new ChangeLocationEvent();
                    event.setData(city);
                    event.dispatchResult();

                    // 结束当前界面.
                    finish();
                }
            }
        }
    };
    /**
     * 布局填充器.
     */
    private LayoutInflater mInflater;
    /**
     * 自动定位信息.
     */
    private LocationInfo mAutoLocationInfo;
    /**
     * 自动定位标签.
     */
    private TextView mAutoLocationText;
    /**
     * 城市列表适配器.
     */
    private SelectCityListAdapter mSelectCityListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);

        // 初始化界面.
        setTitleBarText(R.string.title_activity_select_city);
        setBackButtonEnable(true);
        mInflater = getLayoutInflater();

        // 请求城市列表.
        showProgressDialogCancelable(null);
        RequestManager.sendClubCityListRequest(this);

        // 手动触发自动定位.
        BaiduUtils.getInstance().getLocation(this, this);
    }

    /**
     * 初始化城市列表.
     *
     * @param cityEntities 城市列表数据
     */
    private void initList(List<ClubCityEntity> cityEntities) {
        ListView listView = (ListView) findViewById(R.id.lv_select_city_list);
        // 添加自动定位.
        View autoLocationHeader = mInflater.inflate(R.layout.select_city_list_header, null);
        View autoPanel = autoLocationHeader.findViewById(R.id.rl_select_city_list_header_loc_panel);
        autoPanel.setOnClickListener(mAutoLocationClickListener);
        mAutoLocationText = (TextView) autoLocationHeader.findViewById(R.id.iv_select_city_list_header_loc_text);
        // 定位结果先于城市列表返回时补充显示.
        if (mAutoLocationInfo != null) {
            mAutoLocationText.setText(mAutoLocationInfo.getProvince() + " " + mAutoLocationInfo.getCity());
        }
        // The header is added before setAdapter; older platform versions reject headers added
        // after an adapter is set. It is not selectable: only its located-city panel takes taps.
        listView.addHeaderView(autoLocationHeader, null, false);

        mSelectCityListAdapter = new SelectCityListAdapter(cityEntities);
        listView.setAdapter(mSelectCityListAdapter);
        listView.setOnItemClickListener(mSelectCityListItemClickListener);
    }

    public void onEventBackgroundThread(ClubCityListResult event) {
        final List<ClubCityEntity> cityEntityList;
        // On failure the list is never built; only the progress dialog is dismissed.
        if (event.getResult() >= 0) {
            cityEntityList = event.getData();
        } else {
            cityEntityList = null;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cityEntityList != null) {
                    initList(cityEntityList);
                }

                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onLocationReceived(LocationInfo info) {
        // The location is stored even before the list exists, so initList can show it later and
        // the header tap can use it.
        mAutoLocationInfo = info;
        // The header text view exists only after initList has run.
        if (mAutoLocationText != null) {
            mAutoLocationText.setText(info.getProvince() + " " + info.getCity());
        }
    }

    @Override
    protected void onDestroy() {
        // 界面销毁时释放定位服务.
        BaiduUtils.getInstance().forceCloseService();
        super.onDestroy();
    }

    /**
     * 城市列表适配器.
     */
    private final class SelectCityListAdapter extends BaseAdapter {
        private List<ClubCityEntity> mData;

        public SelectCityListAdapter(List<ClubCityEntity> clubCityEntities) {
            mData = clubCityEntities;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows.
            return mData != null ? mData.size() : 0;
        }

        @Override
        public ClubCityEntity getItem(int position) {
            return mData != null ? mData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0; the click handler works from the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.select_city_list_item, parent, false);
            }

            TextView city = (TextView) convertView.findViewById(R.id.tv_select_city_list_item_title);
            // getItem returns null only when mData is null, and getCount is then 0, so getView
            // never gets a null city.
            ClubCityEntity clubCityEntity = getItem(position);
            city.setText(clubCityEntity.getCity_name());

            return convertView;
        }

        /**
         * Returns the adapter's own list, which the located-city handler uses for matching.
         */
        public List<ClubCityEntity> getData() {
            return mData;
        }

    }
}
