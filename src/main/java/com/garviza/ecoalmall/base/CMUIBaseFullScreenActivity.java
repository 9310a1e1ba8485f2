/*
 * A full-screen activity base that hands its lifecycle work and its helper lookups to one
 * UILifeStyleController built around itself. onCreate runs the superclass setup, builds the
 * controller, passes it the saved state, and then caches the application, screen calculator,
 * resource loader, context and message controller in protected fields for subclasses. Resume,
 * pause and destroy call the controller before the superclass. Every other callback and getter
 * only writes a debug line and forwards to that same controller, so this class keeps no state
 * beyond the controller and the cached fields.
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

/*
 * BaseActivity封装了抽象层的接口，但是同时需要控制UILifeStyle控制的所有逻辑
 * 现在此处将UILifeStyle独立出来，由本类聚合一份该模块的代理类对象
 * 本处将本类中UILifeCycle所拥有的逻辑全部交给一个代理类实现
 */
public class CMUIBaseFullScreenActivity extends BaseFullScreenActivity
		implements MessageController.MessageReceiver, UILifeStyleControllerCallBack {

	/**
	 * Does no work. The controller is only created in onCreate, so each forwarding method below
	 * needs onCreate to have run first.
	 */
	public CMUIBaseFullScreenActivity()
	{
	}

	protected void onCreate(Bundle savedInstanceState) {

		// MY_TAG_SHOW is a compile-time true constant, so each of these trace lines is always
		// written at debug level under MY_TAG.
		if (MY_TAG_SHOW)
			Log.d(	MY_TAG,
					" Now is running " + MY_TAG + " onCreate() ");

		// The superclass setup runs first, so the controller is handed an activity whose base
		// onCreate has already completed.
		super.onCreate(savedInstanceState);

		// The controller receives this activity as its callback target and is stored under the
		// proxy type. All later forwarding goes through this one instance.
		mLifeStyleController = new UILifeStyleController(
				this);

		mLifeStyleController.onCreate(savedInstanceState);

		// These getters forward to the controller, so they can only give values after the two
		// steps above. The results are cached so subclasses can read them without another call and
		// log line.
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

		// The controller resumes before the superclass resume.
		mLifeStyleController.onResume();
		super.onResume();
	}

	protected void onPause() {

		if (MY_TAG_SHOW)
			Log.d(	MY_TAG,
					" Now is running " + MY_TAG + " onPause() ");

		// As in onResume, the controller pauses before the superclass.
		mLifeStyleController.onPause();
		super.onPause();
	}

	protected void onDestroy() {

		if (MY_TAG_SHOW)
			Log.d(	MY_TAG,
					" Now is running " + MY_TAG + " onDestroy() ");

		// The controller is torn down before super.onDestroy(). The cached fields keep whatever
		// references they got in onCreate.
		mLifeStyleController.onDestroy();
		super.onDestroy();
	}

	public BitmapDrawable loatResourceById(int resourceID) {

		if (MY_TAG_SHOW)
			Log.d(MY_TAG,
					" Now is running " + MY_TAG
							+ " loatResourceById() ");
		
		// Loading by resource id is left wholly to the controller, including what is returned for
		// an id it cannot load.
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
		
		
		// Messages reach this class because it is a MessageReceiver. They are passed to the
		// controller unchanged.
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
	 * Declared as the proxy type, but onCreate assigns a UILifeStyleController. It is null until
	 * onCreate runs.
	 */
	protected UILifeStyleControllerProxy mLifeStyleController;

	
	
	//是否显示打印的调试信息
	private static final boolean MY_TAG_SHOW = true;
	/**
	 * CMUIBaseTitleBarActivity uses the same tag string, so log lines from the two classes can't
	 * be told apart by tag alone.
	 */
	private static final String MY_TAG = "CMUIBaseActivity.java";

}
