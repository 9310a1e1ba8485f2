package com.garviza.ecoalmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garviza.ecoalmall.R;

import java.util.List;

/**
 * One row per name with a mark on the chosen row. Used for city clubs and for banks.
 */
public class UserBindPhoneCityChooseListAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private final List<String> mNames;
	/** The chosen row, or -1 for none. */
	private int mChosen = -1;

	public UserBindPhoneCityChooseListAdapter(Context context, List<String> names) {
		mInflater = LayoutInflater.from(context);
		mNames = names;
	}

	/** Marks the row at position as chosen (-1 clears the mark). */
	public void setStates(int position) {
		mChosen = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mNames == null ? 0 : mNames.size();
	}

	@Override
	public Object getItem(int position) {
		return mNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_user_bind_phone_city_choose_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_city_choose_list_item_name)).setText(mNames.get(position));
		convertView.findViewById(R.id.iv_city_choose_list_item_check)
				.setVisibility(position == mChosen ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
