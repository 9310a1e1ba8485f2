/*
 * Calculator for windows whose content includes the status bar. It measures the full real portrait
 * size against the 320x480 reference.
 */
package msp.android.engine.screen.calculator;

import android.content.Context;

/**
 * <b>function:</b>默认屏幕计算器（窗口视图包括状态条，采用默认的分辨率：480px+320px）
 */
public class DefualtScreenCalculatorFullScreen extends BaseAndroidScreenCalculator {
	private static final String fileName = "DefualtScreenCalculatorFullScreen.java" ;
	private static final boolean debug = false ;
	private static BaseAndroidScreenCalculator instance ;

	/**
	 * 构造函数
	 * @param context
	 */
	protected DefualtScreenCalculatorFullScreen(Context context) {
		super(context);
	}
	
	public static BaseAndroidScreenCalculator getInstance(Context context) {
		// Each call builds a new calculator and overwrites the static field; no earlier instance
		// is reused.
		instance = new DefualtScreenCalculatorFullScreen(context) ;
		return instance ;
	}

	@Override
	protected int initScreenScaledWidth() {
		return getRealScreenWidth() ;
	}

	@Override
	protected int initScreenScaledHeight() {
		// The full height is used because the content area covers the status bar as well.
		return getRealScreenHeight() ;
	}

	@Override
	protected int initScreenStandardWidth() {
		return AndroidScreenCalculatorFinalvariables.DEFAULT_WIDTH_480_320 ;
	}

	@Override
	protected int initScreenStandardHeight() {
		return AndroidScreenCalculatorFinalvariables.DEFAULT_HEIGHT_480_320  ;
	}
}
