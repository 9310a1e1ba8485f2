/*
 * Drives the sample screens under Robolectric and checks what each one draws or reports. Each test
 * builds its activity with setup() and lets queued main-thread work run through idleMain, or polls
 * with waitFor. It then reads views back. The three private helpers turn a toast, a view
 * background or a tab strip into a value that can be compared. Only the location test changes
 * process state, a system property, and it clears that in finally so later tests see no fixed
 * position.
 */
package com.garviza.ecoalmall;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.TestMainActivity;
import com.garviza.ecoalmall.sample.LogisticsActivity;
import com.garviza.ecoalmall.sample.LogisticsFragment;
import com.garviza.ecoalmall.sample.MainActivity;
import com.garviza.ecoalmall.sample.OrderStatusDetailFragment;
import com.garviza.ecoalmall.sample.TestReq;
import com.garviza.ecoalmall.sample.UltimateRecyclerViewSampleActivity;
import com.garviza.ecoalmall.view.IndicatorTabView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import msp.android.engine.view.tabbar.SimpleTabIndicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sample screens: each opens from an intent and shows what its code fills in. */
public class SamplesTest extends AppTest {

    /**
     * Returns null while no toast has been shown, so waitFor keeps polling instead of failing on a
     * null view. Otherwise it reads the message from the toast's own tv_toast_message view, which
     * only a toast built from that layout has.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(R.id.tv_toast_message)).getText().toString();
    }

    private static int color(View view) {
        // Holds only for views whose background is a ColorDrawable; any other drawable makes the
        // cast throw.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The colour of a tab's indicator strip: red when selected, white otherwise. */
    private static int strip(SimpleTabIndicator tabs, int position) {
        // Each tab item is cast to IndicatorTabView to reach its strip view, whose plain colour is
        // then read through color.
        return color(((IndicatorTabView) tabs.getTabInfoByPosition(position).getItemView()).getIndicatorView());
    }

    /** A received TestReq is toasted: its data on success, the server's message on failure. */
    @Test
    public void mainActivityToastsTheTestReqItReceives() {
        // setup() runs create, start and resume, so the custom action bar title is already set
        // when it is read.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("只是一个例子", ((TextView) screen.getSupportActionBar().getCustomView()
                .findViewById(R.id.tv_custom_action_bar_title)).getText().toString());

        TestReq ok = new TestReq();
        ok.setResult(0);
        ok.setData("样例数据");
        // With result 0 the receiver must show the data, "样例数据".
        ok.dispatchResult();
        // waitFor polls until the latest toast carries the text, so it passes whether the toast
        // comes during dispatch or from a later main-thread task.
        waitFor("data toast", () -> "样例数据".equals(toastText()));

        TestReq failed = new TestReq();
        failed.setResult(-1);
        failed.setData("不该显示");
        failed.setMessage("请求失败");
        // Result -1 with data also set must toast the message "请求失败", so a failure never shows its
        // data.
        failed.dispatchResult();
        waitFor("message toast", () -> "请求失败".equals(toastText()));
    }

    /** Two pages (logistics, order status); a tab tap turns the pager, a swipe moves the tab. */
    @Test
    public void logisticsActivityPagesBetweenItsTwoFragments() {
        LogisticsActivity screen = Robolectric.buildActivity(LogisticsActivity.class).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.activity_logistics_and_order_status_detail_content_viewpager);
        SimpleTabIndicator tabs = (SimpleTabIndicator) screen.findViewById(R.id.activity_logistics_and_order_status_detail_simpletabindicator);
        // Lets the pager and tab indicator finish their pending main-thread work before pages and
        // tabs are counted.
        idleMain();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, tabs.getChildCount());

        // instantiateItem hands back the fragments the adapter already holds, so their views exist
        // and their backgrounds can be compared to tell the two pages apart.
        Fragment first = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        Fragment second = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        assertTrue(first instanceof LogisticsFragment);
        assertTrue(second instanceof OrderStatusDetailFragment);
        assertEquals(0xFFFF00FF, color(first.getView()));
        assertEquals(0xFFFFFF00, color(second.getView()));

        // A click on the second tab's layout must turn the pager to page 1 once the main looper
        // has run.
        tabs.getTabInfoByPosition(1).getItemParentLayout().performClick();
        idleMain();
        assertEquals(1, pager.getCurrentItem());

        // By strip's rule, 0xFFCC3333 is the selected colour and 0xFFFFFFFF the unselected one;
        // only the tapped tab may carry the first.
        assertEquals(0xFFCC3333, strip(tabs, 1));
        assertEquals(0xFFFFFFFF, strip(tabs, 0));

        // The reverse direction: moving the pager in code must move the selected strip back to tab
        // 0, so the link between the two works both ways.
        pager.setCurrentItem(0);
        idleMain();
        assertEquals(0xFFCC3333, strip(tabs, 0));
        assertEquals(0xFFFFFFFF, strip(tabs, 1));
    }

    /** The order list sample: its title bar, and 20 rows with the footer still loading. */
    @Test
    public void orderListSampleShowsTwentyRows() {
        UltimateRecyclerViewSampleActivity screen =
                Robolectric.buildActivity(UltimateRecyclerViewSampleActivity.class).setup().get();
        // This sample's custom bar hides the location icon but keeps its room (INVISIBLE, not
        // GONE) and shows the expand icon.
        View bar = screen.getSupportActionBar().getCustomView();
        assertEquals("订单列表", ((TextView) bar.findViewById(R.id.tv_custom_action_bar_title)).getText().toString());
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.iv_custom_action_bar_icon_location).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.iv_custom_action_bar_icon_expand).getVisibility());

        UltimateRecyclerView list = (UltimateRecyclerView) screen.findViewById(R.id.actvitiy_order_list_order_list_view);
        // The rows are filled after setup, so the count is read only after idleMain.
        idleMain();
        // The adapter's own row count is reached through the list's mRecyclerView field.
        assertEquals(20, ((UltimateViewAdapter) list.mRecyclerView.getAdapter()).getAdapterItemCount());
    }

    /** Coming back to the order list sample keeps its 20 rows. */
    @Test
    public void orderListSampleKeepsTwentyRowsWhenResumedAgain() {
        // pause() then resume() runs onResume a second time; a count still at 20 shows that
        // resuming neither adds a second batch nor drops the rows.
        UltimateRecyclerViewSampleActivity screen =
                Robolectric.buildActivity(UltimateRecyclerViewSampleActivity.class).setup().pause().resume().get();
        UltimateRecyclerView list = (UltimateRecyclerView) screen.findViewById(R.id.actvitiy_order_list_order_list_view);
        idleMain();
        assertEquals(20, ((UltimateViewAdapter) list.mRecyclerView.getAdapter()).getAdapterItemCount());
    }

    /** TestMainActivity reports the province, city and district of the device's position. */
    @Test
    public void baiduTestMainActivityReportsTheLocation() {
        // Fixes the position that LocationClient reports through its system property; the finally
        // block clears it even when the wait fails.
        System.setProperty(LocationClient.POSITION_SETTING, "37.87,112.55");
        try {
            Robolectric.buildActivity(TestMainActivity.class).setup();
            waitFor("location log", () -> {
                // The tag must match exactly, spaces included. The message is searched with
                // contains so that extra text around the address does not matter.
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(" TestMainActivity ")) {
                    if (item.msg.contains("The location is 山西省太原市小店区")) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            System.clearProperty(LocationClient.POSITION_SETTING);
        }
    }
}
