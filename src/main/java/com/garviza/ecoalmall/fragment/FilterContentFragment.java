/*
 * Shows one filter category as a single-choice list whose row 0 is an "all" entry and whose
 * remaining rows are the category's dictionary entries, sorted ascending by orderNo. The category
 * id read from the "data" argument chooses two things: the key under which the choice is stored in
 * the parent FilterActivity, and which entry field (value, showValue or id) is stored. Tapping a
 * row checks only that row and writes its value to the activity. onResume and resetUI read the
 * stored value back to find the row to check. onCreate must have built mDataList, and
 * setParentActivity must have been called, before onResume or any tap, since both use
 * mParentActivity.
 */
package com.garviza.ecoalmall.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.activity.FilterActivity;
import com.garviza.ecoalmall.data.FilterFragmentListItemData;
import com.garviza.ecoalmall.net.data.FilterGsonDataEntity;
import com.garviza.ecoalmall.net.data.FilterGsonDictListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import msp.android.engine.ui.fragment.UIBaseFragment;
import msp.android.engine.view.adapters.UIBaseAdapter;
import msp.android.engine.view.adapters.UIBaseCallBackAdapter;

/**
 * 在Activity当中用作填充每一种筛选条件的列表当中的信息
 */
public class FilterContentFragment extends UIBaseFragment implements UIBaseCallBackAdapter.UIBaseAdapterFiller<FilterFragmentListItemData> {
    /**
     * Created in onCreateView; its rows are built by this fragment's initItemView through the
     * adapter.
     */
    private ListView mFilterListView;//最主要的问题的话是要当中填充列表

    /**
     * Stays "" when the category id matches none of the eight ids handled in initCurrentFilterKey.
     */
    private String mFilterKey = "";//记录使用哪种Key

    /**
     * Set only through setParentActivity, not taken from getActivity; storing and restoring the
     * selection both go through it.
     */
    private FilterActivity mParentActivity;//记录父Activity

    private static final String MY_TAG = "FilterContentFragment.java";//TAG值
    /**
     * Gates only some of the debug logs; the others log unconditionally.
     */
    private static final boolean MY_TAG_SHOW = true;//是否显示对应的调试消息

    /**
     * Built in onCreateView over mDataList with this fragment as the filler, so it exists only
     * after the view has been created.
     */
    private UIBaseCallBackAdapter<FilterFragmentListItemData> mFilterListViewCallbackAdapter;//适配器的话还是非常重要的

    /**
     * Category entity from the "data" argument; its getId selects both the stored key and the
     * stored field.
     */
    private FilterGsonDataEntity mData;//记录当前使用哪一种

    /**
     * Index 0 is the "all" row; index i above 0 holds the (i-1)-th dictionary entry after sorting,
     * so data-list positions from the adapter index this list directly.
     */
    private ArrayList<FilterFragmentListItemData> mDataList = new ArrayList<>();//记录当中的需要的数据

    //用于排序的Comparator
    private Comparator<FilterGsonDictListEntity> mDataListComparator = new Comparator<FilterGsonDictListEntity>() {
        @Override
        public int compare(FilterGsonDictListEntity o1, FilterGsonDictListEntity o2) {
            int orderReturn;
            if( o1.getOrderNo() < o2.getOrderNo() ){
                orderReturn = -1;
            }else if( o1.getOrderNo() == o2.getOrderNo() ){
                orderReturn = 0;
            }else if( o1.getOrderNo() > o2.getOrderNo() ){
                orderReturn = 1;
            }else{
                orderReturn = 0;
            }

            return orderReturn;
        }

        @Override
        public boolean equals(Object object) {
            return false;
        }
    };

