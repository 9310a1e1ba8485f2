/*
 * Shows the details of one order, fetched from the server each time the screen becomes visible.
 * onCreate builds the action bar, binds the views with their click handlers and takes the order
 * summary from the launching intent. onResume then sends a detail request keyed by that summary's
 * id and shows a progress dialog. The response comes back through onEventBackgroundThread, which
 * moves to the UI thread and hands a successful result to initViewData. initViewData fills the
 * views and stores the response in mOrderDetailGsonResult, which the click handlers read to open
 * the order-status, logistics and product screens.
 */
package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.assistant.DateFormatAssistant;
import com.garviza.ecoalmall.base.CMUIBaseTitleBarActivity;
import com.garviza.ecoalmall.data.OrderListItemData;
import com.garviza.ecoalmall.net.data.OrderDetailGsonResult;
import com.garviza.ecoalmall.net.data.OrderDetailGsonResultDataEntity;
import com.garviza.ecoalmall.sample.RequestManager;

import java.util.HashMap;

import msp.android.engine.assistant.SharedPreferencesHelper;

/**
 * Screen built on the shared title-bar base activity. mContext, mCalculator, getActivity,
 * getUserId_2, showProgressDialog, dismissProgressDialog, showToast and the title-bar setters come
 * from that base class. The screen's own state is only what it binds in initViews and the order
 * data it receives.
 */
public class OrderDetailActivity extends CMUIBaseTitleBarActivity{

                                    /**
                                     * Log tag shared by every Log.d call in this class.
                                     */
                                    private static final String MY_TAG = "OrderDetailActivity.java";
                                    /**
                                     * A compile-time switch; when false, every logging line
                                     * guarded by it is skipped.
                                     */
                                    private static final boolean MY_TAG_SHOW = true;

                                    /**
                                     * Header row: the order number and purchase date, both written
                                     * by initViewData.
                                     */
                                    private TextView mOrderNumberShowTextView;
                                    private TextView mDateShowTextView;
                                    /**
                                     * Traded amount and commission values; their labels sit in the
                                     * tip views declared below.
                                     */
                                    private TextView mTradVolumeShowTextView;
                                    private TextView mCommissionShowTextView;

                                    /**
                                     * Status label built by getOrderStatusStringNyBean, with the
                                     * operation time shown beside it.
                                     */
                                    private TextView mOrderStatusShowTextView;
                                    private TextView mOrderStatusTimeShowTextView;

                                    /**
                                     * Shows whether the order has a logistics commission; the row
                                     * only opens the logistics screen when getLogistics() is 1.
                                     */
                                    private TextView mLogisticsTrackShowTextView;

                                    /**
                                     * Order content rows: buyer, seller, product, delivery place
                                     * and remark.
                                     */
                                    private TextView mBuyCompanyShowTextView;
                                    private TextView mSellCompanyShowTextView;
                                    private TextView mProductNameShowTextView;
                                    private TextView mDeliverToShowTextView;
                                    private TextView mCommentShowTextView;

                                    /**
                                     * Clickable container layouts. The order-status and
                                     * order-content listeners are set once in initViews, and the
                                     * logistics listener is set or cleared on every response.
                                     */
                                    private LinearLayout mLogisticsTrackContentRootLayout;
                                    private RelativeLayout mOrderStatusRootLayout;
                                    private RelativeLayout mOrderContentRootLayout;

                                    /**
                                     * Unit label beside the traded amount, rebuilt from the
                                     * entity's credit, and the label above the commission, whose
                                     * text depends on the order status number.
                                     */
                                    private TextView mTradVolumeUnitTipTextView;
                                    private TextView mCommissionTipTextView;

                                    /**
                                     * Arrow images. The order-content arrow is resized to the
                                     * height of its block by a layout listener, and the logistics
                                     * arrow is shown or hidden depending on the logistics flag.
                                     */
                                    private ImageView mOrderContentSorrowView;
                                    private ImageView mLogisticsSorrowView;

