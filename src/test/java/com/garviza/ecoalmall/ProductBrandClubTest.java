/*
 * Robolectric tests walk from the main screen's brands tab into a brand's product list, the
 * brand's detail and a club's detail, checking shown texts against the backend's data.
 * openBrandsTab builds MainTabActivity, switches to the brands tab and waits for its first ten
 * rows. openBrand then clicks a row, follows to BrandProductActivity and waits for that brand's
 * product count. The tests check the intents the screens start, in the order they are started, and
 * read agent state through MineApi.agentId. Tests that act as a user call storeLogin before
 * opening any screen.
 */
package com.garviza.ecoalmall;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garviza.ecoalmall.activity.BrandDetailActivity;
import com.garviza.ecoalmall.activity.BrandProductActivity;
import com.garviza.ecoalmall.activity.ClubDetailActivity;
import com.garviza.ecoalmall.activity.MainTabActivity;
import com.garviza.ecoalmall.activity.ProductDetailActivity;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.MineApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The brands tab, a brand's products and detail, and a club's detail. */
public class ProductBrandClubTest extends AppTest {

    /**
     * The rows counted in the list at listId, which must be an UltimateRecyclerView; the waits
     * compare it to page sizes such as 10 and then 11.
     */
    private static int count(View root, int listId) {
        return rows((UltimateRecyclerView) root.findViewById(listId));
    }

    /** The laid-out row at adapter position (after a header, 1 is the first item). */
    private static View row(View root, int listId, int position) {
        return row((UltimateRecyclerView) root.findViewById(listId), position);
    }

    /**
     * Scrolls the inner RecyclerView by 100000 pixels, far past any row, so the list reaches its
     * end and asks for the next page; callers then wait for the count to grow.
     */
    private static void loadMore(View root, int listId) {
        ((UltimateRecyclerView) root.findViewById(listId)).mRecyclerView.scrollBy(0, 100000);
    }

    /** The main tabs on the brands tab, its first page loaded; returns the tab's view. */
    private static View openBrandsTab() {
        // setup() runs the activity through creation and resume, so its views and tabs exist
        // before the click.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_brand).performClick();
        idleMain();
        Fragment brands = main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        // The view check has to come before count, which would otherwise dereference a null view;
        // ten is the size of the first page of brands.
        waitFor("the brands", () -> brands.getView() != null && count(brands.getView(), R.id.urv_famous_company_list) == 10);
        return brands.getView();
    }

    /** Opens the brand at position of the brands tab; returns its screen once its products (count) are in. */
    private static BrandProductActivity openBrand(View brandsTab, int position, int products) {
        // Position 1 is the first brand, after the list's header.
        row(brandsTab, R.id.urv_famous_company_list, position).performClick();
        BrandProductActivity screen = follow(BrandProductActivity.class);
        View root = screen.findViewById(android.R.id.content);
        // The expected count differs by brand: 10 for the first brand, 2 for the third.
        waitFor("the brand's products", () -> count(root, R.id.urv_brand_product_list) == products);
        return screen;
    }

