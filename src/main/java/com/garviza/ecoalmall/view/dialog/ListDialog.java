/*
 * Shows a list of strings in a dialog and reports the tapped row. The adapter reads the list
 * passed to the constructor each time the ListView asks for rows. A tap closes the dialog first,
 * then forwards the same parent, view, position and id to the listener registered with
 * setOnItemSelectListener, if any.
 */
package com.garviza.ecoalmall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garviza.ecoalmall.R;

import java.util.List;

public class ListDialog extends Dialog implements AdapterView.OnItemClickListener {

	private ListView listView;
	private List<String> list;
	/**
	 * Receives the click after the dialog has closed; null means taps only close the dialog.
	 */
	private AdapterView.OnItemClickListener onItemSelectListener;

	private LayoutInflater mInflater;

	public ListDialog(Context context, List<String> list) {
		super(context, R.style.material_dialog);
		this.list = list;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			// Must come before setContentView, because Android rejects window features requested
			// after content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_list);
			// The adapter's getView uses this inflater, so rows can only be built after onCreate
			// has run.
			mInflater=getLayoutInflater();

			listView = (ListView) findViewById(R.id.list);
			listView.setAdapter(mAdapter);
			listView.setOnItemClickListener(this);

	}

	private BaseAdapter mAdapter=new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is; only its text and background are reset below.
			if(convertView==null){
				convertView=mInflater.inflate(R.layout.dialog_list_item, parent, false);
			}
			String item=getItem(position);
			TextView tv_title=(TextView) convertView.findViewById(R.id.tv_dialog_list_item_title);
			tv_title.setText(item);

            // Picks the background by position: one row gets the single style, otherwise the
            // first, last and middle styles apply, e.g. three rows become first, middle, last.
            if (getCount() == 1) {
                convertView.setBackgroundResource(R.drawable.default_dialog_list_single_item_bg_selector);
            } else if (position == 0){
                convertView.setBackgroundResource(R.drawable.default_dialog_list_first_item_bg_selector);
            } else if (position == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.default_dialog_list_last_item_bg_selector);
            } else {
                convertView.setBackgroundResource(R.drawable.default_dialog_list_middle_item_bg_selector);
            }

			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public int getCount() {
			// A null list gives zero rows, so getItem and getView are never asked for a position.
			return list==null?0:list.size();
		}
		
		@Override
		public String getItem(int position) {
			return list==null?"":list.get(position);
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position , long id){
		// Dismissing first means the listener runs with the dialog already closed.
		this.dismiss();
		if (onItemSelectListener != null) {
			onItemSelectListener.onItemClick(parent, view, position, id);
		}
	}

	

	public void setOnItemSelectListener(AdapterView.OnItemClickListener onItemSelectListener) {
		this.onItemSelectListener = onItemSelectListener;
	}
	
}
