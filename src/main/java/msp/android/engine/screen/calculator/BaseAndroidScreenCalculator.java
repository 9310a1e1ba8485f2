/*
 * Reads the display metrics and the status bar height once in onInit, and keeps them as
 * portrait-oriented pixel sizes together with the dp and sp factors. The conversion methods turn
 * dp or sp into pixels and back through getPxFromScale from the base scaler, using the stored
 * factor or its reciprocal. The current-size getters call isScreenLandscape first. That call may
 * refresh the stored real width and height, and the getters then swap width and height when the
 * screen is wider than tall. The success flag of the status bar lookup is static, so all instances
 * share the result of the most recent lookup.
 */
package msp.android.engine.screen.calculator;

import android.content.Context;

import java.lang.reflect.Field;

import msp.javacore.engine.ui.screencalculate.BaseScreenScaler;

/**
 * <b>function:</b>Android屏幕计算基本类
 */
public abstract class BaseAndroidScreenCalculator extends BaseScreenScaler {
	private static final String fileName = "BaseAndroidScreenCalculator.java" ;
	private static final boolean debug = false ;
	protected float mDipScale ;													///<当前屏幕的dip（像素密度，一般用dp）转换系数
	protected float mSpScale ;													///<当前屏幕的sp（文字大小）转换系数
	protected int mRealScreenWidth ;											///<获取当前屏幕的真实宽度像素（竖屏模式）
	protected int mRealScreenHeight ;											///<获取当前屏幕的真实高度像素（竖屏模式）
	protected int mRealScreenHeightWithoutNotification ;						///<获取当前屏幕的真实高度（不包含状态条）像素值（竖屏模式）
	protected int mNotificationHeight ;											///<获取当前屏幕的状态条高度（可能不精确）
	/**
	 * Static, so each new calculator's lookup overwrites it; the no-title-bar calculator reads it
	 * right after building an instance to pick its fallback.
	 */
	private static boolean notificationSuccess = false ;
	protected Context mContext ;
	
	/**
	 * 构造函数
	 * @param context
	 */
	public BaseAndroidScreenCalculator(Context context) {
		super(context);
	}

	
	@Override
	protected void onInit(Object context) {
		super.onInit(context);
		// mContext must be assigned before getStatusBarHeight, which uses it to resolve the
		// dimension.
		mContext = (Context) context ;
		mDipScale = mContext.getResources().getDisplayMetrics().density ;
		mSpScale = mContext.getResources().getDisplayMetrics().scaledDensity ;
		mNotificationHeight = this.getStatusBarHeight() ;
		
		int tempWidth = mContext.getResources().getDisplayMetrics().widthPixels ;
		int tempHeight = mContext.getResources().getDisplayMetrics().heightPixels ;
		// The shorter side becomes the width and the longer the height, so the stored size is
		// portrait whatever the current rotation; a 1280x720 landscape reading stores width 720
		// and height 1280.
		mRealScreenWidth = Math.min(Math.abs(tempWidth), Math.abs(tempHeight)) ;
		mRealScreenHeight = Math.max(Math.abs(tempWidth), Math.abs(tempHeight)) ;
		// If the bar lookup failed the bar height is 0, so this equals the full height; with a
		// 50-pixel bar, 1280 gives 1230.
		mRealScreenHeightWithoutNotification = mRealScreenHeight - mNotificationHeight ;
	}
	
	
	/**
	 * 获取系统状态条的高度
	 * @return
	 */
	private int getStatusBarHeight() {
		// Stays 0 when any step throws, so callers get a zero bar height rather than an exception.
		int statusBarHeight = 0 ;
		try {
			// Reads the framework's internal dimen id for the status bar height by reflection,
			// then resolves it to pixels through the app's resources.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = mContext.getResources().getDimensionPixelSize(x);
			
			///<能在这里正常取到结果，则表示能正常取到状态条的高度
			notificationSuccess = true ;
		} catch (Exception e) {
			///<无法获取系统状态条的高度值
			notificationSuccess = false ;
			e.printStackTrace();
		}
		return statusBarHeight;
	}
	
	/**
	 * <b>function:</b>将dip转换成像素值
	 * @param dipValue
	 * @return
	 */
	public int getPxFromDip(float dipValue) {
		return getPxFromScale(mDipScale, dipValue) ;
	}
	
	/**
	 * <b>function:</b>将像素值转换成dip
	 * @param pxValue
	 * @return
	 */
	public int getDipFromPx(float pxValue) {
		// The reciprocal turns the pixel-to-dp direction into the same multiply; with density 2.0
		// the factor is 0.5, so 100 px maps to about 50 dp.
		float scale = 1/mDipScale ;
		return getPxFromScale(scale, pxValue)  ;
	}
	
