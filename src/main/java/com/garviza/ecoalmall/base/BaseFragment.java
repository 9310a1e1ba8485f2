/*
 * Base for the app's lazily created fragments. It registers with the default EventBus when the
 * lazy view is created and unregisters when it is destroyed. Page analytics and a background flag
 * follow the lazy start and stop callbacks. The host activity must implement
 * OnFragmentInteractionListener. The class also provides a shared loading dialog, toasts that are
 * suppressed in the background, and login checks against the application data cache.
 */
package com.garviza.ecoalmall.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.garviza.ecoalmall.CustomApplication;
import com.garviza.ecoalmall.activity.UserLoginActivity;
import com.garviza.ecoalmall.util.DataCacheHelper;
import com.garviza.ecoalmall.view.DialogHelper;
import com.garviza.ecoalmall.view.dialog.LoadingDialog;
import com.shizhefei.fragment.LazyFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

public class BaseFragment extends LazyFragment implements RequestContext {

	private LoadingDialog mLoadingDialog;
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so it is null outside that
     * window.
     */
    protected OnFragmentInteractionListener mListener;
	protected final Object mRequestTag = new Object();
	private boolean mIsBackground = false;
	protected boolean mInitSuccess = false;
	
	/**
	 * Lets the fragment pass a cart-count change up to its host activity.
	 */
	public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(int addCartCount);
    }
	
	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);

		// Registration is tied to the lazy view, not to the fragment's whole life.
		startEventReceiver();
	}

	@Override
	protected void onDestroyViewLazy() {
		stopEventReceiver();
		super.onDestroyViewLazy();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with a message naming the host, so a host that is missing the interface
            // fails at attach time.
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}
	
	@Override
	protected void onFragmentStartLazy() {
		super.onFragmentStartLazy();
		// The background flag follows lazy start and stop. Analytics pages are named by the
		// concrete subclass's simple name.
		mIsBackground = false;
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	protected void onFragmentStopLazy() {
		super.onFragmentStopLazy();
		mIsBackground = true;
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	protected void startEventReceiver() {
		try {
			EventBus.getDefault().register(this);
		} catch (EventBusException e) {
		}
	}

	protected void stopEventReceiver() {
		EventBus.getDefault().unregister(this);
	}

	protected void showProgressDialog(final String text) {
		// Unlike BaseActivity, nothing is shown while the fragment is stopped. When it is shown,
		// the message is always replaced and show is called again even if the dialog is already
		// visible.
		if (!mIsBackground) {
			if (mLoadingDialog == null) {
				mLoadingDialog = DialogHelper.createLoadingDialog(getActivity());
			}
			mLoadingDialog.setMessage(text);
			mLoadingDialog.show();
		}
	}

	protected void dismissProgressDialog() {
		// Dismissing is done even while the page is in the background.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	public Context getAppContext() {
		return getApplicationContext();
	}

	@Override
	public Object getRequestTag() {
		return mRequestTag;
	}

	/**
	 * Logged in means the cached user id is neither null nor empty.
	 */
	protected boolean isUserLogin() {
		String userId = getDataCache().getUserId();
		return !TextUtils.isEmpty(userId);
	}
	
	protected void showToast(String message) {
		if (!mIsBackground) {
			DialogHelper.showCustomToast(getActivity(), message);
		}
	}

	protected void showToast(@StringRes int stringId) {
		if (!mIsBackground) {
			DialogHelper.showCustomToast(getActivity(), stringId);
		}
	}

	protected DataCacheHelper getDataCache() {
		return CustomApplication.mDataCache;
	}

	protected String getUserId() {
		return getDataCache().getUserId();
	}
	
	protected boolean isFragmentBackground() {
		return mIsBackground;
	}
	
	/**
	 * Returns true when the login screen was launched from the host activity.
	 */
	protected boolean startLoginIfNecessary() {
		boolean loginNecessary = false;
		if (!isUserLogin()) {
			loginNecessary = true;
		}
		if (loginNecessary) {
			final Intent intent = new Intent(getActivity(), UserLoginActivity.class);
			startActivity(intent);
		}
		return loginNecessary;
	}
}
