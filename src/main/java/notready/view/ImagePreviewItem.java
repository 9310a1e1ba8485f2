/*
 * A three-column grid of square image placeholders for Integer data. init hands CustomGridView a
 * filler that builds each cell, then sets a click listener that casts each item's data to Integer
 * before passing it on.
 */
package notready.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.view.adapterviews.BaseCustomAdapterViewItem;
import msp.android.engine.view.adapterviews.CustomAdapterViewOnItemClickListener;
import msp.android.engine.view.adapterviews.CustomGridView;
import msp.android.engine.view.adapterviews.CustomGridViewItem;
import msp.android.engine.view.adapterviews.CustomViewFiller;

/**
 * 预览图container
 */
public class ImagePreviewItem extends CustomGridView
{
	public ImagePreviewItem(Context context)
	{
		super(context);
	}
	
	
	public void init(final List<Integer> dataSet,int gridViewWidth,int gridViewHeight)
	{
		// The null is the attrs argument and 3 is the maximum number of columns; gridViewWidth and
		// gridViewHeight pass straight through.
		super.init(dataSet, null,gridViewWidth,gridViewHeight,3,new CustomViewFiller()
		{
			/**
			 * @see msp.android.engine.view.adapterviews.CustomViewFiller#createItem(android.content.Context, int, java.lang.Object, android.view.ViewGroup)
			 */
			@Override @SuppressWarnings("unchecked")
			public BaseCustomAdapterViewItem<?> createItem(Context context, int currentPosition, Object data, ViewGroup parent)
			{
				return buildItemView(context, currentPosition, (Integer) data, parent);
			}


			public BaseCustomAdapterViewItem<Integer> buildItemView(
					Context context, int currentPosition,
					Integer data, ViewGroup parent)
			{
				
				// item宽度包含图片四周的空白
				int itemWidth = mCalculator.getPxWidthX(90);
				// The cell is 90 scaled units square and the picture 80, leaving about 5 units on
				// each side once the vertical container's CENTER gravity centres it.
				int itemPicWidth = mCalculator.getPxWidthX(80);
				
				// item容器布局准备
				LinearLayout trendsPhotosItemContainer = new LinearLayout(mContext);
				trendsPhotosItemContainer.setOrientation(LinearLayout.VERTICAL);
				trendsPhotosItemContainer.setGravity(Gravity.CENTER);
				// The background set next comes from the application context, which must be an
				// MSPCoreApplication or the cast throws.
				trendsPhotosItemContainer.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemWidth,Gravity.TOP));
				// 带click点击效果
				trendsPhotosItemContainer.setBackgroundDrawable(((MSPCoreApplication) mContext.getApplicationContext()).getCommonBackgroundDrawable());
				
				
				
				
				
				// A plain coloured View fills the picture area inside the cell.
				View itemView = new View(mContext);
				itemView.setLayoutParams(new LinearLayout.LayoutParams(itemPicWidth, itemPicWidth));
				itemView.setBackgroundColor(Color.CYAN);
				
				
				trendsPhotosItemContainer.addView(itemView);
				
				// The container, not the inner view, is wrapped as the grid item.
				return new CustomGridViewItem<Integer>(trendsPhotosItemContainer);
				
			}
			
		});
		this.setOnItemClickListener(new CustomAdapterViewOnItemClickListener()
		{
			
			/**
			 * Handle item click, for other op just override this.
			 * @see msp.android.engine.view.adapterviews.CustomAdapterViewOnItemClickListener#onItemClick(int, android.view.View, java.lang.Object)
			 */
			@Override @SuppressWarnings("unchecked")
			public void onItemClick(int positionIndex, View itemView,Object data)
			{
				// The cast requires Integer data; the work is done in handleItemClick, which
				// receives the already-cast value.
				this.handleItemClick(positionIndex, itemView, (Integer) data);
			}
			
			public void handleItemClick(int position,View view,Integer data){
				// handle click events.
			}
		});
	}

	
}
