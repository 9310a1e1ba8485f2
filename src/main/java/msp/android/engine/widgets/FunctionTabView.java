/*
 * Splits the view horizontally into a tab ListView on the left and a FrameLayout with a fixed id
 * on the right, where the Fragment for the chosen tab is placed through the activity's support
 * FragmentManager. The list is driven by a UIBaseCallBackAdapter that uses this view as its item
 * filler and click listener, while item views, fragments and click handling are handed to the
 * FunctionFragmentAdapter. A tab click shows that position's fragment unless the adapter reports
 * it handled the click. Child widths are recomputed on every size change. The activity and
 * fragment adapter must be set before setDataList, which must come before updateDataList.
 */
package msp.android.engine.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import msp.android.engine.view.adapters.UIBaseAdapter;
import msp.android.engine.view.adapters.UIBaseCallBackAdapter;

/** 功能分页显示View */

public class FunctionTabView<DataType> extends LinearLayout implements
							UIBaseCallBackAdapter.UIBaseAdapterFiller<DataType>,
							UIBaseAdapter.OnListElementsClickListener,
							UIBaseAdapter.OnListElementsLongClickListener{
	private static final String sourceFileName = "FunctionTabLayout.java";
	private static final boolean debug = false;
	/**
	 * FragmentTransaction.replace looks the container up by this id in the activity's view
	 * hierarchy, so this view must be attached there before a fragment is shown.
	 */
	public static final int FRAGMENT_CONTAINER_ID = 2000;
	
	private boolean tabListWidthFixed = false;//列表宽度是否固定
	/**
	 * Integer.MIN_VALUE until the first onSizeChanged stores the real size.
	 */
	private int totalWidth = Integer.MIN_VALUE;
	private int totalHeight = Integer.MIN_VALUE;

	private ListView tabListView;//列表
	/**
	 * Reused and resized in place by updateLayoutSizes.
	 */
	private LayoutParams tabListParams;
	private UIBaseCallBackAdapter<DataType> listAdapter;//标签列表适配器
	private FrameLayout tagFragmentContainer;//显示标签的FrameLayout
	private LayoutParams containerParams;
	/**
	 * The adapter recreates it on every position change; replace removes the previous one from the
	 * container.
	 */
	private Fragment currentTagFragment;//当前显示的标签
	private FragmentActivity activity;//用于使用SupportFragment
	private FunctionFragmentAdapter<DataType> fragmentAdapter;// 功能标签布局管理接口
	/**
	 * Starts empty, so showing a position before any data is set does nothing.
	 */
	private ArrayList<DataType> dataList = new ArrayList<DataType>();
	/**
	 * setDataList and updateDataList keep this index while the new list still contains it, and go
	 * back to the first tab when it does not.
	 */
	private int currentShowingPosition = 0;// 当前显示Fragment在数据列表中的位置
	private int tabListWidth = Integer.MIN_VALUE;// 标签列表宽度

	/**
	 * This and the next constructor leave activity and fragmentAdapter null; set them with their
	 * setters before data is loaded or a tab is clicked.
	 */
	public FunctionTabView(Context context) {
		super(context);
		initViews();
	}

	public FunctionTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * @param activity 
	 * 				用于构建Fragment管理器
	 * @param fragmentAdapter 
	 * 				功能标签数据及管理接口
	 */
	public FunctionTabView(FragmentActivity activity,
			FunctionFragmentAdapter<DataType> fragmentAdapter) {
		super(activity);
		setFragmentActivity(activity);
		setFunctionFragmentAdapter(fragmentAdapter);
		initViews();
	}

	// 初始化FunctionLayoutView里面的组件
	private void initViews() {

		this.setBackgroundColor(Color.WHITE);// 使用白色背景
		
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		// 初始化label列表
		tabListView = new ListView(getContext());
		// MATCH_PARENT only until onSizeChanged replaces it with pixel sizes.
		tabListParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		tabListView.setBackgroundColor(Color.GREEN);
		tabListView.setDivider(null);

		// 初始化FragmentContainer部分FrameLayout
		tagFragmentContainer = new FrameLayout(getContext());
		tagFragmentContainer.setId(FRAGMENT_CONTAINER_ID);//制定一个固定的ID用于Fragment转换
		containerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tagFragmentContainer.setBackgroundColor(Color.BLUE);

		// 向该布局添加标签列表和Fragment容器
		this.addView(tabListView);
		this.addView(tagFragmentContainer);
	}

	/** 重新载入当前Fragment数据 */
	private void reloadCurrentFragment() {
		// 更新当前Fragment数据
		if (currentShowingPosition >= dataList.size()) {
			// A position out of range falls back to the first tab: showing 4 with a new list of 3
			// items resets to 0. The fragment is rebuilt even when the position stays the same.
			currentShowingPosition = 0;
		}
		setCurrentShowingFragmentPosition(currentShowingPosition);
	}

	/** 更新布局中子控件大小 */
	private void updateLayoutSizes(int w, int h, int oldw, int oldh) {
		totalWidth = w;
		totalHeight = h;
		int lastWidth = tabListWidth;
			
		int newTabWidth;
		int newTabHeight;
		if (tabListWidthFixed) {
			newTabWidth = tabListWidth;
		} else {
			// A third of the width, rounded: 900 gives 300 and a 600 container, while 1000 gives
			// 333 and a 667 container.
			newTabWidth = (int) (totalWidth * 0.33333334f + 0.5f);
		}
		newTabHeight = totalHeight;
		int newContainerWidth = totalWidth - newTabWidth;
		int newContainerHeight = totalHeight;
		//设置标签列表尺寸
		tabListParams.width = newTabWidth;
		tabListParams.height = newTabHeight;
		// Setting the params again requests a new layout, so the new widths take effect.
		tabListView.setLayoutParams(tabListParams);

		//设置fragment容器尺寸
		containerParams.width = newContainerWidth;
		containerParams.height = newContainerHeight;
		tagFragmentContainer.setLayoutParams(containerParams);

	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int defWidth = MeasureSpec.getSize(widthMeasureSpec);
		int defHeight = MeasureSpec.getSize(heightMeasureSpec);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Runs with the real size once the view is laid out, and again on every resize.
		updateLayoutSizes(w, h, oldw, oldh);
	}

	@Override
	public View initItemView(Context context, int position, int viewTypeIndex,
			View convertView, ViewGroup parent, DataType data) {
		return fragmentAdapter.initItemView(context, position,
				viewTypeIndex, convertView, parent, data);
	}

	@Override
	public void onTopViewClick(View clickedView) {

	}

	@Override
	public View initTopView(Context context) {
		return null;
	}

	@Override
	public View initBottomView(Context context) {
		return null;
	}

	@Override
	public void onBottomViewClick(View clickedView) {

	}

	@Override
	public void onDataItemClick(View clickedView, int dataPosition,
			int viewTypeIndex) {
		// A false return from the adapter means it did not handle the click, so the fragment for
		// the tapped position is shown.
		if (!fragmentAdapter.onTabItemClick(clickedView, dataPosition,
				viewTypeIndex)) // 用户没有响应处理
			setCurrentShowingFragmentPosition(dataPosition);
	}

	@Override
	public boolean onTopViewLongClick(View clickedView) {
		return false;
	}

	@Override
	public boolean onBottomViewLongClick(View clickedView) {
		return false;
	}

	@Override
	public boolean onDataItemLongClick(View clickedView, int dataPosition,
			int viewTypeIndex) {
		// Returns the adapter's answer unchanged.
		boolean result = fragmentAdapter.onTabItemLongClick(clickedView,
				dataPosition, viewTypeIndex);
		if (!result) {
			return false;
		}

		return result;
	}
	

	public FragmentActivity getFragmentActivity() {
		return activity;
	}

	public void setFragmentActivity(FragmentActivity activity) {
		// Serves both as the Context for the list adapter and as the source of the support
		// FragmentManager.
		this.activity = activity;
	}

	/** 获取 */
	public int getTotalWidth() {
		return totalWidth;
	}

	/** 获取 */
	public int getTotalHeight() {
		return totalHeight;
	}

	/** 获取 */
	public ListView getTabListView() {
		return tabListView;
	}

	/** 获取 */
	public FrameLayout getTagFragmentContainer() {
		return tagFragmentContainer;
	}

	/** 获取 */
	public Fragment getCurrentTagFragment() {
		return currentTagFragment;
	}

	/** 设置标签显示数据列表 */
	public void setDataList(ArrayList<DataType> dataList) {
		this.dataList = dataList;
		// A new adapter is built on every call, so the listeners are attached again to each new
		// one.
		listAdapter = new UIBaseCallBackAdapter<DataType>(activity,
				this.dataList, this);
		tabListView.setAdapter(listAdapter);

		// 设置列表监听
		listAdapter.setOnListElementsClickListener(this);
		listAdapter.setOnListElementsLongClickListener(this);

		listAdapter.setDataList(this.dataList);

		reloadCurrentFragment();//更新数据
	}

	/** 重新设定显示标签页 */
	public void updateDataList(ArrayList<DataType> dataList) {
		this.dataList = dataList;
		// listAdapter is created only in setDataList, so calling this first throws
		// NullPointerException.
		listAdapter.setDataList(this.dataList);
		reloadCurrentFragment();//更新当前Fragment数据
	}

	/** 获取当前显示在标签列表的标签列表 */
	public ArrayList<DataType> getDataList() {
		return dataList;
	}

	/** 获取当前显示Fragment在原始数据中的索引 */
	public int getCurrentShowingPositionInDataList() {
		return currentShowingPosition;
	}

	/** 设置当前显示Fragment在原始数据中的索引 */
	public void setCurrentShowingFragmentPosition(int currentShowingPosition) {
		this.currentShowingPosition = currentShowingPosition;
		// With an empty list the position is stored but no fragment is created; on a non-empty
		// list the position must be within 0 to size-1, or get throws IndexOutOfBoundsException.
		if (dataList.size() > 0) {// 若有数据
			currentTagFragment = fragmentAdapter.initFragment(
					this.currentShowingPosition,
					dataList.get(this.currentShowingPosition));
			FragmentTransaction ft = activity.getSupportFragmentManager()
					.beginTransaction();
			ft.replace(FRAGMENT_CONTAINER_ID, currentTagFragment);
			// Commits even after the activity has saved its state, at the cost that this change
			// may be lost when that state is restored.
			ft.commitAllowingStateLoss();
		}
	}

	/** 获取功能标签页管理接口 */
	public FunctionFragmentAdapter<DataType> getFunctionFragmentAdapter() {
		return fragmentAdapter;
	}

	/** 设置功能标签管理接口 */
	public void setFunctionFragmentAdapter(
			FunctionFragmentAdapter<DataType> adapter) {
		this.fragmentAdapter = adapter;
	}

	/** 获取标签列表适配器 */
	public UIBaseCallBackAdapter<DataType> getTabListViewAdapter() {
		return listAdapter;
	}

	/** 获取标签列表宽度（注意：若没有通过setTabListWidth方法设定固定宽度，则该值为Integer.MIN_VALUE） */
	public int getTabListWidth(){
		return tabListWidth;
	}
	
	/** 设置标签列表固定宽度 */
	public void setTabListWidth(int tabListWidth) {
		this.tabListWidth = tabListWidth;

		tabListWidthFixed = true;

		// Reuses the last known totals; before the first onSizeChanged they are still
		// Integer.MIN_VALUE, and the later size change recomputes with real values.
		updateLayoutSizes(totalWidth, totalHeight, totalWidth,
				totalHeight);
	}

	/** 功能Fragment管理适配器 */
	public interface FunctionFragmentAdapter<DataType> {
		/** Fragment根据传入参数进行初始化 */
		public Fragment initFragment(final int position, final DataType data);

		/**
		 * 功能标签布局管理接口初始化Item View
		 * */
		public View initItemView(Context context, int position,
				int viewTypeIndex, View convertView, ViewGroup parent,
				DataType data);

		/** 功能标签被点击处理，返回true代表标签数据已被处理，不切换Fragment，默认切换Fragment操作 */
		public boolean onTabItemClick(View itemView, int dataPosition,
				int viewTypeIndex);

		/** 功能标签被长点击处理，返回true代表标签数据已被处理 */
		public boolean onTabItemLongClick(View itemView, int dataPosition,
				int viewTypeIndex);
	}
}
