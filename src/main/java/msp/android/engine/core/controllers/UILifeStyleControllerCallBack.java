/*
 * Lists the services an activity must expose to the engine's controllers, without the lifecycle
 * methods. ActivityStartClickController casts its activity to this type to register itself, so
 * each activity that uses those listeners must implement it. The methods match the accessors in
 * UILifeStyleControllerProxy, which UILifeStyleController implements.
 */
package msp.android.engine.core.controllers;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.ui.activity.MessageController;

public interface UILifeStyleControllerCallBack {

    public Activity getActivity();

    public MSPCoreApplication getMSPApplication();

    public BaseAndroidScreenCalculator getCalculator();

    public ResourceLoader getResourceLoader();

    public Context getContext();

    public BitmapDrawable loatResourceById(int pathId);

    public void onMessageReceived(Message msg);

    public void addDrawableToList(Drawable drawable);

    public MessageController getMessageController();

    public void registerMessageController();

    public void addActivityStartClickListener(ActivityStartClickController<?> cilckLsitener);

}
