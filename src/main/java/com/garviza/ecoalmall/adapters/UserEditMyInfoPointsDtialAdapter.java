/*
 * Lists point or money history records, one TlmIntegralSerialEntity per row, with a title, a time
 * and a signed amount. Type_Add_Plus switches between two modes. When it is empty, the row shows
 * the integral remark and the raw whole number. When it is set, the row shows the amount remark,
 * and the number divided by 100 with the prefix put before it. A non-zero regulation shows a green
 * "+" entry, and zero shows a red "-" entry. When the inherited customHeaderView is set, positions
 * shift by one, and both the bind guard and getItem account for this.
 */
package com.garviza.ecoalmall.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.data.TlmIntegralSerialEntity;
import com.garviza.ecoalmall.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UserEditMyInfoPointsDtialAdapter extends UltimateViewAdapter<UserEditMyInfoPointsDtialAdapter.ViewHolder> {

	private List<TlmIntegralSerialEntity> mData = new ArrayList<>();
	/**
	 * An empty or null value selects the points mode. Any non-empty text selects the money mode
	 * and is put before the amount.
	 */
	private String Type_Add_Plus;

	public void  setType_Add_Plus(String type)
	{
		Type_Add_Plus=type;
	}

	/**
	 * A null list is ignored. Otherwise the caller's own list object becomes the data.
	 */
	public void setData(List<TlmIntegralSerialEntity> data) {
		if (data != null) {
			mData = data;
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Appends each entity at the current count, in order. The list must not be null.
	 */
	public void addData(List<TlmIntegralSerialEntity> data) {
		for (TlmIntegralSerialEntity entity : data) {
			insert(mData, entity, getAdapterItemCount());
		}
	}
	@Override
	public ViewHolder getViewHolder(View view) {
		return new ViewHolder(view,false);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_infomation_points_detail_item,parent,false);
		return new ViewHolder(v,true);
	}

	@Override
	public int getAdapterItemCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public long generateHeaderId(int position) {
		return 0;
	}

	@Override
	public void onBindViewHolder(UserEditMyInfoPointsDtialAdapter.ViewHolder holder, int position) {

		// The row is bound only for positions that map to a data item. For example, with a header
		// and 3 items, positions 1 to 3 pass and position 0 is skipped. Without a header,
		// positions 0 to 2 pass. Rows that fail the check are left with whatever text they had.
		if(mData != null &&  position< getItemCount()  && ((customHeaderView!=null)?(position<=mData.size()):(position<mData.size())) && ((customHeaderView==null)?true :(position>0)))
		{
			TlmIntegralSerialEntity item = getItem(position );

			//设置此变量的作用是根据Type_Add_Plus的传入来判断当前是否为钱的账户，为“+”值,如果是，显示的单位需要改动相应的设计
			if(!TextUtils.isEmpty(Type_Add_Plus))
			{
				holder.mTitle.setText(item.getIntegralAmtRmrk());
			}
			else
			{
				holder.mTitle.setText(item.getIntegralRmrk());
			}
			// createTime is turned into text before it is passed to the formatter.
			holder.mDate.setText(StringUtils.getTimeFormStringhhmm(""+item.getCreateTime()));
			String str2show = "";
			Long p = item.getIntegral();
			if(item.getRegulation() != 0)
			{
				if(!TextUtils.isEmpty(Type_Add_Plus))
				{
					DecimalFormat fnum = new DecimalFormat("##0.00");
					// The value is treated as hundredths. For example, 12345 becomes 123.45 and
					// shows as "+" plus the prefix plus "123.45". "##0.00" keeps at least one
					// whole digit, so 5 shows as "0.05".
					float pf = (float)p/100;
					String dd = fnum.format(pf);
					str2show = "+"+ Type_Add_Plus + dd;
				}
				else
				{
					// In points mode the whole number is shown unchanged, for example "+12345".
					str2show = "+"+ p.longValue();
				}

				holder.mValue.setText(str2show);
				holder.mValue.setTextColor(Color.rgb(51,204,51));
			}
			else
			{
				if(!TextUtils.isEmpty(Type_Add_Plus))
				{
					DecimalFormat fnum = new DecimalFormat("##0.00");
					float pf = (float)p/100;
					String dd = fnum.format(pf);
					str2show = "-"+ Type_Add_Plus + dd;
				}
				else
				{
					str2show = "-"+ p.longValue();
				}
				holder.mValue.setText(str2show);
				// Debit rows use the same number formats as credit rows, with "-" and a red color
				// instead.
				holder.mValue.setTextColor(Color.rgb(204,33,33));
			}

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		return null;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

	}

	public TlmIntegralSerialEntity getItem(int position) {
		if (customHeaderView != null) {
			// With a header at position 0, adapter position 1 maps to data index 0.
			position--;
		}
		// A position past the end returns null.
		return position < mData.size() ? mData.get(position) : null;
	}

	public static class ViewHolder extends UltimateRecyclerviewViewHolder {

		TextView mTitle;
		TextView mDate;
		TextView mValue;
		/**
		 * With isItem false, all three text views stay null.
		 */
		public ViewHolder(View itemView, boolean isItem) {
			super(itemView);
			if(isItem)
			{
				mTitle = (TextView)itemView.findViewById(R.id.points_detail_item_title);
				mDate = (TextView)itemView.findViewById(R.id.points_detail_item_date);
                mValue = (TextView)itemView.findViewById(R.id.points_detail_item_value);
			}

		}
	}
}
