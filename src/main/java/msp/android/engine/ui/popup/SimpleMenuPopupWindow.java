/*
 * Drop-down menu with a small arrow image above a framed list of DropDownMenuItem rows. The
 * constructor stores the row filler and initial width, computes 8-unit paddings and calls init,
 * which builds the arrow, frame and list through initView. After the base class measures the
 * content, onGlobalLayout adds the padding to the window size and picks a horizontal offset so
 * that the window is either right-aligned to the screen or at its left edge. It then moves the
 * arrow over the anchor's centre and resizes the frame to the list plus padding. Callers replace
 * rows with setDataList and refresh with updateMenu.
 */
package msp.android.engine.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import msp.android.engine.assistant.ViewCalculator;
import msp.android.engine.assistant.ViewParamsInScreen;
import msp.android.engine.view.adapterviews.CustomAdapterViewOnItemClickListener;
import msp.android.engine.view.adapterviews.CustomAdapterViewOnItemLongClickListener;
import msp.android.engine.view.adapterviews.CustomListView;
import msp.android.engine.view.adapterviews.CustomViewFiller;

/**
 * 
 * @描述:带箭头下拉框,它必须置于坐标泽系的上方
 * 
 * 
 */
public class SimpleMenuPopupWindow extends BaseMenuPopupWindow
{
	private static final String sourceFileName = "MenuPopupWindow.java";
	private static final boolean DEBUG = false;

	private LinearLayout contentLayout;
	private View arrowView;
	private FrameLayout contentFrame;
	private CustomViewFiller<DropDownMenuItem> adapterFiller;
	// 自定义ListView
	private CustomListView<DropDownMenuItem> listView;

	private int arrowWidth;
	private int arrowHeight;

	private ArrayList<DropDownMenuItem> dataList = new ArrayList<DropDownMenuItem>();
	private int paddingX = 0;
	private int paddingY = 0;

	public SimpleMenuPopupWindow(Context context, int windowWidth,
			CustomViewFiller<DropDownMenuItem> adapterFiller)
	{
		super(context);

		this.adapterFiller = adapterFiller;
		// Set after super but before init, so initWindow applies this width and initMenuLayout
		// positions the arrow from it.
		this.mWindowWidth = windowWidth;
		// Padding in pixels, converted by the screen calculator from 8 design units on each axis.
		this.paddingX = mCalculator.getPxWidthX(8.0F);
		this.paddingY = mCalculator.getPxHeightY(8.0F);
		init();
	}

	@Override
	protected void initView()
	{
		// 初始化菜单的布局
		initMenuLayout();

	}

