package msp.android.engine.view.adapterviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one child view per data element inside a ViewGroup and keeps the items in a map by key.
 * Placement goes through the callback, so the owning view decides the layout.
 */
public class CustomAdapterViewController<DataType> {
    
    private static final String sourceFileName = "CustomAdapterViewController.java";
    private static final boolean debug = false;
    
    /**
     * Reset to 0 on every setContentData, so keys are unique only within one build.
     */
    private int nextKey = 0;
    private Context context;
    private ViewGroup customAdapterView;
    /**
     * Insertion order is kept, and addCustomViewToFirst relies on it to renumber positions.
     */
    private LinkedHashMap<Integer, BaseCustomAdapterViewItem<DataType>> itemList = new LinkedHashMap<Integer, BaseCustomAdapterViewItem<DataType>>();
    private List<DataType> dataList;
    private CustomViewFiller<DataType> filler;
    private CustomAdapterViewOnItemClickListener<DataType> onItemClickListener;
    private CustomAdapterViewOnItemLongClickListener<DataType> onItemLongClickListener;
    private CustomAdapterViewCallback<DataType> callback;
    
    public static interface CustomAdapterViewCallback<DataType>{
        /**
         * add one custom view item<br>
         * add to view and add to item list<br>
         * also you must add it/these to your real customs' view here
         */
        public void addCustomView(BaseCustomAdapterViewItem<DataType> item);
        
        /**
         * add one custom view item<br>
         * refresh the view and the item list<br>
         * also you must this to add it to be the first child for your real customs' view here
         */
        public void addCustomViewToFirst(BaseCustomAdapterViewItem<DataType> item);
        
        /**
         * remove custom view item from view and the retuled item list<br>
         * also you must remove it/these from your real customs' view here
         * @param key the key of the item in the item list
         */
        public void removeCustomView(int key);
        
        /**
         * This function is called to set the data list and rebuild the items for it.<br>
         * it will call the function addCustomView to let you make custom view really add to parent view<br>
         * @param dataList
         */
        public void setContentData(List<DataType> dataList);
        
        /**
         * this function is called when dataList has change, to rebuild the items from it.<br>
         */
        public void updateList();
        
        /**
         * get the data list shown by this custom adapter view
         */
        public List<DataType> getDataList();
        
        /**
         * set the filler for this custom adapter data controller<br>
         */
        public void setFiller(CustomViewFiller<DataType> filler);
        
        /**
         * create one item refer to one data<br>
         * @return the carete item refer to this data
         */
        public BaseCustomAdapterViewItem<DataType> createItem(int position, DataType data);
        
        public void setOnItemClickListener(CustomAdapterViewOnItemClickListener<DataType> onItemClickListener);
        
        public void setOnItemLongClickListener(CustomAdapterViewOnItemLongClickListener<DataType> onItemLongClickListener);
    }
    
    public CustomAdapterViewController(Context context, ViewGroup customAdapterView, CustomAdapterViewCallback<DataType> callback) {
        this.context = context;
        this.customAdapterView = customAdapterView;
        this.callback = callback;
    }

    
    
    /**
     * The filler must be set before any item is created.
     */
    protected BaseCustomAdapterViewItem<DataType> createItem(int position, DataType data){
        return this.filler.createItem(context, position, data, this.customAdapterView);
    }
    
    protected void addCustomView(BaseCustomAdapterViewItem<DataType> item){
        int key = item.getKey();
        itemList.put(key, item);
        customAdapterView.addView(item.getChildView());
    }

    /**
     * add one custom view item as the first one<br>
     * clears the view and the item list, then adds this item and re-adds the former items after it
     */
    protected void addCustomViewToFirst(BaseCustomAdapterViewItem<DataType> item){
        // The clone is shallow, so it holds the same item objects. Former items shift down by one:
        // positions 0,1,2 become 1,2,3. The new item's key must differ from the existing keys, or
        // a later put replaces it in the map. dataList is not changed here, so updateList drops
        // the new item.
        LinkedHashMap<Integer, BaseCustomAdapterViewItem<DataType>> backList = (LinkedHashMap<Integer, BaseCustomAdapterViewItem<DataType>>) itemList.clone();
        itemList.clear();
        this.customAdapterView.removeAllViews();
        item.setPositionInDataList(0);
        callback.addCustomView(item);
        int count = 1;
        for(Map.Entry<Integer, BaseCustomAdapterViewItem<DataType>> entry : backList.entrySet()){
            BaseCustomAdapterViewItem<DataType> i = entry.getValue();
            i.setPositionInDataList(count);
            callback.addCustomView(i);
            count++;
        }
    }
    
    /**
     * The key must exist or get returns null. The other items keep their positions. A child that
     * its owning view wrapped in a cell layout is removed with that layout.
     */
    protected void removeCustomView(int key){
        View childView = itemList.get(key).getChildView();
        customAdapterView.removeView(childView.getParent() == customAdapterView ? childView : (View) childView.getParent());
        itemList.remove(key);
    }
    
    /**
     * Clears everything and rebuilds from dataList. A null list leaves the view empty.
     */
    protected void setContentData(List<DataType> dataList){
        
        this.dataList = dataList;
        
        itemList.clear();
        nextKey = 0;              
        customAdapterView.removeAllViews();
        if(dataList != null){
            int size = dataList.size();
            for(int position = 0; position < size; position++){
                final DataType data = dataList.get(position);
                // Captured per item, so clicks report the index from this build even after a later
                // renumbering.
                final int index = position;
                
                // Goes through the callback so the owning view can change item creation.
                BaseCustomAdapterViewItem<DataType> item = callback.createItem(position, data);
                
                View childView = item.getChildView();
                childView.setTag(nextKey);
                item.setKey(nextKey);
                item.setData(data);
                // Key, data and position must be set before addCustomView, which reads them for
                // placement.
                item.setPositionInDataList(position);
                childView.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so it may be set after the
                        // build.
                        if(onItemClickListener != null){
                            onItemClickListener.onItemClick(index, v, data);
                        }
                    }
                });
                
                childView.setOnLongClickListener(new View.OnLongClickListener() {
                    
                    @Override
                    public boolean onLongClick(View v) {
                        return onItemLongClickListener != null ? onItemLongClickListener.onItemLongClick(index, v, data) : false;
                    }
                });
                
                nextKey++;
                
                callback.addCustomView(item);
            }
        }
    }
    
    /**
     * Rebuilds from the same list reference and picks up in-place changes.
     */
    protected void updateList(){
        callback.setContentData(dataList);
    }
    
    protected void setFiller(CustomViewFiller<DataType> filler){
        this.filler = filler;
    }
    
    public LinkedHashMap<Integer, BaseCustomAdapterViewItem<DataType>> getItemList() {
        return itemList;
    }



    public void setOnItemClickListener(
            CustomAdapterViewOnItemClickListener<DataType> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    public void setOnItemLongClickListener(
            CustomAdapterViewOnItemLongClickListener<DataType> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }



    public ViewGroup getCustomAdapterView() {
        return customAdapterView;
    }
}
