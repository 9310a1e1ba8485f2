package msp.android.engine.view.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import msp.android.engine.assistant.ViewAssistant;
import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;

/**
 * Index strip along the right edge. Touching the strip shows a popup with the item under the
 * finger, and each change of item while dragging is reported. onTouchEvent handles touches itself
 * and never calls performClick, so the lint warning about that is suppressed.
 */
@SuppressLint("ClickableViewAccessibility")
public class ListPinyinNavigationView<DataType> extends FrameLayout
{
	/**
	 * The flag of source code file
	 */
	private static final String sourceFileName = "ListPinyinNavigationView.java";

	/**
	 * The flag wether show debug message
	 */
	private static final boolean debug = false;

	/**
	 * The navigation list view
	 */
	private LinearLayout navigationListView;

	/**
	 * The background of navigation list view
	 */
	private View navigationBackgroundView;

	/**
	 * The popup selected navigation view
	 */
	private TextView popupNavigationView;

	/**
	 * The item views
	 */
	private ArrayList<View> itemViews = new ArrayList<View>();

	/**
	 * The width of whole view
	 */
	private int totalWidth;

	/**
	 * The height of whole view
	 */
	private int totalHeight;

	/**
	 * The width of navigation view
	 */
	private int itemWidth;

	/**
	 * The height of navigation view
	 */
	private int itemHeight;

	/**
	 * The width of background
	 */
	private int backgroundWidth;

	/**
	 * The touchable width
	 */
	private int touchableWidth;

	/**
	 * The layout params of selected navigation view
	 */
	private FrameLayout.LayoutParams popupNavigationViewParams;

	/**
	 * The item text size
	 */
	private float itemTextSize;

	/**
	 * The item text color
	 */
	private ColorStateList itemTextColor;

	/**
	 * The listener to the items action
	 */
	private OnNavigationItemActionListener onNavigationItemActionListener;

	/**
	 * The default list width
	 */
	private int listWidth = -10;

	/**
	 * The default list Height
	 */
	private int listHeight = -10;

	/**
	 * The default list left margin
	 */
	private int listLeftMargin = -10;

	/**
	 * The defualt list top margin
	 */
	private int listTopMargin = -10;

	/**
	 * The touch x position
	 */
	private float touchX = -10;

	/**
	 * The touch y position
	 */
	private float touchY = -10;

	/**
	 * The navigation Items
	 */
	private ArrayList<String> navigationItems = new ArrayList<String>();

	/**
	 * The current on Selected View
	 */
	private int selectedIndex = Integer.MIN_VALUE;
	
	/**
	 * The screen calculator
	 */
	private BaseAndroidScreenCalculator screenCalculator;

	/**
	 * Default constructor
	 * @param context the application context
	 * @param attrs the attribute set
	 */
	public ListPinyinNavigationView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// The application context must be an MSPCoreApplication or this cast throws. The
		// calculator has to be set before setup, which uses it for default sizes.
		this.screenCalculator = ((MSPCoreApplication)(this.getContext().getApplicationContext())).getDefaultScreenCalculator();
		