	// 设置弹框的一些参数，获得和内容一样大的窗口
	@Override
	protected void onGlobalLayout()
	{
		ViewParamsInScreen viewParamsInScreen = ViewCalculator
				.getViewParamsInScreen(this.mParentView);
		// 因为要把padding的大小也计进去，所以加上paddingX,paddingY
		setWidth(mWindowWidth + paddingX * 2);
		setHeight(mWindowHeight + paddingY * 2);

		// 重新设置箭头View
		int rightX = (int) (viewParamsInScreen.getLeft()
				+ viewParamsInScreen.getWidth() / 2.0F + 0.5F);
		// If the centre is past 160, the window is right-aligned to the screen edge; otherwise its
		// left edge is at 0. showAsDropDown adds the offset to the parent's left, so the offset is
		// that screen x less the parent's left.
		if (160 < rightX)
		{
			// Uses the padded width set above; with screen width 480, window 220 and anchor left
			// 300, the offset is -40, so the window spans 260 to 480.
			mCoordinateX = mCalculator.getScreenScaledWidth() - mWindowWidth
					- viewParamsInScreen.getLeft();

		}
		else if (160 >= rightX)
		{
			mCoordinateX = -viewParamsInScreen.getLeft();
		}

		// Centres the arrow over the parent in window coordinates, where the parent's left is
		// -mCoordinateX. For example, parent left 300, width 40, window left 200 (mCoordinateX
		// -100) and arrowWidth 15 give 100 + 12.5 + 0.5, which truncates to 113.
		float arrowXWithParentLeft = (float) -mCoordinateX;

		int arrowX = (int) (arrowXWithParentLeft
				+ ((float) viewParamsInScreen.getWidth() - arrowWidth) / 2.0F + 0.5F);

		// 重新设置符合位置的参数
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				arrowView.getLayoutParams());
		// Replaces the provisional margin set in initMenuLayout.
		params.leftMargin = arrowX;
		arrowView.setLayoutParams(params);
		// 如果列表的高代替了窗口的高，则必须重新设置内容的高与宽
		ViewParamsInScreen viewParamsInScreen2 = ViewCalculator
				.getViewParamsInScreen(this.listView);
		// 重新设下自己的坐标
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
				contentFrame.getLayoutParams());
		// The content frame is the list's on-screen size plus the padding on both sides.
		contentLayoutParams.width = viewParamsInScreen2.getWidth() + paddingX
				* 2;
		contentLayoutParams.height = viewParamsInScreen2.getHeight() + paddingY
				* 2;

		// Applied on every call, so the frame follows the list's current on-screen size.
		contentFrame.setLayoutParams(contentLayoutParams);

	}

	/**
	 * 主要用于设置总是显示出来的布局
	 */
	private void initMenuLayout()
	{
		// 设置根布局用于加载箭头和内容容器
		this.contentLayout = new LinearLayout(mContext);
		FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		this.contentLayout.setLayoutParams(linearLayoutParams);
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);

		// 设置箭头
		arrowWidth = mCalculator.getPxWidthX(15.0F);
		// Half the arrow width, rounded: width 15 gives 7.5 + 0.5 = 8.
		arrowHeight = (int) (arrowWidth / 2.0F + 0.5F);

		this.arrowView = new View(mContext);
		LinearLayout.LayoutParams arrowLayoutParams = new LinearLayout.LayoutParams(
				arrowWidth, arrowHeight);
		// Provisional position near the right end until onGlobalLayout recentres it; window 200,
		// arrow 15 and a 10-unit inset of 10 px give 175.
		arrowLayoutParams.leftMargin = mWindowWidth - arrowWidth
				- mCalculator.getPxWidthX(10.0F);//图片的实际宽度需要减去padding
		this.arrowView.setLayoutParams(arrowLayoutParams);
		// 设置图片
		this.arrowView.setBackgroundDrawable(mResourceLoader
				.getAssetsDrawableWithStream("menu_popup_window_sorrow_back"));

		// 设置内容容器
		this.contentFrame = new FrameLayout(mContext);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.contentFrame.setLayoutParams(layoutParams2);

		// 设置ListView
		this.listView = new CustomListView<DropDownMenuItem>(mContext);
		// dataList is still empty here, so the list starts with no rows until setDataList is
		// called.
		listView.init(dataList, adapterFiller, null);
		// Copies the list's own layout params so its size is kept, then offsets it by the padding
		// inside the frame.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				listView.getLayoutParams());

		layoutParams.gravity = Gravity.TOP;
		layoutParams.leftMargin = paddingX;
		layoutParams.topMargin = paddingY;
		listView.setLayoutParams(layoutParams);
		listView.setBackgroundColor(Color.TRANSPARENT);
		contentFrame.addView(listView);
		contentFrame.setBackgroundDrawable(mResourceLoader
				.getAssetsDrawableWithStream("menu_popup_window_content_back"));
		contentFrame.setPadding(0, 0, 0, 0);

		contentLayout.addView(arrowView);
		contentLayout.addView(contentFrame);
		// Goes through the base override, so contentLayout is wrapped in mWindowRootLayout built
		// earlier by initWindow.
		setContentView(contentLayout);

	}

	/**
	 * 获得数据集
	 * 
	 * @return
	 */
	public ArrayList<DropDownMenuItem> getDataList()
	{
		// Returns the stored list itself, not a copy.
		return dataList;
	}

	/**
	 * 可在初始化字类的时候调用，也可以在需要更新整个列表的时候使用 注意：在需要更新整个列表的时候，一定要调用{@link #updateMenu()}来通知更新
	 * 
	 * @param dataList
	 */
	public void setDataList(ArrayList<DropDownMenuItem> dataList)
	{
		// Replaces the field and hands the same list to the list view, so getDataList returns this
		// exact list afterwards.
		this.dataList = dataList;
		this.listView.setContentData(this.dataList);
	}

	/**
	 * 在更新整个列表之后一定要调用该方法通知UI更新
	 */
	@SuppressWarnings("deprecation")
	public void updateMenu()
	{
		this.listView.updateList();
		// update() reapplies the popup's current state after the list changes.
		this.update();
	}

	/**
	 * 设置条目被点击后的监听器
	 * 
	 * @param listener
	 */
	public void setOnMenuItemClickListener(
			CustomAdapterViewOnItemClickListener<DropDownMenuItem> listener)
	{
		// Passed straight to the list view; rows are typed as DropDownMenuItem.
		this.listView.setOnItemClickListener(listener);
	}

	/**
	 * 设置条目被长按后的监听器
	 * 
	 * @param listener
	 */
	public void setOnMenuItemLongClickListener(
			CustomAdapterViewOnItemLongClickListener<DropDownMenuItem> listener)
	{
		// Passed straight to the list view, like the click listener.
		this.listView.setOnItemLongClickListener(listener);
	}
}
