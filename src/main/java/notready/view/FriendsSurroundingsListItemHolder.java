/*
 * Wraps one data item for a list by passing it to BaseItemDataHolder, and adds a flag, false by
 * default, that marks the item as a title page view rather than an ordinary row.
 */
package notready.view;

import msp.android.engine.view.adapterviews.itemview.BaseItemDataHolder;

/**
 * @param <DataType>
 *            Custom data format in extends of {@link BaseItemDataHolder}
 */
public class FriendsSurroundingsListItemHolder<DataType> extends BaseItemDataHolder
{

	private boolean titlePageView = false;
	
	
	public FriendsSurroundingsListItemHolder(DataType data) {
		super(data);
	}

	public boolean isTitlePageView(){
		return this.titlePageView;
	}
	
	public void setTitlePageView(boolean isTitlePageView){
		this.titlePageView = isTitlePageView;
	}
}
