/*
 * Shows the signed-in user's account tab: profile name and grade, available cash, points, bank
 * card and order counts, club, contact staff and unread messages, plus rows that open the related
 * screens. On lazy creation it locks portrait, wires the click handlers and asks RequestManager
 * for the maker record keyed by the stored login id, showing a loading indicator through the
 * host's listener. Background-thread event callbacks switch to the UI thread, hide the indicator,
 * keep the returned entity and let refreshView redraw every field from it. Later events edit that
 * cached entity in place and redraw, and a login event reruns the whole setup. Handlers that read
 * the entity need a successful query first.
 */
package com.garviza.ecoalmall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.activity.ClubDetailActivity;
import com.garviza.ecoalmall.activity.MainTabActivity;
import com.garviza.ecoalmall.activity.MessageCenterActivity;
import com.garviza.ecoalmall.activity.MyCommentActivity;
import com.garviza.ecoalmall.activity.MyProxyActivity;
import com.garviza.ecoalmall.activity.OrderListActivity;
import com.garviza.ecoalmall.activity.UserEditMyInfoActivity;
import com.garviza.ecoalmall.activity.UserEditMyInfoPointsDetailActivity;
import com.garviza.ecoalmall.activity.UserFeedbackActivity;
import com.garviza.ecoalmall.activity.UserMineBankCardListActivity;
import com.garviza.ecoalmall.activity.UserMineWithdrawActivity;
import com.garviza.ecoalmall.activity.UserSettingActivity;
import com.garviza.ecoalmall.activity.WebViewActivity;
import com.garviza.ecoalmall.base.BaseActivity;
import com.garviza.ecoalmall.base.BaseFragment;
import com.garviza.ecoalmall.data.TlmCustomerServiceEntity;
import com.garviza.ecoalmall.data.TlmGradeEntity;
import com.garviza.ecoalmall.data.TlmMakerEntity;
import com.garviza.ecoalmall.data.TlmMakerIntegralEntity;
import com.garviza.ecoalmall.event.BankCardAmountEvent;
import com.garviza.ecoalmall.event.CashCanBeGetEvent;
import com.garviza.ecoalmall.event.UserLoginEvent;
import com.garviza.ecoalmall.net.data.MineQueryMakerResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.util.DataCacheHelper;
import com.garviza.ecoalmall.util.SocialShareHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import msp.android.engine.assistant.SharedPreferencesHelper;

/**
 * The single entity field is the source for everything refreshView draws. Views are looked up
 * again on each refresh rather than only once in initViews.
 */
public class MineFragment extends BaseFragment {

    private View mRlWithDraw;//提现功能
    private View mRLMyPoints;//积分
    private View mRLMyBankCard;//银行卡
    private View mRLFeedBack;//意见反馈
    private View mRLLearnEcoal;//了解东煤交易
    private View mRlBookList;//正在进行的订单
    private View mRLMyWaiter;//电话客服
    private View mRLMyAmbassor;//对接大使
    private View mRLMySetting;//设置

    private RelativeLayout mMyOrdersRelativeLayout;
    private RelativeLayout mMyMessageRelativeLayout;
    private RelativeLayout mMyProxyRelativeLayout;
    private RelativeLayout mIncompleteOrderRootRelativeLayout;

    private TextView mLiankeName;//用户姓名
    private Button mLiankeDegree; //链客等级
    private TextView mCash; //现金
    private TextView mBankCard; //银行卡
    private TextView mBookListNotOver;//未完成订单
    private TextView mMyPoints;//我的积分
    private TextView mMyClub;//我的小圈
    private TextView mMyAdapterProducts;//我的代理
    private TextView mMyClientBookList;//用户订单

    private boolean mShouldShowInitDialog = true;

    private ImageView mIVTitleIcon;
    private ImageButton mBtnEditMyINFO;//编辑我的信息

    private TextView mMyAmbassorName;//对接大使
    private TextView mMyAmbassorNumber;//电话

    private TextView mMyWaterName;//电话客服
    private TextView mMyWaterNumber;//客服电话

    private Button mBtnLiankeDegree; //链客等级说明

    private TextView mTVmsgNumber;//未读消息个数

