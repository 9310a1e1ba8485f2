/*
 * Shows an order's status history as a timeline in a ListView, with the last entity of the
 * received data first and marked green. The list is driven by UIBaseCallBackAdapter, which calls
 * back into this class for a header row, a bottom row and each item row. Every resume asks the
 * hosting LogisticsAndOrderStatusDetailActivity for the status detail, and initViewData turns the
 * returned result into list items in reverse order and refreshes the adapter. Each item row
 * attaches a global layout listener that stretches its vertical line layout to the row's measured
 * height.
 */
package com.garviza.ecoalmall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.activity.LogisticsAndOrderStatusDetailActivity;
import com.garviza.ecoalmall.assistant.DateFormatAssistant;
import com.garviza.ecoalmall.base.CMUIBaseFragment;
import com.garviza.ecoalmall.data.OrderStatusDetailFragmentListItem;
import com.garviza.ecoalmall.net.data.OrderStatusDetailGsonResult;
import com.garviza.ecoalmall.net.data.OrderStatusDetailGsonResultDataEntity;

import java.util.ArrayList;
import java.util.List;

import msp.android.engine.view.adapters.UIBaseCallBackAdapter;

/**
 * Acts as the adapter's filler, so the row views are built by the callbacks below rather than by
 * an adapter subclass.
 */
public class OrderStatusDetailFragment extends CMUIBaseFragment implements UIBaseCallBackAdapter.UIBaseAdapterFiller<OrderStatusDetailFragmentListItem> {
   private static final boolean MY_TAG_SHOW = true;
   private static final String MY_TAG = "OrderStatusDetailFragment.java";
   private ListView mOrderStatusDetailListView;
   private UIBaseCallBackAdapter<OrderStatusDetailFragmentListItem> mOrderStatusDetailListViewAdapter;
   /**
    * Given to the adapter at construction and cleared and refilled in place by initViewData.
    */
   private ArrayList<OrderStatusDetailFragmentListItem> mDataList = new ArrayList<>();

   private LayoutInflater mInflater;
   private String mOrderNumber = "";

   public OrderStatusDetailFragment() {
      super();

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Log.d(MY_TAG, " Now is running OrderStatusDetailFragment.java onCreate() ");

   }

   /**
    * Creates the adapter over mDataList with this fragment as its filler. This must run before
    * initViewData and the view callbacks, which use the adapter and mInflater.
    */
   @Override
   @Nullable
   public void onCreateViewLazy(Bundle savedInstanceState) {
      Log.d(MY_TAG, " Now is running OrderStatusDetailFragment.java onCreateView() ");
      mInflater = inflater;
      setContentView(R.layout.fragment_order_status_detail);
      mOrderStatusDetailListView = (ListView) findViewById(R.id.fragment_order_status_detail_content_order_status_detail_list_view);
      mOrderStatusDetailListViewAdapter = new UIBaseCallBackAdapter<>(getActivity(), mDataList, this);
      mOrderStatusDetailListView.setAdapter(mOrderStatusDetailListViewAdapter);
   }

   /**
    * The host must be a LogisticsAndOrderStatusDetailActivity, or the cast throws
    * ClassCastException.
    */
   @Override
   public void onResumeLazy() {
      Log.d(MY_TAG, " Now is running OrderStatusDetailFragment.java onResumeLazy() ");
      super.onResumeLazy();
      ((LogisticsAndOrderStatusDetailActivity) getActivity()).requestOrderStatusDetail();
   }

   /**
    * Clears first, so a null result or null data leaves an empty list rather than stale entries,
    * and refreshList runs in every case. Entities are added from last to first: data [A, B, C]
    * becomes [C, B, A].
    */
   public void initViewData(OrderStatusDetailGsonResult result) {
      mDataList.clear();
      if (result != null) {
         List<OrderStatusDetailGsonResultDataEntity> data = result.getData();
         if (data != null) {
            for (int i = data.size() - 1; i >= 0; i--) {// display with reverse order
               OrderStatusDetailFragmentListItem item = new OrderStatusDetailFragmentListItem();
               item.setEntity(data.get(i));
               mDataList.add(item);
            }
            // Hands the refilled list back to the adapter before it is refreshed.
            mOrderStatusDetailListViewAdapter.setDataList(mDataList);
            Log.d(MY_TAG, " The mDataList.size() is " + mDataList.size());
         }
      }
      mOrderStatusDetailListViewAdapter.refreshList();
   }

