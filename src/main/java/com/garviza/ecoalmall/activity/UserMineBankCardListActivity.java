/*
 * Shows up to three of the logged-in user's bank cards and lets the user add, edit or delete them.
 * onCreate requests the card list for the stored logger_id. The list result fills data, and
 * refreshList maps its first three entries onto fixed row views. Tapping a row opens the edit
 * screen, a long press opens a confirmation dialog, and both add entries open the same edit
 * screen. onActivityResult turns each returned result into an add, edit or delete request, and
 * every successful request result fetches the list again, so data and the rows are refreshed from
 * the server rather than changed locally.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.data.TlmMakeCardEntity;
import com.garviza.ecoalmall.event.BankCardAmountEvent;
import com.garviza.ecoalmall.net.data.AddBankCardResult;
import com.garviza.ecoalmall.net.data.EditBanCardResult;
import com.garviza.ecoalmall.net.data.LiankeCardListResult;
import com.garviza.ecoalmall.net.data.UserDeleteBankCardResult;
import com.garviza.ecoalmall.sample.RequestManager;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class UserMineBankCardListActivity extends BaseActionBarActivity {

    /**
     * Request codes for startActivityForResult, by which onActivityResult picks the server call.
     * REQUEST_BANK_CARD (from the empty-list panel) and ADD_BANK_CARD (from the menu) are handled
     * the same way.
     */
    private static final int REQUEST_BANK_CARD = 1;
    private static final int REQUEST_DELETE_CARD = 2;
    private static final int EDIT_BANK_CARD = 3;
    private static final int ADD_BANK_CARD = 4;
    /**
     * Container for the three card rows; its visibility, together with mRLBankCard2's, decides in
     * onCreateOptionsMenu whether the add item is shown.
     */
    private View mRLAll3BankCard;
    private View mRLNOBankCard;
    private View mRLBankCard0;
    private View mRLBankCard1;
    private View mRLBankCard2;
    /**
     * Divider that refreshList shows only when the third row is shown.
     */
    private View mRLBankCard2Line2;
    private TextView mRLBankCard0_Value;
    private TextView mRLBankCard0_Name;
    private TextView mRLBankCard1_Value;
    private TextView mRLBankCard1_Name;
    private TextView mRLBankCard2_Name;
    private TextView mRLBankCard2_Value;
    /**
     * Slot index of the card being deleted, parsed from the confirmation dialog's result.
     */
    private int ITEM_INDEX;
    /**
     * Values returned by the edit screen, kept for building the edit request; ITEM_EDIT_bankid is
     * taken from data, not from the screen.
     */
    private int ITEM_EDIT_index;
    private String ITEM_EDIT_cardname;
    private String ITEM_EDIT_bankname;
    private String ITEM_EDIT_bankcardnumber;
    private String ITEM_EDIT_bankcode;
    private String ITEM_EDIT_bankid;
    /**
     * Cards from the latest successful list fetch; positions 0 to 2 match the three row views and
     * the index strings passed to the edit and delete screens.
     */
    private List<TlmMakeCardEntity> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_mine_my_bank_card_list);
        setTitleBarText("我的银行卡");
        setBackButtonEnable(true);
        // Rows and listeners are bound before the list request goes out, so the views exist when
        // its result reaches refreshList.
        initViews();
        // 获取银行卡
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The logger_id read through Constant is sent as makerId to select this user's cards.
        String logid = Constant.getData(getAppContext(), "logger_id", "");
        params.put("makerId", logid);
        RequestManager.requestMakeCardList(this, params);
        // Dismissed by the LiankeCardListResult handler, whether the fetch succeeds or fails.
        showProgressDialog("加载中");
    }

    private void initViews() {
        mRLAll3BankCard = findViewById(R.id.rl_all_bank_card_list);
        mRLNOBankCard = findViewById(R.id.rl_my_bank_card_list_no_card);
        mRLBankCard0 = findViewById(R.id.rl_my_bank_card_list_item_0);
        mRLBankCard1 = findViewById(R.id.rl_my_bank_card_list_item_1);
        mRLBankCard2 = findViewById(R.id.rl_my_bank_card_list_item_2);
        mRLBankCard2Line2 = findViewById(R.id.line_my_bank_card_list_2);

        mRLBankCard0_Name = (TextView) findViewById(R.id.tv_my_bank_card_list_item_name_0);
        mRLBankCard0_Value = (TextView) findViewById(R.id.tv_my_bank_card_list_item_num_0);
        mRLBankCard1_Name = (TextView) findViewById(R.id.tv_my_bank_card_list_item_name_1);
        mRLBankCard1_Value = (TextView) findViewById(R.id.tv_my_bank_card_list_item_num_1);
        mRLBankCard2_Name = (TextView) findViewById(R.id.tv_my_bank_card_list_item_name_2);
        mRLBankCard2_Value = (TextView) findViewById(R.id.tv_my_bank_card_list_item_num_2);
        mRLNOBankCard.setOnClickListener(mRLNOBankCardOnClick);
        mRLBankCard0.setOnClickListener(mRLBankCard0OnClick);
        mRLBankCard0.setOnLongClickListener(mRLBankCard0OnLongClick);
        mRLBankCard1.setOnClickListener(mRLBankCard1OnClick);
        mRLBankCard1.setOnLongClickListener(mRLBankCard1OnLongClick);
        mRLBankCard2.setOnClickListener(mRLBankCard2OnClick);
        mRLBankCard2.setOnLongClickListener(mRLBankCard2OnLongClick);
    }

    /**
     * Opens the edit screen prefilled with card 0's name, bank and number. The index string "0"
     * travels through the edit screen and comes back in its result, so onActivityResult knows
     * which card's server id to send.
     */
    private View.OnClickListener mRLBankCard0OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TlmMakeCardEntity s = data.get(0);
            String name = s.getCardName();
            String bankname = s.getBankName();
            String bankcode = s.getBankCode();
            String cardnumber = s.getCardNumber();
            Intent intent = getEditCardIntent();
            intent.putExtra("window_title", "编辑银行卡");
            intent.putExtra("a_param_2_edit_title", name);
            intent.putExtra("a_param_2_edit_bank_name", bankname);
            intent.putExtra("a_param_2_edit_bank_code", bankcode);
            // The card number goes under the a_param_2_ower_name key, and onActivityResult reads
            // it back from that same key.
            intent.putExtra("a_param_2_ower_name", cardnumber);
            intent.putExtra("a_param_2_edit_index", "0");
            startActivityForResult(intent, EDIT_BANK_CARD);
        }
    };
    /**
     * A long press asks for confirmation first. The dialog must return the a_card_will_be_delete
     * extra with RESULT_OK, because onActivityResult reads the index from the result intent, not
     * from here.
     */
    private View.OnLongClickListener mRLBankCard0OnLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Intent intent = new Intent(UserMineBankCardListActivity.this, UserEnSureAlertDialogActivity.class);
            intent.putExtra("a_card_will_be_delete", "0");
            startActivityForResult(intent, REQUEST_DELETE_CARD);
            // Returning true consumes the long press, so the row's click listener does not also
            // open the edit screen.
            return true;
        }
    };

    /**
     * Same as the slot 0 click handler, but for data index 1 and index string "1".
     */
    private View.OnClickListener mRLBankCard1OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TlmMakeCardEntity s = data.get(1);
            String name = s.getCardName();
            String bankname = s.getBankName();
            String bankcode = s.getBankCode();
            String cardnumber = s.getCardNumber();
            Intent intent = getEditCardIntent();
            intent.putExtra("window_title", "编辑银行卡");
            intent.putExtra("a_param_2_edit_title", name);
            intent.putExtra("a_param_2_edit_bank_name", bankname);
            intent.putExtra("a_param_2_edit_bank_code", bankcode);
            intent.putExtra("a_param_2_ower_name", cardnumber);
            intent.putExtra("a_param_2_edit_index", "1");
            startActivityForResult(intent, EDIT_BANK_CARD);
        }
    };
    /**
     * Same as the slot 0 long-press handler, for index "1".
     */
    private View.OnLongClickListener mRLBankCard1OnLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Intent intent = new Intent(UserMineBankCardListActivity.this, UserEnSureAlertDialogActivity.class);
            intent.putExtra("a_card_will_be_delete", "1");
            startActivityForResult(intent, REQUEST_DELETE_CARD);
            return true;
        }
    };
    /**
     * Same as the slot 0 click handler, for data index 2 and index string "2".
     */
    private View.OnClickListener mRLBankCard2OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TlmMakeCardEntity s = data.get(2);
            String name = s.getCardName();
            String bankname = s.getBankName();
            String bankcode = s.getBankCode();
            String cardnumber = s.getCardNumber();
            Intent intent = getEditCardIntent();
            intent.putExtra("window_title", "编辑银行卡");
            intent.putExtra("a_param_2_edit_title", name);
            intent.putExtra("a_param_2_edit_bank_name", bankname);
            intent.putExtra("a_param_2_edit_bank_code", bankcode);
            intent.putExtra("a_param_2_ower_name", cardnumber);
            intent.putExtra("a_param_2_edit_index", "2");
            startActivityForResult(intent, EDIT_BANK_CARD);
        }
    };
    /**
     * Same as the slot 0 long-press handler, for index "2".
     */
    private View.OnLongClickListener mRLBankCard2OnLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Intent intent = new Intent(UserMineBankCardListActivity.this, UserEnSureAlertDialogActivity.class);
            intent.putExtra("a_card_will_be_delete", "2");
            startActivityForResult(intent, REQUEST_DELETE_CARD);
            return true;
        }
    };
    /**
     * Entry for adding a card when the list is empty; its result is handled like the menu's add.
     */
    private View.OnClickListener mRLNOBankCardOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = getEditCardIntent();
            startActivityForResult(intent, REQUEST_BANK_CARD);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK is ignored, so no request is sent and the list stays as
        // it was.
        if (RESULT_OK == resultCode) {
            if (REQUEST_DELETE_CARD == requestCode) {// 删除
                String tmp = intent.getStringExtra("a_card_will_be_delete");
                // The index string is "0", "1" or "2", as set by the long-press handlers. The
                // card's server id, not its number, identifies it for deletion.
                ITEM_INDEX = Integer.parseInt(tmp);
                TlmMakeCardEntity entity = data.get(ITEM_INDEX);
                String card_num = entity.getId();
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("id", card_num);
                RequestManager.deleteBankCard(this, params);
                showProgressDialog("加载中");
            } else if (EDIT_BANK_CARD == requestCode) {// 编辑
                // All edit values come from the edit screen's result intent, under the same keys
                // the click handlers used to prefill it.
                String edit_index = intent.getStringExtra("a_param_2_edit_index");
                ITEM_EDIT_cardname = intent.getStringExtra("a_param_2_edit_title");
                ITEM_EDIT_bankname = intent.getStringExtra("a_param_2_edit_bank_name");
                ITEM_EDIT_bankcardnumber = intent.getStringExtra("a_param_2_ower_name");
                ITEM_EDIT_bankcode = intent.getStringExtra("a_param_2_edit_bank_code");
                ITEM_EDIT_index = Integer.parseInt(edit_index);
                // The server id is looked up in data by the index that made the round trip through
                // the edit screen.
                ITEM_EDIT_bankid = data.get(Integer.parseInt(edit_index)).getId();
                //请求接口，编辑银行卡
                String makeid = Constant.getData(this, "logger_id", "");
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("id", ITEM_EDIT_bankid);
                params.put("makerId", makeid);
                params.put("bankCode", ITEM_EDIT_bankcode);
                params.put("cardNumber", ITEM_EDIT_bankcardnumber);
                // cardType is always sent as "0", here and in the add request.
                params.put("cardType", "0");
                params.put("cardName", ITEM_EDIT_cardname);
                RequestManager.editBankCard(this, params);
                showProgressDialog("加载中");
            } else if (ADD_BANK_CARD == requestCode || REQUEST_BANK_CARD == requestCode) {// 增加
                // An add request carries no id; the server gets only the owner, bank code, number
                // and card name.
                String cardname = intent.getStringExtra("a_param_2_edit_title");
                String banknumber = intent.getStringExtra("a_param_2_ower_name");
                String bankcode = intent.getStringExtra("a_param_2_edit_bank_code");
                //请求接口，添加银行卡
                HashMap<String, Object> params = new HashMap<String, Object>();
                String makeid = Constant.getData(this, "logger_id", "");
                params.put("makerId", makeid);
                params.put("bankCode", bankcode);
                params.put("cardNumber", banknumber);
                params.put("cardName", cardname);
                params.put("cardType", "0");
                RequestManager.addBankCard(this, params);
                showProgressDialog("加载中");
            }

        }
    }

    /**
     * Builds the add/edit screen intent with wording chosen by the stored logger_type. A value of
     * 0, which is also the default passed to getData, gives the personal-cardholder texts; any
     * other value gives the enterprise-account texts.
     */
    private Intent getEditCardIntent() {
        Intent intent = new Intent(UserMineBankCardListActivity.this, UserMineWithdrawEditBankCardActivity.class);
        Long type = Constant.getData(UserMineBankCardListActivity.this, "logger_type", 0L);
        if (0L == type.longValue()) {
            intent.putExtra("title", "请绑定持卡人本人的银行卡");
            intent.putExtra("account_name_tag", "持卡人");
            intent.putExtra("account_name_hint", "请填写真实姓名(2-8个汉字)");
        } else {
            intent.putExtra("title", "请绑定企业账户的银行卡");
            intent.putExtra("account_name_tag", "企业账户");
            intent.putExtra("account_name_hint", "请填写企业号(4-30个汉字)");
        }
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add item is inflated only while the card rows are showing and the third row is
        // hidden, that is with one or two cards. With no cards the empty panel offers adding
        // instead, and with three the item is left out.
        if (mRLAll3BankCard.getVisibility() == View.VISIBLE && mRLBankCard2.getVisibility() != View.VISIBLE) {
            getMenuInflater().inflate(R.menu.menu_mine_bank_add_card, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.mine_bank_add_card:
                Intent intent = getEditCardIntent();
                startActivityForResult(intent, ADD_BANK_CARD);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps data onto the fixed rows. With 0 cards the empty panel is shown; 1 or 2 cards fill the
     * first rows and hide the rest; 3 or more fill all three rows and ignore anything past index
     * 2. For example, with 2 cards rows 0 and 1 get a bank name and a masked number, while row 2
     * and its divider are hidden.
     */
    private void refreshList() {
        int len = data.size();
        if (len == 0) {
            mRLAll3BankCard.setVisibility(View.INVISIBLE);
            mRLNOBankCard.setVisibility(View.VISIBLE);
        } else {
            mRLNOBankCard.setVisibility(View.INVISIBLE);
            mRLAll3BankCard.setVisibility(View.VISIBLE);
            if (len == 1) {
                mRLBankCard0.setVisibility(View.VISIBLE);
                TlmMakeCardEntity item = data.get(0);
                mRLBankCard0_Name.setText(item.getBankName());
                mRLBankCard0_Value.setText(getStarStr(item.getCardNumber()));

                mRLBankCard1.setVisibility(View.INVISIBLE);
                mRLBankCard2.setVisibility(View.INVISIBLE);
                mRLBankCard2Line2.setVisibility(View.INVISIBLE);
            } else if (len == 2) {
                mRLBankCard0.setVisibility(View.VISIBLE);
                TlmMakeCardEntity item = data.get(0);
                mRLBankCard0_Name.setText(item.getBankName());
                mRLBankCard0_Value.setText(getStarStr(item.getCardNumber()));

                mRLBankCard1.setVisibility(View.VISIBLE);
                TlmMakeCardEntity item1 = data.get(1);
                mRLBankCard1_Name.setText(item1.getBankName());
                mRLBankCard1_Value.setText(getStarStr(item1.getCardNumber()));

                mRLBankCard2.setVisibility(View.INVISIBLE);
                mRLBankCard2Line2.setVisibility(View.INVISIBLE);
            } else if (len >= 3) {
                mRLBankCard0.setVisibility(View.VISIBLE);
                TlmMakeCardEntity item = data.get(0);
                mRLBankCard0_Name.setText(item.getBankName());
                mRLBankCard0_Value.setText(getStarStr(item.getCardNumber()));

                mRLBankCard1.setVisibility(View.VISIBLE);
                TlmMakeCardEntity item1 = data.get(1);
                mRLBankCard1_Name.setText(item1.getBankName());
                mRLBankCard1_Value.setText(getStarStr(item1.getCardNumber()));

                mRLBankCard2.setVisibility(View.VISIBLE);
                mRLBankCard2Line2.setVisibility(View.VISIBLE);
                TlmMakeCardEntity item2 = data.get(2);
                mRLBankCard2_Name.setText(item2.getBankName());
                mRLBankCard2_Value.setText(getStarStr(item2.getCardNumber()));
            }
        }
        // The menu's contents depend on the visibilities just set, so onCreateOptionsMenu runs
        // again to add or drop the add item.
        invalidateOptionsMenu();
    }

    /**
     * Masks a card number down to its first and last four characters; for example,
     * "1234567890123456" becomes "1234 **** **** 3456". Null, empty or shorter-than-8 values are
     * returned unchanged, so the two kept ends never overlap.
     */
    private String getStarStr(String value) {
        if (!TextUtils.isEmpty(value) && value.length() >= 8) {
            value = value.substring(0, 4) + " **** **** " + value.substring(value.length() - 4, value.length());
        }
        return value;
    }

    /**
     * EventBus calls onEventBackgroundThread methods off the main thread, so the view and dialog
     * work is posted with runOnUiThread. A non-zero result is an error and is shown as a parsed
     * toast; zero replaces data and redraws the rows.
     */
    public void onEventBackgroundThread(final LiankeCardListResult event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getResult() != 0) {
                    showToast(com.garviza.ecoalmall.net.Error.parseError(event));
                } else {
                    data = event.getData();
                    refreshList();
                }
            }
        });
    }

    /**
     * When the delete succeeds and getData is true, the handler posts a BankCardAmountEvent and
     * requests the list again, and the list result redraws the rows. When getData is false, only a
     * failure toast is shown.
     */
    public void onEventBackgroundThread(final UserDeleteBankCardResult event){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getResult() != 0) {
                    showToast(com.garviza.ecoalmall.net.Error.parseError(event));
                } else {
                    boolean deleted = event.getData();
                    if(deleted){
                        // BankCardAmountEvent's delta is subtracted from the count shown elsewhere.
                        EventBus.getDefault().post(new BankCardAmountEvent(1));
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        String logid = Constant.getData(getAppContext(), "logger_id", "");
                        params.put("makerId", logid);
                        RequestManager.requestMakeCardList(UserMineBankCardListActivity.this, params);
                        showProgressDialog("加载中");
                    }else {
                        showToast("删除失败！");
                    }
                }
            }
        });
    }

    /**
     * An edit leaves the number of cards unchanged, so unlike add and delete it posts no
     * BankCardAmountEvent; on success it only reloads the list.
     */
    public void onEventBackgroundThread(final EditBanCardResult event){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getResult() != 0) {
                    showToast(com.garviza.ecoalmall.net.Error.parseError(event));
                } else {
                    boolean edited = event.getData();
                    if(edited){
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        String logid = Constant.getData(getAppContext(), "logger_id", "");
                        params.put("makerId", logid);
                        RequestManager.requestMakeCardList(UserMineBankCardListActivity.this, params);
                        showProgressDialog("加载中");
                    }else {
                        showToast("编辑失败！");
                    }
                }
            }
        });
    }

    /**
     * A successful add posts -1, the opposite sign to the delete handler's 1, and then reloads the
     * list so the new card appears in its row.
     */
    public void onEventBackgroundThread(final AddBankCardResult event){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getResult() != 0) {
                    showToast(com.garviza.ecoalmall.net.Error.parseError(event));
                } else {
                    boolean edited = event.getData();
                    if(edited){
                        EventBus.getDefault().post(new BankCardAmountEvent(-1));
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        String logid = Constant.getData(getAppContext(), "logger_id", "");
                        params.put("makerId", logid);
                        RequestManager.requestMakeCardList(UserMineBankCardListActivity.this, params);
                        showProgressDialog("加载中");
                    }else {
                        showToast("添加失败！");
                    }
                }
            }
        });
    }
}
