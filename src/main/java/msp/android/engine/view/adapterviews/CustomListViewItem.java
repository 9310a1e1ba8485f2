package msp.android.engine.view.adapterviews;

import android.view.View;

/**
 * This row item only hands its view to the base class.
 */
public class CustomListViewItem<DataType> extends
		BaseCustomAdapterViewItem {
	public CustomListViewItem(View v) {
		super(v);
	}
}
