/*
 * Lets the user pick a bank from a server-provided list and hands the choice back to the calling
 * screen. onCreate requests the list. The result handler stores the bank entities and builds a
 * parallel list of their names for the adapter, marking the name passed in as
 * bank_is_already_choosen. A tap marks the row, returns that bank's name, id and code with
 * RESULT_OK and closes the screen.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.adapters.UserBindPhoneCityChooseListAdapter;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.data.TlmBaseBankEntity;
import com.garviza.ecoalmall.net.data.UserMineBankChooseResult;
import com.garviza.ecoalmall.sample.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UserMineBankChooseActivity extends BaseActionBarActivity
{
	/**
	 * Extra keys under which the chosen bank is returned to the caller.
	 */
	public static final String KEY_BANK_NAME = "bank_name";
	public static final String KEY_BANK_ID = "bank_id";
	public static final String KEY_BANK_CODE = "bank_code";
	private ListView listView;
	/**
	 * Bank names shown in the list, built in the same order as list_club so that one list position
	 * indexes both.
	 */
	private List<String> beans = new ArrayList<>();
	private UserBindPhoneCityChooseListAdapter adapter;
	private List<TlmBaseBankEntity> list_club = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_user_bind_phone_city_choose);
		initView();
		listView.setOnItemClickListener(mListViewItemClick);
		setBackButtonEnable(true);
		setTitleBarText("选择银行");
		showProgressDialog("加载中");
		HashMap<String, Object> params = new HashMap<>();
		RequestManager.queryBankList(this, params);
	}

	private void initView()
	{
		listView = (ListView) findViewById(R.id.lv_city_choose_listview);
	}

	private AdapterView.OnItemClickListener mListViewItemClick = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			((UserBindPhoneCityChooseListAdapter) parent.getAdapter()).setStates(position);
			Intent intent = new Intent();
			// position indexes list_club directly because beans was filled from it in order.
			TlmBaseBankEntity c = list_club.get(position);
			intent.putExtra(KEY_BANK_NAME, c.getBankName());
			intent.putExtra(KEY_BANK_ID, c.getId());
			intent.putExtra(KEY_BANK_CODE, c.getBankCode());
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	public void onEventBackgroundThread(final UserMineBankChooseResult event)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				dismissProgressDialog();
				if (event.getResult() != 0)
				{
					showToast(com.garviza.ecoalmall.net.Error.parseError(event));
				}
				else
				{
					list_club = event.getData();
					Iterator<TlmBaseBankEntity> it = list_club.iterator();
					// beans is cleared first so that a repeated result replaces the names rather
					// than appending to them.
					beans.clear();
					while (it.hasNext())
					{
						TlmBaseBankEntity c = it.next();
						beans.add(c.getBankName());
					}
					adapter = new UserBindPhoneCityChooseListAdapter(UserMineBankChooseActivity.this, beans);
					listView.setAdapter(adapter);
					listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					// If the caller passed a previously chosen name, its row is marked; indexOf
					// gives -1 when that name is not in the list.
					String choosenCity = getIntent().getStringExtra("bank_is_already_choosen");
					if (choosenCity != null)
					{
						((UserBindPhoneCityChooseListAdapter) listView.getAdapter())
								.setStates(beans.indexOf(choosenCity));
					}
				}
			}
		});
	}
}
