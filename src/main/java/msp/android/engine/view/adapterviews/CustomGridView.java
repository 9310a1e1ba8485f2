/*
 * Lays out items as a fixed-column grid inside a FrameLayout, placing each cell by absolute
 * margins. init must run first: it creates the controller, resolves the width, computes the cell
 * width and column offsets, then calls setContentData. The controller creates each item through
 * createItem and the filler, then calls addCustomView, which wraps the item view in its own cell
 * FrameLayout at its row and column. The first item's layout height sets the row height. When the
 * init height is WRAP_CONTENT, the grid's height becomes rows times that height.
 */
package msp.android.engine.view.adapterviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

/**
 * A grid view that lays out its items in fixed columns inside a FrameLayout.
 */
public class CustomGridView<DataType> extends FrameLayout implements CustomAdapterViewController.CustomAdapterViewCallback<DataType>{
    
    private static final String sourceFileName = "CustomGridView.java";
    private static final boolean debug = false;
    
    protected Context mContext;
    
    protected BaseAndroidScreenCalculator mCalculator;
    
    protected CustomAdapterViewController<DataType> mController;
    
    protected List<DataType> mDataList;
    
    protected CustomViewFiller<DataType> mFiller;
    
    protected LayoutParams mLayoutParams;
    
    /**
     * Set by init. setContentData and addCustomView divide by it, so it must be at least 1.
     */
    protected int mMaxColumns = -1;
    /**
     * Left pixel offset of each column: a width of 1080 with 3 columns gives cells of 360 at
     * offsets 0, 360 and 720.
     */
    protected int[] coordinateX = null;
    protected int maxWidth = -10;//it must be lower than -1;
    /**
     * Row height in pixels, copied from the first added item's layout height; setContentData puts
     * the sentinel back before rebuilding.
     */
    protected int maxHeight = -10;//it must be lower than -1;
    /**
     * Row count: 7 items in 3 columns gives (6 / 3) + 1 = 3. An empty list gives (-1 / 3) + 1 = 1,
     * because integer division truncates toward zero.
     */
    protected int mTotalLine = -1;
    
    protected int mWidth = -1;//unit :actual pixel
    protected int mHeight = -2;//unit :actual pixel
    /**
     * Only the WRAP_CONTENT value makes setContentData resize the grid to fit its rows.
     */
    protected int mGridViewInitHeight = -2;//unit :actual pixel
    
    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * init this dynamic grid view with give params of:<br>
     * @param data for this grid view's data<br>
     * @param layout set as this view's tag if not null<br>
     * @param width for set the grid view this width, a negative value means the screen width<br>
     * @param height the initial height; WRAP_CONTENT makes the height follow the item rows<br>
     * @param columns set this grid view's columns,<br>
     *        grid view's width / columns count is each item's width<br>
     * @param filler set the filler for its dynamic
     */
    public void init(List<DataType> data, Object layout, int width, int height, int columns, CustomViewFiller<DataType> filler){
        // The application context must be a BaseAutoFitApplication, or the cast below throws
        // ClassCastException.
        mContext = getContext();
        
        mController = new CustomAdapterViewController<DataType>(mContext,this, this);
        
        mCalculator = ((BaseAutoFitApplication)mContext.getApplicationContext()).getScreenCalculatorNoTitleBar();
        
        mLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(mLayoutParams);
        
        mGridViewInitHeight = height;
        
        if(layout != null){
            this.setTag(layout);
        }
        // The filler must be set before setContentData, because item creation goes through it.
        setFiller(filler);
        
        this.mMaxColumns = columns;
        // A negative width means the calculator's scaled screen width.
        if(width < 0){
            mWidth = mCalculator.getScreenScaledWidth();
        }else{
            mWidth = width;
        }
        
        mHeight = height;
        mLayoutParams = new LayoutParams(mWidth, mHeight);
        this.setLayoutParams(mLayoutParams);
        
        coordinateX = new int[mMaxColumns];
        
        // Rounds to the nearest pixel: 1000 / 3 = 333.33 becomes 333, and 1000 / 6 = 166.67
        // becomes 167.
        maxWidth = (int)((float)mWidth/(float)mMaxColumns + 0.5f);
        
        for(int x = 0; x < mMaxColumns; x++){
            coordinateX[x] = maxWidth * x + 0;
        }
        setContentData(data);
    }

