package msp.android.engine.view.tabbar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

/**
 * <p>
 * A controller class which associates the SorrowFlippableTabIndicator to it. add some functions that switch the 
 * pages of viewpagers by clicking on the tabs. 
 * 
 * based on SorrowFlippableTabIndicator.Herejoices in fitting the fixed style. The principle of this class is as like as
 * ViewPagerSimpleTabIndicator
 * 
 * A controller class. 
 * 
 * 一个控制类，将SorrowFlippableTabIndicator与其相关联， 为其加上一些点击鼠标能切到相关viewpager页卡的功能。这里我们也耿择适于固定样式
 * （左右跳页标签）的进行相应扩展。 这个类的原理同ViewPagerSimpleTabIndicator一样。
 * 
 *
 */
public class ViewPagerSorrowFlippableTabIndicator extends
		SorrowFlippableTabIndicator implements ViewPagerIndicatorStyle {

	// --------------------------------变量区 variables------------------------------------

	private static final String TAG = "ViewPagerSorrowFlippableTabIndicator.java";
	private static final boolean DEBUG = false;

	private ViewPagerIndicatorController indicatorController;
	private boolean editing = false;

	// --------------------------------构造器区 constructors------------------------------------

	public ViewPagerSorrowFlippableTabIndicator(Context context) {
		super(context);
		
	}

	public ViewPagerSorrowFlippableTabIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public ViewPagerSorrowFlippableTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	// --------------------------------功能区 functions------------------------------------

	/**
	 * 初始化方法 , 必须调用, 初始化一些数据以及添加监听
	 * @param viewPager ViewPager
	 */
	public void init(ViewPager viewPager){
		// As in the other indicator, the controller must exist before setViewPager uses it.
		indicatorController = new ViewPagerIndicatorController(this);
		
		setViewPager(viewPager);
	}
	
	@Override
	public void setViewPager(ViewPager viewPager) {
		indicatorController.setViewPager(viewPager);
	}

	@Override
	public void setViewPagerByPosition(int position) {
		// Unlike setViewPager, a page change made before init is ignored instead of throwing.
		if (indicatorController != null )
			indicatorController.setViewPagerByPosition(position);

	}

	@Override
	protected void leftSorrowClick(View view) {
		super.leftSorrowClick(view);
	}

	@Override
	protected void rightSorrowClick(View view) {
		super.rightSorrowClick(view);
	}

	
	/**
	 * override this method to add ViewPager switch method
	 */
	@Override
	protected void afterCurrentPageEditTextChanged(Editable s) {
		// The setText calls below change the text again. When that change calls back into this
		// method, the flag makes the nested call skip the clamping and go straight to the base
		// method.
		if (!editing) {
			editing = true;
			try {
				int num = Integer.parseInt(s.toString());

				// The text holds a 1-based page number, clamped to 1..mTotalCount. With
				// mTotalCount 5, "9" moves to position 4 and shows "5", "0" or "-3" moves to
				// position 0 and shows "1", and "3" moves to position 2.
				if (num <= 1) {
					setViewPagerByPosition(0);
					getCurrentPageEditText().setText("1");
				} else if (num >= mTotalCount) {
					setViewPagerByPosition(mTotalCount - 1);
					getCurrentPageEditText().setText(
							String.valueOf(mTotalCount));
				} else {
					setViewPagerByPosition(num-1);
				}

			} catch (NumberFormatException e) {
				// Empty or non-numeric text leaves the pager where it is. The flag is still reset
				// below.
				e.printStackTrace();

				// 需要添加取前面num的功能.
			}
			editing = false;
		}
		// This runs on every call, nested ones included.
		super.afterCurrentPageEditTextChanged(s);
	}

	@Override
	public void setDefaultPageNumber(int defaultPageNumber) {
		super.setDefaultPageNumber(defaultPageNumber);
	}
	
	
	
	/** 
	 * 当跳动后，需要改变indicator的颜色和是否可点击
	 * 
	 */
	@Override
	public void setIndicatorAppearanceByPosition(int position) {
		super.setIndicatorAppearanceByPosition(position);
	}

}