                                    /**
                                     * Order summary passed in by the launching screen under the
                                     * "orderDetail" extra. Its id keys every detail request, so it
                                     * must be set before onResume calls requestData.
                                     */
                                    private OrderListItemData mDataFromParentActivity;

                                    /**
                                     * Text view, stored phone number and tappable row for the dial
                                     * shortcut; the number is read from SharedPreferences once, in
                                     * initViews.
                                     */
                                    private TextView mMyBigShitNumberTextView;
                                    /**
                                     * The empty initial value is replaced in initViews by the
                                     * stored number or by the "暂无" default.
                                     */
                                    private String mBigShitPhoneNumber = "";
                                    private LinearLayout mMyBigShitNumberRootLayout;

                                    /**
                                     * Last response that reached initViewData, kept even if its
                                     * data entity is null. It stays null until the first response
                                     * succeeds, which is why the click handlers check it.
                                     */
                                    private OrderDetailGsonResult mOrderDetailGsonResult;

                                    @Override
                                    protected void onCreate(Bundle savedInstanceState) {
                                                        super.onCreate(savedInstanceState);
                                                        setCustomViewResId(R.layout.custom_action_bar_with_icon);
                                                        setContentView(R.layout.activity_order_detail);
                                                        this.initActionBar();
                                                        this.initViews();
                                                        this.initDataFromParentActivity();
                                    }

