/*
 * Wraps one row of the pinyin list: either a title row carrying a label letter or a content row
 * carrying an item, told apart by itemType.
 */
package msp.android.engine.view.adapters;

public class PinyinTitleItemHolder <DataType> {
	/**
	 * These values are compared against getItemType by the adapter. Any other value, such as 0,
	 * matches neither.
	 */
	public static final int ITEM_VIEW_TYPE_TITLE = 201;
	public static final int ITEM_VIEW_TYPE_CONTENT = 202;
	
	private DataType data;
	private int itemType;
	
	private String labelString;// 仅仅用于itemType == ITEM_VIEW_TYPE_TITLE的情况 
	
	public PinyinTitleItemHolder(DataType data, String labelString, int itemType) {
		this.data = data;
		this.labelString = labelString;
		this.itemType = itemType;
	}
	
	public int getItemType() {
		return itemType;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	public DataType getData() {
		return data;
	}
	public void setData(DataType data) {
		this.data = data;
	}
	public String getLabelString() {
		return labelString;
	}
	public void setLabelString(String labelString) {
		this.labelString = labelString;
	}

}
