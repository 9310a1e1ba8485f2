package msp.android.engine.view.adapters;

import msp.android.engine.view.adapterviews.itemview.BaseItemDataHolder;

/**
 * Support top view and bottom view for the item under the view's ViewHolder.<br>
 * All you need to do is set the data type and type inside the ViewHolder,<br>
 * then it will show and hold it for you.<br>
 * There are 3 predefined types for the top view, the item views and the bottom view.
 */
public class UIBaseAdapterViewHolder<DataType> extends BaseItemDataHolder<DataType>{
    private static final String sourceFileName = "UIBaseAdapterViewHolder.java";
    private static final boolean debug = false;
    
    /**
     * getView only handles these three types. Any other value gives a null row.
     */
    public static final int VIEW_TYPE_ITEM_VIEW = 201;
    public static final int VIEW_TYPE_TOP_VIEW = 202;
    public static final int VIEW_TYPE_BOTTOM_VIEW = 203;
    
    private int viewType;
    /**
     * Extra slot that the adapter never sets. It is lost when setDataList rebuilds the holders.
     */
    private Object object;
    
    public UIBaseAdapterViewHolder(DataType data, int type) {
        super(data);
        this.viewType = type;
    }
    
    /**
     * get the View Type of this View Holder
     */
    public int getViewType() {
        return viewType;
    }
    
    /**
     * get the object that is hold by the ViewHolder outside the data
     */
    public Object getObject() {
        return object;
    }

    /**
     * set/put a object to this ViewHolder outside the data
     */
    public void setObject(Object object) {
        this.object = object;
    }

}
