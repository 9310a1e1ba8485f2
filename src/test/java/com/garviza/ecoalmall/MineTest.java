/*
 * Exercises the mine tab and the screens it opens against the stub backend, logged in as a seeded
 * user. reseed runs before and after every test, so each test sees the same stub data even though
 * some tests delete messages and comments or add proxies and commissions. A typical test logs in,
 * opens the tab and clicks a row. It then passes the expected activity class to follow and waits
 * until the shown list or text reaches seeded counts. The static helpers act on the newest dialog
 * (confirm, pick, waitForReply) or on action bar views, which are found through the window's decor
 * view. settle(1000) comes before any local event or menu change that a still-pending query could
 * overwrite.
 */
package com.garviza.ecoalmall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garviza.ecoalmall.activity.LogisticsAndOrderStatusDetailActivity;
import com.garviza.ecoalmall.activity.MainTabActivity;
import com.garviza.ecoalmall.activity.MessageCenterActivity;
import com.garviza.ecoalmall.activity.MessageDetailActivity;
import com.garviza.ecoalmall.activity.MyCommentActivity;
import com.garviza.ecoalmall.activity.MyProxyActivity;
import com.garviza.ecoalmall.activity.OrderDetailActivity;
import com.garviza.ecoalmall.activity.OrderListActivity;
import com.garviza.ecoalmall.activity.UserEditMyInfoPointsDetailActivity;
import com.garviza.ecoalmall.activity.UserMyPointsDetailActivity;
import com.garviza.ecoalmall.data.TlmMakerEntity;
import com.garviza.ecoalmall.event.BankCardAmountEvent;
import com.garviza.ecoalmall.event.CashCanBeGetEvent;
import com.garviza.ecoalmall.event.UserLoginEvent;
import com.garviza.ecoalmall.net.data.MineQueryMakerResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountApi;
import backend.MineApi;
import backend.ProductApi;
import backend.StubServer;
import backend.WalletApi;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab and the screens it opens, for the seeded user 10001 (stubs/backend/data/mine.json). */
public class MineTest extends AppTest {

    /**
     * This id is stored as the logged-in user by every test that logs in.
     */
    private static final String USER = "10001";

    /**
     * Starts from the seeded state, whatever earlier tests changed (withdrawals, cards, comments),
     * and leaves it so: these tests delete messages and comments.
     */
    @Before
    @After
    public void reseed() {
        // Registering the four stub APIs again on the shared server restores their routes and
        // data. This includes any route a test replaced, such as the order detail route.
        MineApi.register(server);
        ProductApi.register(server);
        WalletApi.register(server);
        AccountApi.register(server);
    }

    // ------------------------------------------------------------------ helpers

