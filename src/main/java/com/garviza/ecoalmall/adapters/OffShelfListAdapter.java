/*
 * Binds off-shelf listing items into rows of fragment_off_shelf_list_item in an
 * UltimateRecyclerView. setData and addData fill mData, and onBindViewHolder reads each item's
 * result to write the product name, three quality figures, a delivery place, the price and the
 * credit into the row. Row clicks go to an OnItemClickListener and comment-panel clicks to an
 * OnElementClickListener. Both fields are read at click time, so they can be set after binding.
 * Positions map straight to list indices here, with no header offset.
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
import com.garviza.ecoalmall.data.OffShelfFragmentListItem;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class OffShelfListAdapter
        extends UltimateViewAdapter<OffShelfListAdapter.ViewHolder> {

    /**
     * Turns on the debug log written on every bind.
     */
    private static final boolean MY_TAG_SHOW = true;
    private static final String MY_TAG = "OffShelfListAdapter.java";
    /**
     * setData replaces this with the caller's list without copying it, so inserts made by addData
     * also go into that list.
     */
    private List<OffShelfFragmentListItem> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnElementClickListener mOnElementClickListener;

    /**
     * A null list is ignored, and the current rows stay.
     */
    public void setData(List<OffShelfFragmentListItem> data) {
        if( data != null ) {
            this.mData = data;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Appends each item at the current end with one insert call per item; data must be non-null.
     */
    public void addData(List<OffShelfFragmentListItem> data) {
        for( OffShelfFragmentListItem offShelfFragmentListItem : data ) {
            insert(mData, offShelfFragmentListItem, getAdapterItemCount());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public OffShelfListAdapter.ViewHolder getViewHolder(View view) {
        // With isItem false, every view field stays null.
        return new OffShelfListAdapter.ViewHolder(view , false);
    }

    @Override
    public OffShelfListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View rootLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .fragment_off_shelf_list_item, parent, false);
        OffShelfListAdapter.ViewHolder viewHolder = new OffShelfListAdapter.ViewHolder
                (rootLayout , true);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final OffShelfListAdapter.ViewHolder holder, final int position) {
        if( MY_TAG_SHOW ) Log.d( MY_TAG , " Now is running "  + MY_TAG  +
                " onBindViewHolder() ");
        // A NullPointerException anywhere in binding is caught and logged, for example when
        // getItem returns null for a position past the end or an item has no result. Views not yet
        // set at that point keep their earlier content, and no new click listeners are attached.
        try {
            final OffShelfFragmentListItem data = getItem(position);
            holder.mProductNameShowTextView.setText( data.getResult().getGoodsName() );
            String frl = data.getResult().getFrl() ;
            // An empty or null figure is shown as "-", so a missing value reads as a dash rather
            // than a blank; the next two figures follow the same rule.
            if( TextUtils.isEmpty( frl ) ){
                frl = "-" ;
            }
            holder.mFareliangShowTextView.setText( frl );
            String hff = data.getResult().getHff() ;
            if( TextUtils.isEmpty( hff ) ){
                hff = "-" ;
            }
            holder.mHuifafenShowTextView.setText( hff );
            String ql = data.getResult().getQl() ;
            if( TextUtils.isEmpty( ql ) ){
                ql = "-" ;
            }
            holder.mQuanliuShowTextView.setText( ql  );
            // The delivery place falls back from address to city; when both are empty, the
            // province is shown as it is.
            if( !TextUtils.isEmpty( data.getResult().getAddress() ) ) {
                holder.mJiaohuodiShowTextView.setText("" + data.getResult().getAddress());
            }else if( !TextUtils.isEmpty( data.getResult().getCity() ) ) {
                holder.mJiaohuodiShowTextView.setText("" + data.getResult().getCity());
            }else{
                holder.mJiaohuodiShowTextView.setText("" + data.getResult().getProvince());
            }
            // Concatenating with "" makes the price a String, so setText takes it as text whatever
            // type getPrice returns.
            holder.mPriceshowTextView.setText( "" + data.getResult().getPrice());
            holder.mCommisionShowTextView.setText( DateFormatAssistant.formatDoubleNumberTwo( data.getResult().getCredit() ) );

            // position is the value captured at this bind, while the listener field is read on
            // each click.
            holder.mRootView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(position);
                            }
                        }
                    }
            );

            // Comment-panel clicks go to the separate element listener with the panel view and the
            // row position, not to the item listener.
            holder.mCommentPanel.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if( mOnElementClickListener != null ){
                                mOnElementClickListener.onCommentClick( view ,  position );
                            }
                        }
                    }
            );
        }catch( NullPointerException e ) {
            Log.w( MY_TAG , " NullPointerException occurred  in onBindViewHolder()!!! " );
        }
    }


    /**
     * Caches a row's views once per inflated layout; mRootView is the whole row and carries the
     * item click.
     */
    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        public View mRootView;
        public TextView mProductNameShowTextView;
        public TextView mFareliangShowTextView;
        public TextView mHuifafenShowTextView;
        public TextView mQuanliuShowTextView;
        public TextView mJiaohuodiShowTextView;
        public TextView mPriceshowTextView;
        public TextView mCommisionShowTextView;
        public LinearLayout mCommentPanel;

        public ViewHolder( View rootElementLayout , boolean isItem) {
            super( rootElementLayout );
            if ( isItem ) {
                mRootView = rootElementLayout ;
                mProductNameShowTextView = ( TextView ) rootElementLayout.findViewById
                        ( R.id.fragment_off_shelf_list_item_product_name_show_textview ) ;
                mFareliangShowTextView = ( TextView ) rootElementLayout.findViewById
                        ( R.id.fragment_off_shelf_list_item_fareliang_show_textview ) ;
                mHuifafenShowTextView = ( TextView ) rootElementLayout.findViewById
                        ( R.id.fragment_off_shelf_list_item_huifafen_show_textview ) ;
                mQuanliuShowTextView = ( TextView ) rootElementLayout.findViewById
                        ( R.id.fragment_off_shelf_list_item_quanliu_show_view ) ;
                mJiaohuodiShowTextView = ( TextView ) rootElementLayout.findViewById
                        ( R.id.fragment_off_shelf_list_item_jiaohuodi_show_textview ) ;
                mPriceshowTextView = ( TextView ) rootElementLayout.findViewById
                        ( R.id.fragment_off_shelf_list_item_price_show_textview ) ;
                mCommisionShowTextView = ( TextView ) rootElementLayout.findViewById
                        ( R.id.fragment_off_shelf_list_item_commision_show_textview ) ;
                mCommentPanel = ( LinearLayout ) rootElementLayout.findViewById
                        ( R.id.fragment_off_shelf_list_item_comment_root_linearlayout ) ;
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
        // Every position reports -1, so all rows share one header id.
        return -1 ;
    }

    public OffShelfFragmentListItem getItem(int position) {
        // There is no header offset here; a position at or past the end returns null, which the
        // bind step meets as a caught exception.
        return position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Callback for clicks on parts of a row rather than the whole row; in this adapter only the
     * comment panel is wired to it.
     */
    public interface OnElementClickListener{
        public void onCommentClick(View view , int position);
    }

    /**
     * May be null, in which case comment-panel clicks do nothing.
     */
    public void setOnElementClickListener( OnElementClickListener onElementClickListener ){
        this.mOnElementClickListener = onElementClickListener ;
    }

}
