/*
 * Extends CustomGridView with a square add-images button that sits in the grid slot right after
 * the last data item. init sets up the grid, then builds the button inside a FrameLayout container
 * one cell high. Once init has built them, setContentData moves that container each time data is
 * set, and it grows the view by one item row when the button spills onto a new line of a
 * wrap-content grid.
 */
package notready.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.view.adapterviews.BaseCustomAdapterViewItem;
import msp.android.engine.view.adapterviews.CustomGridView;
import msp.android.engine.view.adapterviews.CustomViewFiller;

/**
 * ● 可编辑的预览图容器
 */
public class EditableImagesPreviewItem<DataType> extends CustomGridView
{
	@SuppressWarnings("unused")
	private final static String SOURCE_FILE = "EditableImagesPreviewItem.java";
	@SuppressWarnings("unused")
	private final static boolean DEBUG = false;
	
	/** gridViewItem width */
	private int itemWidth = -10;
	/** gridViewItem height */
	private int itemHeight = -10;
	/**
	 * Side of the square button; init sets it to itemHeight.
	 */
	private int addImageSize = -10;
	
	/** 添加图片按钮 */
	private View addImagesView;
	private FrameLayout container;
	private FrameLayout.LayoutParams containerParams;
	private FrameLayout.LayoutParams addImagesParams;
	
	
	/**
	 * 
	 * @param context
	 */
	public EditableImagesPreviewItem(Context context)
	{
		super(context);
	}
	
	/**
	 * The item size is stored after the grid is initialised; the button is itemHeight square and
	 * its container spans maxWidth by itemHeight.
	 */
	public void init(List<DataType> dataSet, Object attrs,int gridViewWidth,int gridViewHeight,int maxColumns,int itemWidth,int itemHeight,CustomViewFiller itemViewCreator)
	{
		super.init(dataSet, attrs, gridViewWidth, gridViewHeight, maxColumns, itemViewCreator);
		
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.addImageSize = this.itemHeight;
		
		
		addImagesView = new View(this.getContext());
		container = new FrameLayout(this.getContext());
		containerParams = new FrameLayout.LayoutParams(this.maxWidth, this.itemHeight,Gravity.TOP);
		addImagesParams = new FrameLayout.LayoutParams(this.addImageSize, this.addImageSize,Gravity.TOP);
		

		this.addImagesView.setBackgroundColor(Color.BLUE);
		
		this.container.addView(this.addImagesView);
	}
	
	@Override
	public void addCustomView(BaseCustomAdapterViewItem customView)
	{
		super.addCustomView(customView);
	}
	
	/**
	 * Appends the add-images button after the last item.
	 */
	@Override @SuppressWarnings({ "unchecked", "rawtypes" })
	public void setContentData(List data)
	{
		super.setContentData(data);
		
		if(null!=addImagesView
		 ||null!=container
		 ||null!=containerParams
		 ||null!=addImagesParams
		 ){
			// The button takes position data.size(): with 3 columns and 4 items it goes to column
			// 4 % 3 = 1 of row 4 / 3 = 1, so lineCount is 2.
			int index = data.size();
			int rowCount = index % this.mMaxColumns;
			int lineCount = (index / this.mMaxColumns) + 1;
			
			containerParams.leftMargin = this.coordinateX[index % this.mMaxColumns];
			// Each grid line is itemHeight tall, so row 1 starts one itemHeight down.
			containerParams.topMargin = (index / this.mMaxColumns) * this.itemHeight;
			container.setLayoutParams(containerParams);
			
			// Inside the container, the button is offset by ViewCalculator.getCoordinatorOfCenter,
			// computed from the cell width and the item height.
			addImagesParams.leftMargin = (int) ViewCalculator.getCoordinatorOfCenter(this.addImageSize, this.maxWidth);
			addImagesParams.topMargin = (int) ViewCalculator.getCoordinatorOfCenter(this.addImageSize, this.itemHeight);
			
			addImagesView.setLayoutParams(addImagesParams);
			
			this.addView(container);
			
			
			// 自动去扩展高度
			if(lineCount>this.mTotalLine&&super.mGridViewInitHeight==LayoutParams.WRAP_CONTENT){
				
				// The height grows only when the button needs a line beyond mTotalLine and the
				// grid was set up as WRAP_CONTENT. Existing layout params are copied; otherwise
				// new ones are built from mWidth and mHeight.
				ViewGroup.LayoutParams userLayoutParams = this.getLayoutParams();
				FrameLayout.LayoutParams params = null;
				
				if(null!=userLayoutParams){
					params = new FrameLayout.LayoutParams(userLayoutParams);
				}else{
					params = new FrameLayout.LayoutParams(this.mWidth,this.mHeight, Gravity.TOP);
				}
				
				
				// Grows by exactly one item row, enough for the single extra line the button can
				// open.
				params.height = (this.mHeight+this.itemHeight);
				
				this.setLayoutParams(params);
			}
		}
	}

	public int getItemWidth()
	{
		return itemWidth;
	}

	public void setItemWidth(int itemWidth)
	{
		this.itemWidth = itemWidth;
	}

	public int getItemHeight()
	{
		return itemHeight;
	}

	public void setItemHeight(int itemHeight)
	{
		this.itemHeight = itemHeight;
	}

	public View getAddImagesView()
	{
		return addImagesView;
	}



	
}
