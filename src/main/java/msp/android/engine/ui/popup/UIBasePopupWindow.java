/*
 * Builds a full-screen, transparent popup that keeps track of the bitmaps and drawables it uses so
 * they can be released together. The constructor gets the application object from the context and
 * sizes the window from its screen calculator. It also registers listeners on the shared
 * ResourceLoader that add each bitmap and drawable the loader reports to this window's sets.
 * loatResourceById decodes resource images into a per-id cache, and recycleWindow unhooks the
 * listeners, recycles the cached and collected bitmaps, clears drawable callbacks and drops all
 * three collections. The overridden dismiss does nothing, so only dismissPopupWindow reaches the
 * real PopupWindow.dismiss.
 */
package msp.android.engine.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import msp.android.engine.core.MSPCoreApplication;
import msp.android.engine.core.controllers.ResourceLoader;
import msp.android.engine.screen.calculator.BaseAndroidScreenCalculator;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;
import msp.android.engine.screen.calculator.ResourceDecoder;

public class UIBasePopupWindow extends PopupWindow{
	private static final boolean debugEnabled = false;
	private static final String sourceFileName = "UIBasePopupWindow.java";


	
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, BitmapDrawable>bitmapDrawableCache = new HashMap<Integer, BitmapDrawable>();
	private HashSet<Drawable>drawableSet = new HashSet<Drawable>();
	private HashSet<Bitmap>bitmapSet = new HashSet<Bitmap>();
	
	protected ResourceLoader mResourceLoader;
	private boolean dismissWhenTouchOut = false;
	protected BaseAndroidScreenCalculator mCalculator;
	protected MSPCoreApplication mApplication;
	protected Context mContext;
	private ResourceLoader.OnBitmapLoadListener bitmapLoadListener;
	private ResourceLoader.OnDrawableLoadListener drawableLoadListener;
	
	public UIBasePopupWindow(Context context) {
		super(context);
		// The cast requires the application class to be an MSPCoreApplication; any other
		// application class throws ClassCastException here.
		mApplication=((MSPCoreApplication)context.getApplicationContext());
		mCalculator = mApplication.getDefaultScreenCalculator();
		mResourceLoader=mApplication.getResourceLoader();
		// The listener objects are also kept in fields so that recycleWindow can remove exactly
		// these two from the shared loader.
		mResourceLoader.setOnBitmapLoadListener(bitmapLoadListener = new ResourceLoader.OnBitmapLoadListener() {
			
			@Override
			public void onBitmapLoaded(Bitmap bitmap) {
				bitmapSet.add(bitmap);
			}
		});
		mResourceLoader.setOnDrawableLoadListener(drawableLoadListener = new ResourceLoader.OnDrawableLoadListener() {

			@Override
			public void onDrawableLoaded(Drawable drawable) {
				drawableSet.add(drawable);
				
			}
		});
		mContext=context;
		this.setWidth(mCalculator.getScreenScaledWidth());
		this.setHeight(mCalculator.getRealScreenHeightWithoutNotification());
		// A fully transparent background. It is added to drawableSet so that recycleWindow clears
		// its callback as well.
		ColorDrawable cd = new ColorDrawable(0x00000000);
 		this.setBackgroundDrawable(cd);
 		addDrawableToList(cd);
	}
	
	@Override
	public void dismiss() {
		
	}
	
	public void dismissPopupWindow()
	{
		super.dismiss();
	}
	
 
	public void recycleWindow()
	{
		// Only this window's own listeners are removed; a window or activity created later keeps
		// the ones it set.
		mResourceLoader.removeLoadListeners(bitmapLoadListener, drawableLoadListener);
		// An exception in any step below stops the rest of the cleanup and is ignored by the
		// catch.
		try {
 			// For each cached drawable the bitmap is recycled and the callback cleared, so none of
 			// these drawables may be drawn after this call.
 			Iterator iter = bitmapDrawableCache.entrySet().iterator(); 
 			while (iter.hasNext()) {
 				Map.Entry entry = (Map.Entry) iter.next(); 
 				BitmapDrawable val = (BitmapDrawable) entry.getValue(); 
 				val.getBitmap().recycle();
 				val.setCallback(null);
 			}
 			bitmapDrawableCache.clear();
 			bitmapDrawableCache = null;
 			for (Drawable drawable : drawableSet) {
				drawable.setCallback(null);
			}
			drawableSet.clear();
			drawableSet = null;
 			for (Bitmap bitmap : bitmapSet) {
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
			bitmapSet.clear();
			bitmapSet=null;
  			System.gc();
		}catch (Exception e) {
			// 回收失败时忽略
		} 		
	}

	/**
	 * A nonzero id is decoded once: a cache hit returns the same instance, and a miss decodes
	 * through ResourceDecoder and stores the result. Id 0 decodes on every call, and only the
	 * first result is stored under key 0, so later calls with 0 return fresh objects that are not
	 * cached.
	 */
	public BitmapDrawable loatResourceById(int resId) {	
		BitmapDrawable result;
		if (resId != 0) {
			result = bitmapDrawableCache.get(resId);
			if (null == result) {
				
				result = ResourceDecoder.getDrawableWithStream(mContext.getResources(), resId);
				updateCachedDrawable(resId, result);
			}
		} else {
			result = ResourceDecoder.getDrawableWithStream(mContext.getResources(), resId);
			updateCachedDrawable(resId, result);
		}		
		return result;
	}	
	
	/**
	 * The entry is stored only when none exists, so a drawable cached once for an id is never
	 * replaced.
	 */
	private void updateCachedDrawable(int resId, BitmapDrawable drawable) {
		if (bitmapDrawableCache.get(resId) == null) {
			bitmapDrawableCache.put(resId, drawable);
		}
	}
	
	public void addDrawableToList(Drawable drawable)
	{
		drawableSet.add(drawable);
	}
	
	public BaseAutoFitApplication getGdIMApplication() {
		return mApplication;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}
	
	public boolean isDismissWhenTouchOut() {
		return dismissWhenTouchOut;
	}
	/**
	 * True makes the window focusable and installs an interceptor that passes each touch to the
	 * view's performClick and returns its result as "consumed". False removes both.
	 */
	public void setDismissWhenTouchOut(boolean dismissWhenTouchOut) {
		this.dismissWhenTouchOut = dismissWhenTouchOut;
		if(dismissWhenTouchOut){
			setFocusable(true);
			setTouchInterceptor(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					return view.performClick();
				}
			});
		}else{
			setFocusable(false);
			setTouchInterceptor(null);
		}
	}

}
