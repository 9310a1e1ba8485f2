/*
 * Walks the withdraw flow from the mine tab to the withdraw screen, then the cash screen, then
 * either the success dialog or a refusal. At each step it checks the amount on every screen and
 * the cash WalletApi stores, which is kept in fen. openGetCash opens this chain and keeps the
 * withdraw screen and mine tab in fields, so tests can check that they refresh after a withdrawal.
 * Amounts are typed in yuan and compared in fen; 4250.00 yuan is the seeded 425000 fen. started
 * only peeks at the next started intent, so follow can still take it afterwards.
 */
package com.garviza.ecoalmall;

import android.content.Intent;
import android.view.View;

import com.garviza.ecoalmall.activity.UserMineWithdrawActivity;
import com.garviza.ecoalmall.activity.UserMineWithdrawEditBankCardActivity;
import com.garviza.ecoalmall.activity.UserMineWithdrawGetCashActivity;
import com.garviza.ecoalmall.activity.UserMineWithdrawGetCashChooseBankCardDialogActivity;
import com.garviza.ecoalmall.activity.UserMineWithdrawGetCashSuccessDialogActivity;
import com.garviza.ecoalmall.activity.UserMyPointsDetailActivity;
import com.garviza.ecoalmall.activity.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.MineApi;
import backend.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletWithdrawTest extends WalletAppTest {

    /**
     * Set by openGetCash and read by later waits once a withdrawal has gone through.
     */
    private UserMineWithdrawActivity withdraw;
    private View mine;

    /** From the mine tab, the withdraw screen with the maker's cash, then its withdraw button's screen with a card. */
    private UserMineWithdrawGetCashActivity openGetCash(final String cash) {
        // Each call opens a fresh chain and overwrites both fields, as the second call in
        // withdrawsToAnotherChosenCardWhichIsKept does.
        mine = openMineTab();
        mine.findViewById(R.id.rl_fragement_mine_withdraw).performClick();
        withdraw = follow(UserMineWithdrawActivity.class);
        // Polls until the balance text matches the expected amount, e.g. "4250.00" for 425000 fen.
        waitFor("the cash", () -> text(withdraw, R.id.tv_withdraw_left_value).equals(cash));
        withdraw.findViewById(R.id.btn_with_draw_button).performClick();
        final UserMineWithdrawGetCashActivity get = follow(UserMineWithdrawGetCashActivity.class);
        // The card row turns visible only once a card is shown. The maximum shown must equal the
        // balance.
        waitFor("the card", () -> get.findViewById(R.id.rl_mine_card_number).getVisibility() == View.VISIBLE);
        assertEquals(cash, text(get, R.id.tv_max_cash_level));
        return get;
    }

    private static void getCash(UserMineWithdrawGetCashActivity get, String yuan) {
        // type replaces the field's text with the yuan amount before the button is pressed.
        type(get, R.id.et_user_get_cash_input, yuan);
        get.findViewById(R.id.btn_get_cash).performClick();
    }

    private boolean started(Class<?> cls) {
        // Peeks rather than takes, so the intent stays queued for a later follow; it is null while
        // nothing has started.
        Intent next = shadowOf(app).peekNextStartedActivity();
        return next != null && cls.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void withdrawsAnAmount() {
        final UserMineWithdrawGetCashActivity get = openGetCash("4250.00");
        assertEquals("招商银行", text(get, R.id.points_detail_item_title));
        // The card subtitle uses the last four digits of the default card, 5678.
        assertEquals("尾号5678储蓄卡", text(get, R.id.points_detail_item_date));
        getCash(get, "1.17");

        waitFor("the success dialog", () -> started(UserMineWithdrawGetCashSuccessDialogActivity.class));
        UserMineWithdrawGetCashSuccessDialogActivity done = follow(UserMineWithdrawGetCashSuccessDialogActivity.class);
        done.findViewById(R.id.rl_mine_get_cash_success_dialog).performClick();
        assertTrue(done.isFinishing());
        // 1.17 yuan is 117 fen, so 425000 - 117 = 424883 fen, shown as "4248.83".
        assertEquals(425000 - 117, WalletApi.cash(MAKER));
        assertEquals("4248.83", text(get, R.id.tv_max_cash_level));
        // After a success the input is cleared, ready for another amount.
        assertEquals("", text(get, R.id.et_user_get_cash_input));
        // The withdraw screen behind takes the amount off too.
        waitFor("the withdraw screen's cash", () -> text(withdraw, R.id.tv_withdraw_left_value).equals("4248.83"));
        // And so does the mine tab.
        waitFor("the mine tab's cash", () -> text(mine, R.id.tv_fragment_cash).equals("4248.83"));
    }

    @Test
    public void withdrawsWhereTheDecimalSeparatorIsAComma() {
        Locale before = Locale.getDefault();
        // The German locale formats decimals with a comma. An amount typed with a dot must still
        // come to 117 fen, and the balance must still show with a dot.
        Locale.setDefault(Locale.GERMANY);
        try {
            final UserMineWithdrawGetCashActivity get = openGetCash("4250.00");
            getCash(get, "1.17");
            waitFor("the success dialog", () -> started(UserMineWithdrawGetCashSuccessDialogActivity.class));
            assertEquals(425000 - 117, WalletApi.cash(MAKER));
            waitFor("the withdraw screen's cash", () -> text(withdraw, R.id.tv_withdraw_left_value).equals("4248.83"));
        } finally {
            // Restores the default locale even if a wait fails, so later tests keep their
            // formatting.
            Locale.setDefault(before);
        }
    }

    @Test
    public void aSumInTheMillionsIsShownAndWithdrawnToTheFen() {
        // With the seeded 425000 fen, 123456789 fen: 1234567.89 yuan.
        addCommission(MAKER, 123031789L, 1);
        // Seven digits before the point are shown in full, and the whole balance is withdrawn down
        // to the fen, leaving 0 and "0.00".
        final UserMineWithdrawGetCashActivity get = openGetCash("1234567.89");
        getCash(get, "1234567.89");

        waitFor("the success dialog", () -> started(UserMineWithdrawGetCashSuccessDialogActivity.class));
        assertEquals(0, WalletApi.cash(MAKER));
        waitFor("the withdraw screen's cash", () -> text(withdraw, R.id.tv_withdraw_left_value).equals("0.00"));
    }

    @Test
    public void moreThanTheBalanceIsRefusedBeforeSending() {
        UserMineWithdrawGetCashActivity get = openGetCash("4250.00");
        // One fen over the balance (425001 against 425000 fen) is refused on the screen itself
        // with a toast.
        getCash(get, "4250.01");
        assertEquals("输入金额有错误，请重新输入", toast());
        idleMain();
        // No activity started and the stored cash is unchanged, so nothing was withdrawn.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(425000, WalletApi.cash(MAKER));
    }

    @Test
    public void serverRefusesMoreThanWhatIsLeft() {
        final UserMineWithdrawGetCashActivity get = openGetCash("4250.00");
        // Meanwhile most of the cash is drawn elsewhere: the screen still shows 4250.00.
        addCommission(MAKER, 424000, 0);
        // The 20 yuan passes the screen's own check against its old maximum, so the request goes
        // out. The server, holding 1000 fen (10.00 yuan), refuses it.
        getCash(get, "20");

        waitFor("the refusal", () -> toast() != null);
        assertEquals("可提现佣金不足", toast());
        assertFalse(started(UserMineWithdrawGetCashSuccessDialogActivity.class));
        // The refusal leaves the stored cash at 1000 fen and starts no success dialog.
        assertEquals(1000, WalletApi.cash(MAKER));
    }

    @Test
    public void withdrawsToAnotherChosenCardWhichIsKept() {
        final UserMineWithdrawGetCashActivity get = openGetCash("4250.00");
        get.findViewById(R.id.rl_mine_card_number).performClick();
        final UserMineWithdrawGetCashChooseBankCardDialogActivity choose =
                follow(UserMineWithdrawGetCashChooseBankCardDialogActivity.class);
        waitFor("the cards", () -> choose.findViewById(R.id.rl_choose_bank_card_1).getVisibility() == View.VISIBLE);
        // With two cards the third choice row is GONE, and row 1 is the second card, ending 4455.
        assertEquals(View.GONE, choose.findViewById(R.id.rl_choose_bank_card_2).getVisibility());
        assertEquals("6222 **** **** 4455", text(choose, R.id.tv_choose_bank_card_num_1));
        choose.findViewById(R.id.rl_choose_bank_card_1).performClick();
        // Returning the chooser's result switches the cash screen to the chosen card.
        returnResult(get, choose);
        assertEquals("中国工商银行", text(get, R.id.points_detail_item_title));
        assertEquals("尾号4455储蓄卡", text(get, R.id.points_detail_item_date));

        getCash(get, "1");
        waitFor("the success dialog", () -> started(UserMineWithdrawGetCashSuccessDialogActivity.class));
        List<JsonObject> records = MineApi.pointRecords(MAKER);
        // The newest point record carries a remark naming the chosen card's bank.
        assertEquals("提现到中国工商银行", records.get(records.size() - 1).get("integralAmtRmrk").getAsString());

        // The chosen card is the one offered next time.
        UserMineWithdrawGetCashActivity again = openGetCash("4249.00");
        // After 1 yuan the balance reads 4249.00, and the new screen offers the card chosen last
        // time rather than the first card.
        assertEquals("中国工商银行", text(again, R.id.points_detail_item_title));
    }

    @Test
    public void cardAddedFromTheCardChooserIsOfferedNext() {
        final UserMineWithdrawGetCashActivity get = openGetCash("4250.00");
        get.findViewById(R.id.rl_mine_card_number).performClick();
        final UserMineWithdrawGetCashChooseBankCardDialogActivity choose =
                follow(UserMineWithdrawGetCashChooseBankCardDialogActivity.class);
        waitFor("the cards", () -> choose.findViewById(R.id.rl_choose_bank_card_1).getVisibility() == View.VISIBLE);
        // The chooser's add-card entry leads to the card form, which is followed once the
        // chooser's result returns.
        choose.findViewById(R.id.tv_choose_bank_card_add_card).performClick();
        returnResult(get, choose);
        UserMineWithdrawEditBankCardActivity form = follow(UserMineWithdrawEditBankCardActivity.class);
        // Position 2 in the bank list comes back as 中国银行, which the chooser later shows as the
        // third card.
        chooseBank(form, 2);
        type(form, R.id.et_mine_withdraw_add_bank_account_input, "6216610000123456");
        form.findViewById(R.id.btn_withdraw_bank_add).performClick();
        returnResult(get, form);
        // The card is saved by a request, so the stored count is polled.
        waitFor("the card added", () -> WalletApi.cardCount(MAKER) == 3);

        get.findViewById(R.id.rl_mine_card_number).performClick();
        final UserMineWithdrawGetCashChooseBankCardDialogActivity again =
                follow(UserMineWithdrawGetCashChooseBankCardDialogActivity.class);
        waitFor("three cards", () -> again.findViewById(R.id.rl_choose_bank_card_2).getVisibility() == View.VISIBLE);
        assertEquals("中国银行", text(again, R.id.tv_choose_bank_card_bank_name_2));
        // With three cards the chooser hides its add entry but keeps its space (INVISIBLE).
        assertEquals(View.INVISIBLE, again.findViewById(R.id.tv_choose_bank_card_add_card).getVisibility());
    }

    @Test
    public void nothingToWithdrawAndTheScreensLinks() {
        // User 10002 has no cash, so the balance reads 0.00 and the withdraw button is disabled.
        storeLogin("10002");
        final UserMineWithdrawActivity w = Robolectric.buildActivity(UserMineWithdrawActivity.class).setup().get();
        waitFor("the cash", () -> text(w, R.id.tv_withdraw_left_value).equals("0.00"));
        assertFalse(w.findViewById(R.id.btn_with_draw_button).isEnabled());

        w.findViewById(R.id.rl_round_circle).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // rule link's intent.
        assertEquals(UserMyPointsDetailActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ArrayList<View> rule = new ArrayList<>();
        // The rule link is found by the text of its string resource rather than by id.
        w.getWindow().getDecorView().findViewsWithText(rule, w.getString(R.string.wallet_withdraw_rule), View.FIND_VIEWS_WITH_TEXT);
        rule.get(0).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web page receives its address as an extra, built from the server's base URL plus the
        // rule page path.
        assertEquals(server.baseUrl() + "/cmweb/pages/caption/rule2.html", page.getStringExtra(WebViewActivity.KEY_CONTENT));
    }
}
