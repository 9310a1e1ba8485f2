package msp.android.engine.view.adapterviews;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Builds the item for one position and its data inside parent.
 */
public interface CustomViewFiller<DataType> {
	BaseCustomAdapterViewItem<DataType> createItem(Context c, int position, DataType data,
			ViewGroup parent);
}
