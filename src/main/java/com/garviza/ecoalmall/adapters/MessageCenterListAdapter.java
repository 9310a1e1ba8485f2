package com.garviza.ecoalmall.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.assistant.DateFormatAssistant;
import com.garviza.ecoalmall.data.MessageCenterMessageListItemData;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.garviza.ecoalmall.net.data.MessageListGsonResultDataEntityPagerResultsEntity;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list with no header offset: the adapter position equals the index in mData.
 */
public class MessageCenterListAdapter extends UltimateViewAdapter<MessageCenterListAdapter.ViewHolder> {

    private static final boolean MY_TAG_SHOW = true;
    private static final String MY_TAG = "MessageCenterListAdapter.java";
    private List<MessageCenterMessageListItemData> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * A null list is ignored. Otherwise the caller's list itself becomes the backing list.
     */
    public void setData(List<MessageCenterMessageListItemData> data) {
        if( data != null ) {
            this.mData = data;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Expects a non-null list. Entities are appended one by one at the end.
     */
    public void addData(List<MessageCenterMessageListItemData> data) {
        for( MessageCenterMessageListItemData entity : data ) {
            insert(mData, entity, getAdapterItemCount());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view , false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_center_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v, true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder,  final int position) {

        // A null holder is only logged here. The access that follows throws and is caught below.
        if( holder == null ){
            if( MY_TAG_SHOW ) Log.d( MY_TAG , " The holder is  null " );
        }
        // A null item, gson result or message content ends binding at that point with a warning,
        // and the holder keeps whatever it showed before.
        try {
            final MessageCenterMessageListItemData data = getItem(position);
            MessageListGsonResultDataEntityPagerResultsEntity result = data.getGsonResult();
            // 0 marks the message unread and shows the new sign. 1 and any other value hide it.
            if( 1 == result.getIsRead() ){
                holder.mNewSignView.setVisibility( View.INVISIBLE );
            }else if( result.getIsRead() == 0 ) {
                holder.mNewSignView.setVisibility( View.VISIBLE );
            }else{
                holder.mNewSignView.setVisibility( View.INVISIBLE );
            }

            holder.mMessageTypeView.setText( initMessageType( result ) );
            holder.mDateView.setText( DateFormatAssistant.formatDate( result.getInitTime() ) );
            // Turns literal backslash-n sequences in the text into real line breaks.
            holder.mMessageContentView.setText( result.getMsgContent().replace("\\n" , "\n" ));
    
    
            // The listeners capture the position as it was at bind time.
            holder.mItemRootView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                }
            );
            holder.mItemRootView.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // 没有设置长按监听时返回 false, 表示未消费该事件.
                        boolean result = false;
                        if (mOnItemLongClickListener != null) {
                            result = mOnItemLongClickListener.onItemLongClick(v, position);
                        }
                        return result ;
                    }
                }
            );
        }catch( NullPointerException e ) {
            Log.w( MY_TAG , " NullPointerException occurred  in onBindViewHolder()!!! " );
        }
    }
    
    /**
    * 根据消息类型返回对应的类型名称.
    */
    private String initMessageType( MessageListGsonResultDataEntityPagerResultsEntity result ){
        String stringReturn = "";
        int type = result.getMsgType();
        switch ( type ){
            case 1://系统消息
                stringReturn = "系统消息" ;
                break ;
            case 2 ://注册消息
                stringReturn = "注册消息" ;
                break ;
            case 3 ://版本变更消息
                stringReturn = "版本变更消息" ;
                break ;
            case 4 ://订单创建消息
                stringReturn = "订单创建消息" ;
                break ;
            case 5 ://订单状态变更消息
                stringReturn = "订单状态变更消息" ;
                break ;
            case 6 ://等级变更消息
                stringReturn = "等级变更消息" ;
                break ;
            case 7 ://提现审核消息
                stringReturn = "提现审核消息" ;
                break ;
            case 8 ://吐槽被回复
                stringReturn = "吐槽被回复" ;
                break ;
        }
        return stringReturn ;
    }

    public static class ViewHolder extends UltimateRecyclerviewViewHolder {

        public View mItemRootView ;
        public View mNewSignView ;
        public TextView mMessageTypeView ;
        public TextView mDateView ;
        public TextView mMessageContentView ;
        
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mItemRootView = itemView ;
                mNewSignView = itemView.findViewById( R.id.activity_message_center_list_item_new_sign_view );
                mMessageTypeView = ( TextView ) itemView.findViewById( R.id.activity_message_center_list_item_message_type_view );
                mDateView = ( TextView ) itemView.findViewById( R.id.activity_message_center_list_item_date_view );
                mMessageContentView = ( TextView ) itemView.findViewById( R.id.activity_message_center_list_item_message_content_view );
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getAdapterItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Every row gets the same header id, -1.
        return -1 ;
    }

    /**
     * Returns null past the end of the list. The position must not be negative.
     */
    public MessageCenterMessageListItemData getItem(int position) {
        return position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Return true when the long press is consumed.
     */
    public interface OnItemLongClickListener{
        public boolean onItemLongClick(View view, final int position) ;
    }
    
    public void setOnItemLongClickListener( OnItemLongClickListener onItemLongClickListener ){
        this.mOnItemLongClickListener = onItemLongClickListener ;
    }
}
