/*
 * Links BaseFragment to the UI engine. In onCreate it requires the host's application to be an
 * MSPCoreApplication and the host itself to implement UILifeStyleControllerCallBack, then takes
 * the screen calculator and message controller from the application. Subclasses opt into messages
 * through registerMessageController, while onDestroy unregisters in every case.
 */
package com.garviza.ecoalmall.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.core.controllers.UILifeStyleControllerCallBack;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.ui.activity.MessageController;

public class CMUIBaseFragment extends BaseFragment implements MessageController.MessageReceiver {
	
	private final static String MY_TAG = "UIBaseFragment.java";
	
	private final static boolean MY_TAG_SHOW = false;
	
	protected MSPCoreApplication mApplication;
	
    protected BaseAndroidScreenCalculator mCalculator;
	
	protected MessageController mMessageController;
	
	protected FragmentActivity mActivity;
	
	protected UILifeStyleControllerCallBack mUILifeStyleControllerCallBack;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// This cast is not caught, so a host whose application is not an MSPCoreApplication fails
		// with ClassCastException.
		mApplication = (MSPCoreApplication) getActivity().getApplication();
		// A host that does not implement the callback interface is reported as
		// UnsupportedOperationException instead of ClassCastException.
		try {
			mUILifeStyleControllerCallBack = (UILifeStyleControllerCallBack) getActivity();
		} catch (Exception e) {
			throw  new UnsupportedOperationException(" The parent of UIBaseFragment.class must implements UILifeStyleControllerCallBack and extends FragmentActivity~ ");
		}
		mCalculator = mApplication.getDefaultScreenCalculator();
		mMessageController = mApplication.getMessageController();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Called even if the fragment never registered.
		mMessageController.unRegistMessageHandler(this);
	}
	
	@Override
	public void onMessageReceived(Message message) {
		
	}
	
	protected void registerMessageController() {
		mMessageController.registMessageHandler(this);
	}	

}