    /** The row view at a position of a list built by a UIBaseAdapter (position 0: its top view). */
    private static View listRow(ListView list, int position) {
        // A null convertView makes the adapter build a new row on each call, so this works for
        // rows that are not on screen. Data rows therefore start at position 1.
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits until the screen's loading dialog (shown while a request runs) is gone. */
    private static void waitForReply() {
        // The dialog is captured before waiting. If none was ever shown, the wait ends at once.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the server's reply", () -> loading == null || !loading.isShowing());
    }

    private static void confirm() {
        // This assumes the newest dialog is a confirm dialog. idleMain then runs the request or
        // update that the accept click posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_accept).performClick();
        idleMain();
    }

    private static void pick(int position) {
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The row view is built through the adapter and passed to performItemClick, with the
        // position used as the id too.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        idleMain();
    }

    private static void clickActionView(Activity screen, int id) {
        // Idling first lets the options menu create its action views. They live in the action bar,
        // outside the content view, so they are looked up from the decor view.
        idleMain();
        screen.getWindow().getDecorView().findViewById(id).performClick();
        idleMain();
    }

    private View openMineTabLoggedIn() {
        storeLogin(USER);
        return openMineTab();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void mineTabShowsTheMakersInfo() {
        // Every expected value below comes from the seeded user's data.
        View v = openMineTabLoggedIn();
        assertEquals("张海涛", text(v, R.id.tv_fragment_mine_name));
        assertEquals("银牌链客", text(v, R.id.btn_fragment_mine_register_lianke));
        assertEquals("4250.00", text(v, R.id.tv_fragment_cash));
        assertEquals("325", text(v, R.id.tv_fragment_mine_my_points_number));
        assertEquals("2", text(v, R.id.tv_fragment_booklist_notover));
        assertEquals("共3个订单", text(v, R.id.tv_iv_fragment_mine_booklist_not_over));
        assertEquals("5", text(v, R.id.iv_fragment_mine_my_products_number));
        assertEquals("2", text(v, R.id.tv_fragment_mine_my_bank_card_number));
        assertEquals("3", text(v, R.id.tv_msg_num));
        assertEquals("太原煤炭俱乐部", text(v, R.id.tv_fragment_mine_my_clubs_value));
        // Phone numbers are shown in groups of four from the end.
        assertEquals("139 0013 9001", text(v, R.id.tv_fragment_mine_ambassor_tel));
        assertEquals("40 0800 1234", text(v, R.id.tv_fragment_mine_my_waiter_tel));

        // A card removed elsewhere lowers the count shown (once the tab's second query, sent as
        // it starts, has come back and can no longer overwrite it).
        settle(1000);
        // The event carries the new card count, 1, which replaces the seeded count of 2.
        EventBus.getDefault().post(new BankCardAmountEvent(1));
        waitFor("the card count", () -> "1".equals(text(v, R.id.tv_fragment_mine_my_bank_card_number)));
    }

    @Test
    public void theMineTabAsksForTheMakerOnlyOnceSomeoneLogsIn() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_mine).performClick();
        idleMain();
        final View v = main.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView();
        assertEquals("", text(v, R.id.tv_fragment_mine_name));

        storeLogin(USER);
        EventBus.getDefault().post(new UserLoginEvent());
        waitFor("the maker's info", () -> "张海涛".equals(text(v, R.id.tv_fragment_mine_name)));
    }

    @Test
    public void cashInTheMillionsShowsToTheFenAlsoAfterAWithdrawal() {
        // With the seeded 425000 fen, 123456789 fen: 1234567.89 yuan.
        addCommission(USER, 123031789L, 1);
        final View v = openMineTabLoggedIn();
        waitFor("the cash", () -> "1234567.89".equals(text(v, R.id.tv_fragment_cash)));

        settle(1000);
        // The event carries 100 fen. 1234567.89 yuan minus 1.00 yuan leaves 1234566.89, showing
        // that the amount is still formatted to the fen.
        EventBus.getDefault().post(new CashCanBeGetEvent(100));
        waitFor("the lowered cash", () -> "1234566.89".equals(text(v, R.id.tv_fragment_cash)));
    }

    /** A later reply for a maker without staff or customer service phones: their rows dial nothing. */
    @Test
    public void theServiceRowsDialNothingOnceTheMakerHasNoSuchPhones() {
        final View v = openMineTabLoggedIn();
        settle(1000);
        // The reply is built locally from the seed of user 10003 and dispatched as if it were a
        // second server answer, replacing the shown maker.
        MineQueryMakerResult reply = new MineQueryMakerResult();
        reply.setData(new Gson().fromJson(AccountApi.user("10003"), TlmMakerEntity.class));
        reply.dispatchResult();
        waitFor("the other maker", () -> "刘强".equals(text(v, R.id.tv_fragment_mine_name)));
        // Clearing the started activities ensures the null check below reflects only the two
        // clicks.
        shadowOf(app).clearNextStartedActivities();

        v.findViewById(R.id.rl_fragment_mine_my_waiter).performClick();
        v.findViewById(R.id.rl_fragment_mine_ambassor).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void openingAMessageMarksItReadAndItsMenuDeletesIt() {
        View mine = openMineTabLoggedIn();
        mine.findViewById(R.id.rl_fragment_mine_my_message).performClick();
        // The controller is kept so the center can later be paused, stopped and restarted around
        // the detail screen.
        ActivityController<MessageCenterActivity> centerScreen =
                Robolectric.buildActivity(MessageCenterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        final UltimateRecyclerView list = (UltimateRecyclerView) centerScreen.get().findViewById(R.id.activity_message_center_message_list_view);
        // Four seeded messages. Row 0 is the newest.
        waitFor("the messages", () -> rows(list) == 4);
        View newest = row(list, 0);
        assertEquals("吐槽被回复", text(newest, R.id.activity_message_center_list_item_message_type_view));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.activity_message_center_list_item_new_sign_view).getVisibility());

        newest.performClick();
        // Pausing and stopping the center mimics the detail screen covering it.
        centerScreen.pause().stop();
        MessageDetailActivity detail = follow(MessageDetailActivity.class);
        assertEquals("吐槽被回复", text(detail.getWindow().getDecorView(), R.id.activity_message_detail_content_title_show_textview));
        // Opening the detail sends a request, and waitForReply waits for its loading dialog to
        // close.
        waitForReply();

        // The delete action asks for confirmation. The second waitForReply covers the delete
        // request.
        clickActionView(detail, R.id.menu_item_delete_message);
        confirm();
        waitForReply();

        // Restarting and resuming the center makes it query the list again, which now has three
        // rows.
        centerScreen.restart().start().resume();
        waitFor("the list without the deleted message", () -> rows(list) == 3);
        assertEquals("等级变更消息", text(row(list, 0), R.id.activity_message_center_list_item_message_type_view));
        // The other two unread messages stay unread.
        assertEquals(2, countUnread(list));
    }

