/*
 * Lays children out left to right and starts a new row once the running width would pass the
 * available width. onMeasure pads each child, measures it unconstrained, counts rows and sets its
 * own height; onLayout repeats the same row walk to place each child. Spacing and padding live in
 * static fields that each instance's constructor overwrites from the application's screen
 * calculator, so all instances share the latest values.
 */
package notready.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;

/**
 * ● wrap style with fit screen framework(auto line feed)
 */
public class AutoWrapLayout extends ViewGroup
{
	private final static String SOURCE_FILE = "AutoWrapLayout.java";
	private final static boolean DEBUG = false;
	
	/** px */
	private static int itemPaddingX = 10;
	/** px */
	private static int itemPaddingY = 5;
	/** px */
	private static int horizontalMargin = 10;
	/** px */
	private static int itemSpacing = 10;
	/**
	 * Taken from the application context, which must be a BaseAutoFitApplication or the cast in
	 * initDimensions throws.
	 */
	private BaseAndroidScreenCalculator screenCalculator;

	@SuppressWarnings("unused")
	private int defaultItemWidth = 25;
	@SuppressWarnings("unused")
	private int defaultItemHeight = 30;
	@SuppressWarnings("unused")
	private int defaultSpacing = 5;

	public AutoWrapLayout(Context context)
	{
		super(context);

		initDimensions();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int childCount = getChildCount();
		int width = r - l;

		int eachRowWidth = 0;
		int rowCount = 1;

		for (int i = 0; i < childCount; i++)
		{
			View child = getChildAt(i);
			if (DEBUG)
			{
				child.setBackgroundColor(Color.GREEN);
			}

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			
			// Running right edge of the current row; each child adds its width plus itemSpacing.
			eachRowWidth = eachRowWidth + childWidth + itemSpacing;
			
			// On overflow the child opens a new row, and the running width restarts from its own
			// width plus horizontalMargin.
			if (eachRowWidth > width)
			{
				rowCount += 1;
				
				eachRowWidth = childWidth + horizontalMargin;
			}
			
			int r1 = eachRowWidth;
			// Bottom edge is row number times the current child's height plus spacing, so rows
			// line up only when children share a height; with height 20 and spacing 10, row 2 ends
			// at 60.
			int b1 = rowCount * (childHeight + itemSpacing);
			
			// The first child is shifted left by itemSpacing: with spacing 10 and width 30 it
			// spans 0 to 30 rather than 10 to 40.
			if(i==0){
				child.layout(r1 - childWidth - itemSpacing, b1 - childHeight, r1 - itemSpacing, b1);
			}else{
				child.layout(r1 - childWidth, b1 - childHeight, r1, b1);
			}

		}
	}

	/**
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public AutoWrapLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		initDimensions();
	}

	/** 
	 * Initialize all default dimensions.
	 */
	private void initDimensions()
	{
		// The static dimensions are rewritten here in scaled pixels, replacing the px defaults
		// declared above.
		this.screenCalculator = ((BaseAutoFitApplication)this.getContext().getApplicationContext()).getDefaultScreenCalculator();
		
		// Item dimensions.
		itemPaddingX = this.screenCalculator.getPxWidthX(0);
		itemPaddingY = this.screenCalculator.getPxHeightY(0);
		horizontalMargin = this.screenCalculator.getPxWidthX(0);
		itemSpacing = this.screenCalculator.getPxWidthX(5f);
	}

	/**
	 * 
	 * @param context
	 * @param attrs
	 */
	public AutoWrapLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		initDimensions();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * <p>
	 * 
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Rows are fitted into the parent width minus a horizontal margin on each side, and that
		// width becomes this view's measured width.
		int availableWidth = parentWidth - (horizontalMargin * 2);

		int currentHeight = 0;
		int rowCount = 1;

		// All child views.
		int childCount = this.getChildCount();
		int currentWidth = 0; // Used to calculate which row will the view
								// belong to
		for (int i = 0; i < childCount; i++)
		{
			View child = this.getChildAt(i);

			// Padding is set before measuring so that it counts in the child's measured size.
			child.setPadding(itemPaddingX, itemPaddingY, itemPaddingX, itemPaddingY);
			child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			currentWidth = currentWidth + childWidth + itemSpacing;
			
			if (currentWidth > availableWidth)
			{
				rowCount += 1;
				currentWidth = childWidth;
			}
			
			// Height follows the last measured child; with no children it stays 0.
			currentHeight = rowCount * (childHeight + itemSpacing);
		}

		this.setMeasuredDimension(availableWidth, currentHeight);
	}
}
