/*
 * Grid item that also records the row and column CustomGridView assigned when placing it; both
 * stay -1 until then.
 */
package msp.android.engine.view.adapterviews;

import android.view.View;

public class CustomGridViewItem<DataType> extends BaseCustomAdapterViewItem{

    private int column = -1;
    private int line = -1;
    
    public CustomGridViewItem(View rootView) {
        super(rootView);
    }
    
    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

}
