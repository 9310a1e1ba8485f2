/*
 * Robolectric tests drive ProductDetailActivity through the same intent the lists send, and cover
 * its header, the info, coal and comment pages, the price dialog and the action bar menu. open
 * builds the screen into the shared detail field and waits for its root to show. page, row and
 * count then find a pager fragment that has a view and read its list, and menuItem finds a menu
 * entry by its title. Results are checked both on screen and in the backend, through
 * ProductApi.comments and MineApi.agentId. The login state is set by storeLogin, or cleared
 * through the data cache, before each screen opens or before a login event is dispatched.
 */
package com.garviza.ecoalmall;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garviza.ecoalmall.activity.ProductDetailActivity;
import com.garviza.ecoalmall.activity.UserLoginActivity;
import com.garviza.ecoalmall.fragment.ProductDetailCoalFragment;
import com.garviza.ecoalmall.fragment.ProductDetailCommentFragment;
import com.garviza.ecoalmall.fragment.ProductDetailInfoFragment;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.MineApi;
import backend.ProductApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product detail: its info, coal and comment pages, commenting, agenting from its menu. */
public class ProductDetailTest extends AppTest {

    /**
     * The screen under test, replaced by every open; page and menuItem read it, so open must run
     * before them.
     */
    private ProductDetailActivity detail;

    /** Opens the product as the lists do (product_id, and comment for the comment panel). */
    private void open(int productId, boolean fromComment) {
        // The intent matches the one the brand product list sends from its comment panel:
        // product_id, plus comment set to true.
        Intent intent = new Intent(app, ProductDetailActivity.class).putExtra("product_id", productId);
        // comment is added only when it is true; a screen opened without it starts on the info
        // page.
        if (fromComment) {
            intent.putExtra("comment", true);
        }
        detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The root becomes visible only after the product loads; for an unknown product it stays
        // INVISIBLE, and that test builds the screen itself.
        waitFor("the detail", () -> detail.findViewById(R.id.rl_product_detail_root).getVisibility() == View.VISIBLE);
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Fragments without a view are skipped, so only pages that have been laid out are found.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        // Null until such a page exists; the waits keep polling until it is not null.
        return null;
    }

    /** The laid-out row at position of the page's list. */
    private static View row(Fragment page, int listId, int position) {
        // page.getView() must be non-null; callers pass only pages that page() returned after
        // waiting.
        return row((UltimateRecyclerView) page.getView().findViewById(listId), position);
    }

    private static int count(Fragment page, int listId) {
        return rows((UltimateRecyclerView) page.getView().findViewById(listId));
    }

    /** The action bar's menu entry whose title is text. */
    private TextView menuItem(String text) {
        // Pending main-thread work runs first, so a title changed by the latest reply is what gets
        // matched, for example 代理 turning into 取消代理.
        idleMain();
        TextView found = findText(detail.getWindow().getDecorView(), R.id.menu_title, text);
        if (found == null) {
            // The test fails naming the missing entry instead of returning null, so a bare call
            // with no click asserts that the entry exists.
            throw new AssertionError("no menu item " + text);
        }
        return found;
    }

