/*
 * Groups a list of menu items with a window width; the getters return the stored references
 * themselves, so changes to the returned list are visible through this object.
 */
package msp.android.engine.ui.popup;

import java.util.ArrayList;

public class SimpleMenuOption
{
	// 窗口宽度
	private int windowWidth = -10;
	private ArrayList<DropDownMenuItem> menuItemList;

	public SimpleMenuOption(ArrayList<DropDownMenuItem> menuItemList,
			int windowWidth)
	{
		this.menuItemList = menuItemList;
		this.windowWidth = windowWidth;
	}

	public int getWindowWidth()
	{
		return windowWidth;
	}

	public void setmWindowWidth(int windowWidth)
	{
		this.windowWidth = windowWidth;
	}

	public ArrayList<DropDownMenuItem> getMenuItemList()
	{
		return menuItemList;
	}

	public void setmMenuItemList(ArrayList<DropDownMenuItem> menuItemList)
	{
		this.menuItemList = menuItemList;
	}

}
