/*
 * Exercises the bank card list and its add/edit form against wallet state that WalletAppTest seeds
 * afresh before and after each test. Each test opens the list, either directly or from the mine
 * tab, and follows the activity each tap starts. It fills or taps views there, then hands the
 * result back with returnResult so the list's result handling runs. It then waits for the list to
 * redraw and checks both the screen and WalletApi's stored cards. The maker starts with two cards,
 * and at three the add entry leaves the menu.
 */
package com.garviza.ecoalmall;

import android.view.Menu;
import android.view.View;

import com.garviza.ecoalmall.activity.UserEnSureAlertDialogActivity;
import com.garviza.ecoalmall.activity.UserMineBankCardListActivity;
import com.garviza.ecoalmall.activity.UserMineWithdrawEditBankCardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

import backend.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletBankCardTest extends WalletAppTest {

    /**
     * Waits for the row that matches the expected card count. Index 0 is the no-card row, 1 the
     * first card and 2 the second. So openList(2) returns once two cards are on screen, and
     * openList(0) once the empty state shows.
     */
    private UserMineBankCardListActivity openList(final int shownRows) {
        final UserMineBankCardListActivity list = Robolectric.buildActivity(UserMineBankCardListActivity.class).setup().get();
        final int[] rows = {R.id.rl_my_bank_card_list_no_card, R.id.rl_my_bank_card_list_item_0, R.id.rl_my_bank_card_list_item_1};
        // The list fills after its request answers, so the row is polled rather than read right
        // after setup.
        waitFor("the card list", () -> list.findViewById(rows[shownRows]).getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void addsACardFromTheMenu() {
        final UserMineBankCardListActivity list = openList(2);
        assertEquals("招商银行", text(list, R.id.tv_my_bank_card_list_item_name_0));
        assertEquals("6222 **** **** 4455", text(list, R.id.tv_my_bank_card_list_item_num_1));
        // onCreateOptionsMenu is called on a fresh RoboMenu to see which items the list offers at
        // the current card count.
        Menu menu = new RoboMenu(list);
        list.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.mine_bank_add_card));

        shadowOf(list).clickMenuItem(R.id.mine_bank_add_card);
        // The form opens with the holder label and the logged-in name, "张海涛", that WalletAppTest
        // saved.
        UserMineWithdrawEditBankCardActivity form = follow(UserMineWithdrawEditBankCardActivity.class);
        assertEquals("持卡人", text(form, R.id.tx_mine_withdraw_add_bank_card_name_tag));
        assertEquals("张海涛", text(form, R.id.et_mine_withdraw_add_bank_card_input));
        // Position 3 in the bank chooser must come back as 中国建设银行.
        chooseBank(form, 3);
        assertEquals("中国建设银行", text(form, R.id.tx_mine_withdraw_add_bank_choosen));
        // A 19-digit number; the list masks all but the first and last four, so
        // 6217000012345678901 shows as "6217 **** **** 8901".
        type(form, R.id.et_mine_withdraw_add_bank_account_input, "6217000012345678901");
        form.findViewById(R.id.btn_withdraw_bank_add).performClick();
        // returnResult delivers the form's result to the list, which must then reload and show a
        // third row.
        returnResult(list, form);

        waitFor("the third card", () -> list.findViewById(R.id.rl_my_bank_card_list_item_2).getVisibility() == View.VISIBLE);
        assertEquals("中国建设银行", text(list, R.id.tv_my_bank_card_list_item_name_2));
        assertEquals("6217 **** **** 8901", text(list, R.id.tv_my_bank_card_list_item_num_2));
        assertEquals(3, WalletApi.cardCount(MAKER));
        // With three cards nothing more can be added.
        menu = new RoboMenu(list);
        list.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.mine_bank_add_card));
    }

    @Test
    public void editsACardKeepingItsBank() {
        final UserMineBankCardListActivity list = openList(2);
        list.findViewById(R.id.rl_my_bank_card_list_item_0).performClick();
        UserMineWithdrawEditBankCardActivity form = follow(UserMineWithdrawEditBankCardActivity.class);
        assertEquals("招商银行", text(form, R.id.tx_mine_withdraw_add_bank_choosen));
        // While editing, the stored number shows grouped in fours and unmasked.
        assertEquals("6225 8802 1234 5678", text(form, R.id.et_mine_withdraw_add_bank_account_input));
        // Only the number changes; the bank and holder stay as loaded.
        type(form, R.id.et_mine_withdraw_add_bank_account_input, "6225880299990000");
        form.findViewById(R.id.btn_withdraw_bank_add).performClick();
        returnResult(list, form);

        waitFor("the edited card", () -> text(list, R.id.tv_my_bank_card_list_item_num_0).equals("6225 **** **** 0000"));
        assertEquals("招商银行", text(list, R.id.tv_my_bank_card_list_item_name_0));
        JsonObject card = WalletApi.cards(MAKER).get(0);
        // The stored bank code stays "0308" and the new number is saved without spaces, so an edit
        // keeps the card's bank.
        assertEquals("0308", card.get("bankCode").getAsString());
        assertEquals("6225880299990000", card.get("cardNumber").getAsString());
    }

    @Test
    public void deletesACardOnlyWhenConfirmedAndTheMineTabCountFollows() {
        // Starts from the mine tab so the tab's card count, "2", can be checked again after the
        // delete.
        final View mine = openMineTab();
        assertEquals("2", text(mine, R.id.tv_fragment_mine_my_bank_card_number));
        mine.findViewById(R.id.rl_fragment_mine_my_bank_card).performClick();
        final UserMineBankCardListActivity list = follow(UserMineBankCardListActivity.class);
        waitFor("the card list", () -> list.findViewById(R.id.rl_my_bank_card_list_item_1).getVisibility() == View.VISIBLE);
        // A long press asks for confirmation in a separate dialog activity.
        list.findViewById(R.id.rl_my_bank_card_list_item_0).performLongClick();
        UserEnSureAlertDialogActivity ask = follow(UserEnSureAlertDialogActivity.class);
        // Cancel: after the result returns and the looper runs, both cards must still be stored.
        ask.findViewById(R.id.rl_cancel).performClick();
        returnResult(list, ask);
        idleMain();
        assertEquals(2, WalletApi.cardCount(MAKER));

        // The second long press, on the second card, is confirmed with rl_ok, which must close the
        // dialog.
        list.findViewById(R.id.rl_my_bank_card_list_item_1).performLongClick();
        ask = follow(UserEnSureAlertDialogActivity.class);
        ask.findViewById(R.id.rl_ok).performClick();
        assertTrue(ask.isFinishing());
        returnResult(list, ask);

        // With one card left the second row hides and the first card, 招商银行, stays.
        waitFor("one card left", () -> list.findViewById(R.id.rl_my_bank_card_list_item_1).getVisibility() != View.VISIBLE);
        assertEquals("招商银行", text(list, R.id.tv_my_bank_card_list_item_name_0));
        assertEquals(1, WalletApi.cardCount(MAKER));
        // The mine tab behind the list updates to the new count on its own, so it is polled.
        waitFor("the count on the mine tab", () -> text(mine, R.id.tv_fragment_mine_my_bank_card_number).equals("1"));
    }

    @Test
    public void formWithAnEmptyOrShortFieldIsNotSent() {
        UserMineBankCardListActivity list = openList(2);
        shadowOf(list).clickMenuItem(R.id.mine_bank_add_card);
        UserMineWithdrawEditBankCardActivity form = follow(UserMineWithdrawEditBankCardActivity.class);
        chooseBank(form, 0);
        View ok = form.findViewById(R.id.btn_withdraw_bank_add);
        // With the number field empty, the submit button stays disabled.
        assertFalse("no card number", ok.isEnabled());

        type(form, R.id.et_mine_withdraw_add_bank_account_input, "6222020000111122");
        // A one-character holder name enables the button but is refused on submit with a toast,
        // and the form stays open.
        type(form, R.id.et_mine_withdraw_add_bank_card_input, "张");
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertEquals("持卡人格式错误", toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void companyWithoutCardsAddsItsFirstCard() {
        // Logs in as user 10002 with logger_type 1 and a saved company name, overriding the maker
        // login from WalletAppTest.
        storeLogin("10002");
        Constant.saveData(app, "logger_type", 1L);
        Constant.saveData(app, "if_type_is_company_it_is_company_name", "晋北能源有限公司");
        final UserMineBankCardListActivity list = openList(0);
        list.findViewById(R.id.rl_my_bank_card_list_no_card).performClick();
        UserMineWithdrawEditBankCardActivity form = follow(UserMineWithdrawEditBankCardActivity.class);
        // For this login type the form labels the holder as a company account and pre-fills the
        // saved company name.
        assertEquals("企业账户", text(form, R.id.tx_mine_withdraw_add_bank_card_name_tag));
        assertEquals("晋北能源有限公司", text(form, R.id.et_mine_withdraw_add_bank_card_input));
        chooseBank(form, 1);
        type(form, R.id.et_mine_withdraw_add_bank_account_input, "6228480011112222");
        form.findViewById(R.id.btn_withdraw_bank_add).performClick();
        returnResult(list, form);

        // Once the first card is added, the whole card list block shows and the no-card row turns
        // INVISIBLE.
        waitFor("the first card", () -> list.findViewById(R.id.rl_all_bank_card_list).getVisibility() == View.VISIBLE);
        assertEquals("中国农业银行", text(list, R.id.tv_my_bank_card_list_item_name_0));
        assertEquals(View.INVISIBLE, list.findViewById(R.id.rl_my_bank_card_list_no_card).getVisibility());
        // The maker's own count stays at the seeded two, so the new card did not land on the
        // maker.
        assertEquals(2, WalletApi.cardCount(MAKER));
    }
}