    @Test
    public void productShowsItsDetailInfoAndCoalPages() {
        // Product 1 is opened without the comment flag, so the screen starts on its info page.
        open(1, false);
        assertEquals("晋煤5500动力煤", text(detail, R.id.tv_product_detail_name));
        assertEquals("520.00", text(detail, R.id.tv_product_detail_price));
        assertEquals("元/吨起", text(detail, R.id.tv_product_detail_price_suffix));
        ViewGroup tags = (ViewGroup) detail.findViewById(R.id.fl_product_detail_tag_panel);
        assertEquals(3, tags.getChildCount());
        assertEquals("低硫", text(tags.getChildAt(1), R.id.tv_product_detail_tag_item_text));
        // Credit only for logged-in users.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.ll_product_detail_credit_panel).getVisibility());

        // The info page fragment gets its view after the detail loads, so the test waits for it.
        waitFor("the info page", () -> page(ProductDetailInfoFragment.class) != null);
        ProductDetailInfoFragment info = page(ProductDetailInfoFragment.class);
        // The info list has 11 rows; row 2 is the seller and row 4 is the delivery method.
        assertEquals(11, count(info, R.id.urv_product_detail_info_list));
        View seller = row(info, R.id.urv_product_detail_info_list, 2);
        assertEquals("卖方", text(seller, R.id.tv_product_detail_info_list_title));
        assertEquals("晋煤贸易公司", text(seller, R.id.tv_product_detail_info_list_content));
        assertEquals("站台交货", text(row(info, R.id.urv_product_detail_info_list, 4), R.id.tv_product_detail_info_list_content));

        // The coal tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.siv_product_detail_indicator)).getChildAt(0);
        // The first child of the indicator holds the tab views; child 1 is the coal tab.
        tabs.getChildAt(1).performClick();
        // getUserVisibleHint becoming true shows that the pager has switched to the coal page.
        waitFor("the coal page", () -> page(ProductDetailCoalFragment.class) != null
                && page(ProductDetailCoalFragment.class).getUserVisibleHint());
        ProductDetailCoalFragment coal = page(ProductDetailCoalFragment.class);
        assertEquals(4, count(coal, R.id.urv_product_detail_coal_list));
        View calorific = row(coal, R.id.urv_product_detail_coal_list, 0);
        assertEquals("低位发热量", text(calorific, R.id.tv_product_detail_coal_list_title));
        assertEquals("5500kcal", text(calorific, R.id.tv_product_detail_coal_list_content));

        // All price levels, the credit column hidden until login.
        detail.findViewById(R.id.tv_product_detail_more_price).performClick();
        // The more-prices dialog lists two price levels for this product.
        ListView prices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_more_price_list);
        assertEquals(2, prices.getAdapter().getCount());
    }

    @Test
    public void publishThenDeleteACommentButNotAnEmptyOne() {
        storeLogin("10001");
        // Product 2 starts with one comment; with the comment flag, the pager opens on item 2, the
        // comment page.
        open(2, true);
        // Opened from a comment panel: the comment page.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp_product_detail_pager)).getCurrentItem());
        waitFor("the comments", () -> page(ProductDetailCommentFragment.class) != null
                && count(page(ProductDetailCommentFragment.class), R.id.urv_product_detail_comment_list) == 1);
        ProductDetailCommentFragment comments = page(ProductDetailCommentFragment.class);
        View send = comments.getView().findViewById(R.id.btn_product_detail_comment_send);
        EditText input = (EditText) comments.getView().findViewById(R.id.et_product_detail_comment_input);

        // Empty: the button stays off and nothing is sent.
        assertFalse(send.isEnabled());
        // The click on the disabled button is made anyway, and the backend still holding one
        // comment proves that nothing was sent.
        send.performClick();
        idleMain();
        assertEquals(1, ProductApi.comments("2").size());

        input.setText("请问可以送到电厂吗");
        // Typing text is what enables the send button.
        assertTrue(send.isEnabled());
        send.performClick();
        waitFor("the published comment", () -> count(comments, R.id.urv_product_detail_comment_list) == 2);
        assertEquals("评论发表成功", toast());
        // Row 0 holds the newest comment, shown under the logged-in user's name.
        View mine = row(comments, R.id.urv_product_detail_comment_list, 0);
        assertEquals("请问可以送到电厂吗", text(mine, R.id.tv_product_detail_comment_list_content));
        assertEquals("张海涛", text(mine, R.id.tv_product_detail_comment_list_name));
        assertEquals(2, ProductApi.comments("2").size());

        // Long-pressing one of your own comments offers 删除 as the only checked entry.
        mine.performLongClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals("删除", menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        waitFor("the deletion", () -> count(comments, R.id.urv_product_detail_comment_list) == 1);
        assertEquals("删除成功", toast());
        assertEquals(1, ProductApi.comments("2").size());
        // After the deletion, the comment that was there before moves back to row 0.
        assertEquals("热值和化验单一致。", text(row(comments, R.id.urv_product_detail_comment_list, 0),
                R.id.tv_product_detail_comment_list_content));
    }

    @Test
    public void agentThenCancelAndShareFromTheMenu() {
        storeLogin("10001");
        // Product 4's share text contains its name, 太原5800精煤.
        open(4, false);
        menuItem("代理").performClick();
        waitFor("the agent reply", () -> "代理成功".equals(toast()));
        assertFalse(MineApi.agentId("10001", 4).isEmpty());

        menuItem("取消代理").performClick();
        waitFor("the cancel reply", () -> "取消成功".equals(toast()));
        assertEquals("", MineApi.agentId("10001", 4));
        // After the cancel, the menu entry goes back to 代理; the call only asserts that it is
        // present.
        menuItem("代理");

        // Share: the system share sheet with the product.
        menuItem("分享").performClick();
        // Sharing starts a chooser that wraps the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("太原5800精煤"));
    }

    @Test
    public void loggedOutUsersAreSentToLoginToCommentOrAgent() {
        // No storeLogin here: the user is logged out, and product 1 has two comments.
        open(1, true);
        waitFor("the comments", () -> page(ProductDetailCommentFragment.class) != null
                && count(page(ProductDetailCommentFragment.class), R.id.urv_product_detail_comment_list) == 2);
        View root = page(ProductDetailCommentFragment.class).getView();
        EditText input = (EditText) root.findViewById(R.id.et_product_detail_comment_input);
        // While logged out, the input is disabled and taps land on an overlay view, which starts
        // UserLoginActivity.
        assertFalse(input.isEnabled());
        assertEquals("登录后才能发表评论", input.getHint().toString());
        root.findViewById(R.id.v_product_detail_comment_input_overlay).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        menuItem("代理").performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // No agent record was created for the user, so the menu click only led to login.
        assertEquals("", MineApi.agentId("10001", 1));
    }

    @Test
    public void sensitiveCommentsAreRefusedAndOnlyOwnCommentsOfferDelete() {
        storeLogin("10001");
        open(1, true);
        waitFor("the comments", () -> page(ProductDetailCommentFragment.class) != null
                && count(page(ProductDetailCommentFragment.class), R.id.urv_product_detail_comment_list) == 2);
        ProductDetailCommentFragment comments = page(ProductDetailCommentFragment.class);
        ((EditText) comments.getView().findViewById(R.id.et_product_detail_comment_input)).setText("卖家是骗子");
        // The text holds a sensitive word, so the server refuses it and the comment count stays at
        // 2.
        comments.getView().findViewById(R.id.btn_product_detail_comment_send).performClick();
        waitFor("the refusal", () -> "评论含有敏感词，未能发表".equals(toast()));
        assertEquals(2, ProductApi.comments("1").size());

        // Row 1 is user 10002's comment: no delete menu for it.
        Dialog before = ShadowDialog.getLatestDialog();
        // A false return means no handler took the long press, and an unchanged latest dialog
        // shows that no menu opened.
        assertFalse(row(comments, R.id.urv_product_detail_comment_list, 1).performLongClick());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loggingInOnTheDetailReloadsItWithTheUsersCreditAndAgent() {
        storeLogin("10001");
        open(3, false);
        menuItem("代理").performClick();
        waitFor("the agent reply", () -> "代理成功".equals(toast()));
        // Finishing the screen means the next open starts from a fresh screen while the agent
        // record stays in the backend.
        detail.finish();

        // Clearing the cached user id logs the user out; the reopened screen hides credit and
        // shows 代理, even though the backend holds an agent.
        CustomApplication.mDataCache.setUserId(null);
        open(3, false);
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.ll_product_detail_credit_panel).getVisibility());
        menuItem("代理");
        storeLogin("10001");
        // Storing the login and then dispatching the login event makes the open screen reload; the
        // 取消代理 entry shows that the user's agent record was found.
        new com.garviza.ecoalmall.event.UserLoginEvent().dispatchResult();
        waitFor("the reloaded detail", () -> findText(detail.getWindow().getDecorView(), R.id.menu_title, "取消代理") != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_product_detail_credit_panel).getVisibility());
        // Once logged in, the credit panel shows the product's credit value.
        assertEquals("4.25", text(detail, R.id.tv_product_detail_credit));
        menuItem("取消代理").performClick();
        waitFor("the cancel reply", () -> "取消成功".equals(toast()));
    }

    @Test
    public void anUnknownProductShowsTheServersAnswerAndNoScreen() {
        // Product 999 does not exist, so the screen is built directly: open would wait forever for
        // a root that stays hidden.
        Intent intent = new Intent(app, ProductDetailActivity.class).putExtra("product_id", 999);
        detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitFor("the refusal", () -> "商品不存在".equals(toast()));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.rl_product_detail_root).getVisibility());
        // An unknown product gets no 代理 entry in its menu, so findText returns null.
        assertNull(findText(detail.getWindow().getDecorView(), R.id.menu_title, "代理"));
    }
}