   /**
    * The header is inflated from its own layout with no parent, using the inflater saved in
    * onCreateViewLazy.
    */
   @Override
   public View initTopView(Context context) {
      Log.d(MY_TAG, " Now is running OrderStatusDetailFragment.java initTopView() ");
      View v = mInflater.inflate(R.layout.fragment_order_status_detail_list_top_item, null);
      return v;
   }

   @Override
   public View initBottomView(Context context) {
      return null;
   }

   /**
    * Position 0 in the data list, which after the reversal is the last entity of the received
    * data, gets the green marker, and every other row gets gray. The time and date texts both come
    * from the entity's generate date through DateFormatAssistant, and the status text comes from
    * getStatusStr.
    */
   @Override
   public View initItemView(Context context, int positionInDataList, int positionInShowingList, View convertView, ViewGroup parent,
                            OrderStatusDetailFragmentListItem itemData) {
      Log.d(MY_TAG, " Now is running OrderStatusDetailFragment.java initItemView() ");
      View v = mInflater.inflate(R.layout.fragment_order_status_detail_list_item, null);
      View cycleView = v.findViewById(R.id.fragment_order_status_detail_list_item_time_icon_view);
      if (positionInDataList == 0) {
         cycleView.setBackgroundResource(R.drawable.fragment_logistics_list_item_icon_view_back_green);
      } else {
         cycleView.setBackgroundResource(R.drawable.fragment_logistics_list_item_icon_view_back_gray);
      }
      RelativeLayout lineRelativeLayout = (RelativeLayout) v.findViewById(R.id.fragment_order_status_detail_list_item_icon_root_layout);
      TextView statusShowTextView = (TextView) v.findViewById(R.id.fragment_order_status_detail_list_item_text_status_show_textview);
      TextView timeShowTextView = (TextView) v.findViewById(R.id.fragment_order_status_detail_list_item_time_show_textview);
      TextView dateShowTextView = (TextView) v.findViewById(R.id.fragment_order_status_detail_list_item_date_show_textview);

      OrderStatusDetailGsonResultDataEntity data = itemData.getEntity();

      timeShowTextView.setText(DateFormatAssistant.formatTime(data.getGenerateDate()));
      dateShowTextView.setText(DateFormatAssistant.formatDate(data.getGenerateDate()));
      statusShowTextView.setText(data.getStatusStr());
      // The row's height is unknown until layout, so the line is sized afterwards by this listener
      // rather than here.
      LineGloabalLayoutListener listener = new LineGloabalLayoutListener(v, lineRelativeLayout);
      v.getViewTreeObserver().addOnGlobalLayoutListener(listener);
      return v;
   }

   /**
    * Keeps the line layout beside the status tip as tall as its row, with a fixed width of 15 dp
    * converted to pixels by mCalculator.
    */
   private class LineGloabalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
      private View rootView;
      private RelativeLayout viewToFit;

      public LineGloabalLayoutListener(View rootView, RelativeLayout viewToFit) {
         this.rootView = rootView;
         this.viewToFit = viewToFit;
      }

      @Override
      public void onGlobalLayout() {
         // Measured height of the whole inflated row, read after layout so it reflects wrapped
         // text.
         int tempHeight = rootView.getMeasuredHeight();
         // New params request another layout, so they are set only when the height changed.
         if (viewToFit.getLayoutParams().height == tempHeight) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            return;
         }
         // Copying the current params keeps the fields that are not overwritten below.
         RelativeLayout.LayoutParams lineRelativeLayoutParams = new RelativeLayout.LayoutParams(viewToFit.getLayoutParams());
         if (lineRelativeLayoutParams == null) {
            lineRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
         }
         lineRelativeLayoutParams.width = mCalculator.getPxFromDip(15.0F);
         lineRelativeLayoutParams.height = tempHeight;
         // These three rules pin the line to the tip layout's left edge, top and bottom.
         lineRelativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.fragment_order_status_detail_list_item_tip_root_layout);
         lineRelativeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fragment_order_status_detail_list_item_tip_root_layout);
         lineRelativeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.fragment_order_status_detail_list_item_tip_root_layout);
         // The listener stays until the line height matches the row, so this runs again on the
         // following global layout; the check above then removes it.
         viewToFit.setLayoutParams(lineRelativeLayoutParams);
      }
   }
}
