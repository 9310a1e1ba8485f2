package msp.android.engine.view.tabbar;

import android.support.v4.view.ViewPager;

/**
 * ViewPagerIndicatorController will manage and connect with ViewPager and TabIndicator, such as when user uses drag events to ViewPager will call back to change TabIndicator about user's event value, and when user clicks TabIndicator to change ViewPager's valuename will be conrrespoding.
 * 
 */
public class ViewPagerIndicatorController implements ViewPager.OnPageChangeListener {
	
	//=============================================================================================
	//                                 P R I V A T E   S T R I N G S   &   V A R I A B L E S        
	//=============================================================================================
	
	private static final String SOURCE_FILE_NAME = "ViewPagerIndicatorController.java";
	private static final boolean DEBUG = false;
	
	//=============================================================================================
	//                                                 W I D G E T S  
	//=============================================================================================
	
	private ViewPager viewPager;
	
	//=============================================================================================
	//                                                 O T H E R   P R O P E R T I E S  
	//=============================================================================================
	
	private ViewPagerIndicatorStyle indicatorStyle;
	
	//=============================================================================================
	//                                                    M E T H O D S
	//=============================================================================================
	
	public ViewPagerIndicatorController(ViewPagerIndicatorStyle indicatorStyle) {
		this.indicatorStyle = indicatorStyle;
	}
	
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		
		// The pager must be non-null. From here on, page selections on it drive the indicator
		// through onPageSelected.
		this.viewPager.addOnPageChangeListener(ViewPagerIndicatorController.this);
		
		final Class<?> indicatorStyleClass = indicatorStyle.getClass();
		if (indicatorStyleClass.equals(ViewPagerSimpleTabIndicator.class)) {
		} else if (indicatorStyleClass.equals(ViewPagerSorrowFlippableTabIndicator.class)) {
		} else {
		}
		
		return ;
	}
	
	public void setViewPagerByPosition(int position) {
		// setViewPager must be called first. Changing the page triggers onPageSelected, so the
		// indicator updates through the listener, not directly.
		viewPager.setCurrentItem(position);

		return ;
	}
	
	public ViewPager getViewPager() { return viewPager; }
		
	public void setDefaultPage(int position) {
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Only settled selections update the indicator; scroll progress and state callbacks are
		// ignored, so nothing moves during a drag.
		indicatorStyle.setIndicatorAppearanceByPosition(position);
	}

}
