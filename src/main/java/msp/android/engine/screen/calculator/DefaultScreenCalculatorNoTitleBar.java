package msp.android.engine.screen.calculator;

import android.content.Context;

/**
 * <b>function:</b>默认屏幕计算器（窗口视图不包括状态条，采用默认的分辨率：480px+320px）
 */
public class DefaultScreenCalculatorNoTitleBar extends BaseAndroidScreenCalculator {
	private static final String fileName = "DefaultScreenCalculatorNoTitleBar.java" ;
	private static final boolean debug = false ;
	private static BaseAndroidScreenCalculator instance ;

	/**
	 * 构造函数
	 * @param context
	 */
	protected DefaultScreenCalculatorNoTitleBar(Context context) {
		super(context);
	}
	
	/**
	 * Falls back to the full-screen calculator when the status bar lookup fails. The height is
	 * read here first, so the flag reflects this lookup.
	 */
	protected static BaseAndroidScreenCalculator getInstance(Context context) {
		DefaultScreenCalculatorNoTitleBar calculator = new DefaultScreenCalculatorNoTitleBar(context) ;
		calculator.getRealScreenHeightWithoutNotification() ;
		//若能成功获取状态条的大小，则采用这种方式
		if(isGetNotificationSuccess()) {
			instance = calculator ;
		} else { //若不能成功获取状态条的大小，则直接采用全屏的计算器
			instance = new DefualtScreenCalculatorFullScreen(context) ;
		}
		return instance ;
	}

	@Override
	protected int initScreenScaledWidth() {
		return getRealScreenWidth() ;
	}

	@Override
	protected int initScreenScaledHeight() {
		// The scaled height excludes the status bar, to match the 455 standard height.
		return getRealScreenHeightWithoutNotification() ;
	}

	@Override
	protected int initScreenStandardWidth() {
		return AndroidScreenCalculatorFinalvariables.DEFAULT_WIDTH_480_320 ;
	}

	@Override
	protected int initScreenStandardHeight() {
		return AndroidScreenCalculatorFinalvariables.DEFAULT_HEIGHT_WITHOUT_NOTIFICATION_480_320   ;
	}
}
