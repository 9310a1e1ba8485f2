/*
 * Checks that OverScrollFocusView, at match-parent size inside a 320x400 root, sizes its scroll
 * area from its laid-out height. It also checks that the hidden edge views are placed just outside
 * its bounds. The callback supplies fixed-height views from a shared helper and ignores the
 * over-scroll events.
 */
package msp.android.engine.view.scrolltabview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import msp.android.engine.view.adapters.UIBaseCallBackAdapterTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = UIBaseCallBackAdapterTest.App.class)
public class OverScrollCustomViewTest {

    /**
     * Returns a full-width view with a fixed pixel height, so each part's size in the layout sums
     * is known.
     */
    private static View sized(Activity activity, int height) {
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /**
     * A view that fills its 400 px parent: the scroll area takes what the 100 px top and 60 px
     * bottom views leave, and the hidden views wait just beyond the edges.
     */
    @Test
    public void aMatchParentViewSizesItsScrollAreaAndHidesItsEdgeViewsFromItsLaidOutHeight() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The two hidden views are kept here so their positions can be read after layout. The
        // other callback views are made fresh on each call.
        final View hiddenTop = sized(activity, 120);
        final View hiddenBottom = sized(activity, 120);
        OverScrollFocusView view = new OverScrollFocusView(activity);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.init(OverScrollCustomView.VIEW_RESIZE_DEFAULT, OverScrollCustomView.VIEW_RESIZE_DEFAULT, new OverScrollCustomView.ScrollStateCallBack() {
            // The scroll view asks for 1000 px, more than the parent has, yet it is sized from
            // what the parent leaves.
            public View onInitScrollView() { return sized(activity, 1000); }
            public View onInitOverScrollTopView() { return sized(activity, 100); }
            public View onInitOverScrollBottomView() { return sized(activity, 60); }
            public View onInitOverScrollHiddenTopView() { return hiddenTop; }
            public View onInitOverScrollHiddenBottomView() { return hiddenBottom; }
            public void onOverScrollTop() {}
            public void onOverScrollBottom() {}
            public void onMoveOverSlop(int state) {}
        });
        FrameLayout root = new FrameLayout(activity);
        root.addView(view);
        activity.setContentView(root);
        // Exact 320x400 measuring and layout by hand give the match-parent view its 400 px height
        // without a real layout pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 400);

        // 400 - 100 for the top view - 60 for the bottom view = 240 px.
        assertEquals(240, view.getScrollView().getHeight());
        // The 120 px hidden top view ends at 0, so its top is -120. The hidden bottom view starts
        // at the 400 px bottom edge.
        assertEquals(-120, hiddenTop.getTop());
        assertEquals(400, hiddenBottom.getTop());
    }
}
