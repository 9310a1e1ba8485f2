package msp.android.engine.view.tabbar;

/**
 * Interface SimpleTabItemStyle can record the appearance state of a tab view
 * 
 */
public interface SimpleTabItemStyle {

	/**
	 * SimpleTabItemStyle should have a normal/pressed/selected/disabled appearance state
	 * 
	 * @param isSelectedState
	 * 						selected state when true, normal state when false
	 */
	public void setSelectState(boolean isSelectedState);

}
