package msp.android.engine.view.adapterviews;

import android.view.View;

/**
 * Links one data element, its data index and its root view. The key identifies the item in the
 * controller's item map.
 */
public abstract class BaseCustomAdapterViewItem<DataType> {
    
    private DataType data;
    /**
     * Stays -1 until the controller assigns a position.
     */
    private int positionInDataList = -1;
    private View childView;
    /**
     * Null until setKey is called. Adding the item unboxes the key, so it must be set first.
     */
    private Integer key;
    
    /**
     * Make you own main view to the child view structor, when you override this data model
     * @param rootView root view of this child view
     */
    public BaseCustomAdapterViewItem(View rootView){
        // This root view is the child that gets placed in the container.
        childView = rootView;
    }
    
    /**
     * get real data refer to this data item from data list
     * @return real data refer to this data item
     */
    public DataType getData() {
        return data;
    }

    /**
     * put or hold real data that this data item refer to the data list
     * @param data real data in the data list refer to this data item
     */
    public void setData(DataType data) {
        this.data = data;
    }

    /**
     * get the position of the data refer to this data item
     * @return the position int the data list
     */
    public int getPositionInDataList() {
        return positionInDataList;
    }

    /**
     * put or hold the position of the data refer to this data item
     * @param positionInList the position int the data list
     */
    public void setPositionInDataList(int positionInList) {
        this.positionInDataList = positionInList;
    }

    /**
     * get the child view of this view item in the list<br>
     * you can customer your child view and make it not in one view, but must contain in
     * one root view
     * @return the root view of this view item
     */
    public View getChildView() {
        return childView;
    }

    /**
     * set the child view of this view item in the list<br>
     * You can do special things in the outside, but be careful to do that!
     * @param childView the root view of this view item
     */
    public void setChildView(View childView) {
        this.childView = childView;
    }
    
    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }
}