    /**
     * A row counts as unread when its new-message sign is visible.
     */
    private static int countUnread(UltimateRecyclerView list) {
        int unread = 0;
        for (int i = 0; i < rows(list); i++) {
            if (row(list, i).findViewById(R.id.activity_message_center_list_item_new_sign_view).getVisibility() == View.VISIBLE) {
                unread++;
            }
        }
        return unread;
    }

    @Test
    public void deleteAllRemovesEveryCommentOfTheUser() {
        View mine = openMineTabLoggedIn();
        mine.findViewById(R.id.rl_fragment_mine_my_comments).performClick();
        MyCommentActivity comments = follow(MyCommentActivity.class);
        final UltimateRecyclerView list = (UltimateRecyclerView) comments.findViewById(R.id.urv_my_comment_list);
        // Two seeded comments.
        waitFor("the user's comments", () -> rows(list) == 2);
        assertEquals("热值和化验单一致。", text(row(list, 0), R.id.tv_my_comment_list_content));

        // menu_title is the delete-all action. After the list is emptied, idleMain lets the menu
        // rebuild without that action, which the null check confirms.
        clickActionView(comments, R.id.menu_title);
        confirm();
        waitFor("an empty list", () -> rows(list) == 0);
        idleMain();
        assertNull(comments.getWindow().getDecorView().findViewById(R.id.menu_title));
    }

    @Test
    public void proxyListsSplitOnSaleAndOffShelfProductsAndShareOne() {
        View mine = openMineTabLoggedIn();
        mine.findViewById(R.id.rl_fragment_mine_my_products).performClick();
        MyProxyActivity proxy = follow(MyProxyActivity.class);
        final UltimateRecyclerView onSale = (UltimateRecyclerView) proxy.findViewById(R.id.fragment_on_sale_content_on_sale_list_view);
        // Three of the five seeded products are on sale, and the other two are off the shelf.
        waitFor("the products on sale", () -> rows(onSale) == 3);
        assertEquals("清徐洗混煤", text(row(onSale, 0), R.id.fragment_on_sale_list_item_product_name_show_textview));

        clickActionView(proxy, R.id.menu_item_activity_my_proxy_share_textview);
        waitFor("the share sheet", () -> shadowOf(app).peekNextStartedActivity() != null);
        // Sharing starts a chooser, and the send intent is carried inside it as EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        ((ViewPager) proxy.findViewById(R.id.activity_my_proxy_content_viewpager)).setCurrentItem(1);
        // The second page's fragment creates its list only after the pager moves and the looper
        // runs, so the list may still be null; the wait below checks for that.
        idleMain();
        final UltimateRecyclerView offShelf = (UltimateRecyclerView) proxy.findViewById(R.id.fragment_off_shelf_content_off_shelf_list_view);
        waitFor("the products off shelf", () -> offShelf != null && rows(offShelf) == 2);
        assertEquals("阳泉无烟块", text(row(offShelf, 0), R.id.fragment_off_shelf_list_item_product_name_show_textview));
    }

