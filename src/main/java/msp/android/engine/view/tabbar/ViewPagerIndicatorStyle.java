package msp.android.engine.view.tabbar;

import android.support.v4.view.ViewPager;

/**
 * ViewPagerIndicatorStyle interface should implement all the methods the {@code TabIndicatorStyle} has. coping with ViewPager behavior, for when user drag {@code ViewPager} should call {@code TabIndicatorStyle#setIndicatorAppearanceByPosition(int)} and
 * when user action on {@code TabIndicatorStyle} should call {@code setViewPagerByPosition(int)}, 
 * values below both in {@code ViewPager} and {@code TabIndicatorStyle}'s implementation should be same.
 * 
 */
public interface ViewPagerIndicatorStyle extends TabIndicatorStyle {
	
	/**
	 * 
	 * @param position {@code viewpager}'s position for the indicator view to show, base 0
	 */
	public void setViewPagerByPosition(int position);
	
	
	/**
	 * set a view pager to indicate
	 * @param viewPager
	 */
	public void setViewPager(ViewPager viewPager);

}
