/*
 * Holds the 320x480 portrait reference size used by the default calculators; the height without
 * the status bar, 455, is 480 minus the 25-pixel bar.
 */
package msp.android.engine.screen.calculator;

/**
 * <b>function:</b>Android屏幕计算的一些公用数据
 */
public final class AndroidScreenCalculatorFinalvariables {
	public static final int DEFAULT_WIDTH_480_320 = 320 ;					///<默认窗口宽度（480x320）
	public static final int DEFAULT_HEIGHT_480_320 = 480 ;					///<默认窗口高度（480X320）
	public static final int DEFAULT_HEIGHT_WITHOUT_NOTIFICATION_480_320 = 455 ;
	public static final int NOTIFICATION_HEIGHT_480_320 = 25 ;
}
