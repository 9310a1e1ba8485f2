package msp.android.engine.view.tabbar;

import android.content.Context;
import android.view.View;

/**
 * {@code TabIndicatorStyle} is interface to indicate the TabIndicatos' style.
 * 
 * There are the same contarints to any kinds of tab indicators to implement.
 * First creation and layout procedure should be finished in any class who implements this interface.
 * Second tab indicator may have some different display or animation appearance to what kind of tab item the user is ready to click or happen to be clicked.
 * 
 */
public interface TabIndicatorStyle {

	/**
	 * Interface method {@code createIndicatorView(Context, int)} provide to create tab indicator
	 * 
	 * @param position {@code viewpager}'s position for the indicator view to show, base 0
	 * 
	 */
	public View createIndicatorView(Context context, int position);
	
	/**
	 * Change indicator's look and feel at the position of {@code viewpager}, present the indicator view value if has
	 * 
	 * @param position {@code viewpager}'s position for the indicator view to show, base 0
	 * 
	 */
	 public void setIndicatorAppearanceByPosition(int position);
	 
	 /**
	  * Sets the default position, base 0.
	  * 
	  * @param position 
	  */
	 public void setDefaultPage(int position);
	
}
