/*
 * Base FragmentActivity that hands lifecycle events, resource loading and service lookups to a
 * UILifeStyleController. onCreate creates the controller, passes it the create event, and then
 * caches the application, screen calculator, resource loader, context and message controller it
 * returns. Each getter and callback method simply forwards to the controller, and
 * onMessageReceived does the same for messages from MessageController. Subclasses may read the
 * cached fields once super.onCreate has returned.
 */
package msp.android.engine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.core.controllers.ActivityStartClickController;
import msp.android.engine.core.controllers.ResourceLoader;
import msp.android.engine.core.controllers.UILifeStyleController;
import msp.android.engine.core.controllers.UILifeStyleControllerCallBack;
import msp.android.engine.core.controllers.UILifeStyleControllerProxy;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;

/**
 * 
 * @描述:引擎中基础UI类，UI Activity都要集成于它
 * 
 * 
 */
public class UIBaseActivity extends FragmentActivity implements
		UILifeStyleControllerCallBack, MessageController.MessageReceiver
{
	private static final String sourceFileName = "UIBaseActivity.java";
	private static final boolean DEBUG = false;

	protected MSPCoreApplication mApplication;

	// 用于处理Activity的生命周期
	protected UILifeStyleControllerProxy mLifeStyleController;
	protected BaseAndroidScreenCalculator mCalculator;
	protected ResourceLoader mResourceLoader;
	protected MessageController mMessageController;
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//mLifeStyleController,在UIBaseActivity的创建的时候就需要被实现化，因为后面的方法需要依赖它。
		mLifeStyleController = new UILifeStyleController(this);
		mLifeStyleController.onCreate(savedInstanceState);
		// Each getter used here forwards to mLifeStyleController, so these lines depend on the two
		// lines above having run.
		mApplication = getMSPApplication();
		mCalculator = getCalculator();
		mResourceLoader = getResourceLoader();
		mContext = getContext();
		mMessageController = getMessageController();

	}

	@Override
	protected void onResume()
	{
		// The controller is told of resume, pause and destroy before the framework's own handling
		// in super.
		mLifeStyleController.onResume();
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		mLifeStyleController.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		mLifeStyleController.onDestroy();
		super.onDestroy();
	}

	/**
	 * 通过资源ID加载图片
	 * 
	 * @param resourceID
	 */
	@Override
	public BitmapDrawable loatResourceById(int resourceID)
	{
		// Loads through the controller, which the name addDrawableToList below suggests keeps
		// track of drawables for this activity.
		return mLifeStyleController.loatResourceById(resourceID);
	}

	/**
	 * 将drawable添加到drawable列表中
	 * 
	 * @param drawable
	 */
	@Override
	public void addDrawableToList(Drawable drawable)
	{
		mLifeStyleController.addDrawableToList(drawable);
	}

	/**
	 * Reached only if this activity has been registered with MessageController, which
	 * registerMessageController below leaves to the controller.
	 */
	@Override
	public void onMessageReceived(Message msg)
	{
		mLifeStyleController.onMessageReceived(msg);
	}

	@Override
	public void registerMessageController()
	{
		mLifeStyleController.registerMessageController();
	}

	@Override
	public void addActivityStartClickListener(
			ActivityStartClickController<?> controller)
	{
		mLifeStyleController.addActivityStartClickListener(controller);
	}

	@Override
	public MSPCoreApplication getMSPApplication()
	{
		// Every getter from here down dereferences mLifeStyleController, so calling any of them
		// before onCreate throws NullPointerException.
		return mLifeStyleController.getMSPApplication();
	}

	@Override
	public BaseAndroidScreenCalculator getCalculator()
	{
		return mLifeStyleController.getCalculator();
	}

	@Override
	public ResourceLoader getResourceLoader()
	{
		return mLifeStyleController.getResourceLoader();
	}

	@Override
	public Context getContext()
	{
		return mLifeStyleController.getContext();
	}

	@Override
	public MessageController getMessageController()
	{
		return mLifeStyleController.getMessageController();
	}

	@Override
	public Activity getActivity()
	{
		return mLifeStyleController.getActivity();
	}


}
