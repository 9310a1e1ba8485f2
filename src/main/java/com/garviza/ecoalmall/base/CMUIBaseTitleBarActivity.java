/*
 * An action-bar activity base that matches CMUIBaseFullScreenActivity step for step; only the
 * superclass differs. onCreate builds a UILifeStyleController around this activity and passes it
 * the saved state. It then caches the application, calculator, resource loader, context and
 * message controller in protected fields. Resume, pause and destroy reach the controller before
 * the superclass. The remaining callbacks and getters each log and then forward to that
 * controller, so all behaviour beyond the cached fields lives in it.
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

public class CMUIBaseTitleBarActivity extends BaseActionBarActivity
		implements MessageController.MessageReceiver, UILifeStyleControllerCallBack {

	/**
	 * Empty. The controller exists only after onCreate, so the forwarding methods must not be used
	 * before then.
	 */
	public CMUIBaseTitleBarActivity()
	{
	}

	protected void onCreate(Bundle savedInstanceState) {

		// MY_TAG_SHOW is always true, so each such trace line is written at debug level.
		if (MY_TAG_SHOW)
			Log.d(	MY_TAG,
					" Now is running " + MY_TAG + " onCreate() ");

		// The base action-bar setup runs before the controller is created, so the controller gets
		// a fully created activity.
		super.onCreate(savedInstanceState);

		// This single instance receives every forwarded call for the life of the activity.
		mLifeStyleController = new UILifeStyleController(this);

		mLifeStyleController.onCreate(savedInstanceState);

		// These calls go through the controller, which is why they follow its creation and
		// onCreate. The cached values spare subclasses repeated forwarding.
		mApplication = getMSPApplication();
		mCalculator = getCalculator();

		mResourceLoader = getResourceLoader();
		mContext = getContext();

		mMessageController = getMessageController();
	}

	protected void onResume() {

		if (MY_TAG_SHOW)
			Log.d(	MY_TAG,
					" Now is running " + MY_TAG + " onResume() ");

		// The controller resumes first, then the superclass.
		mLifeStyleController.onResume();
		super.onResume();
	}

	protected void onPause() {

		if (MY_TAG_SHOW)
			Log.d(	MY_TAG,
					" Now is running " + MY_TAG + " onPause() ");

		// The controller pauses before the superclass, in the same order as onResume.
		mLifeStyleController.onPause();
		super.onPause();
	}

	protected void onDestroy() {

		if (MY_TAG_SHOW)
			Log.d(	MY_TAG,
					" Now is running " + MY_TAG + " onDestroy() ");

		// The controller is destroyed before the superclass. The cached fields are not cleared.
		mLifeStyleController.onDestroy();
		super.onDestroy();
	}

	public BitmapDrawable loatResourceById(int resourceID) {

		if (MY_TAG_SHOW)
			Log.d(MY_TAG,
					" Now is running " + MY_TAG
							+ " loatResourceById() ");
		
		// Resource loading by id is left entirely to the controller.
		return mLifeStyleController.loatResourceById(resourceID);
	}

	@Override
	public void addDrawableToList(Drawable draw) {

		if (MY_TAG_SHOW)
			Log.d(MY_TAG,
					" Now is running " + MY_TAG
							+ " addDrawableToList() ");
		
		
		mLifeStyleController.addDrawableToList(draw);
	}

	@Override
	public void onMessageReceived(Message message) {

		if (MY_TAG_SHOW)
			Log.d(MY_TAG,
					" Now is running " + MY_TAG
							+ " onMessageReceived() ");
		
		
		// The message arrives via the MessageReceiver interface and goes to the controller
		// unchanged.
		mLifeStyleController.onMessageReceived(message);
	}

	@Override
	public void registerMessageController() {
		
		if (MY_TAG_SHOW)
			Log.d(MY_TAG,
					" Now is running " + MY_TAG
							+ " registerMessageController() ");

		mLifeStyleController.registerMessageController();
	}

	//将其中的抽象函数设置为直接可以调用的对象
	@Override
	public void addActivityStartClickListener(
			ActivityStartClickController<?> controller) {
		
		if (MY_TAG_SHOW)
			Log.d(MY_TAG,
					" Now is running " + MY_TAG
							+ " addActivityStartClickListener() ");
		
		
		mLifeStyleController.addActivityStartClickListener(controller);
		
	}
	
	
	@Override
	public Activity getActivity() {
		
		if (MY_TAG_SHOW)
			Log.d(MY_TAG,
					" Now is running " + MY_TAG
							+ " getActivity() ");
		
		
		return mLifeStyleController.getActivity();
	}

	@Override
	public MSPCoreApplication getMSPApplication() {
		
		if (MY_TAG_SHOW)
			Log.d(MY_TAG,
					" Now is running " + MY_TAG
							+ " getMSPApplication() ");
		
		
		return mLifeStyleController.getMSPApplication();
	}

	@Override
	public BaseAndroidScreenCalculator getCalculator() {
		
		if (MY_TAG_SHOW)
			Log.d(MY_TAG,
					" Now is running " + MY_TAG
							+ " getCalculator() ");
		
		
		return mLifeStyleController.getCalculator();
	}

	@Override
	public ResourceLoader getResourceLoader() {
		
		if (MY_TAG_SHOW)
			Log.d(MY_TAG,
					" Now is running " + MY_TAG
							+ " getResourceLoader() ");
		
		
		return mLifeStyleController.getResourceLoader();
	}

	@Override
	public Context getContext() {
		
		if (MY_TAG_SHOW)
			Log.d(MY_TAG,
					" Now is running " + MY_TAG
							+ " getContext() ");
		
		
		return mLifeStyleController.getContext();
	}

	@Override
	public MessageController getMessageController() {
		
		if (MY_TAG_SHOW)
			Log.d(MY_TAG,
					" Now is running " + MY_TAG
							+ " getMessageController() ");
		
		
		return mLifeStyleController.getMessageController();
	}
	
	
	
	
	
	
	/**
	 * 将他含有的一些需要管理的东西直接放在这里操作吧
	 */
	protected MSPCoreApplication mApplication;
	protected BaseAndroidScreenCalculator mCalculator;
	
	protected ResourceLoader mResourceLoader;
	protected Context mContext;
	protected MessageController mMessageController;

	/**
	 * Holds a UILifeStyleController under the proxy type. It stays null until onCreate.
	 */
	protected UILifeStyleControllerProxy mLifeStyleController;

	
	
	//是否显示打印的调试信息
	private static final boolean MY_TAG_SHOW = true;
	/**
	 * This is the same tag as the full-screen base, so logs from both share one tag.
	 */
	private static final String MY_TAG = "CMUIBaseActivity.java";

}
