/*
 * Stand-in for com.shizhefei.fragment.LazyFragment (the shizhefei indicator library, which can't
 * be had here), written from its callers (base.BaseFragment and the app's fragments): a support
 * Fragment that builds its view only once it is visible to the user (setUserVisibleHint, as a
 * ViewPager sets it), and reports its lifecycle through the *Lazy callbacks.
 */
package com.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {

    /** The inflater of onCreateView, for the subclasses' lazy view building. */
    protected LayoutInflater inflater;

    private FrameLayout mRoot;
    private View mContentView;
    private Bundle mSavedInstanceState;
    private boolean mIsInit;
    private boolean mIsStarted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        mSavedInstanceState = savedInstanceState;
        mRoot = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            init();
        }
        return mRoot;
    }

    private void init() {
        mIsInit = true;
        onCreateViewLazy(mSavedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mRoot == null) {
            return;
        }
        if (isVisibleToUser && !mIsInit) {
            init();
            if (isResumed()) {
                onResumeLazy();
            }
        }
        if (mIsInit && isResumed()) {
            if (isVisibleToUser) {
                startLazy();
            } else {
                stopLazy();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mIsInit) {
            if (hidden) {
                stopLazy();
            } else {
                startLazy();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mIsInit && getUserVisibleHint() && !isHidden()) {
            startLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mIsInit) {
            onDestroyViewLazy();
        }
        mIsInit = false;
        mRoot = null;
        mContentView = null;
    }

    private void startLazy() {
        if (!mIsStarted) {
            mIsStarted = true;
            onFragmentStartLazy();
        }
    }

    private void stopLazy() {
        if (mIsStarted) {
            mIsStarted = false;
            onFragmentStopLazy();
        }
    }

    public void setContentView(int layoutResID) {
        mRoot.removeAllViews();
        mContentView = inflater.inflate(layoutResID, mRoot, false);
        mRoot.addView(mContentView);
    }

    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    public Context getApplicationContext() {
        return getActivity() == null ? null : getActivity().getApplicationContext();
    }

    /** The view is built: the first time the fragment is visible. */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    /** The built page comes in front of the user. */
    protected void onFragmentStartLazy() {
    }

    /** The built page leaves the user's sight. */
    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