    /**
     * Last position passed to updateListSelectState: 0 is the "all" row and any other value is an
     * entry's sorted index plus 1.
     */
    private int mTempSelectedPosition = 0;//临时记录当前选中的位置的信息(0-->没有选中被选中为0)(其它的选中位置加1:仅仅是为了方便)

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //得到以前传入的Bundle当中的参数的数据信息(这里记录了对应的位置所要填充的信息)
        try {
            // Any exception here, such as missing arguments, is caught and printed, so mDataList
            // can be left empty or only partly filled.
            mData = (FilterGsonDataEntity)getArguments().getSerializable("data");
            // Needs mData, so it must follow the cast above.
            initCurrentFilterKey();//初始化当前项目使用的过滤关键词

            genericDataList();//生产对应的使用的Data数据
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成需要显示到列表当中的数据(填充数据列表)
     */
    private void genericDataList() {
        // Added first so that position 0 always means no filter; it carries no dictionary entity.
        FilterFragmentListItemData allCheckData = new FilterFragmentListItemData();//全部的信息
        allCheckData.setDataDictListEntity(null);
        allCheckData.setIsChecked(false);
        allCheckData.setIsAllFilter(true);
        mDataList.add(allCheckData);

        List<FilterGsonDictListEntity> list = mData.getDictList();
        // Sorts the returned list in place, so list order and mDataList order both follow orderNo.
        Collections.sort( list , mDataListComparator );//对获取的数据根据orderNo进行升序的排序

        // Debug pass only: logs each sorted orderNo and changes nothing.
        for( int i = 0 ; i < list.size() ; i++ ){
            FilterGsonDictListEntity tempData = list.get(i);
            Log.d( MY_TAG , " The tempData.getOrderNo() is " + tempData.getOrderNo() );
        }

        // Each sorted entry is wrapped unchecked and as a single filter; the entry at sorted index
        // i lands at mDataList index i+1.
        for( int i = 0 ; i < list.size() ; i++ ){
            FilterFragmentListItemData tempData = new FilterFragmentListItemData();
            tempData.setDataDictListEntity( list.get(i) );//设置基本的信息(服务器获得的数据)
            tempData.setIsChecked(false);//默认没有被选中
            tempData.setIsAllFilter(false);//默认是单个筛选项目
            mDataList.add(tempData);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //在当中设置对应的信息(可以仅仅只是一个ListView)
        FrameLayout mRootLayout = new FrameLayout(getActivity());
        ViewGroup.LayoutParams mRootLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT );
        mRootLayout.setLayoutParams(mRootLayoutParams);

        mFilterListView = new ListView( getActivity() );
        // The adapter holds mDataList itself, so check-state changes made on the list show up
        // after refreshList.
        mFilterListViewCallbackAdapter = new UIBaseCallBackAdapter<>( getActivity() , mDataList, this );
        mFilterListView.setAdapter( mFilterListViewCallbackAdapter );
        // Removes the dividers between rows.
        mFilterListView.setDivider(null);

        // Top and bottom clicks are ignored; initTopView and initBottomView return no views
        // anyway.
        mFilterListViewCallbackAdapter.setOnListElementsClickListener(new UIBaseAdapter.OnListElementsClickListener() {
            @Override
            public void onTopViewClick(View view) {

            }

            @Override
            public void onBottomViewClick(View view) {

            }

            @Override
            public void onDataItemClick(View view, int positionInDataList, int positionInShowingList) {
                // Updates the check marks and redraws first, then writes the value; both use the
                // same data-list position.
                updateListSelectState( positionInDataList );//更新适配器填充的数据的内容的选择状态
                storeSelectedFilterContent( positionInDataList );//根据选中的项目保存当中选中的存储的值
            }
        });

        FrameLayout.LayoutParams mFilterListViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT , Gravity.TOP );
        mFilterListView.setLayoutParams(mFilterListViewParams);
        mFilterListView.setBackgroundColor(Color.WHITE);

        mRootLayout.addView( mFilterListView );

        return mRootLayout;
    }

    /**
     * 根据当前选中的位置存储过滤的信息
     * @param positionInDataList
     */
    private void storeSelectedFilterContent( int positionInDataList ){
        if( MY_TAG_SHOW ){
            Log.d( MY_TAG , " Now is running " + MY_TAG + " storeSelectedFilterContent() " );
        }

        // The position indexes mDataList directly, so 0 is the "all" row.
        FilterFragmentListItemData tempData = mDataList.get(positionInDataList);
        String storedData = "";
        if( true == tempData.isAllFilter() ){
            // The empty string stands for "no filter" and is what getRestoredSelectedItem maps
            // back to row 0.
            mParentActivity.setStoredFilterContentByKey( mFilterKey , "" );//不过滤
        }else{
            // Field choice per category: -4000 and -1000 store showValue, -3000 stores the entry
            // id as text, the other five store value. Any other id stores "". This must stay in
            // step with the switch in getRestoredSelectedItem, or restored selections will not
            // match.
            switch (mData.getId()){//Json当中过来的数据为负数，只要使用当中的负数即可
                case -8000:
                    storedData = tempData.getDataDictListEntity().getValue();
                    break;
                case -7000:
                    storedData = tempData.getDataDictListEntity().getValue();
                    break;
                case -6000:
                    storedData = tempData.getDataDictListEntity().getValue();
                    break;
                case -5000:
                    storedData = tempData.getDataDictListEntity().getValue();
                    break;
                case -4000:
                    storedData = tempData.getDataDictListEntity().getShowValue();
                    break;
                case -3000://地址(保存id的数据)
                    // Converts the numeric id to text, e.g. id 12 is stored as "12".
                    storedData = tempData.getDataDictListEntity().getId() + "";
                    break;
                case -2000:
                    storedData = tempData.getDataDictListEntity().getValue();
                    break;
                case -1000:
                    storedData = tempData.getDataDictListEntity().getShowValue();
                    break;
            }

            Log.d( MY_TAG , " The storedData is " + storedData );
            mParentActivity.setStoredFilterContentByKey( mFilterKey , storedData );//存储(不同的Fragment存储的信息)
        }

    }

