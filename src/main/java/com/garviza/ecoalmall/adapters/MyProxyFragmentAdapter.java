/*
 * Serves a fixed list of fragments as pager pages: getItem returns the fragment at the page index,
 * and getCount returns the list size.
 */
package com.garviza.ecoalmall.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import java.util.ArrayList;

public class MyProxyFragmentAdapter extends FragmentStatePagerAdapter {

    private static final boolean MY_TAG_SHOW = true;
    private static final String MY_TAG = "MyProxyFragmentAdapter.java";
    private ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>() ;

    public MyProxyFragmentAdapter(FragmentManager fragmentManager,
    ArrayList<Fragment> fragmentList) {
        super(fragmentManager);
        if( MY_TAG_SHOW ) Log.d( MY_TAG , " Now is running "  + MY_TAG  +
        " Constructor() ");
        // The caller's list replaces the default empty one, and getItem and getCount read it
        // directly, so it must be non-null.
        this.mFragmentList = fragmentList ;

    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }


}
