package msp.android.engine.view.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;

import msp.android.engine.screen.calculator.BaseAutoFitApplication;

/**
 * 
 * SimpleTabIndicator is the mostly base class to to create any TabIndicator style. What kinds of {@code SimpleTabItemView} to build is depend on your define, but there is a must to be put to {@code SimpleTabIndicator} view tree.
 * 
 * Each instance should follow some instructions below:
 * first set a {@code SimpleTabItemView} extends instance as one unit to be shown to {@code SimpleTabIndicator}. 
 * second child views in {@code SimpleTabItemView} is optional, you are free to any kind of child views to the {@code SimpleTabItemView} instance.
 * third all the {@code SimpleTabItemView} instances will be put to {@code SimpleTabIndicator} base on the amount the instances set in.
 * fourth the {@code SimpleTabIndicator} plays a role as a ViewGroup and bridge a LinearLayout.LayoutParams for {@code SimpleTabIndicator} to put the right position.
 * 
 */
public class SimpleTabIndicator extends LinearLayout implements TabIndicatorStyle {

	// private constants //
	
	private static final String SOURCE_FILE_NAME = "SimpleTabIndicator.java";
	private static final boolean DEBUG = false;
	
	// constants //
	
	public static final int DEFAULT_COLOR_TAB_BACKGROUND = 0xFFD0D0D0;
	
	/**
	 * Sentinel meaning "no size given": applyLayoutSize then keeps the size already in the layout
	 * params. It is distinct from FILL_PARENT (-1) and WRAP_CONTENT (-2).
	 */
	public static int VIEW_RESIZE_DEFAULT = -100;
	
	// private variabels //
	
	private int layoutWidth = VIEW_RESIZE_DEFAULT, layoutHeight = VIEW_RESIZE_DEFAULT;
	private ViewGroup.MarginLayoutParams layoutParams;
	
	private int tabSpacing = 0;
	
	private int tabPadding = 0;
	
	private LinkedHashMap<Integer, TabInfo> tabInfoMap = new LinkedHashMap<Integer, SimpleTabIndicator.TabInfo>();
	
	private TabInfo selectedTab;
	
	/** 每个tab item的实际宽度 **/
	private int eachTabWidth = -1;
	
	// protected variables //
	
	protected int mTabCount = 0;
	
	// protected callbacks
	
	protected SimpleTabIndicatorCallBack mCallBack;

	public SimpleTabIndicator(Context context) {
		super(context);
	}

	public SimpleTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must init values by child class who extends {@code SimpleTabIndicator}
	 * 
	 * @param tabCount
	 * 				how many tabs can be shown in ViewPager
	 * @param width
	 * 				tab indicator's width, will be applied directly, this will effect the width value scaled by {@Class msp.android.engine.screen.calculator.ScreenCalculator}
	 * 				and define the MeasureSpec as {@code MeasureSpec.EXACTLY} in a {@code LinearLayout.LayoutParams} way to inject values which have been set both {@code SimpleTabIndicator}'s 
	 * 				view tree and specify width to each sub tab indicator view.
	 * @param height
	 * 				tab indicator's height, will be applied directly, this can not effect the height value and can just layout the tab indicator on RootLinearLayout 
	 * 				height's position
	 * @param tabSpacing
	 * 				sub tab indicator view's spacing value, will effect each tab value by (width - tabSpacing * (tabCount - 1)) / tabCount
	 * @param tabPadding
	 * 				sub tab indicator view's padding value, will effect each tab value by (height - tabPadding * 2), dont't have to add vertical offet to tab indicator
	 * @param callBack
	 * 				{@code SimpleTabIndicatorCallBack}
	 */
	public void init(int tabCount, int width, int height, int tabSpacing, int tabPadding, SimpleTabIndicatorCallBack callBack) {
		applyLayoutSize(width, height);
		
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(DEFAULT_COLOR_TAB_BACKGROUND);
		
		// Without a fixed pixel width, the tabs share the scaled screen width instead. The
		// application context must be a BaseAutoFitApplication, or this cast throws.
		int totalWidth = (layoutWidth == LayoutParams.FILL_PARENT || layoutWidth == VIEW_RESIZE_DEFAULT || layoutWidth == LayoutParams.WRAP_CONTENT) 
						? ((BaseAutoFitApplication) getContext().getApplicationContext()).getDefaultScreenCalculator().getScreenScaledWidth() 
						: layoutWidth;

		mTabCount = tabCount;
		
		this.tabSpacing = tabSpacing;
		
		this.tabPadding = tabPadding;
		
		// Spacing goes only between tabs, so there are tabCount - 1 gaps, rounded half up.
		// Example: 720 wide, spacing 10, 4 tabs gives (720 - 30) / 4 + 0.5 = 173.
		this.eachTabWidth = (int) ((totalWidth - (float) this.tabSpacing * (mTabCount - 1)) / mTabCount + 0.5f);
		
		mCallBack = callBack;
		
		// Must follow the assignments above: TabInfo reads eachTabWidth, tabSpacing, tabPadding
		// and layoutHeight, and createTabItem calls mCallBack.
		addTabItems();
		
		// Tab 0 must exist, so tabCount must be at least 1. This also leaves selectedTab non-null,
		// which selectTab compares against on every click.
		setDefaultPage(0);
	}
	
