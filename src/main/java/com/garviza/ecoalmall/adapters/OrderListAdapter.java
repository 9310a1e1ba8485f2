/*
 * Shows a list of trade orders, one row per OrderListItemData, drawn from the order entity it
 * holds. setData replaces the list and addData appends to it, and onBindViewHolder copies ten
 * entity fields into the row's text views by position. A tap on a row sends its position to the
 * OnItemClickListener set on the adapter. If any step of the bind hits a null, every text view and
 * the tap handler are cleared. Holders built by getViewHolder have no views, and clearing skips
 * them.
 */
package com.garviza.ecoalmall.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.activity.OrderListActivity;
import com.garviza.ecoalmall.assistant.DateFormatAssistant;
import com.garviza.ecoalmall.data.OrderListItemData;
import com.garviza.ecoalmall.listener.OnItemClickListener;
import com.garviza.ecoalmall.net.data.OrderListGsonResultDataEntityPagerResultsEntity;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器类；<br>
 */
public class OrderListAdapter extends UltimateViewAdapter<OrderListAdapter.ViewHolder> {

    /** 数据集 */
    private List<OrderListItemData> mDataList = new ArrayList<>();

    /** 点击事件监听器 */
    private OnItemClickListener mOnItemClickListener;

    /** 调试用 */
    private static final String MY_TAG = "OrderListAdapter.java";
    /**
     * Fixed at true, so the bind log and the null-pointer warning are always written.
     */
    private static final boolean MY_TAG_SHOW = true;

