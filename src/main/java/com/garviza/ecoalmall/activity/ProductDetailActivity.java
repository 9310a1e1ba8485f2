/*
 * Shows one product's details: onCreate requests the detail over the network, and the
 * ProductDetailResult handler passes the answer to the UI thread, where setProductDetail fills the
 * header views and initPager builds the tab pager. The options menu stays empty until
 * mProductDetail is set. Its agent item adds or removes an agent, depending on the stored agent
 * id, and the agent and delete results update that id and rebuild the menu. A login event reloads
 * the detail and keeps the current tab in mLastPage, which initPager restores. Fragments report
 * collapse or expand through onFragmentInteraction, which toggles the fixed info panel and
 * broadcasts a ProductDetailLayoutEvent.
 */
package com.garviza.ecoalmall.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.base.BaseFragment;
import com.garviza.ecoalmall.data.LevelPriceEntity;
import com.garviza.ecoalmall.data.ProductDetailEntity;
import com.garviza.ecoalmall.event.ProductDetailLayoutEvent;
import com.garviza.ecoalmall.event.UserLoginEvent;
import com.garviza.ecoalmall.fragment.ProductDetailCoalFragment;
import com.garviza.ecoalmall.fragment.ProductDetailCommentFragment;
import com.garviza.ecoalmall.fragment.ProductDetailInfoFragment;
import com.garviza.ecoalmall.fragment.TestFragment;
import com.garviza.ecoalmall.net.data.AgentProductResult;
import com.garviza.ecoalmall.net.data.DeleteAgentResult;
import com.garviza.ecoalmall.net.data.ProductDetailResult;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.util.SocialShareHelper;
import com.garviza.ecoalmall.view.DialogHelper;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 商品详情界面.
 */
public class ProductDetailActivity extends BaseActionBarActivity implements BaseFragment.OnFragmentInteractionListener {
    /**
     * 商品详情.
     */
    private ProductDetailEntity mProductDetail;
    /**
     * 指示器与标签卡视图.
     */
    private IndicatorViewPager mIndicatorViewPager;
    /**
     * 标签卡视图布局填充器.
     */
    private LayoutInflater mInflater;
    /**
     * 上次访问标签卡索引.
     */
    private int mLastPage = 0;
    /**
     * 固定信息面板视图.
     */
    private View mProductInfoPanel;
    /**
     * 适配标签卡标题的监听器.
     */
    private OnTransitionTextListener mTabItemTitleTransitionTextListener = new OnTransitionTextListener() {
        // Gives the indicator the title TextView inside each tab view; MyAdapter.getViewForTab
        // sets the tab name on a view with this same id.
        @Override
        public TextView getTextView(View tabItemView, int position) {
            return (TextView) tabItemView.findViewById(R.id.tv_product_detail_pager_tab_text);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        // Opening from a comment entry starts on the comment tab at index 2. The value is only
        // stored here; initPager applies it once the detail has loaded.
        boolean isFromComment = getIntent().getBooleanExtra("comment", false);
        if (isFromComment) {
            mLastPage = 2;
        }

        // 初始化布局及常量.
        setTitleBarText(R.string.title_activity_product_detail);
        setBackButtonEnable(true);
        mInflater = LayoutInflater.from(getApplicationContext());
        // 信息面板及信用面板.
        mProductInfoPanel = findViewById(R.id.rl_product_detail_info_panel);
        // INVISIBLE rather than GONE keeps the panel's space in the layout when the user is not
        // logged in.
        View creditPanel = findViewById(R.id.ll_product_detail_credit_panel);
        // 根据登录状态设置面板可见性.
        creditPanel.setVisibility(isUserLogin() ? View.VISIBLE : View.INVISIBLE);

        // 请求商品详情.
        showProgressDialogCancelable(null);
        // When the extra is absent the id is -1, and it is passed on to the request unchanged.
        int productId = getIntent().getIntExtra("product_id", -1);
        // The reply comes back in onEventBackgroundThread(ProductDetailResult), which dismisses
        // the progress dialog shown above.
        RequestManager.sendProductDetailRequest(this, getUserId_2(), productId);
    }

    /**
     * 初始化标签卡分页视图.
     */
    private void initPager() {
        // 资源.
        Resources resources = getResources();
        // 分页视图.
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_product_detail_pager);
        // 分页指示器具.
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.siv_product_detail_indicator);

