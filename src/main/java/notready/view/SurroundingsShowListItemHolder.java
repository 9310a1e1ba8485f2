/*
 * Adds one flag to BaseItemDataHolder marking whether the held item is a title page rather than an
 * ordinary entry. The flag starts false and changes only through its setter. DataType is not used
 * in the body.
 */
package notready.view;

import msp.android.engine.view.adapterviews.itemview.BaseItemDataHolder;

/**
 * 相应数据类的持有者.<br>
 * 将DataView加上包装成员变量, 对应其数据类部分在哪里.
 */
public class SurroundingsShowListItemHolder<DataType> extends
		BaseItemDataHolder {

	/**
	 * Passes the item data unchanged to the base holder.
	 */
	public SurroundingsShowListItemHolder(Object itemData) {
		super(itemData);
	}

	/*
	 * 是否为TitlePageView
	 */
	private boolean titlePageView = false;

	public boolean isTitlePageView() {
		return titlePageView;
	}

	public void setTitlePageView(boolean titlePageView) {
		this.titlePageView = titlePageView;
	}

}
