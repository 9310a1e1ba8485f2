package com.garviza.ecoalmall;

import android.widget.ListView;

import com.garviza.ecoalmall.activity.UserMineBankChooseActivity;
import com.garviza.ecoalmall.activity.UserMineWithdrawEditBankCardActivity;

import org.junit.After;
import org.junit.Before;

import backend.MineApi;
import backend.WalletApi;

/**
 * Wallet tests' shared steps: maker 10001 (seeded with two cards and commission) logged in, the
 * wallet's and points' stand-in state seeded afresh, and choosing a bank in the card form.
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

    /** Picks a bank in the form's bank chooser. */
    protected static void chooseBank(UserMineWithdrawEditBankCardActivity form, int position) {
        form.findViewById(R.id.rl_mine_withdraw_add_account_panel_name).performClick();
        UserMineBankChooseActivity banks = follow(UserMineBankChooseActivity.class);
        final ListView lv = (ListView) banks.findViewById(R.id.lv_city_choose_listview);
        waitFor("the bank list", () -> lv.getAdapter() != null);
        lv.performItemClick(null, position, position);
        returnResult(form, banks);
    }
}