    /**
     * 更新数据列表项目内容的选中状态
     * @param positionInDataList
     */
    private void updateListSelectState( int positionInDataList ){
        mTempSelectedPosition = positionInDataList;

        // Keeps exactly one row checked: with four rows and position 2, rows 0, 1 and 3 are
        // unchecked and row 2 is checked.
        for( int i = 0 ; i < mDataList.size() ; i++ ){
            if( i == mTempSelectedPosition ){//选中
                mDataList.get(i).setIsChecked(true);
            }else{
                mDataList.get(i).setIsChecked(false);//其它的不选中
            }
        }

        // Redraws the list so the check marks follow the new state.
        mFilterListViewCallbackAdapter.refreshList();
    }


    @Override
    public void onResume() {
        super.onResume();

        //获取对应的存储的内容(全局)
        if( MY_TAG_SHOW ){
            Log.d( MY_TAG , " Now is running " + MY_TAG + " initCurrentFilterKey() " );
        }

        // Re-derives the checked row from the activity's stored value on each resume, so the list
        // shows whatever value is currently stored under this key.
        int positionSelected = getRestoredSelectedItem();//得到被选中的位置信息
        updateListSelectState( positionSelected );//设置被选中的状态信息

        // Hands mDataList to the adapter again after the selection has been updated.
        mFilterListViewCallbackAdapter.setDataList(mDataList);//更新数据(生命周期初始化的时候数据可以没有赋予)
        Log.d( MY_TAG , " The mDataList.size() is " + mDataList.size() );
    }

    /**
     * 获取恢复的选择的项目的位置的信息
     * @return
     */
    private int getRestoredSelectedItem() {
        if( MY_TAG_SHOW ){
            Log.d( MY_TAG , " Now is running " + MY_TAG + " getRestoredSelectedItem() " );
        }

        // Row 0, the "all" row, is the answer when nothing stored matches.
        int positionReturn = 0;//默认第一项被选中

        String tempValueGet = mParentActivity.getStoredFilterContentByKey( mFilterKey );//计算mData在当中的位置的相关的信息
        if( TextUtils.isEmpty(tempValueGet) ){
            positionReturn = 0;
        }


        // Starts at 1 to skip the "all" row, which has no entity; the first matching row wins. For
        // example, with -3000, a stored "12" and entries with ids 5 and 12 at rows 1 and 2, the
        // result is 2.
        for( int i = 1 ; i < mDataList.size() ; i++ ){
            FilterFragmentListItemData tempData = mDataList.get(i);

            String judgeString = "";
            // Same field choice as in storeSelectedFilterContent, so a stored value compares
            // against the same kind of field it came from.
            switch (mData.getId()){//Json当中过来的数据为负数，只要使用当中的负数即可
                case -8000:
                    judgeString = tempData.getDataDictListEntity().getValue();
                    break;
                case -7000:
                    judgeString = tempData.getDataDictListEntity().getValue();
                    break;
                case -6000:
                    judgeString = tempData.getDataDictListEntity().getValue();
                    break;
                case -5000:
                    judgeString = tempData.getDataDictListEntity().getValue();
                    break;
                case -4000:
                    judgeString = tempData.getDataDictListEntity().getShowValue();
                    break;
                case -3000://地址
                    judgeString = tempData.getDataDictListEntity().getId() + "";
                    break;
                case -2000:
                    judgeString = tempData.getDataDictListEntity().getValue();
                    break;
                case -1000:
                    judgeString = tempData.getDataDictListEntity().getShowValue();
                    break;
            }

            if( judgeString.equals(tempValueGet) ){
                positionReturn = i ;
                break;
            }
        }

        Log.d( MY_TAG , " The positionReturn is " + positionReturn );
        return positionReturn;
    }