    @Test
    public void anOrdersDetailLeadsToItsLogisticsAndStatusHistory() {
        View mine = openMineTabLoggedIn();
        mine.findViewById(R.id.rl_fragment_mine_my_book_list).performClick();
        OrderListActivity orders = follow(OrderListActivity.class);
        final UltimateRecyclerView list = (UltimateRecyclerView) orders.findViewById(R.id.actvitiy_order_list_order_list_view);
        waitFor("the orders", () -> rows(list) == 3);
        // Row 2 is the last of three rows, which is the oldest order.
        View oldest = row(list, 2);
        assertEquals("DM20151201001", text(oldest, R.id.activity_order_list_order_number_show_textview));
        assertEquals("已完成", text(oldest, R.id.activity_order_list_item_current_state_show_textview));

        oldest.performClick();
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        final View d = detail.getWindow().getDecorView();
        waitFor("the order's detail", () -> text(d, R.id.activity_order_detail_logistics_track_show_textview).length() > 0);
        assertEquals("DM20151201001", text(d, R.id.activitiy_order_detail_order_number_show_textview));
        assertEquals("佣金", text(d, R.id.activitiy_order_detail_item_commission_tip_textview));
        assertEquals("秦皇岛港 3 号泊位", text(d, R.id.activity_order_detail_order_content_content_deliver_to_show_textview));
        assertEquals("有物流委托", text(d, R.id.activity_order_detail_logistics_track_show_textview));

        // Clicking the logistics track area opens the combined logistics and status screen.
        d.findViewById(R.id.activity_order_detail_logistics_track_content_root_layout).performClick();
        LogisticsAndOrderStatusDetailActivity track = follow(LogisticsAndOrderStatusDetailActivity.class);
        final ListView logistics = (ListView) track.findViewById(R.id.fragment_logistics_content_logistics_list_view);
        // A count of 4 is the top view plus three nodes of the first delegation, so listRow 2 is
        // its second node.
        waitFor("the first delegation's nodes", () -> logistics.getAdapter() != null && logistics.getAdapter().getCount() == 4);
        assertEquals("已到港卸车", text(listRow(logistics, 2), R.id.fragment_logistics_list_item_text_status_show_textview));

        // The top row lists the delegations; choosing the second shows its own nodes.
        listRow(logistics, 0).findViewById(R.id.fragment_logistics_list_top_item_logistics_status_detal_tip_root_relativelayout).performClick();
        // Item 1 in the delegation menu is the second delegation. Its list holds the top view plus
        // four nodes.
        pick(1);
        waitFor("the second delegation's nodes", () -> logistics.getAdapter().getCount() == 5);
        assertEquals("唐山", text(listRow(logistics, 3), R.id.fragment_logistics_list_item_text_location_textview));

        ((ViewPager) track.findViewById(R.id.activity_logistics_and_order_status_detail_content_viewpager)).setCurrentItem(1);
        idleMain();
        final ListView statuses = (ListView) track.findViewById(R.id.fragment_order_status_detail_content_order_status_detail_list_view);
        // The status list holds a top view plus four statuses. Row 1 is the newest status and row
        // 3 the third.
        waitFor("the status history", () -> statuses != null && statuses.getAdapter() != null && statuses.getAdapter().getCount() == 5);
        // Newest first.
        assertEquals("已完成", text(listRow(statuses, 1), R.id.fragment_order_status_detail_list_item_text_status_show_textview));
        assertEquals("待缴纳首期预付款", text(listRow(statuses, 3), R.id.fragment_order_status_detail_list_item_text_status_show_textview));
    }

    @Test
    public void anOfflineOrderWithoutAStatusTextShowsAnEmptyStatus() {
        // The detail of an offline-paid (payType 2) order whose server status text is missing.
        final JsonObject order = StubServer.seed("mine.json").getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject();
        // With statuses, delegations and statusStr removed, the detail has no status text to show.
        // The replaced route stays active until reseed runs after the test.
        order.remove("statuses");
        order.remove("delegations");
        order.remove("statusStr");
        order.addProperty("payType", 2);
        // This route answers every order detail request with the altered order, whatever order was
        // asked for.
        server.route("/cmweb/mall/getOrderDetail.do", r -> order);

        openMineTabLoggedIn().findViewById(R.id.rl_fragment_mine_my_book_list).performClick();
        final UltimateRecyclerView list = (UltimateRecyclerView) follow(OrderListActivity.class).findViewById(R.id.actvitiy_order_list_order_list_view);
        waitFor("the orders", () -> rows(list) == 3);
        row(list, 2).performClick();
        final View d = follow(OrderDetailActivity.class).getWindow().getDecorView();
        waitFor("the order's detail", () -> text(d, R.id.activitiy_order_detail_order_number_show_textview).equals("DM20151201001"));
        // The missing status text shows as an empty string.
        assertEquals("", text(d, R.id.activity_order_detail_order_status_show_textview));
        assertEquals("有物流委托", text(d, R.id.activity_order_detail_logistics_track_show_textview));
    }

