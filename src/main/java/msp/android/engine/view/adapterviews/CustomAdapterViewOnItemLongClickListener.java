/*
 * Called on long click; the returned boolean becomes the long-click result.
 */
package msp.android.engine.view.adapterviews;

import android.view.View;

public interface CustomAdapterViewOnItemLongClickListener<DataType> {
    public boolean onItemLongClick(int position, View v, DataType data);
}