                                    /**
                                     * Binds every view the screen uses and attaches the listeners
                                     * that do not depend on the response. The logistics listener
                                     * is attached later, in initViewData, because whether it
                                     * applies depends on the order.
                                     */
                                    private void initViews(){
                                                        mOrderNumberShowTextView = (TextView) this.findViewById(R.id.activitiy_order_detail_order_number_show_textview);
                                                        mDateShowTextView = (TextView) this.findViewById(R.id.activitiy_order_detail_date_show_textview);
                                                        mTradVolumeShowTextView = (TextView) this.findViewById(R.id.activitiy_order_detail_item_trad_volume_show_textview);
                                                        mCommissionShowTextView = (TextView) this.findViewById(R.id.activitiy_order_detail_item_commission_show_textview);
                                                        mOrderStatusRootLayout = (RelativeLayout) this.findViewById(R.id.activity_order_detail_order_status_root_layout);
                                                        mOrderStatusRootLayout.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                                // Until a successful response has been stored,
                                                                                                // tapping the status row does nothing. This guard is
                                                                                                // needed because the listener exists before any data
                                                                                                // is loaded.
                                                                                                if (mOrderDetailGsonResult == null || mOrderDetailGsonResult.getData() == null) return;
                                                                                                Intent logisticsAndOrderStatusDetailActivityIntent = new Intent();
                                                                                                logisticsAndOrderStatusDetailActivityIntent.setClass(mContext,LogisticsAndOrderStatusDetailActivity.class);
                                                                                                // The same detail activity serves both the
                                                                                                // order-status row and the logistics row. It
                                                                                                // receives "order" here and "logistics" from the
                                                                                                // logistics row, together with the same order
                                                                                                // number.
                                                                                                logisticsAndOrderStatusDetailActivityIntent.putExtra("position","order");
                                                                                                logisticsAndOrderStatusDetailActivityIntent.putExtra("orderNumber",mOrderDetailGsonResult.getData().getOrderNumber());
                                                                                                OrderDetailActivity.this.startActivity(logisticsAndOrderStatusDetailActivityIntent);
                                                                            }
                                                        });
                                                        mOrderStatusShowTextView = (TextView) this.findViewById(R.id.activity_order_detail_order_status_show_textview);
                                                        mOrderStatusTimeShowTextView = (TextView) this.findViewById(R.id.activity_order_detail_order_status_time_show_textview);
                                                        mLogisticsTrackContentRootLayout = (LinearLayout) this.findViewById(R.id.activity_order_detail_logistics_track_content_root_layout);
                                                        mLogisticsTrackShowTextView = (TextView) this.findViewById(R.id.activity_order_detail_logistics_track_show_textview);
                                                        mBuyCompanyShowTextView = (TextView) this.findViewById(R.id.activity_order_detail_order_content_content_buy_company_show_textview);
                                                        mSellCompanyShowTextView = (TextView) this.findViewById(R.id.activity_order_detail_order_content_content_sell_company_show_textview);
                                                        mProductNameShowTextView = (TextView) this.findViewById(R.id.activity_order_detail_order_content_content_product_name_show_textview);
                                                        mDeliverToShowTextView = (TextView) this.findViewById(R.id.activity_order_detail_order_content_content_deliver_to_show_textview);
                                                        mCommentShowTextView = (TextView) this.findViewById(R.id.activity_order_detail_order_content_content_comment_show_textview);
                                                        mOrderContentRootLayout = (RelativeLayout) this.findViewById(R.id.activity_order_detail_order_content_root_layout);

                                                        mOrderContentSorrowView = (ImageView) this.findViewById(R.id.activity_order_detail_order_content_sorrow_view);
                                                        mLogisticsSorrowView = (ImageView) this.findViewById(R.id.activity_order_detail_logistics_track_sorrow_view);

                                                        mTradVolumeUnitTipTextView = (TextView) this.findViewById(R.id.activitiy_order_detail_item_trad_volume_unit_tip_textview);
                                                        mCommissionTipTextView = (TextView) this.findViewById(R.id.activitiy_order_detail_item_commission_tip_textview);

                                                        mMyBigShitNumberTextView = (TextView) this.findViewById(R.id.activity_order_detail_my_big_shit_number_textview);
                                                        mMyBigShitNumberRootLayout = (LinearLayout) this.findViewById(R.id.activity_order_detail_my_big_shit_root_layout);


                                                        // Tapping the order content opens the product page
                                                        // for the goods in this order.
                                                        mOrderContentRootLayout.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                                if (MY_TAG_SHOW) Log.d(MY_TAG, " Now is running OrderDetailActivity.java mOrderContentRootLayout onItemClick() ");
                                                                                                // Same guard as the status row: nothing happens
                                                                                                // before a response with data is stored.
                                                                                                if (mOrderDetailGsonResult == null || mOrderDetailGsonResult.getData() == null) return;
                                                                                                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                                                                                                // getGoodsId() returns a String that
                                                                                                // Integer.parseInt turns into the int "product_id"
                                                                                                // extra. The id must be a plain decimal number; for
                                                                                                // example, "1024" becomes 1024.
                                                                                                intent.putExtra("product_id", Integer.parseInt(mOrderDetailGsonResult.getData().getGoodsId()));
                                                                                                startActivity(intent);
                                                                            }
                                                        });
                                                        // Stretch the arrow view to the full height of the order content block
                                                        mOrderContentRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                            @Override
                                                                            public void onGlobalLayout() {
                                                                                                // This listener stays attached and runs after every
                                                                                                // layout pass, so the arrow's height follows the
                                                                                                // content block each time its text changes the
                                                                                                // block's height. New params request another layout,
                                                                                                // so they are set only when the height changed.
                                                                                                int currentHeight = mOrderContentRootLayout.getMeasuredHeight();
                                                                                                if (mOrderContentSorrowView.getLayoutParams().height == currentHeight) return;
                                                                                                // Copies the arrow's current params into a
                                                                                                // RelativeLayout variant so that the rule calls
                                                                                                // below can be made on them.
                                                                                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams) mOrderContentSorrowView.getLayoutParams());
                                                                                                if(layoutParams == null){
                                                                                                                    layoutParams = new RelativeLayout.LayoutParams(-1,-1);
                                                                                                }
                                                                                                // The width is fixed at 18 dip, converted to pixels.
                                                                                                // The height follows the content block, so the arrow
                                                                                                // strip spans it from top to bottom.
                                                                                                layoutParams.width = mCalculator.getPxFromDip(18);
                                                                                                layoutParams.height = currentHeight;
                                                                                                // The rules keep the arrow at the right edge and tie
                                                                                                // its top and bottom to the inner content layout, so
                                                                                                // it stays lined up with the text block it points
                                                                                                // from.
                                                                                                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                                                                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                                                                                layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.activity_order_detail_order_content_content_root_layout);
                                                                                                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.activity_order_detail_order_content_content_root_layout);
                                                                                                mOrderContentSorrowView.setLayoutParams(layoutParams);
                                                                            }
                                                        });
                                                        // Reads the phone number from the "Moon" preferences
                                                        // under the "myBitShitPhoneNumber" key. When no
                                                        // number is stored, the default "暂无" is shown
                                                        // instead. It is read only here, so a number saved
                                                        // while this screen is open appears only after the
                                                        // screen is recreated.
                                                        mBigShitPhoneNumber = SharedPreferencesHelper.getStringValue(mContext, "Moon", "myBitShitPhoneNumber", "暂无");
                                                        mMyBigShitNumberTextView.setText(mBigShitPhoneNumber);
                                                        mMyBigShitNumberRootLayout.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                                // Dials only a real stored value: an empty string or
                                                                                                // the "暂无" default leaves the tap with no effect.
                                                                                                // ACTION_DIAL opens the dialer with the number
                                                                                                // filled in but does not place the call.
                                                                                                if(!TextUtils.isEmpty(mBigShitPhoneNumber) && !mBigShitPhoneNumber.equals("暂无")){
                                                                                                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mBigShitPhoneNumber));
                                                                                                                    OrderDetailActivity.this.startActivity(intent);
                                                                                                }
                                                                            }
                                                        });
                                    }

                                    /**
                                     * Stores the order summary from the "orderDetail" extra. If
                                     * the extra is missing or of another type,
                                     * mDataFromParentActivity keeps its previous value, which is
                                     * null on first creation.
                                     */
                                    private void initDataFromParentActivity(){
                                                        if(MY_TAG_SHOW) Log.d(MY_TAG," Now is running OrderDetailActivity.java initDataFromParentActivity ");
                                                        // getSerializableExtra returns null when the key is
                                                        // absent, and the null check below relies on that.
                                                        OrderListItemData tempData = (OrderListItemData) this.getIntent().getSerializableExtra("orderDetail");
                                                        if(tempData != null){
                                                                            if(MY_TAG_SHOW) Log.d(MY_TAG," Getting  OrderListItemData ");
                                                                            if(MY_TAG_SHOW) Log.d(MY_TAG," The tempData is "+tempData);
                                                                            mDataFromParentActivity = tempData;
                                                        }
                                    }

                                    /**
                                     * Sends the detail request for the order passed in by the
                                     * parent screen. It expects mDataFromParentActivity to have
                                     * been set in onCreate, and its getGsonResult().getId()
                                     * supplies the "orderId" parameter.
                                     */
                                    private void requestData(){
                                                        HashMap<String, Object> params = new HashMap<>();
                                                        params.put("orderId", mDataFromParentActivity.getGsonResult().getId());
                                                        params.put("appUserId", getUserId_2());
                                                        // The response does not come back here. It arrives
                                                        // later through onEventBackgroundThread, which
                                                        // closes the progress dialog opened on the next
                                                        // line.
                                                        RequestManager.requestOrderDetail(this, params);
                                                        showProgressDialog("订单信息加载中, 请稍后...");
                                    }

                                    /**
                                     * Receives the detail response on a non-UI thread. All view
                                     * work is therefore posted with runOnUiThread, because Android
                                     * views may only be changed on the main thread.
                                     */
                                    public void onEventBackgroundThread(final OrderDetailGsonResult event) {
                                                        if(MY_TAG_SHOW) Log.d(MY_TAG," Now is running OrderDetailActivity.java OrderDetailGsonResult onEventBackgroundThread() ");
                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                                // The dialog is closed before the result is checked,
                                                                                                // so it disappears on both success and failure.
                                                                                                dismissProgressDialog();
                                                                                                // A result code of 0 means success and fills the
                                                                                                // screen. Any other code shows the message that
                                                                                                // Error.parseError builds from the response and
                                                                                                // leaves the previous view contents unchanged.
                                                                                                if (event.getResult() != 0) {
                                                                                                                    showToast(com.garviza.ecoalmall.net.Error.parseError(event));
                                                                                                } else {
                                                                                                                    initViewData(event);
                                                                                                }
                                                                            }
                                                        });
                                    }

                                    /**
                                     * Fills every view from one successful response. Because it
                                     * runs after each resume-triggered request, it also refreshes
                                     * views filled by an earlier response, which is why every
                                     * branch below sets its text and listener state explicitly.
                                     */
                                    private void initViewData(OrderDetailGsonResult data){
                                                        if(data == null) return;
                                                        // Stored before the entity check. As a result,
                                                        // mOrderDetailGsonResult can be non-null while
                                                        // getData() is null, and the click guards check
                                                        // both.
                                                        mOrderDetailGsonResult = data; //记录一下结果
                                                        OrderDetailGsonResultDataEntity entity = data.getData();
                                                        if(entity == null) return;

                                                        mOrderNumberShowTextView.setText(""+entity.getOrderNumber());
                                                        mDateShowTextView.setText(""+entity.getBuyDateStr());

                                                        // Amount and expected commission are formatted
                                                        // through DateFormatAssistant's number helpers
                                                        // before display.
                                                        mTradVolumeShowTextView.setText(""+DateFormatAssistant.formatDoubleNumberThree(entity.getAmount()));
                                                        mCommissionShowTextView.setText(DateFormatAssistant.formatDoubleNumberTwo(entity.getExpectCreditFixed()));
                                                        // Credit is divided by 100.0 before formatting. For
                                                        // example, a credit of 2550 becomes 25.5, which is
                                                        // placed inside the unit suffix that follows the
                                                        // amount.
                                                        mTradVolumeUnitTipTextView.setText("万吨("+ DateFormatAssistant.formatDoubleNumberTwo((double)(entity.getCredit()/100.0))+"元/吨)");
                                                        // Only status number 1 gets the "佣金" label. The
                                                        // branches for 0, for values above 1 and for
                                                        // negative values all give "预期佣金", so every int
                                                        // other than 1 shows "预期佣金".
                                                        int tempStatusNum = entity.getOrderStatusNum();
                                                        if(tempStatusNum == 0){
                                                                            mCommissionTipTextView.setText("预期佣金");
                                                        }else if(1 == tempStatusNum){
                                                                            mCommissionTipTextView.setText("佣金");
                                                        }else if(tempStatusNum>1){
                                                                            mCommissionTipTextView.setText("预期佣金");
                                                        }else if(tempStatusNum < 0){
                                                                            mCommissionTipTextView.setText("预期佣金");
                                                        }

                                                        // The status label depends on both the pay type and
                                                        // the online status; see getOrderStatusStringNyBean.
                                                        mOrderStatusShowTextView.setText(getOrderStatusStringNyBean(entity));
                                                        mOrderStatusTimeShowTextView.setText(""+entity.getOperateDateStr());
                                                        // A logistics value of 1 makes the row open the
                                                        // logistics detail screen. Every other value hides
                                                        // the arrow and removes the listener, so a refresh
                                                        // that turns logistics off also disables a listener
                                                        // attached by an earlier response.
                                                        if(1 == entity.getLogistics()){
                                                                            mLogisticsTrackShowTextView.setText("有物流委托");
                                                                            // VISIBLE and INVISIBLE are used rather than GONE,
                                                                            // so the arrow keeps its space and the row layout
                                                                            // does not shift when the flag changes.
                                                                            mLogisticsSorrowView.setVisibility(View.VISIBLE);

                                                                            mLogisticsTrackContentRootLayout.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View view) {
                                                                                                                    if (MY_TAG_SHOW) Log.d(MY_TAG, " Now is running OrderDetailActivity.java mLogisticsTrackContentRootLayout onClick() ");
                                                                                                                    Intent logisticsAndOrderStatusDetailActivityIntent = new Intent();
                                                                                                                    logisticsAndOrderStatusDetailActivityIntent.setClass(mContext,LogisticsAndOrderStatusDetailActivity.class);
                                                                                                                    logisticsAndOrderStatusDetailActivityIntent.putExtra("position","logistics");
                                                                                                                    // This listener is attached only after an entity
                                                                                                                    // with data has been stored in
                                                                                                                    // mOrderDetailGsonResult, so it reads the order
                                                                                                                    // number without a null check.
                                                                                                                    logisticsAndOrderStatusDetailActivityIntent.putExtra("orderNumber",mOrderDetailGsonResult.getData().getOrderNumber());
                                                                                                                    OrderDetailActivity.this.startActivity(logisticsAndOrderStatusDetailActivityIntent);
                                                                                                }
                                                                            });
                                                        }else if(entity.getLogistics() == 0){
                                                                            mLogisticsTrackShowTextView.setText("暂无物流信息");
                                                                            mLogisticsSorrowView.setVisibility(View.INVISIBLE);

                                                                            mLogisticsTrackContentRootLayout.setOnClickListener(null);
                                                        }else{
                                                                            mLogisticsTrackShowTextView.setText("暂无物流信息");
                                                                            mLogisticsSorrowView.setVisibility(View.INVISIBLE);

                                                                            mLogisticsTrackContentRootLayout.setOnClickListener(null);
                                                        }

                                                        mBuyCompanyShowTextView.setText(""+entity.getBuyerName());
                                                        mSellCompanyShowTextView.setText(""+entity.getSellerName());
                                                        mProductNameShowTextView.setText(""+entity.getGoodsName());
                                                        // The delivery place is chosen in order of
                                                        // preference: the free-text "other" field if it is
                                                        // non-empty, otherwise the city, otherwise the
                                                        // province. For example, an empty "other" field with
                                                        // a city set shows the city.
                                                        if(!TextUtils.isEmpty(entity.getOther())){
                                                                            mDeliverToShowTextView.setText(""+entity.getOther());
                                                        }else if(!TextUtils.isEmpty(entity.getCityStr())){
                                                                            mDeliverToShowTextView.setText(""+entity.getCityStr());
                                                        }else{
                                                                            mDeliverToShowTextView.setText(""+entity.getProvinceStr());
                                                        }
                                                        // An empty or null remark is normalised to "", so
                                                        // the branch below can show "暂无" in place of a blank
                                                        // field.
                                                        String remarkString = entity.getRemark();
                                                        if (TextUtils.isEmpty(remarkString)) remarkString ="";
                                                        if(MY_TAG_SHOW) Log.d(MY_TAG," The remarkString is "+remarkString);
                                                        mCommentShowTextView.setText(""+entity.getRemark());
                                                        // The text written just above is always replaced
                                                        // here, by the remark when there is one and by "暂无"
                                                        // otherwise.
                                                        if (!TextUtils.isEmpty(remarkString)){
                                                                            mCommentShowTextView.setText(""+entity.getRemark());
                                                        }else{
                                                                            mCommentShowTextView.setText("暂无");
                                                        }

                                    }



                                    @Override
                                    protected void onResume() {
                                                        super.onResume();
                                                        this.requestData();
                                    }

                                    /**
                                     * Sets the title and back button and adjusts the custom
                                     * action-bar view loaded from the resource set in onCreate.
                                     */
                                    private void initActionBar(){
                                                        this.setTitleBarText("订单详细");
                                                        this.setBackButtonEnable(true);
                                                        ActionBar actionBar = this.getSupportActionBar();
                                                        // getSupportActionBar can return null, and in that
                                                        // case the icon and title changes are skipped.
                                                        if(actionBar != null){
                                                                            View customView = actionBar.getCustomView();
                                                                            View locationIcon = customView.findViewById(R.id.iv_custom_action_bar_icon_location);
                                                                            // The location and expand icons are made INVISIBLE
                                                                            // rather than GONE, so the title keeps the position
                                                                            // it has on other screens that use the same layout.
                                                                            locationIcon.setVisibility(View.INVISIBLE);
                                                                            View expandIcon = customView.findViewById(R.id.iv_custom_action_bar_icon_expand);
                                                                            expandIcon.setVisibility(View.INVISIBLE);
                                                                            TextView titleTextView = (TextView) customView.findViewById(R.id.tv_custom_action_bar_title);
                                                                            // The title click only writes a log line and does
                                                                            // nothing else.
                                                                            titleTextView.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View v) {
                                                                                                                    if(MY_TAG_SHOW) Log.d(MY_TAG," Now is running OrderDetailActivity.java titleTextView onClick() ");
                                                                                                }
                                                                            });
                                                        }
                                    }


                                    /**
                                     * Builds the status label from the pay type. For pay type 1,
                                     * online status codes 0 to 15 map to fixed strings. For pay
                                     * type 2, the server's statusStr is used. For any other pay
                                     * type, or when the result is still empty, statusStr is used
                                     * as the fallback.
                                     */
                                    public String getOrderStatusStringNyBean(OrderDetailGsonResultDataEntity bean){
                                                        String statusReturn = "";
                                                        // Pay type 1 uses the local table below, and the
                                                        // server-provided string is only the fallback for
                                                        // unknown codes.
                                                        int payType = bean.getPayType();
                                                        if(1 == payType){
                                                                            int statusOnLineType = bean.getOnlineStatus();
                                                                            switch (statusOnLineType){
                                                                                                case 0:
                                                                                                                    statusReturn = "订单取消";
                                                                                                                    break;
                                                                                                case 1:
                                                                                                                    statusReturn = "待缴纳首期预付款";
                                                                                                                    break;
                                                                                                case 2:
                                                                                                                    statusReturn = "待缴纳履约保证金";
                                                                                                                    break;
                                                                                                case 3:
                                                                                                                    statusReturn = "待支付剩余货款";
                                                                                                                    break;
                                                                                                case 4:
                                                                                                                    statusReturn = "已冻结货款";
                                                                                                                    break;
                                                                                                case 5:
                                                                                                                    statusReturn = "待确认支付货款";
                                                                                                                    break;
                                                                                                case 6:
                                                                                                                    statusReturn = "已付款";
                                                                                                                    break;
                                                                                                case 7:
                                                                                                                    statusReturn = "待确认结算单";
                                                                                                                    break;
                                                                                                case 8:
                                                                                                                    statusReturn = "待补缴货款";
                                                                                                                    break;
                                                                                                case 9:
                                                                                                                    statusReturn = "待退回多余货款";
                                                                                                                    break;
                                                                                                case 10:
                                                                                                                    statusReturn = "待审核结算单";
                                                                                                                    break;
                                                                                                case 11:
                                                                                                                    statusReturn = "待开票";
                                                                                                                    break;
                                                                                                case 12:
                                                                                                                    statusReturn = "待验票";
                                                                                                                    break;
                                                                                                case 13:
                                                                                                                    statusReturn = "已完成";
                                                                                                                    break;
                                                                                                case 14:
                                                                                                                    statusReturn = "违约";
                                                                                                                    break;
                                                                                                case 15:
                                                                                                                    statusReturn = "待异议处理";
                                                                                                                    break;
                                                                                                // An unknown online status produces an empty string,
                                                                                                // so the check after the if-chain replaces it with
                                                                                                // statusStr. For example, pay type 1 with online
                                                                                                // status 20 shows statusStr.
                                                                                                default:
                                                                                                                    statusReturn = "";
                                                                            }
                                                        }else if(2 == payType){
                                                                            // With pay type 2, an empty or null statusStr also
                                                                            // reaches the fallback below, which turns null into
                                                                            // "".
                                                                            statusReturn = bean.getStatusStr();
                                                        }
                                                        //包括1的其他情况
                                                        if (TextUtils.isEmpty(statusReturn)){
                                                                            statusReturn = bean.getStatusStr();
                                                                            // The fallback guarantees a non-null return value,
                                                                            // so setText never receives null from this method.
                                                                            if(statusReturn == null) statusReturn = "";
                                                        }
                                                        return statusReturn;
                                    }
}