    @Test
    public void brandListLeadsToTheBrandsProductsAndDetail() {
        View list = openBrandsTab();
        View first = row(list, R.id.urv_famous_company_list, 1);
        assertEquals("晋煤集团", text(first, R.id.tv_famous_company_list_item_title));
        assertEquals("125.00", text(first, R.id.tv_famous_company_list_item_quantity));
        assertEquals("326", text(first, R.id.tv_famous_company_list_item_sale));
        loadMore(list, R.id.urv_famous_company_list);
        // Going from 10 to 11 means the second page added exactly one brand.
        waitFor("the second page", () -> count(list, R.id.urv_famous_company_list) == 11);

        BrandProductActivity products = openBrand(list, 1, 10);
        View root = products.findViewById(android.R.id.content);
        assertEquals("晋煤集团", text(products.getSupportActionBar().getCustomView(), R.id.tv_custom_action_bar_title));
        first = row(root, R.id.urv_brand_product_list, 1);
        assertEquals("晋煤5500动力煤", text(first, R.id.tv_brand_product_list_item_title));
        assertEquals("太原市", text(first, R.id.tv_brand_product_list_item_club));
        assertEquals("5500kcal", text(first, R.id.tv_brand_product_list_item_calorific));
        assertEquals("元/吨起", text(first, R.id.tv_brand_product_list_item_price_suffix));
        loadMore(root, R.id.urv_brand_product_list);
        waitFor("the second page", () -> count(root, R.id.urv_brand_product_list) == 11);

        // The comment panel of the second product starts ProductDetailActivity with product_id 4
        // and comment true, the flag that opens the detail on its comment page.
        row(root, R.id.urv_brand_product_list, 2).findViewById(R.id.ll_brand_product_list_item_comment_panel).performClick();
        // getNextStartedActivity takes the oldest intent not yet read, so each check reads the
        // intent from the click just before it.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("product_id", 0));
        assertTrue(detail.getBooleanExtra("comment", false));

        // The brand introduction entry is found by its visible text anywhere in the product
        // screen's window.
        findText(products.getWindow().getDecorView(), 0, "品牌介绍").performClick();
        BrandDetailActivity brand = follow(BrandDetailActivity.class);
        View brandRoot = brand.findViewById(android.R.id.content);
        assertEquals("山西大型煤炭企业，主营动力煤与无烟煤。", text(brandRoot, R.id.tv_brand_detail_company_summary));
        assertEquals("03517001001", text(brandRoot, R.id.tv_brand_detail_contact_phone_num));
        // The contact button only opens the dialer with tel: and the phone number shown above; it
        // does not place the call.
        brand.findViewById(R.id.ll_brand_detail_contact_button).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:03517001001", dial.getDataString());
    }

    @Test
    public void agentAndCancelFromTheBrandsProducts() {
        // Logged in as 10001, so the agent actions run for that user and are not sent to login.
        storeLogin("10001");
        BrandProductActivity products = openBrand(openBrandsTab(), 1, 10);
        View root = products.findViewById(android.R.id.content);
        // For a product that has no agent, the first entry of the long-press menu is 代理; once the
        // product is agented, the same row offers 取消代理 first.
        chooseFirst(row(root, R.id.urv_brand_product_list, 1), "代理");
        waitFor("the agent reply", () -> "代理成功".equals(toast()));
        assertFalse(MineApi.agentId("10001", 1).isEmpty());

        chooseFirst(row(root, R.id.urv_brand_product_list, 1), "取消代理");
        waitFor("the cancel reply", () -> "取消成功".equals(toast()));
        assertEquals("", MineApi.agentId("10001", 1));
    }

    /**
     * Long-presses the row, checks that the first entry of the dialog it opened is expected, then
     * clicks that entry; this depends on the long press having produced the latest dialog.
     */
    private static void chooseFirst(View row, String expected) {
        row.performLongClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals(expected, menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
    }

    @Test
    public void aBrandWithoutPhoneHidesItsContactPanel() {
        // The third brand has two products and no phone, so its contact panel is GONE and takes no
        // space.
        BrandProductActivity products = openBrand(openBrandsTab(), 3, 2);
        assertEquals(View.GONE, products.findViewById(R.id.rl_brand_product_contact_panel).getVisibility());
    }

    @Test
    public void myClubShowsTheClubsDetail() {
        storeLogin("10001");
        // Tapping my clubs on the mine tab leads to ClubDetailActivity.
        openMineTab().findViewById(R.id.rl_fragment_mine_my_clubs).performClick();
        ClubDetailActivity club = follow(ClubDetailActivity.class);
        View root = club.findViewById(android.R.id.content);
        // The club's data arrives after the screen opens, so the test waits until the scope text
        // is filled.
        waitFor("the club", () -> text(root, R.id.tv_club_detail_scope).length() > 0);
        assertEquals("太原煤炭俱乐部", text(club.getSupportActionBar().getCustomView(), R.id.tv_custom_action_bar_title));
        assertEquals("太原市、晋中市、吕梁市", text(root, R.id.tv_club_detail_scope));
        ViewGroup staff = (ViewGroup) club.findViewById(R.id.ll_club_detail_staff_list);
        // The staff list has two child views, and the checks read the second one.
        assertEquals(2, staff.getChildCount());
        assertEquals("李伟", text(staff.getChildAt(1), R.id.tv_club_detail_staff_list_item_name));

        // A staff row dials its phone.
        staff.getChildAt(1).performClick();
        // A staff row opens the dialer with that person's phone number and does not place a call.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900139011", dial.getDataString());
    }
}