        // 设置分页指示器具滚动条.
        int barColorSelected = resources.getColor(R.color.app_theme_color);
        // The bar height is read in pixels from a dimension resource.
        int barHeight = resources.getDimensionPixelSize(R.dimen.product_detail_pager_scroll_bar_height);
        ColorBar scrollBar = new ColorBar(this, barColorSelected, barHeight);
        indicator.setScrollBar(scrollBar);

        // 设置分页指示标签卡监听器.
        int selectColorId = R.color.app_theme_color;
        int unSelectColorId = R.color.app_default_primary_text_color;
        // Selected tab titles use the theme colour and the others use the default primary text
        // colour.
        mTabItemTitleTransitionTextListener.setColorId(this, selectColorId, unSelectColorId);
        indicator.setOnTransitionListener(mTabItemTitleTransitionTextListener);

        // 设置预加载页面数量.
        viewPager.setOffscreenPageLimit(2);
        // 设置预取页面数量.
        viewPager.setPrepareNumber(0);

        // 绑定分页视图与分页指示器具.
        mIndicatorViewPager = new IndicatorViewPager(indicator, viewPager);

        // 设置分页适配器.
        String[] tabNames = resources.getStringArray(R.array.product_detail_pager_tabs);
        // This runs on every successful load, so each reload installs a fresh adapter;
        // getItemPosition makes the pager rebuild its fragments with the new detail.
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        adapter.setTabNames(tabNames);
        mIndicatorViewPager.setAdapter(adapter);

