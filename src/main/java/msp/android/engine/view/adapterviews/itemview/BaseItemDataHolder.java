package msp.android.engine.view.adapterviews.itemview;

/**
 * 这个类负责数据和ListItem的交互
 */
public abstract class BaseItemDataHolder<DataType> {
	private DataType data;

	public BaseItemDataHolder(DataType data) {
		this.data = data;
	}

	public DataType getData() {
		return data;
	}

	/**
	 * setData only swaps the value; no view is refreshed here.
	 */
	public void setData(DataType data) {
		this.data = data;
	}
}
