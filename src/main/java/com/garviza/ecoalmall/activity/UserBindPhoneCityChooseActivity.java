/*
 * Shows a list of city clubs fetched from the server and returns the one the user taps. onCreate
 * shows a loading dialog and sends the list request. The UserBindPhoneCityListResult handler keeps
 * the Club list, builds a parallel list of display names for the adapter, and marks a preselected
 * city named in the intent. A tap reads the Club at the same position and returns its display name
 * and id with RESULT_OK.
 */
package com.garviza.ecoalmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.adapters.UserBindPhoneCityChooseListAdapter;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.data.Club;
import com.garviza.ecoalmall.net.data.UserBindPhoneCityListResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.DialogHelper;
import com.garviza.ecoalmall.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UserBindPhoneCityChooseActivity extends BaseActionBarActivity{

	private ListView listView;
	
	/**
	 * Result extra keys carrying the chosen club's display name and id back to the caller.
	 */
	public static final String KEY_CITY_NAME = "city_name";
	public static final String KEY_CITY_ID = "city_id";
	
	/**
	 * Display names in the same order as list_club, so one list position indexes both lists.
	 */
	private List<String> beans = new ArrayList<String>();
	/**
	 * Stays null until a successful result arrives. No adapter is set before then, so the list has
	 * no items to click.
	 */
	private List<Club> list_club = null;

	private UserBindPhoneCityChooseListAdapter adapter;
    private LoadingDialog mLoadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.activity_user_bind_phone_city_choose);
		
		initView();
		
		listView.setOnItemClickListener(mListViewItemClick);
		
		setBackButtonEnable(true);
		setTitleBarText("选择城市俱乐部");

        // The dialog is created once and reused if onCreate's check finds it already set.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogHelper.createLoadingDialog(this);
        }
        mLoadingDialog.show();
		HashMap<String, Object> params = new HashMap<String, Object>();
		RequestManager.sendCityChooseListRequest(this, params);

	}

	//添加listview点击事件
	private AdapterView.OnItemClickListener mListViewItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			UserBindPhoneCityChooseListAdapter adapter = (UserBindPhoneCityChooseListAdapter)parent.getAdapter();
			//设置选中状态
			adapter.setStates(pos);
			Intent intent = new Intent();
			// pos indexes list_club directly, because beans was filled from list_club in iteration
			// order.
			Club c = list_club.get(pos);
			intent.putExtra(KEY_CITY_NAME, c.getShowName());
			intent.putExtra(KEY_CITY_ID, c.getId());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	private void initView() {
		listView = (ListView) findViewById(R.id.lv_city_choose_listview);
	}
	
	/**
	 * A non-zero result shows the parsed error and leaves the list empty. Result 0 replaces
	 * list_club and rebuilds the adapter from scratch.
	 */
	public void onEventBackgroundThread(final UserBindPhoneCityListResult event) {
        mLoadingDialog.dismiss();
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (event.getResult() != 0) {
					showToast(com.garviza.ecoalmall.net.Error.parseError(event));
				} else {
					list_club =event.getData();
					Iterator<Club> it = list_club.iterator();
					Club c = null;
					// beans is cleared before it is refilled, so a repeated result replaces the
					// names instead of appending copies.
					beans.clear();
					while (it.hasNext()) {
						c = it.next();
						beans.add(c.getShowName());
					}
					adapter = new UserBindPhoneCityChooseListAdapter(UserBindPhoneCityChooseActivity.this ,beans);
					listView.setAdapter(adapter); 
					listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					
					// The preselected city is matched by display name. indexOf gives the first
					// match, or -1 when the name is absent, and that index is passed to setStates
					// as is.
					String choosenCity = getIntent().getStringExtra("city_is_already_choosen");
					if (null != choosenCity) {
						UserBindPhoneCityChooseListAdapter adapter = (UserBindPhoneCityChooseListAdapter)listView.getAdapter();
						int index =beans.indexOf(choosenCity);
						adapter.setStates(index);
					}
				}
			}
		});
	}
}
