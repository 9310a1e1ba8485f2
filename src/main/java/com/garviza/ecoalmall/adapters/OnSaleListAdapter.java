/*
 * Fills a seller's list of on-sale goods, one row per OnSaleFragmentListItem, from each item's
 * result fields. setData swaps in a whole list and addData appends to it, and onBindViewHolder
 * reads rows back through getItem by position. Each row reports taps on two targets. A tap on the
 * whole row goes to OnItemClickListener, and a tap on its comment panel goes to
 * OnElementClickListener. Both listeners are read when the tap happens, so they can be set before
 * or after data arrives. Holders made by getViewHolder have no views, and clearHolder skips them.
 */
package com.garviza.ecoalmall.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.assistant.DateFormatAssistant;
import com.garviza.ecoalmall.data.OnSaleFragmentListItem;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家端所有在售商品列表适配器类；<br>
 */
public class OnSaleListAdapter extends UltimateViewAdapter <OnSaleListAdapter.ViewHolder> {

	/**
	 * 数据信息
	 * */
	private List<OnSaleFragmentListItem> mData = new ArrayList<OnSaleFragmentListItem>();

	/** 点击事件监听器 */
	private OnItemClickListener mOnItemClickListener;

	/**
	 * Gets taps on a row's comment panel. While this is null, those taps do nothing.
	 */
	private OnElementClickListener mOnElementClickListener;

	/**
	 * 单击元素接口
	 * */
	public interface OnElementClickListener {
		/**
		 * view is the comment panel that was tapped, and position is the adapter position captured
		 * when the row was last bound.
		 */
		void onCommentClick(View view, int position);
	}
	/**
	 * 用于设置单个元素的子元素的单击事件处理器
	 *
	 * @param onElementClickListener 子元素处理器
	 */
	public void setOnElementClickListener(OnElementClickListener onElementClickListener) {
		mOnElementClickListener = onElementClickListener;
	}

    /** 调试用 */
    private static final String MY_TAG = "OnSaleListAdapter.java";
    /**
     * Fixed at true, so the bind log and the null-pointer warning in onBindViewHolder are always
     * written.
     */
    private static final boolean MY_TAG_SHOW = true;