		//Set view
		this.setup(
			null,												//Navigation items
			this.screenCalculator.getPxWidthX(15),				//Item width
			this.screenCalculator.getPxWidthX(15), 				//Item height
			this.screenCalculator.getPxWidthX(15) * 0.6f, 	//Item text size
			this.screenCalculator.getPxWidthX(50),				//Touchable width
			this.screenCalculator.getPxWidthX(15), 				//Item background width
			this.screenCalculator.getScreenScaledWidth(),		//Total width of this view
			null,												//Layout params 
			null												//Item text colors
		);
	}

	/**
	 * Default constructor
	 * @param context the application context
	 */
	public ListPinyinNavigationView(Context context)
	{
		super(context);

		this.screenCalculator = ((MSPCoreApplication)(this.getContext().getApplicationContext())).getDefaultScreenCalculator();
		
		//Set view
		this.setup(
			null,												//Navigation items
			this.screenCalculator.getPxWidthX(15),				//Item width
			this.screenCalculator.getPxWidthX(15), 				//Item height
			this.screenCalculator.getPxWidthX(15) * 0.6f, 	//Item text size
			this.screenCalculator.getPxWidthX(50),				//Touchable width
			this.screenCalculator.getPxWidthX(15), 				//Item background width
			this.screenCalculator.getScreenScaledWidth(),		//Total width of this view
			null,												//Layout params 
			null												//Item text colors
		);
	}

	/**
	 * Set up the navigation view
	 * @param context
	 */
	public ListPinyinNavigationView(
		Context context, 
		ArrayList<String> navigationItems, 
		int navigationItemWidth, 
		int navigationItemHeight, 
		float navigationItemTextSize, 
		int navigationTouchableWidth, 
		int navigationBackgroundWidth, 
		int totalWidth, 
		FrameLayout.LayoutParams popupNavigationViewParams, 
		ColorStateList itemTextColor
	)
	{
		super(context);
		
		// Same order as the other constructors: setup needs the calculator.
		this.screenCalculator = ((MSPCoreApplication)(this.getContext().getApplicationContext())).getDefaultScreenCalculator();

		this.setup(
			navigationItems,
			navigationItemWidth, 
			navigationItemHeight, 
			navigationItemTextSize, 
			navigationTouchableWidth,
			navigationBackgroundWidth, 
			totalWidth, 
			popupNavigationViewParams, 
			itemTextColor
		);
	}

	/**
	 * Set up with navigationItemWidth when layout params in null
	 * @param navigationItemWidth the navigation item width
	 * @param navigationItemHeight the navigation item height
	 * @param navigationItemTextSize the text size of navigation item
	 * @param navigationTouchableWidth the width of touchable area
	 * @param navigationBackgroundWidth the background's width
	 * @param totalWidth the view width of whole view
	 * @param popupNavigationViewParams the popup view layout params(optional)
	 * @param itemTextColor the text color list of navigation item
	 */
	private void setup(
		ArrayList<String> navigationItems, 
		int navigationItemWidth,
		int navigationItemHeight, 
		float navigationItemTextSize, 
		int navigationTouchableWidth, 
		int navigationBackgroundWidth, 
		int totalWidth, 
		FrameLayout.LayoutParams popupNavigationViewParams, 
		ColorStateList itemTextColor
	)
	{
		this.itemWidth = navigationItemWidth;
		this.itemHeight = navigationItemHeight;
		this.itemTextSize = navigationItemTextSize;
		this.touchableWidth = navigationTouchableWidth;
		this.backgroundWidth = navigationBackgroundWidth;
		this.totalWidth = totalWidth;

		// A null colour list falls back to one built from black and white by ViewAssistant.
		if (itemTextColor == null)
			this.itemTextColor = ViewAssistant.createClickStateColor(Color.BLACK, Color.WHITE);
		else
			this.itemTextColor = itemTextColor;

		//Set navigation items
		if (navigationItems == null)
		{
			// Null items default to the 26 letters A to Z.
			this.navigationItems = new ArrayList<String>();

			this.navigationItems.add("A");
			this.navigationItems.add("B");
			this.navigationItems.add("C");
			this.navigationItems.add("D");
			this.navigationItems.add("E");
			this.navigationItems.add("F");
			this.navigationItems.add("G");
			this.navigationItems.add("H");
			this.navigationItems.add("I");
			this.navigationItems.add("J");
			this.navigationItems.add("K");
			this.navigationItems.add("L");
			this.navigationItems.add("M");
			this.navigationItems.add("N");
			this.navigationItems.add("O");
			this.navigationItems.add("P");
			this.navigationItems.add("Q");
			this.navigationItems.add("R");
			this.navigationItems.add("S");
			this.navigationItems.add("T");
			this.navigationItems.add("U");
			this.navigationItems.add("V");
			this.navigationItems.add("W");
			this.navigationItems.add("X");
			this.navigationItems.add("Y");
			this.navigationItems.add("Z");
		}
		else
			this.navigationItems = navigationItems;

		// One item height per entry: 26 items at 40px give 1040px. A caller's list is kept by
		// reference, so entries changed later alter lookups and popup text but not the item views
		// created below.
		this.totalHeight = this.navigationItems.size() * navigationItemHeight;
		
		//Set default popup view layout params
		if (popupNavigationViewParams == null)
		{
			// This must come after totalHeight is set, because the default popup is centred in it.
			// The popup is a getPxWidthX(50) square, centred horizontally in totalWidth and
			// vertically over the item column. Adding 0.5 rounds to the nearest pixel.
			popupNavigationViewParams = new FrameLayout.LayoutParams(
				this.screenCalculator.getPxWidthX(50),
				this.screenCalculator.getPxWidthX(50),
				Gravity.TOP
			);
			popupNavigationViewParams.leftMargin = 
				(int)(ViewCalculator.getCoordinatorOfCenter(this.screenCalculator.getPxWidthX(50), totalWidth) + 0.5f);
			popupNavigationViewParams.topMargin = 
				(int)(ViewCalculator.getCoordinatorOfCenter(this.screenCalculator.getPxWidthX(50), this.totalHeight) + 0.5f);
		}
		// The given params object itself is kept and applied to the popup, not a copy.
		this.popupNavigationViewParams = popupNavigationViewParams;
		
		//Set the layout of this view
		{
			this.setLayoutParams(new ViewGroup.LayoutParams(totalWidth, this.totalHeight));
		}
		
		// Gap kept between the right edge of this view and both the list and its background.
		int offset = this.screenCalculator.getPxWidthX(0);

		//Set navigation view
		{
			this.listWidth = navigationItemWidth;
			this.listHeight = this.totalHeight;
			
			// Right-aligned: totalWidth 720, list width 30 and offset 0 put the list at x = 690.
			this.listLeftMargin = this.totalWidth - this.listWidth - offset;
			this.listTopMargin = 0;
			
			int backgroundWidth = this.backgroundWidth;
			int backgroundHeight = this.totalHeight;
			// The background is right-aligned the same way, so a background wider than the list
			// extends further to the left.
			int backgroundLeftMargin = this.totalWidth - backgroundWidth - offset;

			//Pinyin list view
			{
				this.navigationListView = new LinearLayout(this.getContext());
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.listWidth, this.listHeight, Gravity.TOP);
				params.leftMargin = this.listLeftMargin;
				params.topMargin = this.listTopMargin;
				this.navigationListView.setLayoutParams(params);
				this.navigationListView.setOrientation(LinearLayout.VERTICAL);

				//Create items
				for (int i = 0; i < this.navigationItems.size(); i++)
				{
					String item = this.navigationItems.get(i);
					
					//Create and set item view
					TextView itemView = new TextView(this.getContext());
					// Every item is exactly itemHeight tall from y = 0, so item i covers
					// i*itemHeight up to (i+1)*itemHeight. computeTouchedIndex depends on this.
					itemView.setLayoutParams(new LinearLayout.LayoutParams(navigationItemWidth, navigationItemHeight));
					itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, navigationItemTextSize);
					itemView.setText(item);
					itemView.setTextColor(this.itemTextColor);
					itemView.setGravity(Gravity.CENTER);
					
					//Add this view to views
					itemViews.add(itemView);

					// itemViews and navigationItems share indices, which the listener callback
					// relies on.
					this.navigationListView.addView(itemView);
				}
			}

			//Background view
			{
				this.navigationBackgroundView = new View(this.getContext());
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(backgroundWidth, backgroundHeight, Gravity.TOP);
				params.leftMargin = backgroundLeftMargin;
				params.topMargin = 0;
				this.navigationBackgroundView.setLayoutParams(params);
				this.navigationBackgroundView.setBackgroundColor(Color.LTGRAY);
			}
		}

		//Set popup navigation view
		{
			this.popupNavigationView = new TextView(this.getContext());
			this.popupNavigationView.setLayoutParams(this.popupNavigationViewParams);
			this.popupNavigationView.setTextColor(Color.BLACK);
			this.popupNavigationView.setBackgroundColor(Color.WHITE);
			this.popupNavigationView.setGravity(Gravity.CENTER);
			// Popup text is half the popup width.
			this.popupNavigationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.popupNavigationViewParams.width * 0.5f);
		}

		//Initial set the visible of background and popup view to GONE
		{
			// Popup and background stay hidden except while a gesture that began inside the touch
			// strip is active.
			this.setPopupVisible(false);
		}

		//Add view
		{
			// Adding order is drawing order: background under the list, popup above both.
			this.addView(this.navigationBackgroundView);
			this.addView(this.navigationListView);
			this.addView(this.popupNavigationView);
		}
	}

	/**
	 * Get index in navigation items.
	 * @param item the specified string to search in navigation list
	 * @return the index(-1 if didn't find and others for index)
	 */
	public int getIndexInNavigationItem(String item)
	{
		return this.navigationItems.indexOf(item);
	}

	/**
	 * Set navigation item action listener
	 * @param listener the listener
	 */
	public void setOnNavigationItemActionListener(OnNavigationItemActionListener listener)
	{
		this.onNavigationItemActionListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean isConsumed = false;

		// CANCEL is treated like UP, so the popup is hidden when the gesture is taken away from
		// this view.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			isConsumed = this.handleDown(event);
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
			isConsumed = this.handleMove(event);
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			isConsumed = this.handleUp(event);

		return isConsumed;
	}

	/**
	 * Handle the event of action down
	 * @param event the motion event
	 * @return the flag wether the event has consumed
	 */
	private boolean handleDown(MotionEvent event)
	{
		// Stored because updateSelection reads these fields. The strip is centred on the list,
		// touchableWidth wide and as tall as the list. A list at 690 that is 30 wide, with
		// touchableWidth 100, accepts x from 655 up to but not including 755.
		this.touchX = event.getX();
		this.touchY = event.getY();

		boolean isConsumed = true;

		//Show the popup view and background view
		//If down event is in touch area
		
		if (this.isTouchInside(this.touchX, this.touchY))
		{
			// Reset so that updateSelection sees a change, fills the popup and notifies the
			// listener, even when the same item as in the last gesture is touched.
			this.selectedIndex = Integer.MIN_VALUE;
			this.setPopupVisible(true);
			
			this.updateSelection();
		}
		else
		{
			// Returning false on down means no further events of this gesture reach this view.
			// Move and up are therefore only handled for gestures that started in the strip.
			isConsumed = false;
		}

		return isConsumed;
	}

	/**
	 * Handle the event of action up
	 * @param event the motion event
	 * @return the flag wether the event has consumed
	 */
	private boolean handleUp(MotionEvent event)
	{
		//Update the current selection and hide the popup and background views
		{
			// The up event's position is not read. The last down or move position gives the same
			// index, so normally no extra callback fires here.
			this.updateSelection();
			
			this.setPopupVisible(false);

		}

		//Clear member values
		{
			this.selectedIndex = Integer.MIN_VALUE;
		}

		return true;
	}

	/**
	 * Handle the event of action move
	 * @param event the motion event
	 * @return the flag wether the event has consumed
	 */
	private boolean handleMove(MotionEvent event)
	{
		// Moves keep selecting even outside the strip; only y matters and the index is clamped.
		this.touchX = event.getX();
		this.touchY = event.getY();
		
		this.updateSelection();

		return true;
	}

	/**
	 * Check is the touch coord is in the navigation item area
	 * @param touchX the touch x coord
	 * @param touchY the touch y coord
	 * @return the flag wether the coord is in the navigation item area
	 */
	private boolean isTouchInside(float touchX, float touchY)
	{
		//Compute the axis of listWidth
		int centerX = (int)(this.listLeftMargin + this.listWidth * 0.5f);

		//The touchRect is the clickable area
		Rect touchRect = new Rect(
			(int)(centerX - this.touchableWidth * 0.5f + 0.5f),	//Left
			this.listTopMargin, 								//Top
			(int)(centerX + this.touchableWidth * 0.5f + 0.5f),	//Right
			this.listTopMargin + this.listHeight				//Bottom
		);

		//Judge wether the action is in touch area
		return touchRect.contains((int)touchX, (int)touchY);
	}

	/**
	 * Set the visible of items and background view
	 * @param visible the visible flag(true-visible, false-gone)
	 */
	private void setPopupVisible(boolean visible)
	{
		// Only the popup and background are toggled; the item list is always shown.
		if (visible)
		{
			this.popupNavigationView.setVisibility(View.VISIBLE);
			this.navigationBackgroundView.setVisibility(View.VISIBLE);
		}
		else
		{
			this.popupNavigationView.setVisibility(View.GONE);
			this.navigationBackgroundView.setVisibility(View.GONE);
		}
	}

	/**
	 * Update current selection
	 */
	private void updateSelection()
	{
		int index = this.computeTouchedIndex();

		// The popup text and the listener change only when the index changes, not on every move.
		if (this.selectedIndex != index)
		{
			this.popupNavigationView.setText(this.navigationItems.get(index));

			if(this.onNavigationItemActionListener != null)
				this.onNavigationItemActionListener.onTouchNacigationItemChanged(this.itemViews.get(index), index, this.navigationItems.get(index));
		}
		
		this.selectedIndex = index;
	}

	/**
	 * Compute the touched value with specified touch event
	 * @return the value of touched value
	 */
	private int computeTouchedIndex()
	{
		// The cast truncates toward zero, so with itemHeight 40 any y from -39 to 39 maps to 0,
		// and y 130 maps to 3 ("D" with the default items). Values past either end are clamped to
		// the first or last item.
		int index = (int)(this.touchY / this.itemHeight);

		if (index < 0)
			index = 0;
		else if (index > this.navigationItems.size() - 1)
			index = this.navigationItems.size() - 1;

		return index;
	}

	/*****************************************************************/
	/*              Set and Get components and values                */
	/*****************************************************************/

	/**
	 * Get the navigation list view
	 * @return the navigation list view
	 */
	public LinearLayout getNavigationListView()
	{
		return navigationListView;
	}

	/**
	 * Set the navigation list view
	 * @param navigationListView the navigation list view
	 */
	public void setNavigationListView(LinearLayout navigationListView)
	{
		// Only the field changes; the list added in setup stays a child of this view.
		this.navigationListView = navigationListView;
	}

	/**
	 * Get the navigation background view
	 * @return the background view
	 */
	public View getNavigationBackgroundView()
	{
		return navigationBackgroundView;
	}

	/**
	 * Set the navigation backgournd view
	 * @param navigationBackgroundView the background view
	 */
	public void setNavigationBackgroundView(View navigationBackgroundView)
	{
		// setPopupVisible shows and hides whatever view this holds from then on.
		this.navigationBackgroundView = navigationBackgroundView;
	}

	/**
	 * Get the popup navigation view
	 * @return the popup navigation view
	 */
	public TextView getPopupNavigationView()
	{
		return popupNavigationView;
	}

	/**
	 * Set the popup navigation view
	 * @param popupNavigationView the popup navigation view
	 */
	public void setPopupNavigationView(TextView popupNavigationView)
	{
		// updateSelection and setPopupVisible use the new view; the one from setup stays a child.
		this.popupNavigationView = popupNavigationView;
	}

	/**
	 * Get the total width of this view
	 * @return the total width of this view
	 */
	public int getTotalWidth()
	{
		return totalWidth;
	}

	/**
	 * Set the total width of this view
	 * @param totalWidth the total width of this view
	 */
	public void setTotalWidth(int totalWidth)
	{
		// Stored only; the list and background margins computed in setup keep their values.
		this.totalWidth = totalWidth;
	}

	/**
	 * Get the total height of this view
	 * @return the total height of this view
	 */
	public int getTotalHeight()
	{
		return totalHeight;
	}

	/**
	 * Set the total height of this view
	 * @param totalHeight the total height of this view
	 */
	public void setTotalHeight(int totalHeight)
	{
		// Stored only; the view's layout size is unchanged.
		this.totalHeight = totalHeight;
	}

	/**
	 * Get the width of navigation item
	 * @return the navigation item's width
	 */
	public int getItemWidth()
	{
		return itemWidth;
	}

	/**
	 * Set the width of navigation item
	 * @param itemWidth the navigation item's width
	 */
	public void setItemWidth(int itemWidth)
	{
		// listWidth is separate, so the hit strip and list position do not change.
		this.itemWidth = itemWidth;
	}

	/**
	 * Get the width of navigation background
	 * @return the navigation background's width
	 */
	public int getBackgroundWidth()
	{
		return backgroundWidth;
	}

	/**
	 * Set the width of navigation background
	 * @param backgroundWidth the navigation background's width
	 */
	public void setBackgroundWidth(int backgroundWidth)
	{
		// Stored only; the background view keeps its size.
		this.backgroundWidth = backgroundWidth;
	}

	/**
	 * Get the touchable width of navigation view
	 * @return the touchable width of navigation view
	 */
	public int getTouchableWidth()
	{
		return touchableWidth;
	}

	/**
	 * Set the touchable width of navigation view
	 * @param touchableWidth the touchable width of navigation view
	 */
	public void setTouchableWidth(int touchableWidth)
	{
		// Read on every down, so the new width applies from the next touch.
		this.touchableWidth = touchableWidth;
	}

	/**
	 * Get the popup navigation layout params
	 * @return the navigation layout params
	 */
	public FrameLayout.LayoutParams getPopupNavigationViewParams()
	{
		return popupNavigationViewParams;
	}

	/**
	 * Set the popup navigation layout params
	 * @param popupNavigationViewParams the navigation layout params
	 */
	public void setPopupNavigationViewParams(FrameLayout.LayoutParams popupNavigationViewParams)
	{
		// The popup view keeps the params it was given in setup.
		this.popupNavigationViewParams = popupNavigationViewParams;
	}

	/**
	 * Get the text size of item.
	 * @return the text size of item
	 */
	public float getItemTextSize()
	{
		return itemTextSize;
	}

	/**
	 * Set the text size of item.
	 * @param itemTextSize the text size of item
	 */
	public void setItemTextSize(float itemTextSize)
	{
		// Existing item views keep their text size.
		this.itemTextSize = itemTextSize;
	}

	/**
	 * Get the item height
	 * @return the item height
	 */
	public int getItemHeight()
	{
		return itemHeight;
	}

	/**
	 * Set the item height
	 * @param itemHeight the item height
	 */
	public void setItemHeight(int itemHeight)
	{
		// Read on every touch to map y to an index, while the existing item views keep their old
		// height.
		this.itemHeight = itemHeight;
	}

	/**
	 * Provide a listener to item action
	 */
	public interface OnNavigationItemActionListener
	{
		/**
		 * On item touch value changed
		 * @param itemView the item view
		 * @param index the index of item
		 * @param value the value of item
		 */
		public void onTouchNacigationItemChanged(View itemView, int index, String value);
	}
}
