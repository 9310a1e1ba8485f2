/*
 * Turns a data list into list rows for an Android list view: one top row, one row per data
 * element, then one bottom row. setDataList wraps each element in a UIBaseAdapterViewHolder tagged
 * with a view type (generateShowingList). getCount, getItem and getView all read that holder list.
 * getView picks a private builder by type; the builder calls the subclass's init method and
 * attaches click and long-click listeners. Whether a listener is attached depends on the listener
 * fields when a row is built, while the enable flags are read on each click, so listeners must be
 * set before rows are built to take effect.
 */
package msp.android.engine.view.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;

public abstract class UIBaseAdapter<DataType> extends BaseAdapter{
    
    private static final String sourceFileName = "UIBaseAdapter.java";
    private static final boolean debug = false;
    
    /**
     * Top and bottom callbacks get only the clicked view. A data row also reports its index in the
     * data list and its index in the showing list, which always differ by one: the first element
     * reports 0 and 1.
     */
    public static interface OnListElementsClickListener {
        public void onTopViewClick(View v);
        public void onBottomViewClick(View v);
        public void onDataItemClick(View v, int elementPositionInDataList, int elementPositionInShowingList);
    }
    
    /**
     * The boolean returned here becomes the long-click result of the row view; when the matching
     * enable flag is false, false is returned without calling the listener.
     */
    public static interface OnListElementsLongClickListener {
        public boolean onTopViewLongClick(View v);
        public boolean onBottomViewLongClick(View v);
        public boolean onDataItemLongClick(View v, int elementPositionInDataList, int elementPositionInShowingList);
    }
    
    /**
     * Keys for View.setTag(int, Object); each builder stores the matching value below under its
     * key to mark which kind of row a view is.
     */
    private static final int topViewTagKey = 0x10000001;
    private static final int bottomViewTagKey = 0x10000002;
    private static final int dataItemViewTagKey = 0x10000003;
    
    private static final int topViewTagValue = 0x00002775;
    private static final int bottomViewTagValue = 0x00002776;
    private static final int dataItemViewTagValue = 0x00002777;
    
    /**
     * Held by reference, so edits made to this list appear only after refreshList or setDataList
     * rebuilds mShowingList.
     */
    protected ArrayList<DataType> mDataList;
    /**
     * With the default generateShowingList this holds the data size plus two entries, and every
     * position index in this class refers to it.
     */
    protected ArrayList<UIBaseAdapterViewHolder<DataType>> mShowingList = new ArrayList<UIBaseAdapterViewHolder<DataType>>();
    protected Context mContext;
    protected MSPCoreApplication mApplication;
    protected BaseAndroidScreenCalculator mCalculator;
    
    protected View mTopView;
    protected View mBottomView;
    protected OnListElementsClickListener mOnListElementsClickListener;
    protected OnListElementsLongClickListener mOnListElementsLongClickListener;
    
    /**
     * These flags decide on each click whether an attached listener is forwarded to, so changing
     * them affects rows already on screen.
     */
    private boolean topViewClickDefalt = true;
    private boolean topViewLongClickDefalt = true;
    private boolean bottomViewClickDefalt = true;
    private boolean bottomViewLongClickDefalt = true;
    
    private boolean dataItemViewClickDefalt = true;
    private boolean dataItemViewLongClickDefalt = true;
    
    /**
     * With an empty list the adapter still shows two rows, top and bottom.
     */
    public UIBaseAdapter(Context context){
        this(context, new ArrayList<DataType>());
    }
    
    public UIBaseAdapter(Context context, ArrayList<DataType> dataList){
        super();
        this.mContext = context;
        // The application context must be an MSPCoreApplication, or this cast throws
        // ClassCastException.
        mApplication = (MSPCoreApplication) mContext.getApplicationContext();
        mCalculator = mApplication.getDefaultScreenCalculator();
        // Runs inside the constructor, so subclass overrides of init or generateShowingList
        // execute before the subclass's own field initializers.
        this.init(dataList);
    }
    
    protected void init(ArrayList<DataType> dataList){
        setDataList(dataList);
    }
    
