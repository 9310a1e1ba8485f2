/*
 * Gives an activity shared engine services and cleans up after it. In onCreate it fetches the
 * application, screen calculator, resource loader and message controller, and sets loader
 * listeners that add every bitmap and drawable the loader produces to per-activity sets. Click
 * listeners register here, and each one is unlocked in onResume. In onDestroy it recycles the
 * cached and tracked bitmaps, detaches drawable callbacks, removes its loader listeners and
 * unregisters the activity from the message controller.
 */
package msp.android.engine.core.controllers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.ResourceDecoder;
import msp.android.engine.ui.activity.MessageController;

public class UILifeStyleController implements UILifeStyleControllerProxy {
    private static final String FILE_NAME = "UILifeStyleController.java";
    private static final boolean DEBUG = false;

    private MSPCoreApplication application = null;
    private Context context = null;
    private Activity activity = null;
    private ResourceLoader resourceLoader = null;
    private MessageController messageController = null;
    private BaseAndroidScreenCalculator calculator = null;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, BitmapDrawable> drawableCache = new HashMap<Integer, BitmapDrawable>();
    private HashSet<Drawable> drawables = new HashSet<Drawable>();
    private HashSet<Bitmap> bitmaps = new HashSet<Bitmap>();
    private ResourceLoader.OnBitmapLoadListener bitmapLoadListener = null;
    private ResourceLoader.OnDrawableLoadListener drawableLoadListener = null;

    /**
     * Filled through addActivityStartClickListener, which the ActivityStartClickController
     * constructor calls on this activity.
     */
    private ArrayList<ActivityStartClickController<?>> clickControllers = new ArrayList<ActivityStartClickController<?>>();


    public UILifeStyleController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application must be an MSPCoreApplication; both onCreate and the accessors below
        // depend on the services it supplies.
        application = (MSPCoreApplication) activity.getApplication();
        calculator = application.getDefaultScreenCalculator();
        resourceLoader = application.getResourceLoader();
        // The loader is one shared instance, so these listeners replace those of any activity
        // created earlier; from now on, loads in the whole process are tracked in this activity's
        // sets.
        resourceLoader.setOnBitmapLoadListener(bitmapLoadListener = new ResourceLoader.OnBitmapLoadListener() {

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                try {
                    bitmaps.add(bitmap);
                } catch (Exception e) {

                }

            }
        });
        resourceLoader.setOnDrawableLoadListener(drawableLoadListener = new ResourceLoader.OnDrawableLoadListener() {

            @Override
            public void onDrawableLoaded(Drawable drawable) {
                try {
                    drawables.add(drawable);
                } catch (Exception e) {

                }
            }
        });
        context = activity;
        messageController = application.getMessageController();
        // Adds the activity to the application's control list; no step shown here takes it off
        // again.
        application.addActivityToControlList(activity);
    }

    @Override
    public void onResume() {
        // Returns from any started screen release every click lock, so each listener accepts one
        // new tap per resume.
        for (ActivityStartClickController<?> controller : clickControllers) {
            controller.unlockClick();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        try {
            // A bitmap that is both cached here and in the bitmaps set is recycled twice.
            for (Map.Entry<Integer, BitmapDrawable> entry : drawableCache.entrySet()) {
                BitmapDrawable drawable = entry.getValue();
                if (drawable != null) {
                    drawable.getBitmap().recycle();
                    drawable.setCallback(null);
                }
            }
            drawableCache.clear();
            // The collections are set to null after clearing, so loatResourceById and
            // addDrawableToList must not be called after onDestroy.
            drawableCache = null;

            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    drawable.setCallback(null);
                }
            }
            drawables.clear();
            drawables = null;

            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            bitmaps.clear();
            bitmaps = null;
        } catch (Exception e) {
        }
        // Only this activity's own listeners are removed; one created later keeps the ones it set.
        resourceLoader.removeLoadListeners(bitmapLoadListener, drawableLoadListener);
        // The activity must implement MessageController.MessageReceiver, or this cast throws
        // ClassCastException.
        messageController
                .unRegistMessageHandler((MessageController.MessageReceiver) activity);
        System.gc();
    }

    @Override
    public BitmapDrawable loatResourceById(int pathId) {
        BitmapDrawable drawable = null;

        // A nonzero id is decoded once and then served from the cache; for id 5, the first call
        // decodes and stores the drawable, and each later call returns the same object.
        if (pathId != 0) {
            drawable = drawableCache.get(pathId);
            if (drawable == null) {
                drawable = ResourceDecoder.getDrawableWithStream(
                        context.getResources(), pathId);
                cacheDrawable(pathId, drawable);
            }
        } else {
            // Id 0 is decoded afresh on every call, but cacheDrawable keeps only the first result,
            // so later results are not tracked for recycling.
            drawable = ResourceDecoder.getDrawableWithStream(
                    context.getResources(), pathId);
            cacheDrawable(pathId, drawable);
        }

        return drawable;
    }

    @Override
    public void addDrawableToList(Drawable drawable) {
        this.drawables.add(drawable);
    }

    @Override
    public void onMessageReceived(Message msg) {

    }

    @Override
    public void registerMessageController() {
        // Must come after onCreate, since messageController is only set there; the same cast rule
        // as in onDestroy applies.
        messageController
                .registMessageHandler((MessageController.MessageReceiver) activity);
    }

    @Override
    public void addActivityStartClickListener(ActivityStartClickController<?> controller) {
        this.clickControllers.add(controller);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public MSPCoreApplication getMSPApplication() {
        return application;
    }

    @Override
    public BaseAndroidScreenCalculator getCalculator() {
        return calculator;
    }

    @Override
    public ResourceLoader getResourceLoader() {
        return resourceLoader;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public MessageController getMessageController() {
        return messageController;
    }

    private void cacheDrawable(int pathId, BitmapDrawable drawable) {
        // Keeps the first drawable stored under an id; a later one for the same id is not stored.
        if (drawableCache.get(pathId) == null) {
            drawableCache.put(pathId, drawable);
        }
    }

}