    /**
     * A null list is ignored and the old rows stay. Otherwise the caller's list object itself
     * becomes the data, so addData later inserts into it.
     */
    public void setData(List<OrderListItemData> data) {
        if (data != null) {
            mDataList = data;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Appends each entity at the current item count, keeping the given order. For example, with 3
     * orders present, new entries take positions 3, 4 and so on. The list must not be null.
     */
    public void addData(List<OrderListItemData> data) {
        for (OrderListItemData entity : data) {
            insert(mDataList, entity, getAdapterItemCount());
        }
    }

    /**
     * 设置列表项的点击事件处理器
     *
     * @param listener 点击事件处理器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The field is read when a row is tapped, so setting it after rows are bound still takes
        // effect.
        this.mOnItemClickListener = listener;
    }

    @Override
    public OrderListAdapter.ViewHolder getViewHolder(View view) {
        // Holders made here use isItem false and keep every view field null.
        return new ViewHolder(view, false);
    }

    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_order_list_item, parent, false);
        // Only this inflated row layout gets its text views looked up.
        return new ViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(final OrderListAdapter.ViewHolder holder, final int position) {

        // Logs on every bind because MY_TAG_SHOW is fixed at true.
        if (MY_TAG_SHOW) Log.d(MY_TAG, " Now is running " + MY_TAG + " onBindViewHolder() ");

        // Any null along the chain ends the bind in the catch below, which clears the row's text
        // and click handler so no recycled values remain.
        try {
            final OrderListItemData data = getItem(position);
            // A null item from getItem, or a null entity, throws here or on the first field read,
            // and the catch then clears the row.
            final OrderListGsonResultDataEntityPagerResultsEntity entity = data.getGsonResult();

            //数据设置语句；
            //订单编号值显示文本框
            holder.orderNumberShowTextView.setText(""+entity.getOrderNumber());
            //订单日期值显示文本框
            holder.orderDateShowTextView.setText(""+entity.getBuyDateStr());
            //当前订单状态显示文本框
            holder.currentStateShowTextView.setText(OrderListActivity.getOrderStatusStringNyBean(entity));
            //买家公司值显示文本框
            holder.buyerCompanyShowTextView.setText(""+entity.getBuyerName());
            //卖家公司值显示文本框
            holder.sellerCompanyShowTextView.setText(""+entity.getSellerName());
            //商品名称值显示文本框
            holder.goodNameShowTextView.setText(""+entity.getGoodsName());
            //交易量值显示文本框
            holder.tradVolumeShowTextView.setText(""+DateFormatAssistant.formatDoubleNumberThree(entity.getAmount()));
            //佣金值显示文本框
            holder.commissionShowTextView.setText(DateFormatAssistant.formatDoubleNumberTwo(entity.getExpectCredit()));
            //交易量后面的单位值提示
            holder.tradVolumeUnitTipTextView.setText("万吨(" +DateFormatAssistant.formatDoubleNumberTwo(entity.getCredit()/100.0 )+"元/吨)");
            //佣金值后面的单位值提示
            if (entity.getOrderStatusNum() == 0) {
                // Only status 1 gets the label "佣金". Status 0 and every other status show "预期佣金".
                // For example, status 2 shows the same label as status 0.
                holder.commissionTipTextView.setText("预期佣金");
            } else if (1 == entity.getOrderStatusNum()) {
                holder.commissionTipTextView.setText("佣金");
            } else {
                holder.commissionTipTextView.setText("预期佣金");
            }

            // This overwrites any handler from a recycled row. The position reported is the one
            // captured at this bind.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
        } catch (NullPointerException e) {
            if (MY_TAG_SHOW) Log.w(MY_TAG, " NullPointerException occurred  in onBindViewHolder()!!! ");
            // Blanks the row so a reused holder does not keep the text of a different order.
            clearHolder(holder);
        }
    }

    /**
     * Empties an item holder's text and click handler. Non-item holders are left untouched.
     */
    private static void clearHolder(OrderListAdapter.ViewHolder holder) {
        // rootLayout is set only for item holders, so a null here means all the text view fields
        // are null too.
        if (holder.rootLayout == null) {
            return;
        }
        holder.orderNumberShowTextView.setText("");
        holder.orderDateShowTextView.setText("");
        holder.currentStateShowTextView.setText("");
        holder.buyerCompanyShowTextView.setText("");
        holder.sellerCompanyShowTextView.setText("");
        holder.goodNameShowTextView.setText("");
        holder.tradVolumeShowTextView.setText("");
        holder.commissionShowTextView.setText("");
        holder.tradVolumeUnitTipTextView.setText("");
        holder.commissionTipTextView.setText("");
        // With the handler removed, tapping a cleared row reports nothing.
        holder.rootLayout.setOnClickListener(null);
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
        // mDataList starts empty and setData never stores null, so this is the list size. addData
        // also uses it as the append position.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public long generateHeaderId(int i) {
        // Every position gets the same id, -1.
        return -1;
    }

    public OrderListItemData getItem(int position) {
        // A position at or beyond the end gives null, which sends the bind into its catch.
        return position < mDataList.size() ? mDataList.get(position) : null;
    }

    /**
     * 每个列表项对应的视图持有者<br>
     */
    public static class ViewHolder extends UltimateRecyclerviewViewHolder {

        /** 列表项根视图 */
        public View rootLayout;
        /** 订单号值显示文本框 */
        public TextView orderNumberShowTextView;
        /** 日期值显示文本框 */
        public TextView orderDateShowTextView;
        /** 当前状态值显示文本框 */
        public TextView currentStateShowTextView;
        /** 买方值显示文本框 */
        public TextView buyerCompanyShowTextView;
        /** 卖方值显示文本框 */
        public TextView sellerCompanyShowTextView;
        /** 商品名称值显示文本框 */
        public TextView goodNameShowTextView;
        /** 交易量值显示文本框 */
        public TextView tradVolumeShowTextView;
        /** 佣金值显示文本框 */
        public TextView commissionShowTextView;
        /** 交易量后注明单位值显示文本提示框 */
        public TextView tradVolumeUnitTipTextView;
        /** 佣金后注明单位值显示文本提示框 */
        public TextView commissionTipTextView;

        /**
         * rootLayout doubles as the field that tells item holders apart. With isItem false, it and
         * every text view stay null.
         */
        public ViewHolder(View rootLayout, boolean isItem) {
            super(rootLayout);
            if (isItem) {
                this.rootLayout = rootLayout;
                //订单编号值显示文本框的赋值语句；
                orderNumberShowTextView = (TextView) rootLayout.findViewById(R.id.activity_order_list_order_number_show_textview);
                //订单日期值显示文本框的赋值语句；
                orderDateShowTextView = (TextView) rootLayout.findViewById(R.id.activity_order_list_date_show_textview);
                //订单当前状态值显示文本框的赋值语句；
                currentStateShowTextView = (TextView) rootLayout.findViewById(R.id.activity_order_list_item_current_state_show_textview);
                //订单买方值显示文本框的赋值语句；
                buyerCompanyShowTextView = (TextView) rootLayout.findViewById(R.id.activity_order_list_item_buy_company_show_textview);
                //订单卖方值显示文本框的赋值语句；
                sellerCompanyShowTextView = (TextView) rootLayout.findViewById(R.id.activity_order_list_item_sell_company_show_textview);
                //订单商品名称值显示文本框的赋值语句；
                goodNameShowTextView = (TextView) rootLayout.findViewById(R.id.activity_order_list_item_good_name_show_textview);
                //订单交易量值显示文本框的赋值语句；
                tradVolumeShowTextView = (TextView) rootLayout.findViewById(R.id.activity_order_list_item_trad_volume_show_textview);
                //订单佣金值显示文本框的赋值语句；
                commissionShowTextView = (TextView) rootLayout.findViewById(R.id.activity_order_list_item_commission_show_textview);
                //订单交易量后注明单位值显示文本框的赋值语句；
                tradVolumeUnitTipTextView = (TextView) rootLayout.findViewById(R.id.activity_order_list_item_trad_volume_unit_tip_textview);
                //订单佣金后注明单位值显示文本框的赋值语句；
                commissionTipTextView = (TextView) rootLayout.findViewById(R.id.activity_order_list_item_commission_tip_textview);
            }
        }
    }
}