    /**
     * Builds a new top row on every getView call and ignores convertView. A null from initTopView
     * becomes an empty View so the row still exists; that placeholder gets no listeners.
     */
    private View createTopView(){
        View v = initTopView(mContext);
        if(v == null){
            v = new View(mContext);
        }else{
            if(mOnListElementsClickListener != null){
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vv) {
                        if(topViewClickDefalt){
                            mOnListElementsClickListener.onTopViewClick(vv);    
                        }
                    }
                });
            }else{
                // setOnClickListener makes a view clickable even when given null, so clickability
                // is switched off afterwards; the same holds for the long-click pair below.
                v.setOnClickListener(null);
                v.setClickable(false);
            }
            if(mOnListElementsLongClickListener != null){
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View vv) {
                        return topViewLongClickDefalt ? mOnListElementsLongClickListener.onTopViewLongClick(vv) : false;
                    }
                });
            }else{
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
        }
        // The tag is set on the placeholder too, so every top row carries the marker.
        v.setTag(topViewTagKey, topViewTagValue);
        return v;
    }
    
    /**
     * Same steps as createTopView, for the bottom row.
     */
    private View createBottomView(){
        View v = initBottomView(mContext);
        if(v == null){
            v = new View(mContext);
        }else{
            if(mOnListElementsClickListener != null){
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vv) {
                        if(bottomViewClickDefalt){
                            mOnListElementsClickListener.onBottomViewClick(vv);
                        }
                    }
                });
            }else{
                v.setOnClickListener(null);
                v.setClickable(false);
            }
            if(mOnListElementsLongClickListener != null){
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View vv) {
                        return bottomViewLongClickDefalt ? mOnListElementsLongClickListener.onBottomViewLongClick(vv) : false;
                    }
                });
            }else{
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
        }
        v.setTag(bottomViewTagKey, bottomViewTagValue);
        return v;
    }
    
    /**
     * Unlike the top and bottom builders, this passes convertView to the subclass so it can reuse
     * it. A null result is returned untouched, with no tag and no listeners. Both indexes are
     * captured when the row is built, so a click reports the positions the row had at that time.
     */
    private View createItemView(final int position, final int realPosition, View convertView, ViewGroup parent, DataType data){
        View v = initItemView(mContext,position,realPosition,convertView, parent,data);
        if(v != null){
            v.setTag(dataItemViewTagKey, dataItemViewTagValue);
            if(mOnListElementsClickListener != null){
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vv) {
                        if(dataItemViewClickDefalt){
                            mOnListElementsClickListener.onDataItemClick(vv, position, realPosition);
                        }
                    }
                });
            }else{
                v.setOnClickListener(null);
                v.setClickable(false);
            }
            
            if(mOnListElementsLongClickListener != null){
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View vv) {
                        return dataItemViewLongClickDefalt ? mOnListElementsLongClickListener.onDataItemLongClick(vv, position, realPosition) : false;
                    }
                });
            }else{
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
        }
        return v;
    }
    
    protected abstract View initTopView(Context context);
    
    protected abstract View initBottomView(Context context);
    
    /**
     * position is the index in the data list, realPosition the index in the showing list, and
     * itemView is the recycled view or null.
     */
    protected abstract View initItemView(Context context, int position, int realPosition, View itemView, ViewGroup parent, DataType data);
    
    public ArrayList<DataType> getDataList(){
        return mDataList;
    }
    
    public ArrayList<UIBaseAdapterViewHolder<DataType>> getShowingList(){
        return mShowingList;
    }
    
    /**
     * A null list makes the for-each loop in generateShowingList throw NullPointerException.
     */
    public void setDataList(ArrayList<DataType> dataList){
        this.mDataList = dataList;
        this.mShowingList = generateShowingList(mDataList);
        notifyDataSetChanged();
    }
    
    /**
     * Rebuilds the holders from the same list reference, for use after the list was changed in
     * place.
     */
    public void refreshList(){
        this.setDataList(mDataList);
    }
    
    /**
     * For data [a, b] this returns holders top, a, b, bottom, so getCount is 4; top and bottom
     * holders carry null data.
     */
    protected ArrayList<UIBaseAdapterViewHolder<DataType>> generateShowingList(ArrayList<DataType> dataList){
        ArrayList<UIBaseAdapterViewHolder<DataType>> showing = new ArrayList<UIBaseAdapterViewHolder<DataType>>();
        UIBaseAdapterViewHolder<DataType> topView = new UIBaseAdapterViewHolder<DataType>(null, UIBaseAdapterViewHolder.VIEW_TYPE_TOP_VIEW);
        showing.add(topView);
        for(DataType d : dataList){
            UIBaseAdapterViewHolder<DataType> viewholder = new UIBaseAdapterViewHolder<DataType>(d, UIBaseAdapterViewHolder.VIEW_TYPE_ITEM_VIEW);
            showing.add(viewholder);
        }
        UIBaseAdapterViewHolder<DataType> bottomView = new UIBaseAdapterViewHolder<DataType>(null, UIBaseAdapterViewHolder.VIEW_TYPE_BOTTOM_VIEW);
        showing.add(bottomView);
        return showing;
    }

    @Override
    public int getCount() {
        return mShowingList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShowingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, so a row's id changes whenever rows before it are
        // added or removed.
        return position;
    }

    /**
     * Returns null for an unknown view type, and also when initItemView returns null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        UIBaseAdapterViewHolder<DataType> svh = mShowingList.get(position);
        int type = svh.getViewType();
        DataType data = svh.getData();
        switch (type) {
            case UIBaseAdapterViewHolder.VIEW_TYPE_TOP_VIEW:
                v = createTopView();
                break;
            case UIBaseAdapterViewHolder.VIEW_TYPE_BOTTOM_VIEW:
                v = createBottomView();
                break;
            // Example: showing position 3 holds the third element, so createItemView gets data
            // index 2 and real index 3.
            case UIBaseAdapterViewHolder.VIEW_TYPE_ITEM_VIEW:
                // Data holders follow the top holder, so the data index is position - 1.
                v = createItemView(position - 1, position, convertView, parent, data);
                break;
            default:
                break;
        }
        
        return v;
    }
    
    /**
     * Rows built while a listener was set call whatever this field holds at click time. Rows built
     * while it was null stay unclickable until they are built again.
     */
    public void setOnListElementsClickListener(OnListElementsClickListener l){
        mOnListElementsClickListener = l;
    }
    
    /**
     * Same build-time and click-time rule as the click listener setter.
     */
    public void setOnListElementsLongClickListener(OnListElementsLongClickListener l){
        this.mOnListElementsLongClickListener = l;
    }
    
    public boolean isTopViewClickDefalt() {
        return topViewClickDefalt;
    }

    public void setTopViewClickDefalt(boolean topViewClickDefalt) {
        this.topViewClickDefalt = topViewClickDefalt;
    }

    public boolean isTopViewLongClickDefalt() {
        return topViewLongClickDefalt;
    }

    public void setTopViewLongClickDefalt(boolean topViewLongClickDefalt) {
        this.topViewLongClickDefalt = topViewLongClickDefalt;
    }

    public boolean isBottomViewClickDefalt() {
        return bottomViewClickDefalt;
    }

    public void setBottomViewClickDefalt(boolean bottomViewClickDefalt) {
        this.bottomViewClickDefalt = bottomViewClickDefalt;
    }

    public boolean isBottomViewLongClickDefalt() {
        return bottomViewLongClickDefalt;
    }

    public void setBottomViewLongClickDefalt(boolean bottomViewLongClickDefalt) {
        this.bottomViewLongClickDefalt = bottomViewLongClickDefalt;
    }

    public boolean isDataItemViewClickDefalt() {
        return dataItemViewClickDefalt;
    }

    public void setDataItemViewClickDefalt(boolean dataItemViewClickDefalt) {
        this.dataItemViewClickDefalt = dataItemViewClickDefalt;
    }

    public boolean isDataItemViewLongClickDefalt() {
        return dataItemViewLongClickDefalt;
    }

    public void setDataItemViewLongClickDefalt(boolean dataItemViewLongClickDefalt) {
        this.dataItemViewLongClickDefalt = dataItemViewLongClickDefalt;
    }

    /**
     * get the top view showing position in the dynamic list for this adapter<br>
     * for top view always at top of list , there is return 0
     * @return the top view position in this list
     */
    public int getTopViewShowingPosition(){
        return 0;
    }
    
    /**
     * get the bottom view showing position in the dynamic list for this adapter<br>
     * for bottom view always at bottom of list , there is return mShowingList.size() - 1
     * @return the bottom view position in this list
     */
    public int getBottomViewShowingPosition(){
        // With the default holder list this equals the data size plus one; an empty list gives 1.
        return mShowingList.size() - 1;
    }
    
    /**
     * get the showing position in this list respect to position in DataList.<br>
     * for if top view exists it will always be the top of the list,so this function return the dataItemPosition + 1
     * @param dataItemPosition the position in datalist
     * @return the showing position in the dynamic list respect to position in DataList.
     */
    public int getItemShowingPositionByDataPosition(int dataItemPosition){
        // Nothing checks the range, so an index outside the data list gives a position that is not
        // a data row.
        return dataItemPosition + 1;
    }
    
}
