/*
 * Abstract base for the app's activities. It registers with the default EventBus on create, and on
 * destroy it unregisters and cancels requests tied to this activity. It tracks whether it is
 * paused, so toasts and forced-logout dialogs appear only in the foreground, and it reports resume
 * and pause to Umeng analytics. It also owns one lazily created loading dialog and offers login
 * checks that read the user id from the application-wide data cache. Subclasses must call super in
 * each lifecycle override to keep this bookkeeping working.
 */
package com.garviza.ecoalmall.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.garviza.ecoalmall.CustomApplication;
import com.garviza.ecoalmall.activity.UserLoginActivity;
import com.garviza.ecoalmall.event.UserBannedEvent;
import com.garviza.ecoalmall.event.UserKickOffEvent;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.util.DataCacheHelper;
import com.garviza.ecoalmall.view.DialogHelper;
import com.garviza.ecoalmall.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

public abstract class BaseActivity extends AppCompatActivity implements RequestContext {

	private LoadingDialog mLoadingDialog;
	/**
	 * A new Object per instance, handed out through getRequestTag, so no two activities share a
	 * tag.
	 */
	protected final Object mRequestTag = new Object();
	/**
	 * Set true in onPause and false in onResume. Toasts and the event handlers below check it.
	 */
	private boolean mIsBackground = false;
	private boolean mInitSuccess = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registration runs after super.onCreate. Any EventBusException it raises is swallowed in
		// startEventReceiver.
		startEventReceiver();
	}

	@Override
	protected void onDestroy() {
		// Events are unregistered before requests are cancelled and before super.onDestroy tears
		// the activity down.
		stopEventReceiver();

		RequestManager.cancelRequestsByActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mIsBackground = false;
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsBackground = true;
		MobclickAgent.onPause(this);
	}

	protected void showProgressDialog(final @Nullable String text) {
		// The dialog is created once and reused. The message is only replaced when the dialog is
		// not already showing, so a second call while it is visible keeps the old text.
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogHelper.createLoadingDialog(this);
		}
		if (!mLoadingDialog.isShowing()) {
			mLoadingDialog.setMessage(text);
			mLoadingDialog.show();
		}
	}

	protected void showProgressDialogCancelable(final @Nullable String text) {
		// Because the dialog is cached, whichever show method runs first decides whether
		// cancelling it finishes the activity.
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogHelper.createLoadingDialog(this, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					BaseActivity.this.finish();
				}
			});
		}
		if (!mLoadingDialog.isShowing()) {
			mLoadingDialog.setMessage(text);
			mLoadingDialog.show();
		}
	}

	protected void dismissProgressDialog() {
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

	protected void startEventReceiver() {
		try {
			// A failed registration is ignored and the caller carries on.
			EventBus.getDefault().register(this);
		} catch (EventBusException e) {
		}
	}

	protected void stopEventReceiver() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Logged in means the cached user id is neither null nor empty.
	 */
	protected boolean isUserLogin() {
		String userId = getDataCache().getUserId();
		return !TextUtils.isEmpty(userId);
	}

	protected String getUserId_2() {
		return getDataCache().getUserId();
	}

	protected void showToast(String message) {
		// Toasts requested while the activity is paused are dropped, not queued.
		if (!mIsBackground) {
			DialogHelper.showCustomToast(this, message);
		}
	}

	protected void showToast(@StringRes int stringId) {
		if (!mIsBackground) {
			DialogHelper.showCustomToast(this, stringId);
		}
	}

	protected DataCacheHelper getDataCache() {
		return CustomApplication.mDataCache;
	}

	/**
	 * Returns true when the login screen was launched, and the caller should then stop what it was
	 * doing.
	 */
	protected boolean startLoginIfNecessary() {
		boolean loginNecessary = false;
		if (!isUserLogin()) {
			loginNecessary = true;
		}
		if (loginNecessary) {
			final Intent intent = new Intent(BaseActivity.this, UserLoginActivity.class);
			startActivity(intent);
		}
		return loginNecessary;
	}

	/**
	 * Same check, but the login result comes back to onActivityResult with the given requestCode.
	 */
	protected boolean startLoginIfNecessary(final int requestCode) {
		boolean loginNecessary = false;
		if (!isUserLogin()) {
			loginNecessary = true;
		}
		if (loginNecessary) {
			final Intent intent = new Intent(BaseActivity.this, UserLoginActivity.class);
			startActivityForResult(intent, requestCode);
		}
		return loginNecessary;
	}
	
	protected boolean isActivityBackground() {
		return mIsBackground;
	}

	/**
	 * EventBus delivers this on a background thread, which is why the dialog is posted with
	 * runOnUiThread. Only a logged-in, foreground activity reacts, so paused activities in the
	 * back stack stay silent.
	 */
	public void onEventBackgroundThread(UserKickOffEvent event) {
		if (isUserLogin() && !isActivityBackground()) {
			final CustomApplication app = (CustomApplication) getApplication();
			// Logout happens at once. Tapping the dialog's button then relaunches the app.
			app.onUserLogout();

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DialogHelper.showNoticeDialog(BaseActivity.this, "", "该账号已在其他设备上登录", "确定", false, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final CustomApplication app = (CustomApplication) getApplication();
							app.relaunchApp();
						}
					});
				}
			});
		}
	}

	public void onEventBackgroundThread(UserBannedEvent event) {
		// Unlike the kick-off handler, this one does not check for a logged-in user, only that the
		// activity is in the foreground.
		if (!isActivityBackground()) {
			final CustomApplication app = (CustomApplication) getApplication();
			app.onUserLogout();

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DialogHelper.showNoticeDialog(BaseActivity.this, "", "该用户已被禁用", "确定", false, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final CustomApplication app = (CustomApplication) getApplication();
							app.relaunchApp();
						}
					});
				}
			});
		}
	}
}
