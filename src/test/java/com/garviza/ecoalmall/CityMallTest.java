/*
 * Exercises the city mall list on MainTabActivity, its FilterActivity with the filter tabs and
 * date picker, and SelectCityActivity, against the product, filter and city routes on server. The
 * field main holds the tab activity that openCityMall builds, and list, adapter, names and row all
 * read through it, so each test calls openCityMall before anything else. Screens started from the
 * list are followed with AppTest.follow, and their results are handed back by hand, or appear as
 * the list reloading once the started screen closes. A device location comes in through the
 * ecoalmall.location system property, which clearLocation removes after every test.
 */
package com.garviza.ecoalmall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garviza.ecoalmall.activity.FilterActivity;
import com.garviza.ecoalmall.activity.FilterDatePickerViewActivity;
import com.garviza.ecoalmall.activity.MainTabActivity;
import com.garviza.ecoalmall.activity.ProductDetailActivity;
import com.garviza.ecoalmall.activity.SelectCityActivity;
import com.garviza.ecoalmall.activity.UserLoginActivity;
import com.garviza.ecoalmall.adapters.CityMallListAdapter;
import com.garviza.ecoalmall.data.CityMallProductEntity;
import com.garviza.ecoalmall.data.FilterTabListItemData;
import com.garviza.ecoalmall.event.UserLoginEvent;
import com.garviza.ecoalmall.fragment.FilterContentFragment;
import com.garviza.ecoalmall.view.wheeltimepicker.DatePickerView;
import com.garviza.ecoalmall.view.wheeltimepicker.WheelPickerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import backend.CityApi;
import backend.StubServer;
import msp.android.engine.widgets.FunctionTabView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city mall tab: its list, the filter, the city choice and agenting from the list. */
public class CityMallTest extends AppTest {

    /**
     * Set by openCityMall and null until then; every helper that reads the list depends on it.
     */
    private MainTabActivity main;

    @After
    public void clearLocation() {
        // Removes the location set by choosingACityReloadsTheListForIt so later tests run with no
        // location.
        System.clearProperty("ecoalmall.location");
    }

    private void openCityMall() {
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The list fills from a server reply, so the test waits until the first page has products.
        waitFor("the first page", () -> adapter().getAdapterItemCount() > 0);
    }

    private UltimateRecyclerView list() {
        return (UltimateRecyclerView) main.findViewById(R.id.urv_city_mall_list);
    }

    private CityMallListAdapter adapter() {
        return (CityMallListAdapter) list().getAdapter();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Adapter positions start at 1 for products, with position 0 being the header row that
        // holds the filter panel, so the loop runs from 1 up to the count inclusive; a count of 2
        // reads items 1 and 2.
        for (int i = 1; i <= adapter().getAdapterItemCount(); i++) {
            names.add(adapter().getItem(i).getGoodsName());
        }
        return names;
    }

    /** The list row at adapter position (1 is the first product), laid out. */
    private View row(int position) {
        // AppTest.row scrolls and waits until that position has a laid-out view holder.
        return row(list(), position);
    }

    @Test
    public void listShowsFirstPageAndLoadsMoreAndOpensProducts() {
        openCityMall();
        // No city chosen yet: every city's products, newest first, ten to a page.
        assertEquals("全国", text(main, R.id.tv_custom_action_bar_title));
        // A first page holds ten products.
        assertEquals(10, adapter().getAdapterItemCount());
        assertEquals("同煤5800动力煤", text(row(1), R.id.tv_city_mall_list_item_title));
        assertEquals("5800kcal", text(row(1), R.id.tv_city_mall_list_item_calorific));
        assertEquals("540.00", text(row(1), R.id.tv_city_mall_list_item_price));
        assertEquals("元/吨起", text(row(1), R.id.tv_city_mall_list_item_price_suffix));
        // The banner pages are the server's two ads on show.
        ViewPager banner = (ViewPager) ((ConvenientBanner) main.findViewById(R.id.layout_city_mall_list_header_banner)).getChildAt(0);
        // The banner inside the ConvenientBanner is a ViewPager, and its page count comes from the
        // ads reply.
        waitFor("the ads", () -> banner.getAdapter().getCount() == 2);

        // Scrolling far past the end triggers load-more; the second page brings the total to 18
        // and the footer then shows its no-more text.
        list().mRecyclerView.scrollBy(0, 100000);
        waitFor("the second page", () -> adapter().getAdapterItemCount() == 18);
        assertEquals("晋煤5500动力煤", adapter().getItem(18).getGoodsName());
        assertEquals(View.VISIBLE, adapter().getCustomLoadMoreView().findViewById(R.id.tv_loading_more_no_more).getVisibility());

        row(2).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 2 is the product with id 17; a plain click opens its detail with comment false, and
        // the comment panel opens it with comment true.
        assertEquals(17, detail.getIntExtra("product_id", 0));
        assertFalse(detail.getBooleanExtra("comment", false));
        row(2).findViewById(R.id.ll_city_mall_list_item_comment_panel).performClick();
        detail = shadowOf(app).getNextStartedActivity();
        assertEquals(17, detail.getIntExtra("product_id", 0));
        assertTrue(detail.getBooleanExtra("comment", false));
    }