    @Test
    public void aLogisticsRowDrawsItsLineBesideTheDateNotOverIt() {
        openMineTabLoggedIn().findViewById(R.id.rl_fragment_mine_my_book_list).performClick();
        final UltimateRecyclerView list = (UltimateRecyclerView) follow(OrderListActivity.class).findViewById(R.id.actvitiy_order_list_order_list_view);
        waitFor("the orders", () -> rows(list) == 3);
        row(list, 2).performClick();
        final View d = follow(OrderDetailActivity.class).getWindow().getDecorView();
        waitFor("the order's detail", () -> text(d, R.id.activity_order_detail_logistics_track_show_textview).length() > 0);
        d.findViewById(R.id.activity_order_detail_logistics_track_content_root_layout).performClick();
        final ListView logistics = (ListView) follow(LogisticsAndOrderStatusDetailActivity.class).findViewById(R.id.fragment_logistics_content_logistics_list_view);
        // Row 1 is the first node, laid out once its layout listener has fitted the line column.
        waitFor("a laid-out node row", () -> logistics.getChildCount() > 1 && !logistics.getChildAt(1).isLayoutRequested()
                && column(logistics.getChildAt(1)) != null
                && ((RelativeLayout.LayoutParams) column(logistics.getChildAt(1)).getLayoutParams()).getRule(RelativeLayout.ALIGN_LEFT) != 0);
        View node = logistics.getChildAt(1);
        View dates = (View) node.findViewById(R.id.fragment_logistics_list_item_date_show_textview).getParent();
        // The dot's left edge in row coordinates is the column's left plus its first child's left.
        // It must lie at or right of the right edge of the date container.
        assertTrue(column(node).getLeft() + column(node).getChildAt(0).getLeft() >= dates.getRight());
    }

    /** A logistics row's column of the line and the dot. */
    private static ViewGroup column(View row) {
        // Returns null for a row without this layout, which the wait above allows for.
        return (ViewGroup) row.findViewById(R.id.fragment_logistics_list_item_icon_root_layout);
    }

    @Test
    public void pointsDetailPagesTenRecordsAtATimeAndCommissionsShowInYuan() {
        View mine = openMineTabLoggedIn();
        mine.findViewById(R.id.rl_fragment_mine_my_points).performClick();
        UserEditMyInfoPointsDetailActivity points = follow(UserEditMyInfoPointsDetailActivity.class);
        final UltimateRecyclerView list = (UltimateRecyclerView) points.findViewById(R.id.urv_points_detail_list);
        // The first page holds ten records.
        waitFor("the first page", () -> rows(list) == 10);
        assertEquals("325", text(points.getWindow().getDecorView(), R.id.rl_edit_my_info_points_detail_header_value));

        // Scrolling to the adapter's last item makes the list request the next page, which brings
        // the total to twelve records.
        list.mRecyclerView.scrollToPosition(list.mRecyclerView.getAdapter().getItemCount() - 1);
        waitFor("the second page", () -> rows(list) == 12);
        // Newest first: the last record is the registration reward; debits show as minus.
        assertEquals("+100", text(row(list, 12), R.id.points_detail_item_value));
        // Row 1 is the newest record, a debit of 5 points shown with a minus sign.
        assertEquals("-5", text(row(list, 1), R.id.points_detail_item_value));

        // Without a query type the records are commissions, in hundredths of a yuan.
        UserMyPointsDetailActivity commission = Robolectric.buildActivity(UserMyPointsDetailActivity.class).setup().get();
        // The activity is built without an intent, so it has no query type.
        final UltimateRecyclerView records = (UltimateRecyclerView) commission.findViewById(R.id.urv_points_detail_list);
        waitFor("the commission records", () -> rows(records) == 2);
        // Amounts are shown in yuan with two decimals, a sign and a currency mark.
        assertEquals("-¥1000.00", text(row(records, 0), R.id.points_detail_item_value));
        assertEquals("+¥5250.00", text(row(records, 1), R.id.points_detail_item_value));
        assertEquals("订单 DM20151201001 佣金", text(row(records, 1), R.id.points_detail_item_title));
    }