        // 设置之前选择的标签卡.
        indicator.setCurrentItem(mLastPage, false);
        viewPager.setCurrentItem(mLastPage, false);
        mIndicatorViewPager.setCurrentItem(mLastPage, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Before the detail loads, the menu is left empty but still shown. setProductDetail calls
        // invalidateOptionsMenu, so this method runs again after the load.
        if (mProductDetail == null) {
            return true;
        }

        getMenuInflater().inflate(R.menu.menu_product_detail, menu);
        // 代理/取消代理.
        MenuItem agentItem = menu.findItem(R.id.product_detail_action_favorite);
        TextView agentText = (TextView) agentItem.getActionView().findViewById(R.id.menu_title);
        if (mProductDetail != null) {
            String agentId = mProductDetail.getAgentId();
            // 若代理标识有效, 则显示取消代理; 否则显示代理.
            if (!TextUtils.isEmpty(agentId) && !agentId.equalsIgnoreCase("0")) {
                agentText.setText(R.string.product_detail_delete_agent);
            } else {
                agentText.setText(R.string.product_detail_agent);
            }
        }
        agentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startLoginIfNecessary returning true means the user is not logged in, so no
                // request is sent.
                if (startLoginIfNecessary()) {
                    return; // 用户未登录.
                }

                // 用户已登录. 发送代理/取消代理请求.
                showProgressDialogCancelable(null);
                // The agent id is read at click time rather than when the menu was built, so it
                // reflects the latest result handler update.
                String agentId = mProductDetail.getAgentId();
                if (!TextUtils.isEmpty(agentId) && !agentId.equalsIgnoreCase("0")) {
                    // 若商品代理标识已有效, 则认为已被代理, 此时取消代理.
                    RequestManager.sendDeleteAgentProductRequest(ProductDetailActivity.this, getUserId_2(), agentId);
                } else {
                    // 增加商品代理.
                    int productId = mProductDetail.getId();
                    // The reply is handled by onEventBackgroundThread(AgentProductResult).
                    RequestManager.sendAgentProductRequest(ProductDetailActivity.this, getUserId_2(), productId);
                }
            }
        });

        // 分享.
        MenuItem shareItem = menu.findItem(R.id.product_detail_action_share);
        shareItem.getActionView().findViewById(R.id.menu_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a logged-in user, because getUserId_2 is passed to the share
                // helper.
                if (startLoginIfNecessary()) {
                    return; // 用户未登录.
                }

                SocialShareHelper.shareProduct(ProductDetailActivity.this, mProductDetail, getUserId_2());
            }
        });
        return true;
    }

    @Override
    public void onFragmentInteraction(int action) {
        // The event is dispatched for every action, including one that matches neither case; in
        // that case no data is set on it.
        ProductDetailLayoutEvent event = new ProductDetailLayoutEvent();
        switch (action) {
            // 1237 shows the info panel and sends false; 1236 hides it and sends true.
            // getFragmentForPage reads this visibility to decide collapse for fragments created
            // later.
            case 1237:
                mProductInfoPanel.setVisibility(View.VISIBLE);
                event.setData(false);
                break;
            case 1236:
                mProductInfoPanel.setVisibility(View.GONE);
                event.setData(true);
                break;
        }
        event.dispatchResult();
    }

    /**
     * 显示所有价格.
     */
    public void onMorePriceClick(View v) {
        // Without login, the point column holds placeholder text instead of the brokerage price,
        // and the dialog is told not to show credit.
        boolean showCredit = isUserLogin();
        List<Map<String, String>> data = new ArrayList<>();
        for (LevelPriceEntity item : mProductDetail.getPriceList()) {
            Map<String, String> map = new HashMap<>();
            // The quantity range is built as "start-end". For example, start 10 and end 50 give
            // "10-50".
            map.put("quantity", item.getStartAmount() + "-" + item.getEndAmount());
            map.put("price", item.getPriceFixed());
            map.put("point", showCredit ? item.getBrokeragePriceFixed() : "登录可见");
            data.add(map);
        }

        DialogHelper.createMorePriceDialog(this, data, showCredit).show();
    }


    public void onEventBackgroundThread(ProductDetailResult event) {
        final String errorMessage;
        final ProductDetailEntity productDetail;
        // A non-negative result means success. Otherwise the detail becomes null and the parsed
        // error text is shown.
        if (event.getResult() >= 0) {
            productDetail = event.getData();
            errorMessage = null;
        } else {
            productDetail = null;
            errorMessage = com.garviza.ecoalmall.net.Error.parseError(event);
        }

        // The detail is assigned and all view work is done on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 获取到商品详情后再初始化界面. 若失败, 则不显示界面.
                mProductDetail = productDetail;
                // On failure, mProductDetail is set to null even if an earlier load succeeded, so
                // setProductDetail hides the root view.
                setProductDetail(mProductDetail);

                if (!TextUtils.isEmpty(errorMessage)) {
                    showToast(errorMessage);
                }
                // The dialog is dismissed on both success and failure.
                dismissProgressDialog();
            }
        });
    }

    public void onEventBackgroundThread(AgentProductResult event) {
        final String agentId = event.getAgentId();
        // Success needs a non-negative result and a usable agent id (non-empty, not "0") in the
        // response.
        final boolean isSuccess = event.getResult() >= 0 && !TextUtils.isEmpty(agentId) && !agentId.equalsIgnoreCase("0");
        // The error text is parsed every time but shown only when isSuccess is false.
        final String errorMessage = com.garviza.ecoalmall.net.Error.parseError(event);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    if (mProductDetail != null) {
                        mProductDetail.setAgentId(agentId);
                    }
                    // 刷新菜单.
                    invalidateOptionsMenu();
                    showToast("代理成功");
                } else {
                    showToast(errorMessage);
                }
                dismissProgressDialog();
            }
        });
    }

    public void onEventBackgroundThread(DeleteAgentResult event) {
        final String agentId = event.getData();
        // Success uses the same rule as adding an agent, applied to the id returned in the
        // response data.
        final boolean isSuccess = event.getResult() >= 0 && !TextUtils.isEmpty(agentId) && !agentId.equalsIgnoreCase("0");
        final String errorMessage = com.garviza.ecoalmall.net.Error.parseError(event);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    if (mProductDetail != null) {
                        // Clearing the id to an empty string makes the menu and click checks treat
                        // the product as not agented.
                        mProductDetail.setAgentId("");
                    }
                    // 刷新菜单.
                    invalidateOptionsMenu();
                    showToast("取消成功");
                } else {
                    showToast(errorMessage);
                }
                dismissProgressDialog();
            }
        });
    }

    public void onEventBackgroundThread(UserLoginEvent event) {
        // 登录成功之后执行其他事件回调.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 很多界面元素受影响例如信用额度面板以及标签卡下计算产品的面板.
                // 用户登录完后重新走初始化流程.
                performUserLogin();
            }
        });
    }

    /**
     * 用户登录.
     */
    private void performUserLogin() {
        // With no loaded detail there is nothing to refresh.
        if (mProductDetail == null) {
            return;
        }

        // The credit panel follows the new login state, as onCreate sets it.
        View creditPanel = findViewById(R.id.ll_product_detail_credit_panel);
        creditPanel.setVisibility(isUserLogin() ? View.VISIBLE : View.INVISIBLE);

        // 记忆当前位置.
        mLastPage = mIndicatorViewPager.getCurrentItem();

        // 重新请求商品详情.
        showProgressDialogCancelable(null);
        int productId = mProductDetail.getId();
        // The reply returns to setProductDetail, which rebuilds the pager and reopens the tab
        // saved in mLastPage.
        RequestManager.sendProductDetailRequest(this, getUserId_2(), productId);
    }

    /**
     * 设置商品详情内容.
     */
    private void setProductDetail(ProductDetailEntity productDetail) {
        // 刷新菜单.
        invalidateOptionsMenu();

        View rootView = findViewById(R.id.rl_product_detail_root);
        if (productDetail == null) {
            rootView.setVisibility(View.INVISIBLE);
            return;
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        // 初始化信息：
        // 商品名称、标签
        TextView productName = (TextView) findViewById(R.id.tv_product_detail_name);
        productName.setText(productDetail.getGoodsName());
        FlowLayout tagPanel = (FlowLayout) findViewById(R.id.fl_product_detail_tag_panel);
        // 移除之前添加的内容.
        tagPanel.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (String tag : productDetail.getSplitLabels()) {
            View tagItem = inflater.inflate(R.layout.product_detail_tag_item, tagPanel, false);
            TextView tagText = (TextView) tagItem.findViewById(R.id.tv_product_detail_tag_item_text);
            tagText.setText(tag);
            tagPanel.addView(tagItem);
        }
        // 价格、信用金额
        TextView price = (TextView) findViewById(R.id.tv_product_detail_price);
        price.setText(productDetail.getPriceFixed());
        TextView credit = (TextView) findViewById(R.id.tv_product_detail_credit);
        credit.setText(productDetail.getCreditFixed());
        // One suffix serves both price and credit. A level count of 2 or more picks the multi
        // suffix, and 1 or 0 picks the single suffix.
        boolean isMultiPrice = productDetail.getLevelCount() > 1;
        int suffixId = isMultiPrice ? R.string.price_suffix_multi : R.string.price_suffix_single;
        TextView priceSuffix = (TextView) findViewById(R.id.tv_product_detail_price_suffix);
        priceSuffix.setText(suffixId);
        TextView creditSuffix = (TextView) findViewById(R.id.tv_product_detail_credit_suffix);
        creditSuffix.setText(suffixId);

        // 初始化标签卡.
        initPager();
    }

    /**
     * Fragment adapter for the detail tabs. setTabNames must be called before the adapter is used,
     * because getCount reads mTabNames.length.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] mTabNames;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setTabNames(String[] tabNames) {
            mTabNames = tabNames;
        }

        @Override
        public int getCount() {
            return mTabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A recycled tab view is reused; only its title text is reset.
                convertView = mInflater.inflate(R.layout.product_detail_pager_tab, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_product_detail_pager_tab_text);
            textView.setText(mTabNames[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The collapse state is taken from the info panel each time a page is created, so new
            // fragments match the current layout.
            boolean collapse = mProductInfoPanel.getVisibility() == View.GONE;
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = ProductDetailInfoFragment.newInstance(ProductDetailActivity.this, mProductDetail, collapse);
                    break;
                case 1:
                    fragment = ProductDetailCoalFragment.newInstance(mProductDetail, collapse);
                    break;
                case 2:
                    fragment = ProductDetailCommentFragment.newInstance(mProductDetail, collapse);
                    break;
                default:
                    // Positions past 2 get a TestFragment built from the position.
                    fragment = TestFragment.newInstance(position);
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: 数据刷新时重建页面.
            return -2;
        }
    }
}
