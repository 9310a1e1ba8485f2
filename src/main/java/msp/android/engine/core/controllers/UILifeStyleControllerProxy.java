/*
 * Declares the four lifecycle hooks, onCreate, onResume, onPause and onDestroy, plus the same
 * service accessors as UILifeStyleControllerCallBack, and UILifeStyleController implements it.
 * onCreate must run before the accessors, since the application, calculator, loader and message
 * controller are only fetched there. onResume releases click locks, and onDestroy frees the
 * bitmaps and the listener registrations.
 */
package msp.android.engine.core.controllers;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.ui.activity.MessageController;

public interface UILifeStyleControllerProxy {

    public void onCreate(Bundle savedInstanceState);

    public void onResume();

    public void onPause();

    public void onDestroy();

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
