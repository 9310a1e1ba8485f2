/*
 * Checks that CustomGridView builds one cell per data element through a filler. It also checks
 * that removeCustomView drops both the cell and the controller's entry for that key.
 */
package msp.android.engine.view.adapterviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import msp.android.engine.view.adapters.UIBaseCallBackAdapterTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = UIBaseCallBackAdapterTest.App.class)
public class CustomAdapterViewControllerTest {

    /** The grid wraps each item in a cell; removing the item by its key takes the cell away. */
    @Test
    public void removingAnItemTakesItsCellOffTheGrid() {
        Context context = RuntimeEnvironment.getApplication();
        CustomGridView<String> grid = new CustomGridView<String>(context);
        // Each item is a 100x50 TextView inside a CustomGridViewItem. The grid wraps it in a cell,
        // which is why the text is read below as child 0 of each grid child.
        grid.init(new ArrayList<String>(Arrays.asList("a", "b", "c")), null, 300,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3, new CustomViewFiller<String>() {
                    @Override
                    public BaseCustomAdapterViewItem<String> createItem(Context c, int position, String data, ViewGroup parent) {
                        TextView text = new TextView(c);
                        text.setText(data);
                        text.setLayoutParams(new FrameLayout.LayoutParams(100, 50));
                        return new CustomGridViewItem<String>(text);
                    }
                });

        // Removes the "b" item, which was created at position 1.
        grid.removeCustomView(1);

        assertEquals(2, grid.getChildCount());
        // The remaining cells keep their order, so "c" moves up to child index 1.
        assertEquals("a", ((TextView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("c", ((TextView) ((ViewGroup) grid.getChildAt(1)).getChildAt(0)).getText().toString());
        // The grid now shows "c" second while key 1 gives null, so keys do not shift after a
        // removal.
        assertNull(grid.mController.getItemList().get(1));
    }
}
