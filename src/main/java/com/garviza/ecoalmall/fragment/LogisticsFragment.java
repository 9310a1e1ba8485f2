/*
 * Shows a parcel-tracking timeline as a list inside LogisticsAndOrderStatusDetailActivity. Each
 * lazy resume asks the host activity to fetch tracking data, and the activity passes results back
 * through initViewData or onRequestSuccessLogisticsSingleList. Both methods rebuild the shared
 * mDataList and hand it to the adapter. The adapter then calls initTopView, initItemView and
 * initBottomView to build a header and one row per tracking node. The header's click lists the
 * shipment names in a dialog, and onItemClick uses a position as an index into those shipments to
 * request one shipment's nodes; each row resizes its vertical line after layout.
 */
package com.garviza.ecoalmall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.activity.LogisticsAndOrderStatusDetailActivity;
import com.garviza.ecoalmall.assistant.DateFormatAssistant;
import com.garviza.ecoalmall.base.CMUIBaseFragment;
import com.garviza.ecoalmall.data.LogisticsFragmentListItem;
import com.garviza.ecoalmall.net.data.LogisticsInfoGsonResult;
import com.garviza.ecoalmall.net.data.LogisticsInfoGsonResultDataEntity;
import com.garviza.ecoalmall.net.data.LogisticsInfoGsonResultDataEntityListEntity;
import com.garviza.ecoalmall.net.data.LogisticsSingleListGsonResult;
import com.garviza.ecoalmall.view.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import msp.android.engine.view.adapters.UIBaseCallBackAdapter;

/**
 * 类名： LogisticsFragment.java<br>
 * 描述：查看物流时候的物流列表页面<br>
 */
public class LogisticsFragment extends CMUIBaseFragment implements UIBaseCallBackAdapter.UIBaseAdapterFiller<LogisticsFragmentListItem>, AdapterView.OnItemClickListener {

    private static final String MY_TAG = "LogisticsFragment.java";
    private static final boolean MY_TAG_SHOW = true;

    /**
     * The adapter is built with this same list instance, and both loaders clear and refill it in
     * place, so clearing it changes what the adapter holds before any refresh.
     */
    private ArrayList<LogisticsFragmentListItem> mDataList = new ArrayList<>();
    private ListView mLogisticsListView;
    /**
     * This is copied from the inherited inflater in onCreateViewLazy, so initTopView and
     * initItemView must not run before that method has run.
     */
    private LayoutInflater mInflater;

    /**
     * 物流查找列表的 ListView 的 Adapter
     */
    private UIBaseCallBackAdapter<LogisticsFragmentListItem> mLogisticsListViewAdapter;

    /**
     * Reassigned every time initTopView builds a header, so it always points at the most recently
     * inflated header's clickable area.
     */
    private RelativeLayout mLogisticsStatusDetailRootLayout;
    /**
     * 物流查询的结果
     */
    private LogisticsInfoGsonResult mLogisticsInfoGsonResult;

    /**
     * 是否有物流信息， true 表示有； false 表示否
     */
    private boolean hasLogisticsData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(MY_TAG, " Now is running " + MY_TAG + " onCreate() ");
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        Log.d(MY_TAG, " Now is running " + MY_TAG + " onCreateView() ");

        // The header and row builders are adapter callbacks with no inflater argument, so they
        // read it from this field.
        mInflater = inflater;

        setContentView(R.layout.fragment_logistics);

        mLogisticsListView = (ListView) this.findViewById(R.id.fragment_logistics_content_logistics_list_view);

        // 设置主要的 ListView 的相关 Adapter
        mLogisticsListViewAdapter = new UIBaseCallBackAdapter<>(getActivity(), mDataList, this);
        // The adapter is attached while mDataList is still empty; rows only appear after
        // initViewData or onRequestSuccessLogisticsSingleList fills the list.
        mLogisticsListView.setAdapter(mLogisticsListViewAdapter);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // The next line re-requests tracking data on every lazy resume, and its cast throws
        // ClassCastException if the host is any other activity.
        Log.d(MY_TAG, " Now is running " + MY_TAG + " onResumeLazy() ");