    /**
     * Extra keys for the profile data handed to UserEditMyInfoActivity. They are public so other
     * classes can read the same keys.
     */
    public static final String KEY_PERSONAL_FILE_NAME = "personal_file_name";
    public static final String KEY_PERSONAL_FILE_AREA = "personal_file_area";
    public static final String KEY_PERSONAL_FILE_COMPANY_NAME = "personal_file_company_name";
    public static final String KEY_PERSONAL_FILE_LIANKE_DEGREE = "personal_file_lianke_degree";
    public static final String KEY_PERSONAL_FILE_INTRODUCE = "personal_file_introduce";
    public static final String KEY_PERSONAL_FILE_LIANKE_ID = "personal_file_lianke_id";
    public static final String KEY_PERSONAL_FILE_LIANKE_RECOMMEND_MEN = "personal_file_lianke_recommend_men";

    /**
     * Null until the first successful maker query. Each later success replaces it whole. The cash
     * and bank card events and onActivityResult change it in place.
     */
    private TlmMakerEntity entity;

    /**
     * Takes no arguments, so all data comes from the query made after the view is created.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    /**
     * Lazy creation hook from BaseFragment. setupMineInfo both wires the listeners and sends the
     * first query, so the layout must be set before it runs.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Applies to the whole host activity, not only to this tab.
        this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.fragment_mine);
        mBtnLiankeDegree = (Button) findViewById(R.id.btn_fragment_mine_register_lianke);
        setIconBounds(mBtnLiankeDegree);
        setupMineInfo();
    }

    private void setupMineInfo() {
        initViews();//初始化控件
        requestData();
    }

    /**
     * The query is keyed only by the login id read through Constant. With no stored id nothing is
     * sent and the fields keep whatever they showed before.
     */
    private void requestData() {
        HashMap<String, Object> params = new HashMap<String, Object>();

        String id = Constant.getData(getActivity(), "logger_id", "");
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        String num = Constant.getData(getActivity(), "logger_phone_number", "");
        if (!TextUtils.isEmpty(num)) {
        }
        String name = Constant.getData(getActivity(), "logger_show_name", "");
        if (!TextUtils.isEmpty(name)) {
        }
        // The loading indicator is shown only when a request really goes out, so the dismiss in
        // the result handler always has a matching show.
        if (!TextUtils.isEmpty(id)) {
            mListener.onFragmentInteraction(MainTabActivity.ACTION_SHOW_LOADING);
            RequestManager.sendQueryMaker(this, params);
        }
    }