    /**
     * A null list is ignored and the current rows stay. Otherwise the adapter keeps the caller's
     * list object itself, so later addData inserts go into that same list.
     */
    public void setData(List<OnSaleFragmentListItem> data) {
		if (data != null) {
			mData = data;
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Inserts the entities one at a time, each at the current item count, so they land at the end
	 * in their given order. For example, with 5 rows, two new items go to positions 5 and 6. The
	 * list must not be null, since it is iterated directly.
	 */
	public void addData(List<OnSaleFragmentListItem> data) {
		for (OnSaleFragmentListItem entity : data) {
			insert(mData, entity, getAdapterItemCount());
		}
	}

	/**
	 * 设置列表项的点击事件处理器
	 *
	 * @param listener 点击事件处理器
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	@Override
	public ViewHolder getViewHolder(View view) {
		// Holders built here get isItem false, so every view field stays null.
		return new ViewHolder(view, false);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.fragment_on_sale_list_item, parent, false);
		// Only holders made from this inflated row layout look up their text views and comment
		// panel.
		return new ViewHolder(v, true);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		if(MY_TAG_SHOW) Log.d(MY_TAG, " Now is running " + MY_TAG + " onBindViewHolder() ");

		// A null item, result or view ends the bind in the catch below, which clears the row's text
		// and row click handler so no recycled values remain.
		try {
			final OnSaleFragmentListItem data = getItem(position);

			// This is set before any item data is read, so the panel keeps this handler even when
			// the bind fails further down; clearHolder does not reset it.
			holder.mCommentPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnElementClickListener != null) {
						mOnElementClickListener.onCommentClick(view, position);
                    }
                }
            });

			//设置完之后要实际显示出来的信息
			//商品名称
			holder.mProductNameShowTextView.setText(data.getResult().getGoodsName());
			//发热量
			String frl = data.getResult().getFrl();
			// TextUtils.isEmpty is true for both null and "", so either case shows "-". The hff
			// and ql values below follow the same rule.
			if (TextUtils.isEmpty(frl)) {
				frl = "-";
			}
			holder.mFareliangShowTextView.setText(frl);
			//挥发份
			String hff = data.getResult().getHff();
			if (TextUtils.isEmpty(hff)) {
				hff = "-";
			}
			holder.mHuifafenShowTextView.setText(hff);
			//全硫
			String ql = data.getResult().getQl();
			if (TextUtils.isEmpty(ql)) {
				ql = "-";
			}
			holder.mQuanliuShowTextView.setText(ql);
			//交货地
			if (!TextUtils.isEmpty(data.getResult().getAddress())) {
				// The delivery place shown is the address if it is non-empty, otherwise the city
				// if that is non-empty, otherwise the province. For example, an empty address with
				// city "X" shows "X".
				holder.mJiaohuodiShowTextView.setText("" + data.getResult().getAddress());
			} else if (!TextUtils.isEmpty(data.getResult().getCity())) {
				holder.mJiaohuodiShowTextView.setText("" + data.getResult().getCity());
			}
			else {
				holder.mJiaohuodiShowTextView.setText("" + data.getResult().getProvince());
			}
			//单价
			holder.mPriceshowTextView.setText("" + data.getResult().getPrice());
			// 预期佣金
			holder.mCommisionShowTextView.setText(DateFormatAssistant.formatDoubleNumberTwo(data.getResult().getCredit()));

			// This replaces whatever handler a recycled holder carried. The position reported is
			// the one from this bind, not a value looked up again at tap time.
			holder.mRootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(position);
					}
				}
			});
		} catch (NullPointerException e) {
			if (MY_TAG_SHOW) Log.w(MY_TAG, " NullPointerException occurred  in onBindViewHolder()!!! ");
			clearHolder(holder);
		}
	}

	/**
	 * Empties an item holder's text and row click handler. Non-item holders are left untouched.
	 */
	private static void clearHolder(ViewHolder holder) {
		// mRootView is set only for item holders, so a null here means every other view field is
		// null as well.
		if (holder.mRootView == null) {
			return;
		}
		holder.mProductNameShowTextView.setText("");
		holder.mFareliangShowTextView.setText("");
		holder.mHuifafenShowTextView.setText("");
		holder.mQuanliuShowTextView.setText("");
		holder.mJiaohuodiShowTextView.setText("");
		holder.mPriceshowTextView.setText("");
		holder.mCommisionShowTextView.setText("");
		// The comment panel's handler is not touched here.
		holder.mRootView.setOnClickListener(null);
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
		// No header holder is ever created.
		return null;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		//nothing to do
	}

	@Override
	public int getAdapterItemCount() {
		// mData starts as an empty list and setData never stores null, so this is the list size.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public long generateHeaderId(int i) {
		// Every position gets the same id, -1.
		return -1;
	}

	public OnSaleFragmentListItem getItem(int position) {
		// A position at or past the end yields null, which makes the bind throw into its catch and
		// clear the row.
		return position < mData.size() ? mData.get(position) : null;
	}

    /**
     * 每个列表项对应的视图持有者<br>
     * */
    public static class ViewHolder extends UltimateRecyclerviewViewHolder {

		/**
		 * Null for holders built with isItem false; clearHolder checks this field.
		 */
		public View mRootView;
		/** 商品名称显示文本框 */
		public TextView mProductNameShowTextView;
		/** 发热量显示栏文本框 */
		public TextView mFareliangShowTextView;
		/** 挥发份显示栏文本框 */
		public TextView mHuifafenShowTextView;
		/** 全硫显示栏文本框 */
		public TextView mQuanliuShowTextView;
		/** 交货地显示栏文本框 */
		public TextView mJiaohuodiShowTextView;
		/** 参考价格显示文本框 */
		public TextView mPriceshowTextView;

		/** 预期佣金显示文本框 */
		public TextView mCommisionShowTextView;

		public LinearLayout mCommentPanel;

		/**
		 * With isItem false, only the superclass is set up and every field here stays null.
		 */
		public ViewHolder(View rootLayout, boolean isItem) {
            super(rootLayout);
            if (isItem) {
				mRootView = rootLayout;

				mProductNameShowTextView = (TextView) rootLayout.findViewById(R.id.fragment_on_sale_list_item_product_name_show_textview);
				mFareliangShowTextView = (TextView) rootLayout.findViewById(R.id.fragment_on_sale_list_item_fareliang_show_textview);
				mHuifafenShowTextView = (TextView) rootLayout.findViewById(R.id.fragment_on_sale_list_item_huifafen_show_textview);
				mQuanliuShowTextView = (TextView) rootLayout.findViewById(R.id.fragment_on_sale_list_item_quanliu_show_view);
				mJiaohuodiShowTextView = (TextView) rootLayout.findViewById(R.id.fragment_on_sale_list_item_jiaohuodi_show_textview);
				mPriceshowTextView = (TextView) rootLayout.findViewById(R.id.fragment_on_sale_list_item_price_show_textview);
				mCommisionShowTextView = (TextView) rootLayout.findViewById(R.id.fragment_on_sale_list_item_commision_show_textview);
				mCommentPanel = (LinearLayout) rootLayout.findViewById(R.id.fragment_on_sale_list_item_comment_root_linearlayout);
            }
        }
    }
}