    /**
     * 设置对应的Activity值信息
     * @param filterActivity
     */
    public void setParentActivity( FilterActivity filterActivity ){
        // Must be called before onResume or any row tap, since both read and write through this
        // activity.
        mParentActivity = filterActivity;
    }

    /**
     * 初始化过滤的关键字对应的值
     */
    private void initCurrentFilterKey(){
        if( MY_TAG_SHOW ){
            Log.d( MY_TAG , " Now is running " + MY_TAG + " initCurrentFilterKey() " );
        }

        // Maps the category id to the key used with the parent activity's stored filter values; an
        // unknown id leaves the key as "".
        switch (mData.getId()){//Json当中过来的数据为负数，只要使用当中的负数即可
            case -8000:
                mFilterKey = "njzs";
                break;
            case -7000:
                mFilterKey = "hf";
                break;
            case -6000:
                mFilterKey = "hff";
                break;
            case -5000:
                mFilterKey = "ql";
                break;
            case -4000:
                mFilterKey = "jhfs";
                break;
            case -3000://地址
                mFilterKey = "cityCode";
                break;
            case -2000:
                mFilterKey = "frl";
                break;
            case -1000:
                mFilterKey = "mz";
                break;
        }

        Log.d( MY_TAG , " The mFilterKey is " + mFilterKey );
    }

    /**
     * 初始化上部的布局
     *
     * @param paramContext
     * @return
     */
    @Override
    public View initTopView(Context paramContext) {
        // No header row above the list.
        return null;
    }

    /**
     * 初始化底部的布局信息
     *
     * @param paramContext
     * @return
     */
    @Override
    public View initBottomView(Context paramContext) {
        // No footer row below the list.
        return null;
    }

    /**
     * 初始化当前数据项目使用的View信息
     * @return
     */
    @Override
    public View initItemView(Context context, int positionInDataList,
                             int positionInShowingList, View convertView, ViewGroup parentsView,
                             FilterFragmentListItemData data) {
        // Inflates a new row view on each call, so check state and text are always taken from the
        // current data item.
        View view = getActivity().getLayoutInflater().inflate( R.layout.fragment_filter_list_item , null );
        TextView filterTextView = (TextView) view.findViewById(R.id.fragment_filter_list_item_textview);
        // Converts 16dp to pixels through mCalculator and sets the size in pixel units, so the dp
        // scaling is applied only once.
        filterTextView.setTextSize( TypedValue.COMPLEX_UNIT_PX, mCalculator.getPxFromDip(16.0f) );

        // The "all" row has no entity, so it gets the fixed label instead of a showValue.
        if( true == data.isAllFilter() ){//不过滤以前的展示
            filterTextView.setText("全部");
        }else{
            filterTextView.setText( data.getDataDictListEntity().getShowValue() );//展示的文本信息
        }

        View viewIsCheck = view.findViewById(R.id.fragment_filter_list_item_check_view);
        // INVISIBLE rather than GONE keeps the mark's space, so row layout stays the same whether
        // or not the row is checked.
        if( true == data.isChecked() ){//设置是否可以展示选中的状态
            viewIsCheck.setVisibility(View.VISIBLE);
        }else{
            viewIsCheck.setVisibility(View.INVISIBLE);
        }

        return view;
    }


    @Override
    public void onDestroy() {
        if( MY_TAG_SHOW ){
            Log.d( MY_TAG , " Now is running " + MY_TAG + " onDestroy() " );
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if( MY_TAG_SHOW ){
            Log.d( MY_TAG , " Now is running " + MY_TAG + " onPause() " );
        }
        super.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        if( MY_TAG_SHOW ){
            Log.d( MY_TAG , " Now is running " + MY_TAG + " onSaveInstanceState() " );
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * Re-syncs the check marks from the activity's stored value, as onResume does, but without
     * passing the list to the adapter again; needs the view to exist, since it refreshes the
     * adapter.
     */
    public void resetUI() {
        if( MY_TAG_SHOW ){
            Log.d( MY_TAG , " Now is running " + MY_TAG + " resetUI() " );
        }
        int positionSelected = getRestoredSelectedItem();//得到被选中的位置信息
        updateListSelectState( positionSelected );//设置被选中的状态信息
    }


}
