/*
 * Checks UIBaseCallBackAdapter's row layout and click reporting. The rows are a top slot, one row
 * per data element and a bottom slot. A filler builds each part, and a listener receives each data
 * click with both the data index and the row index. The nested App class supplies the screen
 * calculator that the library's application asks for, and the other view tests reuse it through
 * @Config.
 */
package msp.android.engine.view.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;

@RunWith(RobolectricTestRunner.class)
@Config(application = UIBaseCallBackAdapterTest.App.class)
public class UIBaseCallBackAdapterTest {

    public static class App extends MSPCoreApplication {
        @Override
        public BaseAndroidScreenCalculator getDefaultScreenCalculator() {
            return getScreenCalculatorFullScreen();
        }
    }

    /** Rows are the top view, the data and the bottom view; a data row's click names both indexes. */
    @Test
    public void showsDataBetweenTopAndBottomAndReportsClickedIndexes() {
        Context context = RuntimeEnvironment.getApplication();
        UIBaseCallBackAdapter<String> adapter = new UIBaseCallBackAdapter<String>(context,
                new ArrayList<String>(Arrays.asList("a", "b", "c")),
                new UIBaseCallBackAdapter.UIBaseAdapterFiller<String>() {
                    // The null top view still takes row 0, as the count of 5 and the non-null row
                    // 0 below show.
                    public View initTopView(Context c) { return null; }
                    public View initBottomView(Context c) { return new TextView(c); }
                    public View initItemView(Context c, int position, int realPosition, View itemView,
                            ViewGroup parent, String data) {
                        TextView v = new TextView(c);
                        v.setText(data);
                        return v;
                    }
                });
        // Array cells let the anonymous listener write its results back to the test.
        final int[] clicked = new int[2];
        adapter.setOnListElementsClickListener(new UIBaseAdapter.OnListElementsClickListener() {
            public void onTopViewClick(View v) { }
            public void onBottomViewClick(View v) { }
            public void onDataItemClick(View v, int dataPosition, int showingPosition) {
                clicked[0] = dataPosition;
                clicked[1] = showingPosition;
            }
        });

        // The 3 data rows plus the top row and the bottom row give 5.
        assertEquals(5, adapter.getCount());
        assertTrue(adapter.getView(0, null, null) != null);
        // Row 2 holds data index 1, "b", one place after the top row.
        View row = adapter.getView(2, null, null);
        assertEquals("b", ((TextView) row).getText().toString());
        row.performClick();
        assertEquals(1, clicked[0]);
        assertEquals(2, clicked[1]);
        // Data index 3 is one past the last element, yet it still maps by adding one and lands on
        // the bottom row at 4.
        assertEquals(4, adapter.getItemShowingPositionByDataPosition(3));
    }

    /** With two equal elements, the second copy's row and click name its own data index. */
    @Test
    public void equalElementsReportTheirOwnDataIndex() {
        Context context = RuntimeEnvironment.getApplication();
        final int[] built = new int[1];
        UIBaseCallBackAdapter<String> adapter = new UIBaseCallBackAdapter<String>(context,
                new ArrayList<String>(Arrays.asList("a", "b", "a")),
                new UIBaseCallBackAdapter.UIBaseAdapterFiller<String>() {
                    public View initTopView(Context c) { return null; }
                    public View initBottomView(Context c) { return null; }
                    public View initItemView(Context c, int position, int realPosition, View itemView,
                            ViewGroup parent, String data) {
                        // Records the position the adapter passes while building the row.
                        built[0] = position;
                        return new TextView(c);
                    }
                });
        final int[] clicked = new int[1];
        adapter.setOnListElementsClickListener(new UIBaseAdapter.OnListElementsClickListener() {
            public void onTopViewClick(View v) { }
            public void onBottomViewClick(View v) { }
            public void onDataItemClick(View v, int dataPosition, int showingPosition) {
                clicked[0] = dataPosition;
            }
        });

        // Row 3 is the second "a", data index 2. Finding the index by equality would give 0, so
        // both the built position and the click must report 2.
        View row = adapter.getView(3, null, null);
        assertEquals(2, built[0]);
        row.performClick();
        assertEquals(2, clicked[0]);
    }
}