        ((LogisticsAndOrderStatusDetailActivity) getActivity()).requestLogisticsInfo();

    }

    /**
     * 设置这个 Fragment 里面的 View 需要显示的内容
     * @param result 物流查询的结果
     */
    public void initViewData(LogisticsInfoGsonResult result) {
        // Clearing comes first so each branch below, including the three no-data branches, starts
        // from an empty list. The stored result is replaced even when it is null.
        mDataList.clear();
        mLogisticsInfoGsonResult = result;
        if (result != null) {
            List<LogisticsInfoGsonResultDataEntity> data = result.getData();
            if (data != null && data.size() > 0) {
                // Only the first shipment's nodes are shown; with three shipments in data, the
                // rows come from data.get(0) and the others are reached through the header dialog.
                List<LogisticsInfoGsonResultDataEntityListEntity> firstLogisticsList = data.get(0).getList();
                if (firstLogisticsList != null && firstLogisticsList.size() > 0) {
                    // 如果请求结果有数据的话 *******************************************************
                    for (int i = 0; i < firstLogisticsList.size(); i++) {
                        LogisticsFragmentListItem item = new LogisticsFragmentListItem();
                        item.setEntity(firstLogisticsList.get(i));

                        mDataList.add(item);
                    }
                    // Set before the list goes to the adapter, because initTopView reads this flag
                    // whenever a header is built.
                    hasLogisticsData = true;
                    mLogisticsListViewAdapter.setDataList(mDataList);
                    Log.d(MY_TAG, " The mDataList.size() is " + mDataList.size());
                } else {
                    // 如果请求结果没有数据的话 *******************************************************
                    setNoLogisticsData();
                }

            } else {
                // 如果请求结果没有数据的话 *******************************************************

                setNoLogisticsData();
            }

        } else {
            // 如果请求结果没有数据的话 *******************************************************

            setNoLogisticsData();
        }

    }

    /**
     * 当请求到的数据结果为空的时候 *****************************
     */
    private void setNoLogisticsData() {
        // The flag is cleared before refreshList so a header rebuilt during the refresh shows the
        // no-info text, and the already cleared mDataList leaves no node rows.
        hasLogisticsData = false;
        mLogisticsListViewAdapter.refreshList();
    }

    /**
     * 实现 UIBaseCallBackAdapter.UIBaseAdapterFiller 接口方法
     * 初始化 item 中的顶部的需要显示的效果区域
     * @param context 上下文对象
     * @return 最后显示在 item 上面的区域的 View
     */
    @Override
    public View initTopView(Context context) {
        Log.d(MY_TAG, " Now is running " + MY_TAG + " initTopView() ");
        View v = mInflater.inflate(R.layout.fragment_logistics_list_top_item, null);
        mLogisticsStatusDetailRootLayout = (RelativeLayout) v.findViewById(R.id.fragment_logistics_list_top_item_logistics_status_detal_tip_root_relativelayout);
        TextView logisticsStatusShowTextView = (TextView) v.findViewById(R.id.fragment_logistics_list_top_item_logistics_status_detal_tip_textview);
        View sorrowView = v.findViewById(R.id.fragment_logistics_list_top_item_logistics_status_detal_sorrow_view);
        // The header is inflated anew on each call, so in the no-data branch it gets no click
        // listener at all.
        if (true == hasLogisticsData) {
            // 如果有物流信息的时候 *************************************************************
            mLogisticsStatusDetailRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read when the click happens, so the dialog lists shipments from
                    // the latest result rather than from the one present when this header was
                    // built.
                    if (mLogisticsInfoGsonResult != null) {
                        List<LogisticsInfoGsonResultDataEntity> data = mLogisticsInfoGsonResult.getData();
                        if (data != null) {
                            ArrayList<String> dialogString = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                LogisticsInfoGsonResultDataEntity tempEntity = data.get(i);
                                String tempString = tempEntity.getShowName();
                                // A null name becomes an empty entry instead of being skipped, so
                                // the dialog position i still matches data index i, which
                                // onItemClick relies on.
                                if (tempString == null) {
                                    tempString = "";
                                }
                                dialogString.add(tempString);
                            }

                            // This fragment is passed as the third argument and implements
                            // AdapterView.OnItemClickListener.
                            DialogHelper.showListDialog(getActivity(), dialogString, LogisticsFragment.this);
                        }
                    }
                }
            });
            logisticsStatusShowTextView.setText("物流状态详情");
            sorrowView.setVisibility(View.VISIBLE);
        } else {
            // 如果没有物流信息的时候 *************************************************************

            logisticsStatusShowTextView.setText("暂无物流信息");
            sorrowView.setVisibility(View.INVISIBLE);
        }
        return v;
    }

    /**
     * 实现 UIBaseCallBackAdapter.UIBaseAdapterFiller 接口方法
     * 初始化 item 中的底部的需要显示的效果区域
     * 目前不需要显示，所以返回 null
     * @param context 上下文对象
     * @return 最后显示在 item 上面的区域的 View
     */
    @Override
    public View initBottomView(Context context) {

        // Returning null means the list gets no footer view.
        return null;
    }

    /**
     * 实现 UIBaseCallBackAdapter.UIBaseAdapterFiller 接口方法
     * 初始化 item 中的中部的需要显示的效果区域
     * @param context 上下文对象
     * @param positionInDataList
     * @param positionInShowingList 当前 item 在 ListView 当中的排位
     * @param convertView
     * @param parent
     * @param itemData  传递当前 itemData
     * @return 最后显示在 item 上面的区域的 View
     */
    @Override
    public View initItemView(Context context, int positionInDataList, int positionInShowingList, View convertView, ViewGroup parent, LogisticsFragmentListItem itemData) {
        Log.d(MY_TAG, " Now is running " + MY_TAG + " initItemView() ");
        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own views and its own layout listener.
        View v = mInflater.inflate(R.layout.fragment_logistics_list_item, null);

        // 在进行设置圆点的时候根据点的状态来吧 *************************************************************
        View cycleView = v.findViewById(R.id.fragment_logistics_list_item_time_icon_view);
        // Only state 2 gets the green dot; state 1 and any other value, for example 0 or 3, fall
        // through to gray.
        int state = itemData.getEntity().getNodeState();
        if (1 == state) {
            // 显示 灰色 圆点, 因为该项物流信息是已经过去的，或已经发生的物流信息
            cycleView.setBackgroundResource(R.drawable.fragment_logistics_list_item_icon_view_back_gray);
        } else if (2 == state) {
            cycleView.setBackgroundResource(R.drawable.fragment_logistics_list_item_icon_view_back_green);
            // 显示 绿色 圆点，因为该项物流信息是最新的物流信息
        } else {
            cycleView.setBackgroundResource(R.drawable.fragment_logistics_list_item_icon_view_back_gray);
        }

        // 在进行设置灰色竖线条的时候根据同样的判断保证 *************************************************************
        // 首先让竖线占满整个从圆点从上到下的 所高度，保证没有间隔
        // 这一步直接在 xml 布局中进行，没有问题。
        // 然后根据 item 的高度来定竖线条的长度。
        // item 的高度有 文字的行数来决定

        // 现在的问题是需要 item 先布置完成，然后才能得到它的高度
        // 所有需要 根据 View 布局生命周期中的 onGlobalLayoutListener 这个来进行动态设置竖线条的长度
        RelativeLayout lineRelativeLayout = (RelativeLayout) v.findViewById(R.id.fragment_logistics_list_item_icon_root_layout);
        TextView statusShowTextView = (TextView) v.findViewById(R.id.fragment_logistics_list_item_text_status_show_textview);
        TextView timeShowTextView = (TextView) v.findViewById(R.id.fragment_logistics_list_item_time_show_textview);
        TextView dateShowTextView = (TextView) v.findViewById(R.id.fragment_logistics_list_item_date_show_textview);
        TextView  locationShowTextView = (TextView) v.findViewById(R.id.fragment_logistics_list_item_text_location_textview);

        LogisticsInfoGsonResultDataEntityListEntity data = itemData.getEntity();

        try {
            // nodeTime is a string parsed as a long, once for the time and once for the date; a
            // non-numeric or null value throws NumberFormatException, and both text views are left
            // blank.
            timeShowTextView.setText(DateFormatAssistant.formatTime(Long.parseLong(data.getNodeTime())));
            dateShowTextView.setText(DateFormatAssistant.formatDate(Long.parseLong(data.getNodeTime())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            timeShowTextView.setText("");
            dateShowTextView.setText("");
        }
        statusShowTextView.setText(data.getNodeDesc());
        locationShowTextView.setText(data.getNodeName());

        // The row's height is only known after layout, so a listener resizes the line once the row
        // is measured. It is added when the row attaches to a window and removed on detach, so it
        // is registered only while the row is on screen.
        final LineGloabalLayoutListener listener = new LineGloabalLayoutListener(v, lineRelativeLayout);
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
            }
        });

        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 当点击某一项物流的时候 ****************************************************
        List<LogisticsInfoGsonResultDataEntity> logisticsList = mLogisticsInfoGsonResult.getData();
        // position is treated as an index into the result's shipments. An out-of-range index makes
        // get throw, and the catch below swallows it, so nothing is requested. This method
        // dereferences mLogisticsInfoGsonResult and needs a prior initViewData with a non-null
        // result.
        if (logisticsList != null) {
            try{
                LogisticsInfoGsonResultDataEntity tempEntry = logisticsList.get(position);
                if (tempEntry != null) {
                    // The shipment id is what the host activity uses to request that single
                    // shipment's node list.
                    String delegationId = tempEntry.getId();
                    ((LogisticsAndOrderStatusDetailActivity) getActivity()).requestSingleLogisticsList(delegationId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 处理物流详情请求到后 ******************************************************************
     * @param result
     */
    public void onRequestSuccessLogisticsSingleList(LogisticsSingleListGsonResult result) {
        // Unlike initViewData, this leaves hasLogisticsData and mLogisticsInfoGsonResult
        // unchanged, so the header keeps its state and the dialog still lists the shipments from
        // the last full result.
        mDataList.clear();
        if (result != null) {
            // 如果请求结果有数据的话 *******************************************************
            List<LogisticsInfoGsonResultDataEntityListEntity> firstLogisticsList = result.getData();
            if (firstLogisticsList != null) {
                for (int i = 0; i < firstLogisticsList.size(); i++) {
                    LogisticsFragmentListItem item = new LogisticsFragmentListItem();
                    item.setEntity(firstLogisticsList.get(i));

                    mDataList.add(item);
                }
                mLogisticsListViewAdapter.setDataList(mDataList);
                Log.d(MY_TAG, " The mDataList.size() is " + mDataList.size());
            }
        }
        // Refreshing on every path means a null result or null data list shows an emptied list
        // instead of the previous nodes.
        mLogisticsListViewAdapter.refreshList();
    }


    /**
     * 系统方法用来当 fragment_logistics_list_item 这个 View 的宽和高值发生变化时，修改 灰色竖线段 的长度
     */
    private class LineGloabalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
        /**
         * rootView is the whole row, whose measured height is read; viewToFit is the line
         * container that is resized to match it.
         */
        private View rootView;
        private RelativeLayout viewToFit;

        public LineGloabalLayoutListener(View rootView, RelativeLayout viewToFit) {
            this.rootView = rootView;
            this.viewToFit = viewToFit;
        }

        @Override
        public void onGlobalLayout() {
            // 得到 fragment_logistics_list_item 这个项的 View 的当前的高度值 *********************
            int tempHeight = rootView.getMeasuredHeight();
            // New params request another layout, so they are set only when the height changed.
            if (viewToFit.getLayoutParams().height == tempHeight) return;

            // 得到 灰色竖线 的布局属性
            RelativeLayout.LayoutParams lineRelativeLayoutParams =new RelativeLayout.LayoutParams(viewToFit.getLayoutParams());
            if(lineRelativeLayoutParams == null){
                lineRelativeLayoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            // 动态设置 灰色竖线 的布局属性
            lineRelativeLayoutParams.width = mCalculator.getPxFromDip(15.0F);
            // The line takes the row's full measured height; for example, a row measured at 180 px
            // gets a 180 px line, and the next layout pass then finds equal heights and returns
            // early.
            lineRelativeLayoutParams.height = tempHeight;
            // These three rules tie the line to the left, bottom and top edges of the tip layout,
            // so it stays beside the dot column across the row.
            lineRelativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.fragment_logistics_list_item_tip_root_layout);
            lineRelativeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fragment_logistics_list_item_tip_root_layout);
            lineRelativeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.fragment_logistics_list_item_tip_root_layout);
            // Setting new params triggers another layout pass and another onGlobalLayout call,
            // which the height check at the top of this method turns into an early return.
            viewToFit.setLayoutParams(lineRelativeLayoutParams);

        }
    }
}
