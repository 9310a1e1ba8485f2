/*
 * Extends BaseActivity by handing the UI engine's callback interface to a UILifeStyleController
 * created in onCreate. Each lifecycle step and callback writes a debug log when MY_TAG_SHOW is
 * true, then forwards to that controller. After creating it, onCreate caches the application,
 * screen calculator, resource loader, context and message controller, all obtained through the
 * controller, in protected fields for subclasses.
 */
package com.garviza.ecoalmall.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.core.controllers.ActivityStartClickController;
import msp.android.engine.core.controllers.ResourceLoader;
import msp.android.engine.core.controllers.UILifeStyleController;
import msp.android.engine.core.controllers.UILifeStyleControllerCallBack;
import msp.android.engine.core.controllers.UILifeStyleControllerProxy;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.ui.activity.MessageController;

public class CMUIBaseActivity extends BaseActivity implements MessageController.MessageReceiver,UILifeStyleControllerCallBack {
	
	/**
	 * Null until onCreate runs. Every method below dereferences it, so none may be called earlier.
	 */
	protected UILifeStyleControllerProxy mLifeStyleController;
	
	private final static String MY_TAG = "CMUIBaseActivity.java";

	// choose to show or hide logs about this class
	private final static boolean MY_TAG_SHOW = true;
	
	protected MSPCoreApplication mApplication;
	
    protected BaseAndroidScreenCalculator mCalculator;
    
    protected ResourceLoader mResourceLoader;
    
    protected Context mContext;
    
    protected MessageController mMessageController;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java onCreate() ");
		}
		
		// BaseActivity's onCreate, which registers for events, runs before the controller exists.
		super.onCreate(savedInstanceState);	
		
		mLifeStyleController = new UILifeStyleController(this);		
		
		// The controller must receive onCreate before any getter below is used to fill the cached
		// fields.
		mLifeStyleController.onCreate(savedInstanceState);	
		
		// These go through the overridden getters, so each one also writes its own log line.
		mApplication = getMSPApplication();
		
		mCalculator = getCalculator();
		
		mResourceLoader = getResourceLoader();
		
		mContext = getContext();
		
		mMessageController = getMessageController();
	}

	@Override
	protected void onResume() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java onResume() ");
		}
		// The controller is resumed before BaseActivity clears its background flag and notifies
		// analytics.
		mLifeStyleController.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java onPause() ");
		}
		// The controller is paused before BaseActivity sets its background flag.
		mLifeStyleController.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java onDestroy() ");
		}
		// The controller is torn down before BaseActivity unregisters events and cancels requests.
		mLifeStyleController.onDestroy();
		super.onDestroy();		
	}

	@Override
	public BitmapDrawable loatResourceById(int resourceId) {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java loatResourceById() ");
		}
		return mLifeStyleController.loatResourceById(resourceId);
	}

	@Override
	public void addDrawableToList(Drawable drawableToAdd) {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java addDrawableToList() ");
		}
		mLifeStyleController.addDrawableToList(drawableToAdd);
	}

	@Override
	public void onMessageReceived(Message message) {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java onMessageReceived() ");
		}
		mLifeStyleController.onMessageReceived(message);
	}

	@Override
	public void registerMessageController() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java registerMessageController() ");
		}
		// Registration with the message controller only happens when this is called. onCreate does
		// not do it.
		mLifeStyleController.registerMessageController();
	}

	@Override
	public void addActivityStartClickListener(
			ActivityStartClickController<?> listener) {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java addActivityStartClickListener() ");
		}
		mLifeStyleController.addActivityStartClickListener(listener);
	}
	
	@Override
	public Activity getActivity() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java getActivity() ");
		}
		// Returns whatever activity the controller reports.
		return mLifeStyleController.getActivity();
	}
	
	@Override
	public MSPCoreApplication getMSPApplication() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java getMSPApplication() ");
		}
		return mLifeStyleController.getMSPApplication();
	}

	@Override
	public BaseAndroidScreenCalculator getCalculator() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java getCalculator() ");
		}
		return mLifeStyleController.getCalculator();
	}

	@Override
	public ResourceLoader getResourceLoader() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java getResourceLoader() ");
		}
		return mLifeStyleController.getResourceLoader();
	}

	@Override
	public Context getContext() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java getContext() ");
		}
		return mLifeStyleController.getContext();
	}

	@Override
	public MessageController getMessageController() {
		if (MY_TAG_SHOW) {
			Log.d(MY_TAG, " Now is running CMUIBaseActivity.java getMessageController() ");
		}
		return mLifeStyleController.getMessageController();
	}

}
