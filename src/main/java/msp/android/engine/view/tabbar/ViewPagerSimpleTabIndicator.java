/*
 * Links a SimpleTabIndicator to a ViewPager through a ViewPagerIndicatorController, so tapping a
 * tab also changes the pager's page. Call the pager-taking init first: it creates the controller,
 * attaches the pager, and only then runs the base setup. The six-argument init always throws. On a
 * tab change the old item view is deselected. On a selection the new view is marked selected and
 * the pager moves to that position. An out-of-range default page is logged and the pager falls
 * back to page 0.
 */
package msp.android.engine.view.tabbar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;

/**
 * <p>
 * A controller class which associates the SimpleTabIndicator to it. add some functions that switch the 
 * pages of viewpagers by clicking on the tabs. 
 * 
 * 一个控制类，将SimpleTabIndicator与其相关联， 为其加上一些点击鼠标能切到相关viewpager页卡的功能。
 * 
 *
 */
public class ViewPagerSimpleTabIndicator extends SimpleTabIndicator implements ViewPagerIndicatorStyle {
	
	//--------------------------------变量区 variables------------------------------------ 
	
	private static final String TAG = "ViewPagerSimpleTabIndicator.java" ;
	private static final boolean DEBUG = false;
	private ViewPagerIndicatorController indicatorController;
	
	
	//--------------------------------构造器区 constructors------------------------------------
	
	

	
	public ViewPagerSimpleTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ViewPagerSimpleTabIndicator(Context context) {
		super(context);
	}
	
	
	
	//--------------------------------功能区 functions------------------------------------ 	
	
	/**
	 * 初始化方法 , 必须调用, 初始化一些数据以及添加监听
	 * @param tabCount 数量
	 * @param widthNew 宽
	 * @param heightNew 高
	 * @param itemSpacingX 横向间隔
	 * @param itemSpacingY 竖向间隔
	 * @param viewPager ViewPager
	 * @param callBack 一些监听及标签View
	 */
	public void init(int tabCount , int widthNew , int heightNew , int itemSpacingX , int itemSpacingY, ViewPager viewPager, SimpleTabIndicatorCallBack callBack){
		// The controller must exist before setViewPager runs, because setViewPager calls it
		// without a null check.
		indicatorController = new ViewPagerIndicatorController(this);
		
		setViewPager(viewPager);
		
		// Called through super, so the throwing six-argument override below is bypassed.
		super.init(tabCount, widthNew, heightNew, itemSpacingX, itemSpacingY, callBack);
	}
	
	/**
	 * 请注意看方法名的descriptions，务必注意。。\(≧▽≦)/~啦啦啦
	 */
	@Override
	public void init(int tabCount, int widthNew, int heightNew,
			int itemSpacingX, int itemSpacingY,
			SimpleTabIndicatorCallBack callBack) {
		// Always throws, so the indicator can't be set up without a ViewPager.
		throw new  UnsupportedOperationException("Please call init(int tabCount, int widthNew, int heightNew, int itemSpacingX, int itemSpacingY, ViewPager viewPager, SimpleTabIndicatorCallBack callBack) method instead. This method is invalid in this class. ");
	}
	
	
	
	
	@Override
	public void setViewPager(ViewPager viewPager) {
		indicatorController.setViewPager(viewPager);
	}

	@Override
	public void setViewPagerByPosition(int position) {
		indicatorController.setViewPagerByPosition(position);
	}

	@Override
	public void tabChanged(TabInfo oldTabInfo, TabInfo newTabInfo) {
		// Assumes every tab item view is a SimpleTabItemView; any other view type fails here with
		// a ClassCastException.
		SimpleTabItemView simpleTabItemView = (SimpleTabItemView) oldTabInfo.getItemView();
		simpleTabItemView.setSelectState(false);
		
		super.tabChanged(oldTabInfo, newTabInfo);
	}

	@Override
	public void tabSelected(int position, TabInfo tabInfo) {
		// 设置选中状态
		SimpleTabItemView simpleTabItemView = (SimpleTabItemView) tabInfo.getItemView();
		simpleTabItemView.setSelectState(true);
		
		// 根据用户的点击来动态切换ViewPager页码
		setViewPagerByPosition(position);

		super.tabSelected(position, tabInfo);
	}
	
	@Override
	public void setDefaultPage(int position) {
		super.setDefaultPage(position);
		// The base class still gets the unclamped value. For example, with 3 tabs, position 5 is
		// logged and the pager shows page 0.
		if (position>=0 && position < mTabCount) {
			setViewPagerByPosition(position);
		} else {
			Log.e(TAG, " setDefaultTab "+position+" is out of range ");
			setViewPagerByPosition(0);
		}
		
	}

	
	
}
