/*
 * Plain holder for one menu entry, with an icon and its text; the constructor and setters store
 * values without checks, so null is accepted for either.
 */
package msp.android.engine.ui.popup;

import android.graphics.drawable.Drawable;

public class DropDownMenuItem
{

	// 菜单项图标
	private Drawable icon = null;
	// 菜单项文字
	private String itemText = "";

	public DropDownMenuItem(Drawable icon, String itemText)
	{
		this.icon = icon;
		this.itemText = itemText;
	}

	public Drawable getIconDrawable()
	{
		return icon;
	}

	public void setIconDrawable(Drawable icon)
	{
		this.icon = icon;
	}

	public String getItemText()
	{
		return itemText;
	}

	public void setIteText(String itemText)
	{
		this.itemText = itemText;
	}

}
