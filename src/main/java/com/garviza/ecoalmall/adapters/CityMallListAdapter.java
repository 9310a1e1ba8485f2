/*
 * Feeds a list of city-mall product entities into an UltimateRecyclerView and binds each one to a
 * city_mall_list_item row showing name, quality figures, delivery place, price and credit. setData
 * replaces the list and addData appends to it, while getAdapterItemCount, getItem and the bind
 * guards all read the same mData. When the library's customHeaderView is set, adapter position 0
 * is the header and the data index is the position minus 1. All clicks go to one
 * OnItemClickListener, and comment-panel clicks arrive there as negative positions.
 */
package com.garviza.ecoalmall.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.data.CityMallProductEntity;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityMallListAdapter extends UltimateViewAdapter<CityMallListAdapter.ViewHolder> {

    /**
     * Holds the very list that setData was given, not a copy, so inserts made by addData also land
     * in the caller's list.
     */
    private List<CityMallProductEntity> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private boolean mShowCredit;

    /**
     * A null list is ignored, and the current rows stay shown.
     */
    public void setData(List<CityMallProductEntity> data) {
        if (data != null) {
            this.mData = data;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Appends each entity at the current end with one insert call per entity; data must be
     * non-null, unlike in setData.
     */
    public void addData(List<CityMallProductEntity> data) {
        for (CityMallProductEntity entity : data) {
            insert(mData, entity, getAdapterItemCount());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // With isItem false, every view field of the holder stays null.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_mall_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v, true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mData == null || position >= getItemCount())
            return;

        // With a header, data rows sit at positions 1..size, so with 3 entities position 4 returns
        // here; without a header, only positions 0..2 are bound.
        if (customHeaderView != null) {
            if (position > mData.size()) {
                return;
            }
        } else if (position >= mData.size()) {
            return;
        }

        // When a header exists, position 0 is the header row, which has none of the item fields to
        // fill.
        if (customHeaderView != null && position <= 0) {
            return;
        }

        // The listener field is read at click time, so setOnItemClickListener may be called after
        // binding; position is the value captured at this bind.
        holder.mContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });

        holder.mContainer.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemLongClick(position);
                        }
                        // Returning true consumes the long press, so a plain click is not also
                        // delivered.
                        return true;
                    }
                });

        holder.mCommentPanel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The offset of 11 keeps the value below zero even for position 0, which
                        // sends -11; a listener gets the position back as -value - 11, so position
                        // 5 arrives as -16.
                        if (mOnItemClickListener != null) {
                            // 这里如果为负则表示吐槽被点击。
                            mOnItemClickListener.onItemClick(-(position + 11));
                        }
                    }
                });

        // getItem applies the header offset, so this is the entity for this row.
        final CityMallProductEntity item = getItem(position);
        holder.mTitle.setText(item.getGoodsName());
        holder.mCalorific.setText(item.getFrl());
        holder.mWater.setText(item.getQsf());
        holder.mSulfur.setText(item.getQl());
        holder.mDeliver.setText(item.getAddress());
        holder.mPrice.setText(item.getPriceFixed());
        holder.mPoint.setText(item.getCreditFixed());

        // Price and point use the same suffix: the multi string when the product has more than one
        // level, otherwise the single string.
        final int suffixStringResId = item.getLevelCount() > 1 ? R.string.price_suffix_multi : R.string.price_suffix_single;

        holder.mPriceSuffix.setText(suffixStringResId);
        holder.mPointSuffix.setText(suffixStringResId);
        // INVISIBLE rather than GONE keeps the credit panel's space, so a row's layout is the same
        // whether or not credit is shown.
        holder.mCreditPanel.setVisibility(mShowCredit ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Caches a row's views once per inflated layout; the whole row serves as mContainer for item
     * clicks.
     */
    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        View mContainer;
        View mCommentPanel;
        View mCreditPanel;
        TextView mTitle;
        TextView mCalorific;
        TextView mWater;
        TextView mSulfur;
        TextView mDeliver;
        TextView mPrice;
        TextView mPriceSuffix;
        TextView mPoint;
        TextView mPointSuffix;

        public ViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                mContainer = view;
                mCommentPanel = view.findViewById(R.id.ll_city_mall_list_item_comment_panel);
                mCreditPanel = view.findViewById(R.id.ll_city_mall_list_item_credit_panel);
                mTitle = (TextView) view.findViewById(R.id.tv_city_mall_list_item_title);
                mCalorific = (TextView) view.findViewById(R.id.tv_city_mall_list_item_calorific);
                mWater = (TextView) view.findViewById(R.id.tv_city_mall_list_item_water);
                mSulfur = (TextView) view.findViewById(R.id.tv_city_mall_list_item_sulfur);
                mDeliver = (TextView) view.findViewById(R.id.tv_city_mall_list_item_deliver);
                mPrice = (TextView) view.findViewById(R.id.tv_city_mall_list_item_price);
                mPriceSuffix = (TextView) view.findViewById(R.id.tv_city_mall_list_item_price_suffix);
                mPoint = (TextView) view.findViewById(R.id.tv_city_mall_list_item_point);
                mPointSuffix = (TextView) view.findViewById(R.id.tv_city_mall_list_item_credit_suffix);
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
        // Counts data entities only, without the header row.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Uses the char code of the name's first character as the header id, so names that start
        // with the same character share an id; an empty name gives -1.
        return getItem(position).getGoodsName().length() > 0 ? getItem(position).getGoodsName().charAt(0) : -1;
    }

    /**
     * Turns an adapter position into a data index by subtracting 1 when a header is present; an
     * index at or past the end gives null.
     */
    public CityMallProductEntity getItem(int position) {
        if (customHeaderView != null) {
            position -= 1;
        }

        return position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Scans the list in order and returns the first entity whose id matches, or null if none does.
     */
    public CityMallProductEntity getItemByProductId(int productId) {
        for (CityMallProductEntity entity : mData) {
            if (entity.getId() == productId) {
                return entity;
            }
        }

        return null;
    }

    /**
     * Compares agent ids ignoring case and returns the first match; a null or empty agentId
     * returns null without scanning.
     */
    public CityMallProductEntity getItemByAgentId(String agentId) {
        if (!TextUtils.isEmpty(agentId)) {
            for (CityMallProductEntity entity : mData) {
                if (agentId.equalsIgnoreCase(entity.getAgentId())) {
                    return entity;
                }
            }
        }

        return null;
    }

    public boolean isShowCredit() {
        return mShowCredit;
    }

    /**
     * Only stores the flag and issues no notify, so visible rows change when they are next
     * rebound.
     */
    public void setShowCredit(boolean showCredit) {
        mShowCredit = showCredit;
    }
}