    private void chooseFromLongClickMenu(int position, String expected) {
        // A long click opens a dialog of operations whose first entry is either agent or cancel
        // agent, depending on the product's state; the helper checks it and picks entry 0.
        row(position).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView operations = (ListView) dialog.findViewById(R.id.list);
        assertEquals(expected, operations.getAdapter().getItem(0));
        operations.performItemClick(null, 0, 0);
    }

    @Test
    public void agentAndCancelAgentFromTheListNeedALogin() {
        openCityMall();
        // When no one is logged in the credit panel is hidden and agenting sends the user to the
        // login screen.
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.ll_city_mall_list_item_credit_panel).getVisibility());
        chooseFromLongClickMenu(1, "代理");
        assertEquals(UserLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Logging in reloads the list for the user, now with the credit shown.
        storeLogin("10001");
        // Posts the same login event a real login would, which makes the list reload with the
        // user's data.
        new UserLoginEvent().dispatchResult();
        waitFor("the reload for the user", () -> row(1).findViewById(R.id.ll_city_mall_list_item_credit_panel).getVisibility() == View.VISIBLE);
        chooseFromLongClickMenu(1, "代理");
        waitFor("the agent reply", () -> "代理成功".equals(toast()));
        CityMallProductEntity product = adapter().getItem(1);
        // After agenting, the product's agentId matches the one the backend recorded for the user
        // and product.
        assertEquals(backend.MineApi.agentId("10001", product.getId()), product.getAgentId());

        chooseFromLongClickMenu(1, "取消代理");
        waitFor("the cancel reply", () -> "取消成功".equals(toast()));
        // Cancelling clears the agentId to an empty string both in the list item and on the
        // backend.
        assertEquals("", product.getAgentId());
        assertEquals("", backend.MineApi.agentId("10001", product.getId()));
    }

    /** Clicks a CustomButton: its clicks go to the child that holds the listener. */
    private static void clickButton(View button) {
        // Clicks only the first child that has a click listener and then runs the main looper; a
        // button with no such child fails the test.
        for (int i = 0; i < ((ViewGroup) button).getChildCount(); i++) {
            if (((ViewGroup) button).getChildAt(i).hasOnClickListeners()) {
                ((ViewGroup) button).getChildAt(i).performClick();
                idleMain();
                return;
            }
        }
        throw new AssertionError("no clickable part");
    }

    private static boolean hasRow(ListView listView, String text) {
        // Only rows currently laid out as children are checked, each by the first text found
        // inside it.
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (text.equals(firstText(listView.getChildAt(i)))) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the row of the ListView whose text is text. */
    private static void clickRow(ListView listView, String text) {
        // Clicks the row view itself; clickRowItem below goes through the ListView's item click
        // instead.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (text.equals(firstText(child))) {
                child.performClick();
                idleMain();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first, it returns the first TextView's text even if that text is empty, or null if the
     * view has no TextView.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void clearWorksWhenTheFilterGroupsFailedToLoad() {
        openCityMall();
        // Makes the filter-group request fail with a 500 so the filter screen opens with no
        // groups.
        server.route("/cmweb/main/screen/queryDict.do", r -> {
            throw new StubServer.Fail("500", "筛选条件加载失败");
        });
        try {
            // Row 0 is the list header, where the filter panel lives.
            row(0).findViewById(R.id.ll_city_mall_list_header_filter_panel).performClick();
            FilterActivity filter = follow(FilterActivity.class);
            waitFor("the failure", () -> "筛选条件加载失败".equals(toast()));

            // Cancel still resets the delivery date text to its placeholder and leaves the screen
            // open, even with no groups loaded.
            clickButton(filter.findViewById(R.id.activity_filter_button_cancel));
            assertEquals("请选择交付时间", text(filter, R.id.activity_filter_deadline_time_text_view));
            assertFalse(filter.isFinishing());
        } finally {
            // Registers CityApi's routes again so the failing route does not reach later tests,
            // even if an assertion fails here.
            CityApi.register(server);
        }
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void filterTabsGoBackToTheFirstWhenAShorterListLacksTheShownOne() {
        openCityMall();
        row(0).findViewById(R.id.ll_city_mall_list_header_filter_panel).performClick();
        FilterActivity filter = follow(FilterActivity.class);
        FunctionTabView tabs = (FunctionTabView) filter.findViewById(R.id.activity_filter_function_tab_view);
        waitFor("the filter groups", () -> hasRow(tabs.getTabListView(), "交货地"));
        clickRow(tabs.getTabListView(), "交货地");
        // The delivery-place tab sits at position 2 of the data list.
        assertEquals(2, tabs.getCurrentShowingPositionInDataList());

        // Keeps only the first two groups, so position 2 no longer exists in the new list.
        ArrayList shorter = new ArrayList(tabs.getDataList().subList(0, 2));
        tabs.updateDataList(shorter);
        idleMain();
        // The tabs fall back to position 0, and the fragment shown carries the first group's
        // entity under "data".
        assertEquals(0, tabs.getCurrentShowingPositionInDataList());
        assertEquals(((FilterTabListItemData) shorter.get(0)).getDataEntity(), tabs.getCurrentTagFragment().getArguments().getSerializable("data"));
    }

    @Test
    @Config(qualifiers = "h1280dp") // tall enough for every filter group's row
    public void filterNarrowsTheListAndClearRestoresIt() {
        openCityMall();
        row(0).findViewById(R.id.ll_city_mall_list_header_filter_panel).performClick();
        FilterActivity filter = follow(FilterActivity.class);
        FunctionTabView<?> tabs = (FunctionTabView<?>) filter.findViewById(R.id.activity_filter_function_tab_view);
        // The volatile-matter tab is among the last groups, so waiting for its row means every
        // group's row is on screen.
        waitFor("the filter groups", () -> hasRow(tabs.getTabListView(), "挥发分"));
        clickRow(tabs.getTabListView(), "煤种");
        // The current tab fragment's choice list is the first child of its view.
        ListView choices = (ListView) ((ViewGroup) tabs.getCurrentTagFragment().getView()).getChildAt(0);
        clickRow(choices, "块煤");

        // The delivery date: the wheels turned to June 15th next year; products due later (2060) drop out.
        filter.findViewById(R.id.activity_filter_deadline_root_layout).performClick();
        // The deadline panel starts the picker for a result, which the test builds from that same
        // intent.
        Intent pickerIntent = shadowOf(filter).getNextStartedActivityForResult().intent;
        FilterDatePickerViewActivity picker = Robolectric.buildActivity(FilterDatePickerViewActivity.class, pickerIntent).setup().get();
        DatePickerView datePicker = laidOutPicker(picker);
        // Wheel indexes count from 0: year 1 is next year, month 5 is June and day 14 is the 15th.
        turnWheel(datePicker, 0, 1);
        turnWheel(datePicker, 1, 5);
        turnWheel(datePicker, 2, 14);
        ViewGroup pickerRoot = (ViewGroup) datePicker.getParent();
        // The picker's confirm button is the first child of the view that follows the picker in
        // its parent.
        clickButton(((ViewGroup) pickerRoot.getChildAt(pickerRoot.indexOfChild(datePicker) + 1)).getChildAt(0));
        // Robolectric does not deliver results on its own, so the picker's result is handed back
        // to the filter here.
        shadowOf(filter).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // The result date has no zero padding, for example "-6-15", and the filter shows it in its
        // own format.
        assertEquals(nextYear + "-6-15", shadowOf(picker).getResultIntent().getStringExtra("time"));
        assertEquals(nextYear + "年6月15日以前", text(filter, R.id.activity_filter_deadline_time_text_view));

        clickButton(filter.findViewById(R.id.activity_filter_button_confirm));
        // Confirming closes the filter, and the list reloads with only the two products that
        // match.
        assertTrue(filter.isFinishing());
        waitFor("the filtered list", () -> adapter().getAdapterItemCount() == 2);
        assertEquals(java.util.Arrays.asList("神木5800块煤", "陕北6000块煤"), names());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_city_mall_list_header_filter_clear_panel).getVisibility());

        // Opening the filter again shows the chosen coal type checked.
        row(0).findViewById(R.id.ll_city_mall_list_header_filter_panel).performClick();
        FilterActivity again = follow(FilterActivity.class);
        FunctionTabView<?> tabsAgain = (FunctionTabView<?>) again.findViewById(R.id.activity_filter_function_tab_view);
        waitFor("the filter groups", () -> hasRow(tabsAgain.getTabListView(), "挥发分"));
        ListView choicesAgain = (ListView) ((ViewGroup) tabsAgain.getCurrentTagFragment().getView()).getChildAt(0);
        View checked = null;
        for (int i = 0; i < choicesAgain.getChildCount(); i++) {
            View mark = choicesAgain.getChildAt(i).findViewById(R.id.fragment_filter_list_item_check_view);
            // The loop keeps the last row whose check mark is visible; only one row is expected to
            // have it.
            if (mark != null && mark.getVisibility() == View.VISIBLE) {
                checked = choicesAgain.getChildAt(i);
            }
        }
        assertEquals("块煤", firstText(checked));

        main.findViewById(R.id.tv_city_mall_list_header_filter_clear).performClick();
        // The whole list again (on this tall screen its second page may follow at once).
        waitFor("the whole list", () -> adapter().getAdapterItemCount() >= 10);
        assertEquals(View.GONE, main.findViewById(R.id.rl_city_mall_list_header_filter_clear_panel).getVisibility());
    }

    private SelectCityActivity openCityChoice() {
        // The action bar's custom view, the city title, opens the city choice.
        main.getSupportActionBar().getCustomView().performClick();
        SelectCityActivity select = follow(SelectCityActivity.class);
        // More than one child means the city rows have arrived, beyond the header row.
        waitFor("the club cities", () -> ((ListView) select.findViewById(R.id.lv_select_city_list)).getChildCount() > 1);
        return select;
    }

    @Test
    public void choosingACityReloadsTheListForIt() {
        // A latitude and longitude the app reads as its location, which the choice screen shows as
        // the located city.
        System.setProperty("ecoalmall.location", "37.86,112.56");
        openCityMall();

        SelectCityActivity select = openCityChoice();
        ListView cities = (ListView) select.findViewById(R.id.lv_select_city_list);
        TextView located = (TextView) select.findViewById(R.id.iv_select_city_list_header_loc_text);
        waitFor("the located city", () -> "山西省 太原市".equals(located.getText().toString()));
        clickRowItem(cities, "鄂尔多斯市");
        assertTrue(select.isFinishing());
        // Choosing a city closes the choice screen and reloads the list with that city's three
        // products.
        waitFor("Ordos' products", () -> adapter().getAdapterItemCount() == 3);
        assertEquals(java.util.Arrays.asList("东胜洗块煤", "准格尔5500动力煤", "蒙能5000混煤"), names());
        assertEquals("鄂尔多斯市", text(main, R.id.tv_custom_action_bar_title));
        assertEquals(1506, CustomApplication.mDataCache.getSelectedCity().getCity_id());

        // The located city: Taiyuan, remembered as located.
        select = openCityChoice();
        select.findViewById(R.id.rl_select_city_list_header_loc_panel).performClick();
        // Choosing the located city reloads a ten-product page whose first product has id 14, and
        // the city is marked as auto-located.
        waitFor("Taiyuan's products", () -> adapter().getAdapterItemCount() == 10 && adapter().getItem(1).getId() == 14);
        assertTrue(CustomApplication.mDataCache.getSelectedCity().isAutoLocation());

        // A city without products says so.
        select = openCityChoice();
        clickRowItem((ListView) select.findViewById(R.id.lv_select_city_list), "长治市");
        // Choosing a city with no products shows a notice toast instead.
        waitFor("the empty city's notice", () -> "该城市没有产品，请切换到其他城市".equals(toast()));
    }

    @Test
    public void tappingTheCityListsTitleStripsKeepsTheChoiceOpen() {
        openCityMall();
        SelectCityActivity select = openCityChoice();
        ListView cities = (ListView) select.findViewById(R.id.lv_select_city_list);
        for (String strip : new String[] {"定位城市", "全部城市"}) {
            // Both title strips are TextViews inside the header row at child 0.
            View title = findText(cities.getChildAt(0), 0, strip);
            float x = title.getWidth() / 2f;
            // Touch coordinates are relative to the list, so y adds the header's top, the strip's
            // top and half its height.
            float y = cities.getChildAt(0).getTop() + title.getTop() + title.getHeight() / 2f;
            cities.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            cities.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
            // A tap's click is posted rather than run at once, so the looper is moved on a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tap's click is posted
        }
        assertFalse(select.isFinishing());
    }

    /** The screen's date picker, once it has laid out its wheels. */
    private static DatePickerView laidOutPicker(FilterDatePickerViewActivity screen) {
        // Searches the content root's children for the DatePickerView and waits until it reports
        // an item height, which turnWheel needs for its drag distance.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; ; i++) {
            if (root.getChildAt(i) instanceof DatePickerView) {
                DatePickerView picker = (DatePickerView) root.getChildAt(i);
                waitFor("the picker's layout", () -> picker.getEachItemHeight() > 0);
                return picker;
            }
        }
    }

    @Test
    public void datePickerIsDrawnAboveItsListBackground() {
        DatePickerView picker = laidOutPicker(Robolectric.buildActivity(FilterDatePickerViewActivity.class).setup().get());
        ViewGroup root = (ViewGroup) picker.getParent();
        // The list background is the screen's one plain view; what comes after it is drawn over it.
        for (int i = root.indexOfChild(picker); i < root.getChildCount(); i++) {
            // Every view from the picker onward in the parent is drawn over the plain background
            // view, so none of them may be a plain View.
            assertNotEquals(View.class, root.getChildAt(i).getClass());
        }
    }

    /**
     * Turns the picker's wheel (0 year, 1 month, 2 day) to the item at index by dragging it there
     * with a finger, then letting go.
     */
    private static void turnWheel(DatePickerView picker, int wheelIndex, int index) {
        // The wheels are the children of the picker's first child, in year, month, day order.
        WheelPickerView wheel = (WheelPickerView) ((ViewGroup) picker.getChildAt(0)).getChildAt(wheelIndex);
        int itemHeight = picker.getEachItemHeight();
        float x = wheel.getWidth() / 2f;
        float from = wheel.getHeight() / 2f;
        // The drag covers the distance from the current scroll to the target item; with 40-pixel
        // items, a scrollY of 0 and index 5, the finger moves up 200 pixels.
        float to = from - (index * itemHeight - wheel.getScrollY());
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten even MOVE steps and an UP a second after the DOWN make a slow drag, and the wait
        // ends once the wheel reports the target index.
        for (int step = 1; step <= 10; step++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, step * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, to, 0));
        waitFor("the wheel to settle", () -> wheel.getSeletedIndex() == index);
    }

    @Test
    public void datePickerKeepsTheDayWithinTheChosenMonth() {
        DatePickerView picker = laidOutPicker(Robolectric.buildActivity(FilterDatePickerViewActivity.class).setup().get());
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;

        turnWheel(picker, 0, 1); // next year
        turnWheel(picker, 1, 0); // January
        turnWheel(picker, 2, 30); // the 31st
        assertEquals(year + "-1-31", picker.getSelectedTime());
        // Going from January 31st to February clamps the day to February's last day, 28 or 29,
        // which GregorianCalendar gives for that year.
        turnWheel(picker, 1, 1); // February
        int february = new GregorianCalendar(year, Calendar.FEBRUARY, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(year + "-2-" + february, picker.getSelectedTime());
        assertEquals(year + "年2月" + february + "日", picker.getSelectedShowTime());
    }

    private static void clickRowItem(ListView listView, String text) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (text.equals(firstText(listView.getChildAt(i)))) {
                // performItemClick needs the adapter position, which is the first visible position
                // plus the child index; with first visible 3 and child 2 it is 5.
                int position = listView.getFirstVisiblePosition() + i;
                listView.performItemClick(listView.getChildAt(i), position, listView.getItemIdAtPosition(position));
                idleMain();
                return;
            }
        }
        throw new AssertionError("no city " + text);
    }
}