	/**
	 * <b>function:</b>将sp转换成像素值
	 * @param spValue
	 * @return
	 */
	public int getPxFromSp(float spValue) {
		return getPxFromScale(mSpScale, spValue) ;
	}
	
	/**
	 * <b>function:</b>将像素值转换成sp
	 * @param pxValue
	 * @return
	 */
	public int getSpFromPx(float pxValue) {
		// Same inverse trick as getDipFromPx, using scaledDensity so the user's font size setting
		// is included.
		float scale = 1/mSpScale ;
		return getPxFromScale(scale, pxValue)  ;
	}
	
	/**
	 * 获取屏幕dip转换系数
	 * @return
	 */
	public float getDipScale() {
		return mDipScale ;
	}
	
	/**
	 * 获取屏幕sp转换系数
	 * @return
	 */
	public float getSpScale() {
		return mSpScale ;
	}
	
	/**
	 * 获取当前屏幕真实宽度像素（竖屏模式）
	 * @return
	 */
	public int getRealScreenWidth() {
		return mRealScreenWidth ;
	}
	
	/**
	 * 获取当前屏幕真实高度像素（竖屏模式）
	 * @return
	 */
	public int getRealScreenHeight() {
		return mRealScreenHeight ;
	}
	
	/**
	 * 获取当前屏幕真实高度不包含状态条（竖屏模式）
	 * @return
	 */
	public int getRealScreenHeightWithoutNotification() {
		return mRealScreenHeightWithoutNotification  ;
	}
	/**
	 * 获取当前屏幕状态条高度（可能不精确）
	 * @return
	 */
	public int getNotificationHeight() {
		return mNotificationHeight ;
	}
	
	/**
	 * Reports the most recent bar lookup of any instance, not necessarily this one.
	 */
	public static boolean isGetNotificationSuccess() {
		return notificationSuccess ;
	}
	
	/**
	 * 返回当前屏幕是否横屏
	 * @return
	 */
	public boolean isScreenLandscape() {
		int tempWidth = mContext.getResources().getDisplayMetrics().widthPixels ;
		int tempHeight = mContext.getResources().getDisplayMetrics().heightPixels ;
		int currentWidth = Math.min(Math.abs(tempWidth), Math.abs(tempHeight)) ;
		int currentHeight = Math.max(Math.abs(tempWidth), Math.abs(tempHeight)) ;
		// Re-reads the metrics each call and keeps the stored portrait sizes in step with the
		// display; the height without the bar is not recalculated here.
		if(currentWidth != mRealScreenWidth || currentHeight != mRealScreenHeight) {
			mRealScreenWidth = currentWidth ;
			mRealScreenHeight = currentHeight ;
		}
		
		// Compares the raw, unsorted metrics; a square screen counts as portrait.
		if(tempWidth > tempHeight) {
			return true  ;
		} else {
			return false ;
		}
	}
	
	/**
	 * 获取当前屏幕宽（根据横、竖屏的不同，返回值会不一样）
	 * @return
	 */
	public int getCurrentScreenWidth() {
		int currentScreenWidth = mRealScreenWidth ;
		// In landscape the current width is the longer side; for a 720x1280 screen turned sideways
		// this returns 1280.
		if(isScreenLandscape()) {
			currentScreenWidth = mRealScreenHeight ;
		} else {
			currentScreenWidth = mRealScreenWidth ;
		}
		return currentScreenWidth ;
	}
	
	/**
	 * 获取当前屏幕高（根据横、竖屏的不同，返回值会不一样）
	 * @return
	 */
	public int getCurrentScreenHeight() {
		int currentScreenHeight = mRealScreenHeight ;
		// In landscape the current height is the shorter side, 720 in the same example.
		if(isScreenLandscape()) {
			currentScreenHeight = mRealScreenWidth ;
		} else {
			currentScreenHeight = mRealScreenHeight ;
		}
		return currentScreenHeight ;
	}
	
	/**
	 * 获取当前屏幕的真实高度不包含状态条（根据横、竖屏的不同，返回值会不一样）
	 * @return
	 */
	public int getCurrentScreenHeightWithoutNotification() {
		int currentScreenHeightWitoutNotification = mRealScreenHeightWithoutNotification ;
		// Subtracts the bar from whichever side is currently vertical: 720 - 50 = 670 in
		// landscape, 1280 - 50 = 1230 in portrait.
		if(isScreenLandscape()) {
			currentScreenHeightWitoutNotification = mRealScreenWidth - mNotificationHeight ;
		} else {
			currentScreenHeightWitoutNotification = mRealScreenHeight - mNotificationHeight ;
		}
		return currentScreenHeightWitoutNotification ;
	}
}