    @Test
    public void aProductAgentedInTheMallIsAmongMyProxiesOnSale() {
        storeLogin(USER);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        final UltimateRecyclerView mall = (UltimateRecyclerView) main.findViewById(R.id.urv_city_mall_list);
        waitFor("the mall's first page", () -> rows(mall) > 0);
        View first = row(mall, 1);
        String name = text(first, R.id.tv_city_mall_list_item_title);
        // A long click opens a menu whose item 0 agents the product, and the server confirms with
        // a toast.
        first.performLongClick();
        pick(0);
        waitFor("the agent reply", () -> "代理成功".equals(toast()));

        View mine = openMineTab();
        // The product count rises from the seeded 5 to 6.
        assertEquals("6", text(mine, R.id.iv_fragment_mine_my_products_number));
        mine.findViewById(R.id.rl_fragment_mine_my_products).performClick();
        final UltimateRecyclerView onSale = (UltimateRecyclerView) follow(MyProxyActivity.class).findViewById(R.id.fragment_on_sale_content_on_sale_list_view);
        waitFor("the products on sale", () -> rows(onSale) == 4);
        // The newly agented product is listed first on the on-sale page.
        assertEquals(name, text(row(onSale, 0), R.id.fragment_on_sale_list_item_product_name_show_textview));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void theIncompleteOrdersEntryListsOnlyOrdersNotYetDone() {
        View mine = openMineTabLoggedIn();
        // This entry opens the order list filtered to incomplete orders, which are 2 of the 3
        // seeded orders.
        mine.findViewById(R.id.rl_fragement_mine_booklist).performClick();
        OrderListActivity orders = follow(OrderListActivity.class);
        final UltimateRecyclerView list = (UltimateRecyclerView) orders.findViewById(R.id.actvitiy_order_list_order_list_view);
        waitFor("the incomplete orders", () -> rows(list) == 2);
        assertEquals("未完成订单", text(orders.getWindow().getDecorView(), R.id.tv_custom_action_bar_title));
        // Incomplete orders label their commission as expected, unlike the completed order's
        // detail above.
        assertEquals("预期佣金", text(row(list, 0), R.id.activity_order_list_item_commission_tip_textview));

        // The filter menu switches to the completed orders (once the screen's second first-page
        // query, sent as it resumes, has come back and can no longer overwrite them).
        settle(1000);
        orders.findViewById(R.id.activity_order_list_filter_completed_order_root_layout).performClick();
        // One completed order, which together with the two incomplete ones makes up all three.
        waitFor("the completed orders", () -> rows(list) == 1);
        assertEquals("DM20151201001", text(row(list, 0), R.id.activity_order_list_order_number_show_textview));
    }

    @Test
    public void messageMenuMarksAllReadThenDeletesAll() {
        storeLogin(USER);
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        final UltimateRecyclerView list = (UltimateRecyclerView) center.findViewById(R.id.activity_message_center_message_list_view);
        waitFor("the messages", () -> rows(list) == 4);

        // clickMenuItem calls the options item handler directly, without opening the menu.
        shadowOf(center).clickMenuItem(R.id.menu_activity_message_center_item_mark_all);
        waitFor("every message read", () -> countUnread(list) == 0);

        shadowOf(center).clickMenuItem(R.id.menu_activity_message_center_item_delete_all);
        // Deleting all asks for confirmation first.
        confirm();
        waitFor("no messages", () -> rows(list) == 0);
        // With nothing left, the menu refuses to mark.
        shadowOf(center).clickMenuItem(R.id.menu_activity_message_center_item_mark_all);
        assertEquals("当前没有消息, 无法标记", toast());
    }

    @Test
    public void longClickDeletesOneComment() {
        storeLogin(USER);
        MyCommentActivity comments = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        final UltimateRecyclerView list = (UltimateRecyclerView) comments.findViewById(R.id.urv_my_comment_list);
        waitFor("the user's comments", () -> rows(list) == 2);
        // The long-click menu's item 0 deletes the comment, leaving the second seeded comment at
        // row 0.
        row(list, 0).performLongClick();
        pick(0);
        waitFor("one comment left", () -> rows(list) == 1);
        assertEquals("请问能否到港交货？", text(row(list, 0), R.id.tv_my_comment_list_content));
    }
}
