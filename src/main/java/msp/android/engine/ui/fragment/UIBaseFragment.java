/*
 * Base Fragment that, in onCreate, reads the host activity, the application, the default screen
 * calculator and the message controller from the application. The host must implement
 * UILifeStyleControllerCallBack, and onCreate fails otherwise. Receiving messages is opt-in
 * through registerMessageController, and onDestroy always unregisters.
 */
package msp.android.engine.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.core.controllers.UILifeStyleControllerCallBack;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.ui.activity.MessageController;

/**
 * 
 * @描述:引擎中唯一的fragment
 * 
 * 
 */
public class UIBaseFragment extends Fragment implements MessageController.MessageReceiver
{
	private static final String sourceFileName = "UIBaseFragment.java";
	private static final boolean DEBUG = false;
	protected FragmentActivity mActivity;
	protected MSPCoreApplication mApplication;
	protected BaseAndroidScreenCalculator mCalculator;
	// 父Activity实现的UILifeStyleControllerCallBack
	protected UILifeStyleControllerCallBack mUILifeStyleControllerCallBack;
	protected MessageController mMessageController;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// The cast requires the application object to be an MSPCoreApplication; otherwise a
		// ClassCastException escapes onCreate.
		mApplication = (MSPCoreApplication) getActivity().getApplication();
		try
		{
			// Any cast failure is rethrown as UnsupportedOperationException, so a host that does
			// not implement the callback interface stops the fragment here.
			this.mUILifeStyleControllerCallBack = (UILifeStyleControllerCallBack) getActivity();
		}
		catch (Exception e)
		{
			throw new UnsupportedOperationException(
					" The parent of UIBaseFragment.class must implements UILifeStyleControllerCallBack and extends FragmentActivity~ ");
		}

		mCalculator = mApplication.getDefaultScreenCalculator();
		mMessageController = mApplication.getMessageController();

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Safe to reach without prior registration: removing an absent receiver leaves the list
		// unchanged.
		mMessageController.unRegistMessageHandler(this);
	}

	/**
	 * Empty by default; subclasses override it and must call registerMessageController to be
	 * called at all.
	 */
	@Override
	public void onMessageReceived(Message msg)
	{
	}

	/**
	 * 注册到MessageController，接收其推送的消息
	 */
	protected void registerMessageController()
	{
		// Each call adds another entry, so calling it twice delivers each message twice until
		// onDestroy, which removes only one entry.
		mMessageController.registMessageHandler(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

}