	/**
	 * With no layout params yet, width and height are used as given. Otherwise the sentinel keeps
	 * the existing size, with WRAP_CONTENT widened to FILL_PARENT. Existing params must be
	 * MarginLayoutParams for the cast.
	 */
	private void applyLayoutSize(int width, int height) {
		ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
		if (lp == null) {
			layoutWidth = width;
			layoutHeight = height;
			
			lp = new MarginLayoutParams(width, height);
		} else {
			int layoutWidthTemp = lp.width, layoutHeightTemp = lp.height;
			
			if (VIEW_RESIZE_DEFAULT == width) {
				layoutWidth = (layoutWidthTemp == LayoutParams.WRAP_CONTENT) ? LayoutParams.FILL_PARENT : layoutWidthTemp;
			} else {
				layoutWidth = width;
			}
			
			if (VIEW_RESIZE_DEFAULT == height) {
				layoutHeight = (layoutHeightTemp == LayoutParams.WRAP_CONTENT) ? LayoutParams.FILL_PARENT : layoutHeightTemp;
			} else {
				layoutHeight = height;
			}
		}
		
		layoutParams = lp;
		
		layoutParams.width = layoutWidth;
		layoutParams.height = layoutHeight;
		
		setLayoutParams(layoutParams);
		
		return ;
	}
	
