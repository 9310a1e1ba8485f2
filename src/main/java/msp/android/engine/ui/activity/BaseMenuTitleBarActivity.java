/*
 * Adds a popup menu opened from the title bar's right view. onCreate disables the left view and
 * the title and then calls initMenu. initMenu loads the item backgrounds, asks the subclass for
 * the options, and builds the popup with this activity as its item filler. The popup calls back
 * createItem for each row. Item clicks and long clicks are cast to DropDownMenuItem and passed to
 * overridable hooks. The popup is recycled when the activity is destroyed.
 */
package msp.android.engine.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import msp.android.engine.assistant.ViewAssistant;
import msp.android.engine.ui.popup.DropDownMenuItem;
import msp.android.engine.ui.popup.SimpleMenuOption;
import msp.android.engine.ui.popup.SimpleMenuPopupWindow;
import msp.android.engine.view.adapterviews.BaseCustomAdapterViewItem;
import msp.android.engine.view.adapterviews.CustomAdapterViewOnItemClickListener;
import msp.android.engine.view.adapterviews.CustomAdapterViewOnItemLongClickListener;
import msp.android.engine.view.adapterviews.CustomListViewItem;
import msp.android.engine.view.adapterviews.CustomViewFiller;
import msp.android.engine.view.adapterviews.itemview.ImageTextListItem;
import msp.android.engine.view.topbar.BaseTitleBar;
import msp.android.engine.view.topbar.SimpleTitleBar;

/**
 * <b>function:</b>带有菜单的标题条活动
 */
public abstract class BaseMenuTitleBarActivity extends BaseTitleBarActivity implements CustomViewFiller<DropDownMenuItem> {
	private static final String fileName = "BaseMenuTitleBarActivity.java" ;
	private static final boolean debug = false ;
	protected SimpleMenuPopupWindow mMenu ;
	protected ArrayList<DropDownMenuItem> mMenuList ;
	private Drawable normalBackground ;
	private Drawable touchBackground ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		try {
			((SimpleTitleBar)mTitlebarView).setLeftViewTouchable(false) ;
			((SimpleTitleBar)mTitlebarView).setTitleBarTouchable(false) ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after super.onCreate, so the resource loader, context and title bar are already set
		// up.
		initMenu() ;
	}
	
	/**
	 * 初始化菜单
	 */
	protected void initMenu() {
		// Both drawables must be loaded before the popup creates rows, since createMenuItemView
		// builds each row background from them.
		normalBackground = mResourceLoader.getAssetsDrawableWithStream("menu_popup_window_item_back_normal") ;
		touchBackground = mResourceLoader.getAssetsDrawableWithStream("menu_popup_window_item_back_touch") ;
		SimpleMenuOption menuOption = onInitMenu() ;
		// Passing this makes the activity the filler, so the popup calls back createItem to build
		// each row.
		mMenu = new SimpleMenuPopupWindow(mContext, menuOption.getWindowWidth(), this) ;
		// The same list is kept here because createMenuItemView reads each row's data from it by
		// position.
		mMenuList = menuOption.getMenuItemList() ;
		mMenu.setDataList(mMenuList);
		mMenu.setOnMenuItemClickListener(new CustomAdapterViewOnItemClickListener() {
			@Override
			public void onItemClick(int position, View view, Object dataObject) {
				// Casts the untyped data object; the list holds only DropDownMenuItem values, so
				// the cast matches.
				dispatchItemClick(position, view
						, (DropDownMenuItem) dataObject);
			}
			public void dispatchItemClick(int position, View view,
					DropDownMenuItem item) {
				onMenuItemClick(position, view, item) ;
			}
		}) ;
		mMenu.setOnMenuItemLongClickListener(new CustomAdapterViewOnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(int position, View view,
					Object dataObject) {
				// Returns the subclass hook's result directly to the popup.
				return dispatchItemLongClick(position, view
						, (DropDownMenuItem) dataObject) ;
			}
			
			public boolean dispatchItemLongClick(int position,
					View view, DropDownMenuItem dataObject) {
				return onMenuItemLongClick(position, view, dataObject) ;
			}
		}) ;
	}
	
	@Override
	protected void onRightViewClick(View view) {
		super.onRightViewClick(view) ;
		// Anchors the popup on the title bar's right content view.
		showMenu() ;
	}
	
	/**
	 * 显示菜单
	 */
	protected void showMenu() {
		mMenu.showMenu(((BaseTitleBar)mTitlebarView).getRightContentView()) ;
	}

	@Override
	public BaseCustomAdapterViewItem<DropDownMenuItem> createItem(Context context,
			int position, DropDownMenuItem t, ViewGroup parent) {
		// Bridges the filler interface to the overridable row builder.
		return createMenuItemView(context, position, t, parent) ;
	}
	
	/**
	 * 创建菜单项视图
	 * @param context
	 * @param position
	 * @param t
	 * @param parent
	 * @return
	 */
	protected BaseCustomAdapterViewItem<DropDownMenuItem> createMenuItemView(
			Context context, int position, DropDownMenuItem t, ViewGroup parent) {
		BaseCustomAdapterViewItem<DropDownMenuItem> view = null ;
		// Row size and inner spacing are scaled from reference units, for example 180 by 40 for
		// the whole row.
		ImageTextListItem itemView =
				new ImageTextListItem(mContext, mCalculator.getPxWidthX(180), mCalculator.getPxHeightY(40)
						, mCalculator.getPxWidthX(36), mCalculator.getPxWidthX(2), ViewGroup.LayoutParams.WRAP_CONTENT
						, mCalculator.getPxHeightY(30), mCalculator.getPxHeightY(50)) ;
		StateListDrawable background = ViewAssistant.createClickStateDrawable(normalBackground, touchBackground) ;
		// Row data comes from mMenuList by position; the passed item t is not used.
		DropDownMenuItem menuItem = mMenuList.get(position) ;
		// Copies the row's current params into FrameLayout params.
		itemView.setLayoutParams(new FrameLayout.LayoutParams(itemView.getLayoutParams())) ;
		itemView.setBackgroundDrawable(background) ;
		itemView.setPadding(0, 0, 0, 0) ;
		itemView.getTipView().setText(menuItem.getItemText()) ;
		itemView.getIconView().setBackgroundDrawable(menuItem.getIconDrawable()) ;
		// Wraps the row view in the adapter item type the popup expects.
		view = new CustomListViewItem<DropDownMenuItem>(itemView) ;
		return view;
	}
	
	/**
	 * 初始化菜单
	 * @return
	 */
	protected abstract SimpleMenuOption onInitMenu() ;
	
	/**
	 * 菜单项被点击
	 */
	protected void onMenuItemClick(int position, View view,
			DropDownMenuItem item) {
	}
	
	/**
	 * 菜单被长时间点击
	 * @param position
	 * @param view
	 * @param item
	 * @return
	 */
	protected boolean onMenuItemLongClick(int position, View view,
			DropDownMenuItem item) {
		// Default for subclasses that do not handle long clicks; an override's result goes
		// straight back through the listener above.
		return false ;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy() ;
		// Releases the popup built in initMenu once the activity is being destroyed.
		mMenu.recycleWindow() ;
	}
}
