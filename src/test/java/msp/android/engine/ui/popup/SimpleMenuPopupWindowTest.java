/*
 * Checks where SimpleMenuPopupWindow places itself and its arrow under an anchor view. The test
 * lays out a 320x400 root by hand and then calls the menu's layout callback directly. The menu
 * gets a filler that makes plain item views, because only the geometry is tested.
 */
package msp.android.engine.ui.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import msp.android.engine.view.adapterviews.BaseCustomAdapterViewItem;
import msp.android.engine.view.adapterviews.CustomListViewItem;
import msp.android.engine.view.adapterviews.CustomViewFiller;
import msp.android.engine.view.adapters.UIBaseCallBackAdapterTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = UIBaseCallBackAdapterTest.App.class)
public class SimpleMenuPopupWindowTest {

    /**
     * showAsDropDown counts the offset from the anchor's left: for an anchor left of the middle,
     * the window lands at screen x 0 and its arrow stands over the anchor's centre.
     */
    @Test
    public void menuUnderAnAnchorAwayFromTheEdgeStartsAtTheScreensLeftWithTheArrowOverTheAnchor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(40, 40, Gravity.TOP);
        // The anchor's centre is 50 + 40/2 = 70 px from the root's left, which is left of the 160
        // px middle.
        params.leftMargin = 50;
        root.addView(anchor, params);
        activity.setContentView(root);
        // Measuring and laying out by hand gives the anchor a real position without waiting for a
        // layout pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 400);
        int[] anchorOnScreen = new int[2];
        // Screen coordinates include the root's own offset, so positions below are checked
        // relative to this value rather than to 0 alone.
        anchor.getLocationOnScreen(anchorOnScreen);

        SimpleMenuPopupWindow menu = new SimpleMenuPopupWindow(activity, 100, new CustomViewFiller<DropDownMenuItem>() {
            @Override
            public BaseCustomAdapterViewItem<DropDownMenuItem> createItem(Context c, int position, DropDownMenuItem data, ViewGroup parent) {
                return new CustomListViewItem<DropDownMenuItem>(new View(c));
            }
        });
        // The anchor is set on the field directly and onGlobalLayout is called by hand, so the
        // position is computed without showing the window.
        menu.mParentView = anchor;
        menu.onGlobalLayout();

        // mCoordinateX is counted from the anchor's left edge, so adding the anchor's screen x
        // gives the window's screen left.
        int windowLeft = anchorOnScreen[0] + menu.mCoordinateX;
        assertEquals(0, windowLeft);
        View arrow = ((ViewGroup) menu.mWindowRootLayout.getChildAt(0)).getChildAt(0);
        int arrowLeft = windowLeft + ((LinearLayout.LayoutParams) arrow.getLayoutParams()).leftMargin;
        // The arrow's centre is its left margin plus half its width, measured from the window's
        // left. It must land on the anchor's centre, within 1 px for rounding.
        assertEquals(anchorOnScreen[0] + 20, arrowLeft + arrow.getLayoutParams().width / 2, 1);
    }
}
