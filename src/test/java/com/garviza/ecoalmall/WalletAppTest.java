package com.garviza.ecoalmall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garviza.ecoalmall.activity.MainTabActivity;
import com.garviza.ecoalmall.activity.UserMineBankChooseActivity;
import com.garviza.ecoalmall.activity.UserMineWithdrawEditBankCardActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.MineApi;
import backend.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wallet tests' shared steps: maker 10001 (seeded with two cards and commission) logged in, the
 * wallet's and points' stand-in state seeded afresh, and following a screen to the one it starts
 * and its result back.
 */
public abstract class WalletAppTest extends AppTest {

    protected static final String MAKER = "10001";

    /** Seeded state before and after: these tests change cards and cash that other tests show. */
    @Before
    @After
    public void seed() {
        MineApi.register(server);
        WalletApi.register(server);
    }

    @Before
    public void login() {
        storeLogin(MAKER);
        Constant.saveData(app, "logger_show_name", "张海涛");
        Constant.saveData(app, "logger_type", 0L);
    }

    /** The main tabs on the mine tab, its maker info loaded; returns the tab's view. */
    protected static View openMineTab(MainTabActivity main) {
        main.findViewById(R.id.rb_main_tab_mine).performClick();
        idleMain();
        final View mine = main.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView();
        waitFor("the maker's info", () -> text(mine, R.id.tv_fragment_mine_name).length() > 0);
        return mine;
    }

    /** Starts the screen that from started last (expecting cls) as the app would, set up and resumed. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    protected static void returnResult(Activity to, Activity finished) {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Picks a bank in the form's bank chooser. */
    protected static void chooseBank(UserMineWithdrawEditBankCardActivity form, int position) {
        form.findViewById(R.id.rl_mine_withdraw_add_account_panel_name).performClick();
        UserMineBankChooseActivity banks = follow(form, UserMineBankChooseActivity.class);
        final ListView lv = (ListView) banks.findViewById(R.id.lv_city_choose_listview);
        waitFor("the bank list", () -> lv.getAdapter() != null);
        lv.performItemClick(null, position, position);
        returnResult(form, banks);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message))
                .getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
