/*
 * Application base that stores itself as the context and hands out screen calculators from the
 * factory on request. Subclasses choose a default calculator. The full-screen and no-title-bar
 * getters build a fresh calculator on every call, so callers should keep the result rather than
 * call repeatedly.
 */
package msp.android.engine.screen.calculator;

import android.app.Application;
import android.content.Context;

/**
 * <b>function:</b>自适应的application基本类
 */
public abstract class BaseAutoFitApplication extends Application{
	private static final String fileName = "BaseAutoFitApplication.java" ;
	private static final boolean debug = false ;
	protected Context mContext ;
	private BaseAndroidScreenCalculator screenCalculatorNoTitleBar ;
	private BaseAndroidScreenCalculator screenCalculatorFullScreen ;
	
	@Override
	public void onCreate() {
		// The factory getters below pass mContext, so they need onCreate to have run first.
		mContext = this ;
	}
	
	/**
	 * 获得默认的自适应计算类
	 * @return
	 */
	public abstract BaseAndroidScreenCalculator getDefaultScreenCalculator() ;
	
	/**
	 * <b>function:</b>获取全屏的自适应计算类（用这种计算类时，activity的内容视图大小包含状态条）
	 * @return
	 */
	public BaseAndroidScreenCalculator getScreenCalculatorFullScreen() {
		screenCalculatorFullScreen = null ;
		// Nothing is cached: each call goes through the factory and replaces the previous
		// calculator held in the field.
		screenCalculatorFullScreen = ScreenAutoFitFactory.createScreenCalculator(ScreenAutoFitFactory.SCREEN_CALCULATOR_TYPE_FULL_SCREEN, mContext) ;
		return screenCalculatorFullScreen ;
	}
	
	/**
	 * <b>function:</b>获取无标题栏的自适应计算类（用这种计算类时，activity的内容视图大小不包含状态条）
	 * @return
	 */
	public BaseAndroidScreenCalculator getScreenCalculatorNoTitleBar() {
		screenCalculatorNoTitleBar = null ;
		// The factory may return a full-screen calculator here when the status bar height could
		// not be read.
		screenCalculatorNoTitleBar = ScreenAutoFitFactory.createScreenCalculator(ScreenAutoFitFactory.SCREEN_CALCULATOR_TYPE_NO_TITLE_BAR, mContext) ;
		return screenCalculatorNoTitleBar ;
	}
}
