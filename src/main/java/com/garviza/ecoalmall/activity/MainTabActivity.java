package com.garviza.ecoalmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.base.BaseActionBarActivity;
import com.garviza.ecoalmall.base.BaseFragment;
import com.garviza.ecoalmall.event.AppRelaunchEvent;
import com.garviza.ecoalmall.event.ChangeLocationEvent;

/**
 * The main screen: a bar of four tabs (city mall, brands, "I say requirements", mine) over the
 * tab's page. A page is made the first time its tab is chosen and kept (hidden) afterwards. The
 * pages ask it to show (1234) and dismiss (1235) the loading dialog.
 */
public class MainTabActivity extends BaseActionBarActivity implements BaseFragment.OnFragmentInteractionListener {

    public static final int ACTION_SHOW_LOADING = 1234;
    public static final int ACTION_DISMISS_LOADING = 1235;

    private static final int[] TAB_BUTTON_IDS = {R.id.rb_main_tab_city_mall, R.id.rb_main_tab_brand,
            R.id.rb_main_tab_requirements, R.id.rb_main_tab_mine};
    /**
     * The tab pages, made by class name (Fragment.instantiate) like FragmentTabHost's tabs; none
     * takes arguments.
     */
    private static final String[] TAB_FRAGMENTS = {"com.garviza.ecoalmall.fragment.CityMallFragment",
            "com.garviza.ecoalmall.fragment.BrandFragment",
            "com.garviza.ecoalmall.fragment.ISayRequirementsFragment",
            "com.garviza.ecoalmall.fragment.MineFragment"};
    private static final int[] TAB_TITLE_IDS = {R.string.main_tab_city_mall, R.string.main_tab_brand,
            R.string.main_tab_requirements, R.string.main_tab_mine};

    /** On the city mall tab the title is the selected city; tapping it opens the city choice. */
    private final View.OnClickListener mSelectCityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainTabActivity.this, SelectCityActivity.class));
        }
    };

    private int mCurrentTab = -1;

    private final RadioGroup.OnCheckedChangeListener mOnTabCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            for (int i = 0; i < TAB_BUTTON_IDS.length; i++) {
                if (TAB_BUTTON_IDS[i] == checkedId) {
                    showTab(i);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        setCustomViewResId(R.layout.custom_action_bar_with_icon);

        RadioGroup tabBar = (RadioGroup) findViewById(R.id.rg_main_tab_bar);
        tabBar.setOnCheckedChangeListener(mOnTabCheckedListener);
        tabBar.check(TAB_BUTTON_IDS[0]);
    }

    private void showTab(int position) {
        mCurrentTab = position;
        updateTitleBar();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_BUTTON_IDS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(tabTag(i));
            if (i == position) {
                if (fragment == null) {
                    transaction.add(R.id.fl_main_tab_content, Fragment.instantiate(this, TAB_FRAGMENTS[i]), tabTag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        // RadioGroup.check reports a change twice; the second showTab must find the page the first added.
        manager.executePendingTransactions();
    }

    /** The city mall tab shows the selected city with the location and expand icons; others their name. */
    private void updateTitleBar() {
        boolean cityTab = mCurrentTab == 0;
        View customView = getSupportActionBar().getCustomView();
        customView.findViewById(R.id.iv_custom_action_bar_icon_location).setVisibility(cityTab ? View.VISIBLE : View.INVISIBLE);
        customView.findViewById(R.id.iv_custom_action_bar_icon_expand).setVisibility(cityTab ? View.VISIBLE : View.INVISIBLE);
        customView.setOnClickListener(cityTab ? mSelectCityClickListener : null);
        customView.setClickable(cityTab);
        if (cityTab) {
            setTitleBarText(getDataCache().getSelectedCity().getCity_name());
        } else {
            setTitleBarText(TAB_TITLE_IDS[mCurrentTab]);
        }
    }

    public void onEventMainThread(ChangeLocationEvent event) {
        updateTitleBar();
    }

    private static String tabTag(int position) {
        return "main_tab_" + position;
    }

    @Override
    public void onFragmentInteraction(int action) {
        if (action == ACTION_SHOW_LOADING) {
            showProgressDialog(null);
        } else if (action == ACTION_DISMISS_LOADING) {
            dismissProgressDialog();
        }
    }

    /** The app is starting again from its splash screen (after a logout); this screen goes. */
    public void onEventMainThread(AppRelaunchEvent event) {
        finish();
    }
}
