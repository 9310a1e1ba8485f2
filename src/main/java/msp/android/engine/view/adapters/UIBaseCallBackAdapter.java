/*
 * Lets a caller supply the three row builders of UIBaseAdapter as a UIBaseAdapterFiller object
 * instead of subclassing it. Each init method passes its arguments unchanged to that filler.
 */
package msp.android.engine.view.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class UIBaseCallBackAdapter<DataType> extends UIBaseAdapter<DataType>{

    private static final String sourceFileName = "UIBaseCallBackAdapter.java";
    private static final boolean debug = false;
    
    public static interface UIBaseAdapterFiller<DataType> {
        public View initTopView(Context context);
        
        public View initBottomView(Context context);
        
        public View initItemView(Context context, int position, int realPosition, View itemView, ViewGroup parent, DataType data);
    }
    
    /**
     * Not checked for null; every row builder calls through it. The super constructor only builds
     * holders, so the first use comes from getView.
     */
    private UIBaseAdapterFiller<DataType> filler;
    
    public UIBaseCallBackAdapter(Context context, ArrayList<DataType> dataList, UIBaseAdapterFiller<DataType> filler) {
        super(context, dataList);
        this.filler = filler;
    }
    
    @Override
    protected View initTopView(Context context) {
        return filler.initTopView(context);
    }

    @Override
    protected View initBottomView(Context context) {
        return filler.initBottomView(context);
    }

    @Override
    protected View initItemView(Context context, int position, int realPosition, View itemView, ViewGroup parent, DataType data) {
        return filler.initItemView(context, position, realPosition, itemView, parent, data);
    }

}