	private void addTabItems() {
		for (int index = 0; index < mTabCount; ++index) {
			View view = createTabItem(index);
			
			if (null == view) {
				view = new View(getContext());
			}
			
			// Must be set before new TabInfo, which reads this tag back as the tab index.
			// selectTab reads it too.
			view.setTag(index);
			
			final TabInfo tabInfo = new TabInfo(view);
			tabInfoMap.put(index, tabInfo);
			
			FrameLayout itemParent = tabInfo.getItemParentLayout();
			// The listener sits on the wrapping FrameLayout, so a click anywhere in the tab's cell
			// selects it.
			itemParent.setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						selectTab(tabInfo);
					}
				}
			);
			
			addView(tabInfo.itemParentLayout);
		}
	}
	
	/**
	 * onTabSelected fires on every selection, including re-selecting the current tab. onTabChanged
	 * fires only when the tab differs. selectedTab is updated last so onTabChanged still receives
	 * the previous tab.
	 */
	private void selectTab(TabInfo tabInfo) {
		tabSelected((Integer) tabInfo.getItemView().getTag(), tabInfo);
		
		if (!selectedTab.equals(tabInfo)) {
			tabChanged(selectedTab, tabInfo);
		}
		
		selectedTab = tabInfo;
	}
	
	@Override
	public void setDefaultPage(int page) {
		// Every item is cleared here, but nothing in this class sets an item to selected; the
		// callbacks are expected to do that.
		resetAllTabState();
		
		// Presetting selectedTab to the target means the default selection raises onTabSelected
		// but never onTabChanged.
		this.selectedTab = tabInfoMap.get(page);
		
		selectTabByPosition(page);
		
		return ;
	}
	
	/**
	 * Linear search over item views, not their wrapping FrameLayouts. Returns -1 when the view is
	 * not a tab item.
	 */
	public int getPositionByItemView(View view) {
		int index = -1;
		
		Iterator<Entry<Integer, TabInfo>> iterator = tabInfoMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<Integer, TabInfo> entry = iterator.next();
			int itemIndex = entry.getKey();
			TabInfo tabInfo = entry.getValue();
			
			if (tabInfo.getItemView().equals(view)) {
				index = itemIndex;
				
				break;
			}
		}
		
		return index;
	}
	
	/**
	 * Example: use ViewPaper with some Fragments, can be used in ViewPager{@link OnPageChangeListener#onPageSelected(int)}
	 * 
	 * @param position
	 */
	private void selectTabByPosition(int position) {
		// Position must be a key in tabInfoMap (0 to tabCount - 1); other values give selectTab a
		// null.
		selectTab(tabInfoMap.get(position));
	}
	
	public int getEachTabWidth() { return eachTabWidth; }
		
	@Override
	public View createIndicatorView(Context context, int position) {
		// The indicator is itself the view; position is ignored.
		return SimpleTabIndicator.this;
	}

	@Override
	public void setIndicatorAppearanceByPosition(int position) {
		selectTabByPosition(position);
	}
	
	protected <ViewType extends View, SimpleTabItemStyle> ViewType createTabItem(int index) {
		return mCallBack.onCreateTabItem(index);
	}
	
	protected void tabChanged(TabInfo oldTabInfo, TabInfo tabInfo) {
		mCallBack.onTabChanged(oldTabInfo, tabInfo, oldTabInfo.getItemSimpleTabItemStyle(), tabInfo.getItemSimpleTabItemStyle());
	}
	
	protected void tabSelected(int index, TabInfo tabInfo) {
		mCallBack.onTabSelected(index, tabInfo, tabInfo.getItemSimpleTabItemStyle());
	}
	
	protected void resetAllTabState() {
		Iterator<Entry<Integer, TabInfo>> iterator = tabInfoMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<Integer, TabInfo> entry = iterator.next();
			
			// Items returned by onCreateTabItem must implement SimpleTabItemStyle for this cast.
			SimpleTabItemStyle view = (SimpleTabItemStyle) entry.getValue().getItemView();
			view.setSelectState(false);
		}
	}
	
	public TabInfo getTabInfoByPosition(int position) {
		return tabInfoMap.get(position);
	}
	
	public static interface SimpleTabIndicatorCallBack {
	
		/**
		 * When a tab item is selected, {@code index} tab item is the selected item
		 * 
		 * @param index
		 */
		public <ViewType extends View, SimpleTabItemStyle> void onTabSelected(int index, TabInfo tabInfo, ViewType tabItem);
		
		/**
		 * When a selected item is changed to another item, {@code oldTabInfo} is the old item and {@code newTabInfo} is the new item selected
		 * 
		 * @param oldTabInfo
		 * @param newTabInfo
		 */
		public <ViewType extends View, SimpleTabItemStyle> void onTabChanged(TabInfo oldTabInfo, TabInfo newTabInfo, ViewType oldTabItem, ViewType newTabItem);
		
		/**
		 * When Each tab item will be created, {@code index} means the tab item's index
		 * 
		 * @param index
		 * @return
		 */
		public <ViewType extends View, SimpleTabItemStyle> ViewType onCreateTabItem(int index);
		
	}
	
	/**
	 * Stores some instant vairables as tags
	 * 
	 */
	public class TabInfo {

		private FrameLayout itemParentLayout;
		
		private View itemView;
		
		public TabInfo(View tabItemView) {
			this.itemView = tabItemView;
			
			int index = (Integer) tabItemView.getTag();
			// Padding is taken twice from the height. Example: height 100, padding 8 gives 84.
			int itemHeight = layoutHeight - tabPadding * 2;
			
			itemParentLayout = new FrameLayout(getContext());
			
			LinearLayout.LayoutParams itemParentLayoutParams = new LinearLayout.LayoutParams(eachTabWidth, itemHeight);
			// Bottom gravity puts the whole 2 * tabPadding gap above the item.
			itemParentLayoutParams.gravity = Gravity.BOTTOM;
			
			// No left margin on the first tab, matching the tabCount - 1 gaps used for
			// eachTabWidth.
			if (index != 0) {
				itemParentLayoutParams.leftMargin = tabSpacing;
			}
			
			itemParentLayout.setLayoutParams(itemParentLayoutParams);
			
			itemParentLayout.setTag(index);
			itemParentLayout.addView(tabItemView);
		}
		
		public FrameLayout getItemParentLayout() {
			return itemParentLayout;
		}
		
		public View getItemView() {
			return itemView;
		}
		
		/**
		 * Unchecked: the caller's chosen type is not verified here, so a mismatch throws where the
		 * result is used.
		 */
		@SuppressWarnings("unchecked")
		public <ViewType extends View, SimpleTabItemStyle> ViewType getItemSimpleTabItemStyle() {
			return (ViewType) itemView;
		}
		
	}

}
