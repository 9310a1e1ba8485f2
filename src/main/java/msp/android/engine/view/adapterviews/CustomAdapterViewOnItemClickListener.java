/*
 * Called with an item's data index, clicked view and data.
 */
package msp.android.engine.view.adapterviews;

import android.view.View;

public interface CustomAdapterViewOnItemClickListener<DataType> {
    public void onItemClick(int position, View v, DataType data);
}