    @Override
    public BaseCustomAdapterViewItem<DataType> createItem(int position, DataType data) {
        return mController.createItem(position,data);
    }

    @Override
    public void addCustomView(BaseCustomAdapterViewItem<DataType> item) {
        View target = item.getChildView();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // Only the first item sets the height while it is negative, so every later cell uses that
        // height.
        if(maxHeight < 0){
            maxHeight = params.height;
        }
        int heightInt = maxHeight;
        
        FrameLayout layout = new FrameLayout(mContext);
        
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((maxWidth),heightInt,Gravity.TOP);
        
        int position = item.getPositionInDataList();
        int xPos = position % mMaxColumns;
        int yPos = position / mMaxColumns;
        
        lp.leftMargin = coordinateX[xPos];
        lp.topMargin = heightInt * (yPos);
        layout.setLayoutParams(lp);
        
        // The item view's layout params must be FrameLayout.LayoutParams, or this cast throws
        // ClassCastException.
        FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams)params;
        newParams.gravity = Gravity.TOP;
        target.setLayoutParams(newParams);
        
        // An Android view can have only one parent, so it is detached before being added to the
        // new cell.
        if(target.getParent() instanceof ViewGroup){
            ((ViewGroup)target.getParent()).removeView(target);
        }
        // Items must be CustomGridViewItem, because the following casts record each item's row and
        // column on it.
        layout.addView(target);
        ((CustomGridViewItem<DataType>)item).setLine(yPos);
        ((CustomGridViewItem<DataType>)item).setColumn(xPos);
        
        
        // The cell layout, not the item view, is added to the grid. The controller's
        // removeCustomView therefore removes the item view's parent.
        int key = item.getKey();
        mController.getItemList().put(key, item);
        mController.getCustomAdapterView().addView(layout);
    }
    
    @Override
    public void addCustomViewToFirst(BaseCustomAdapterViewItem<DataType> item) {
        mController.addCustomViewToFirst(item);
    }

    @Override
    public void removeCustomView(int key) {
        mController.removeCustomView(key);
    }

    @Override
    public void setContentData(List<DataType> dataList) {
        maxHeight = -10;
        this.mDataList = dataList;
        mTotalLine = ((mDataList.size() - 1) / (mMaxColumns)) + 1;
        mController.setContentData(mDataList);
        
        if(mGridViewInitHeight == LayoutParams.WRAP_CONTENT){
            // If no item set a row height, for example with an empty list, the height becomes 0.
            int init = maxHeight < 0 ? 0 : maxHeight;
            int heigh = init * mTotalLine;

            // Copies the current params and changes only their height; without params it falls
            // back to the stored width and height.
            if(this.getLayoutParams() != null){
                mLayoutParams = new LayoutParams(this.getLayoutParams());
                mLayoutParams.height = heigh;
                mHeight = heigh;
            }else{
                mLayoutParams = new LayoutParams(mWidth, mHeight);
            }
            this.setLayoutParams(mLayoutParams);
        }
    }

    @Override
    public void updateList() {
        mController.updateList();
    }

    @Override
    public void setFiller(CustomViewFiller<DataType> filler) {
        mFiller = filler;
        // Also passed to the controller, whose createItem calls it.
        mController.setFiller(mFiller);
    }

    @Override
    public List<DataType> getDataList() {
        return mDataList;
    }

    @Override
    public void setOnItemClickListener(
            CustomAdapterViewOnItemClickListener<DataType> onItemClickListener) {
        mController.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void setOnItemLongClickListener(
            CustomAdapterViewOnItemLongClickListener<DataType> onItemLongClickListener) {
        mController.setOnItemLongClickListener(onItemLongClickListener);
    }
    
    /**
     * Returns the width of one cell, not of the grid.
     */
    public int getMaxWidth(){
        return maxWidth;
    }
}
