/*
 * Supplies message-center rows through UIBaseAdapter's hooks, returning null from the top and
 * bottom view hooks and a freshly inflated activity_message_center_list_item layout for each item.
 */
package com.garviza.ecoalmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.data.MessageCenterMessageListItemData;

import msp.android.engine.view.adapters.UIBaseAdapter;
import msp.android.engine.view.thirdpart.zrclistview.ZrcAbsListView;

public class MessageCenterMessageListAdapter extends UIBaseAdapter<MessageCenterMessageListItemData> {

    private LayoutInflater mInflater;

    public MessageCenterMessageListAdapter(Context context) {
        super(context);

    	// The inflater is created once from the constructor's context and reused for every row.
    	mInflater = LayoutInflater.from(context);
    }

    @Override
    protected View initTopView(Context context) {
    	
        return null;
    }

    @Override
    protected View initBottomView(Context context) {
        return null;
    }

    @Override
    protected View initItemView(Context context, int positionInDataList,
    		int positionInShowingList, View convertView, ViewGroup parent,
    		MessageCenterMessageListItemData item) {
    	// Inflating with a null parent drops the layout root's XML layout params, so they are set
    	// explicitly below.
    	LinearLayout itemView = (LinearLayout) mInflater.inflate(
    			R.layout.activity_message_center_list_item, null) ;

    	// Uses ZrcAbsListView's own LayoutParams type because rows are hosted by that list; the
    	// width fills the parent and the height wraps the content.
    	ZrcAbsListView.LayoutParams itemViewParams = new ZrcAbsListView.LayoutParams(
    			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    	itemView.setLayoutParams(itemViewParams);

        return itemView;
    }

}