    /**
     * Runs the query again each time the fragment starts. Counts and cash are therefore reloaded
     * after returning from child screens such as withdraw or the bank card list.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        requestData();
    }

    /**
     * Finds the static rows and attaches their listeners. refreshView relies on this having run,
     * because it uses mTVmsgNumber without looking it up again.
     */
    private void initViews() {
        mBtnLiankeDegree = (Button) findViewById(R.id.btn_fragment_mine_register_lianke);
        mBtnLiankeDegree.setOnClickListener(mBtnLiankeDegreeRule);
        setIconBounds(mBtnLiankeDegree);

        mBtnEditMyINFO = (ImageButton) findViewById(R.id.ib_edit_my_info);
        mBtnEditMyINFO.setOnClickListener(mBtnEditMyInfoOnClickListener);

        mRlWithDraw = findViewById(R.id.rl_fragement_mine_withdraw);
        mRlWithDraw.setOnClickListener(mRlWithDrawOnclickListener);

        mRLMyPoints = findViewById(R.id.rl_fragment_mine_my_points);
        mRLMyPoints.setOnClickListener(mPointsBtnOnClick);

        mRLMyBankCard = findViewById(R.id.rl_fragment_mine_my_bank_card);
        mRLMyBankCard.setOnClickListener(mRLMyBankCardOnClick);

        mRLMySetting = findViewById(R.id.rl_fragment_mine_settings);
        mRLMySetting.setOnClickListener(mRLMySettingOnClick);

        mRLFeedBack = findViewById(R.id.rl_fragment_mine_feedback);
        mRLFeedBack.setOnClickListener(mRLFeedBackOnClick);

        mRLLearnEcoal = findViewById(R.id.rl_fragment_mine_learn_ecoal);
        mRLLearnEcoal.setOnClickListener(mRLLearnEcoalOnClick);

        // These panels are kept only as locals, since nothing else in the class touches them after
        // their listener is set.
        View myCommentPanel = findViewById(R.id.rl_fragment_mine_my_comments);
        myCommentPanel.setOnClickListener(mMyCommentOnClickListener);
        View myClubPanel = findViewById(R.id.rl_fragment_mine_my_clubs);
        myClubPanel.setOnClickListener(mMyClubOnClickListener);
        View inviteFriends = findViewById(R.id.rl_fragment_mine_invite_friends);
        inviteFriends.setOnClickListener(mInviteFriendsOnClickListener);


        mIVTitleIcon = (ImageView) findViewById(R.id.iv_fragment_mine_icon);
        // The avatar image shares the edit-profile listener, so tapping it or the edit button
        // opens the same screen.
        mIVTitleIcon.setOnClickListener(mBtnEditMyInfoOnClickListener);

        mTVmsgNumber = (TextView) findViewById(R.id.tv_msg_num);


        mMyOrdersRelativeLayout=(RelativeLayout)findViewById(R.id.rl_fragment_mine_my_book_list);
        mMyMessageRelativeLayout=(RelativeLayout)findViewById(R.id.rl_fragment_mine_my_message);
        mMyProxyRelativeLayout=(RelativeLayout)findViewById(R.id.rl_fragment_mine_my_products);
        mIncompleteOrderRootRelativeLayout=(RelativeLayout)findViewById(R.id.rl_fragement_mine_booklist);
        mMyOrdersRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View  v) {
                Intent orderlistActivityIntent =new Intent();
                orderlistActivityIntent.setClass(MineFragment.this.getActivity(), OrderListActivity.class);
                MineFragment.this.startActivity(orderlistActivityIntent);
            }
        });
        mMyMessageRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View  v) {
                Intent messageCenterActivityIntent=new Intent();
                messageCenterActivityIntent.setClass(MineFragment.this.getActivity(), MessageCenterActivity.class);
                MineFragment.this.startActivity(messageCenterActivityIntent);
            }
        });
        mMyProxyRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View  v) {
                Intent myProxyActivityIntent=new Intent();
                myProxyActivityIntent.setClass(MineFragment.this.getActivity(), MyProxyActivity.class);
                MineFragment.this.startActivity(myProxyActivityIntent);
            }
        });
        // Opens the same order list as the orders row, but adds the "defaultShow" extra. It is
        // passed as the string "2", so the receiver has to read it as a string extra, not an int.
        mIncompleteOrderRootRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View  v) {
                Intent orderlistActivityIntent =new Intent();
                orderlistActivityIntent.setClass(MineFragment.this.getActivity(), OrderListActivity.class);
                orderlistActivityIntent.putExtra("defaultShow","2");
                MineFragment.this.startActivity(orderlistActivityIntent);
            }
        });
    }

    /**
     * Only delegates to the parent. The entity is not written to the bundle, so it is fetched
     * again after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Expects entity to be non-null and is called only after it has been assigned. Nested grade,
     * integral and customer objects are null-checked one by one. When one is missing, its field
     * keeps its earlier text.
     */
    private void refreshView() {
        mLiankeName = (TextView) findViewById(R.id.tv_fragment_mine_name);
        mLiankeName.setText(entity.getShowName());

        mLiankeDegree = (Button) findViewById(R.id.btn_fragment_mine_register_lianke);
        TlmMakerIntegralEntity tmie = entity.getMakerIntegral();
        if (tmie != null) {
            TlmGradeEntity info = tmie.getGradeInfo();
            if (info != null) {
                mLiankeDegree.setText(info.getGradeNameStr());
            }
        }

        mCash = (TextView) findViewById(R.id.tv_fragment_cash);
        TlmMakerIntegralEntity tmie_ = entity.getMakerIntegral();
        if (tmie_ != null) {
            // An amount of -1 skips both the display update and the cache write. The previous cash
            // text then stays on screen.
            if (tmie_.getConsumeAvailableAmt() != -1) {
                // The amount is in hundredths. For example, 12345 becomes 123.45, and 5 becomes
                // 0.05 because the "##0.00" pattern forces one integer digit and two decimals.
                double num = (double) tmie_.getConsumeAvailableAmt() / 100d;
                DecimalFormat fnum = new DecimalFormat("##0.00");
                String dd = fnum.format(num);
                mCash.setText(dd);

                // Caches the raw hundredths value as a string, not the formatted text shown in the
                // view.
                DataCacheHelper cach = new DataCacheHelper(getAppContext());
                cach.setMyCashNumber(tmie_.getConsumeAvailableAmt() + "");
            }
        }


        mBookListNotOver = (TextView) findViewById(R.id.tv_fragment_booklist_notover);
        mBookListNotOver.setText("" + entity.getOrderCount2());
        mMyClientBookList = (TextView) findViewById(R.id.tv_iv_fragment_mine_booklist_not_over);
        // Order count 1 goes into the "共…个订单" sentence (N orders in total). Order count 2 above is
        // shown as a bare number.
        mMyClientBookList.setText("共" + entity.getOrderCount1() + "个订单");

        mMyAdapterProducts = (TextView) findViewById(R.id.iv_fragment_mine_my_products_number);
        mMyAdapterProducts.setText("" + entity.getAgentCount());

        mBankCard = (TextView) findViewById(R.id.tv_fragment_mine_my_bank_card_number);
        mBankCard.setText("" + entity.getBankCount());

        mMyPoints = (TextView) findViewById(R.id.tv_fragment_mine_my_points_number);
        TlmMakerIntegralEntity tmiep = entity.getMakerIntegral();
        if (tmiep != null) {
            mMyPoints.setText("" + tmiep.getConsumeTotalIntegral());
        }

        mMyClub = (TextView) findViewById(R.id.tv_fragment_mine_my_clubs_value);
        mMyClub.setText(entity.getClubName());


        mMyAmbassorName = (TextView) findViewById(R.id.tv_fragment_mine_ambassor_name);
        mMyAmbassorName.setText(entity.getStafShowName());

        mMyAmbassorNumber = (TextView) findViewById(R.id.tv_fragment_mine_ambassor_tel);

        // The staff phone is written to shared preferences on every refresh, before the empty
        // check below.
        SharedPreferencesHelper.setStringValue(getActivity(),"Moon","myBitShitPhoneNumber",entity.getStafPhone());

        mMyWaterName = (TextView) findViewById(R.id.tv_fragment_mine_my_waiter_name);
        TlmCustomerServiceEntity tlcs = entity.getCustomer();
        if (tlcs != null) {
            mMyWaterName.setText(tlcs.getCustomerName());
        }

        mMyWaterNumber = (TextView) findViewById(R.id.tv_fragment_mine_my_waiter_tel);
        TlmCustomerServiceEntity tlcs1 = entity.getCustomer();
        mRLMyAmbassor = findViewById(R.id.rl_fragment_mine_ambassor);
        // The contact row is clickable only when a staff phone exists. Setting a null listener
        // removes one attached by an earlier refresh that had a phone.
        if (!TextUtils.isEmpty(entity.getStafPhone())) {
            mMyAmbassorNumber.setText(getBandlePhoneNum(entity.getStafPhone()));
            mRLMyAmbassor.setOnClickListener(mMyAmbassorNumberClickLisener);
        } else {
            mRLMyAmbassor.setOnClickListener(null);
        }
        mRLMyWaiter = findViewById(R.id.rl_fragment_mine_my_waiter);
        // Both the customer object and its phone must be present before the service row gets its
        // dial listener.
        if (tlcs1 != null && !TextUtils.isEmpty(tlcs1.getCustomerTel())) {
            mMyWaterNumber.setText(getBandlePhoneNum(tlcs1.getCustomerTel()));
            mRLMyWaiter.setOnClickListener(mMyWaterNumberClickListener);
        } else {
            mRLMyWaiter.setOnClickListener(null);
        }

        int msgnum = entity.getMsgCount();
        // A zero count hides the badge with INVISIBLE rather than GONE, so it still takes up its
        // layout space.
        if (msgnum != 0) {
            mTVmsgNumber.setVisibility(View.VISIBLE);
            mTVmsgNumber.setText("" + msgnum);
        } else {
            mTVmsgNumber.setVisibility(View.INVISIBLE);
        }
    }

    // Splits the number into groups of four digits from the end, separated by spaces
    private String getBandlePhoneNum(String phonenumber) {
        // Null or empty input, and input of four characters or fewer, is returned unchanged.
        String strphone;
        if (TextUtils.isEmpty(phonenumber)) {
            strphone = phonenumber;
        } else {
            if (phonenumber.length() <= 4) {
                strphone = phonenumber;
            } else {
                List<String> liststr = new ArrayList<String>();
                int lenth = phonenumber.length();
                // Each pass moves the last four characters to the front of the list. Once the
                // remainder is four or fewer, it is added as the first group. For example,
                // "12345678901" gives "8901", then "4567", then the remainder "123", and so
                // becomes "123 4567 8901". Exactly eight characters, such as "12345678", gives
                // "1234 5678".
                while (lenth > 4) {
                    String substr = phonenumber.substring(lenth - 4, lenth);
                    liststr.add(0, substr);
                    phonenumber = phonenumber.substring(0, lenth - 4);
                    lenth = phonenumber.length();
                    if (lenth <= 4) {
                        liststr.add(0, phonenumber);
                    }
                }
                String strphone_ = "";
                for (String str : liststr
                        ) {
                    // Every group gets a leading space, and the extra space before the first group
                    // is removed by the trim below.
                    strphone_ = strphone_ + " " + str;
                }
                strphone = strphone_.trim();
            }
        }
        return strphone;
    }

    /**
     * Handles the maker query reply and moves to the UI thread because it touches views. A
     * non-zero result shows the parsed error text and keeps the old entity. Zero replaces the
     * entity and redraws.
     */
    public void onEventBackgroundThread(MineQueryMakerResult event) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                mListener.onFragmentInteraction(MainTabActivity.ACTION_DISMISS_LOADING);
                if (event.getResult() != 0) {
                    showToast(com.garviza.ecoalmall.net.Error.parseError(event));
                } else {
                    entity = event.getData();
                    refreshView();
                }
            }
        });

    }

    /**
     * Subtracts the amount (in fen) from the cash the tab shows. Entity and its maker
     * integral are used without null checks, so a query result must already be held.
     */
    public void onEventBackgroundThread(CashCanBeGetEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                int num = event.getmCanBeGetCash();
                long totalnum = entity.getMakerIntegral().getConsumeAvailableAmt();
                // The int amount is subtracted from the long balance. For example, 50000 minus
                // 20000 leaves 30000, which refreshView then shows as 300.00.
                long leftnum = totalnum - num;
                entity.getMakerIntegral().setConsumeAvailableAmt(leftnum);
                refreshView();
            }
        });

    }

    /**
     * Subtracts the event's delta from the cached bank card count and redraws without a new query.
     * For example, 3 cards with a delta of 1 shows 2, and a negative delta raises the count. The
     * entity must already be loaded.
     */
    public void onEventBackgroundThread(BankCardAmountEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                int num = event.getDeltaNum();
                int totalnum = entity.getBankCount();
                int leftnum = totalnum - num;
                entity.setBankCount(leftnum);
                refreshView();
            }
        });
    }

    /**
     * After a login the whole setup runs again, rewiring the listeners and querying with the newly
     * stored id.
     */
    public void onEventBackgroundThread(UserLoginEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                dismissProgressDialog();
                setupMineInfo();
            }
        });

    }

    private View.OnClickListener mRlWithDrawOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), UserMineWithdrawActivity.class);
            startActivity(intent);
        }
    };
    private View.OnClickListener mPointsBtnOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), UserEditMyInfoPointsDetailActivity.class);
            startActivity(intent);
        }
    };
    private View.OnClickListener mRLMyBankCardOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), UserMineBankCardListActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener mRLMySettingOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), UserSettingActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener mRLFeedBackOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), UserFeedbackActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Opens the shared web view screen. The title and the page address to load go in the
     * "key_title" and "key_contents" extras.
     */
    private View.OnClickListener mRLLearnEcoalOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("key_title", "了解东煤交易");
            intent.putExtra("key_contents", "http://e.eqxiu.com/s/x6Di0KN2");
            startActivity(intent);
        }
    };

    /**
     * Uses the same web view extras, with the grade rules page address taken from RequestManager.
     */
    public View.OnClickListener mBtnLiankeDegreeRule = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("key_title", "链客等级");
            intent.putExtra("key_contents", RequestManager.AGREEMENTPAGE_POINTS);
            startActivity(intent);
        }
    };

    /**
     * Profile extras are filled only when the entity is loaded. Otherwise the edit screen opens
     * with none. It is started for a result so that onActivityResult can pick up a changed
     * introduction.
     */
    public View.OnClickListener mBtnEditMyInfoOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getAppContext(), UserEditMyInfoActivity.class);
            if (entity != null) {
                intent.putExtra(KEY_PERSONAL_FILE_NAME, entity.getShowName());
                // Province and city are joined by two spaces, and a blank part becomes "". For
                // example, province "A" with no city gives "A  ".
                String erea = (TextUtils.isEmpty(entity.getProvince()) ? "" : entity.getProvince()) + "  " + (TextUtils.isEmpty(entity.getCity()) ? "" : entity.getCity());
                intent.putExtra(KEY_PERSONAL_FILE_AREA, erea);
                intent.putExtra(KEY_PERSONAL_FILE_COMPANY_NAME, entity.getCompanyName());
                intent.putExtra(KEY_PERSONAL_FILE_INTRODUCE, entity.getInteroduction());
                intent.putExtra(KEY_PERSONAL_FILE_LIANKE_ID, entity.getId());

                TlmMakerIntegralEntity tmie = entity.getMakerIntegral();
                if (tmie != null) {
                    TlmGradeEntity info = tmie.getGradeInfo();
                    if (info != null) {
                        // Passes getGradeName, whereas the grade button on this tab shows
                        // getGradeNameStr.
                        intent.putExtra(KEY_PERSONAL_FILE_LIANKE_DEGREE, info.getGradeName());
                    }
                }
                intent.putExtra(KEY_PERSONAL_FILE_LIANKE_RECOMMEND_MEN, entity.getRecommendName());
            }
            startActivityForResult(intent, REQUEST_INTRODUCE_CHANGE);
        }
    };

    public static final int REQUEST_INTRODUCE_CHANGE = 1;

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. It dials
     * the raw stored number, not the spaced display form. It is attached only when a staff phone
     * exists.
     */
    private View.OnClickListener mMyAmbassorNumberClickLisener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getStafPhone()));
            startActivity(intent);
        }
    };

    /**
     * Attached only after refreshView has confirmed that the customer and its phone are present.
     */
    private View.OnClickListener mMyWaterNumberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getCustomer().getCustomerTel()));
            startActivity(intent);
        }
    };

    private View.OnClickListener mMyCommentOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), MyCommentActivity.class);
            startActivity(intent);
        }
    };
    private View.OnClickListener mMyClubOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Before the first successful query the tap does nothing, because the club id comes
            // from the entity.
            if (entity != null) {
                Intent intent = new Intent(getActivity(), ClubDetailActivity.class);
                intent.putExtra("club_id", entity.getClubsId());
                startActivity(intent);
            }
        }
    };

    private View.OnClickListener mInviteFriendsOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sharing is skipped when BaseFragment reports no user id.
            String userId = getUserId();
            if (!TextUtils.isEmpty(userId))
                SocialShareHelper.inviteFriend((BaseActivity) getActivity(), getUserId());
        }
    };


    /**
     * Converts 16 dp to pixels, rounding to the nearest whole pixel. At a density of 2.0 this
     * gives 16 × 2 + 0.5 = 32.5, cast to 32, so the bounds are (1, 0, 32, 32). The icon is set as
     * the button's right-hand drawable.
     */
    private void setIconBounds(Button v) {
        Resources res = getResources();
        Drawable myImage0 = res.getDrawable(R.drawable.fragment_mine_lianke_degree);
        float height = 16;
        float scale = res.getDisplayMetrics().density;
        height = (height * scale + 0.5f);
        myImage0.setBounds(1, 0, (int) (height), (int) (height));
        v.setCompoundDrawables(null, null, myImage0, null);
    }
    /**
     * Only RESULT_OK results are handled. For the edit-profile request the new introduction is
     * stored on the entity if one is loaded. No redraw follows, because refreshView does not
     * display the introduction.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_INTRODUCE_CHANGE:
                    // Assumes the edit screen returns an intent with RESULT_OK. A null
                    // introduction extra is stored as null.
                    String intro = data.getStringExtra("main_person_introduce_text");
                    if (entity != null)
                    {
                        entity.setInteroduction(intro);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
