/*
 * Holds type codes for views, layouts and calculators, and builds screen calculators from the two
 * calculator codes.
 */
package msp.android.engine.screen.calculator;

import android.content.Context;

/**
 * <b>function:</b>自适应工厂类
 */
public class ScreenAutoFitFactory {
	public static final int VIEW_TYPE_VIEW  = 10101 ;						///<VIEW
	public static final int VIEW_TYPE_IMAGEVIEW = 10102 ; 					///<图片显示控件
	public static final int VIEW_TYPE_TEXTVIEW = 10103 ;					///<文本显示控件
	public static final int VIEW_TYPE_EDITTEXT = 10104 ;					///<文本输入框
	public static final int LAYOUT_TYPE_FRAMELAYOUT = 20101 ;				///<FrameLayout类型的自适应
	public static final int LAYOUT_TYPE_LINEARLAYOUT = 20102 ;				///<LinearLayout类型的自适应
	public static final int LAYOUT_TYPE_RELATIVELAYOUT = 20103 ;			///<RelativeLayout类型的自适应
	public static final int SCREEN_CALCULATOR_TYPE_FULL_SCREEN = 30101 ;	///<全屏的Activity中采用的自适应计算类
	public static final int SCREEN_CALCULATOR_TYPE_NO_TITLE_BAR = 30102 ;	///<没有默认标题条的Activity中采用的自适应计算类
	
	/**
	 * Only the two calculator codes are handled; any other value, including the view and layout
	 * codes, returns null.
	 */
	public static BaseAndroidScreenCalculator createScreenCalculator(int type, Context context) {
		BaseAndroidScreenCalculator screenCalculator = null ;
		switch(type) {
			case SCREEN_CALCULATOR_TYPE_FULL_SCREEN:
				screenCalculator = DefualtScreenCalculatorFullScreen.getInstance(context) ;
				break ;
			case SCREEN_CALCULATOR_TYPE_NO_TITLE_BAR:
				// This path can yield a full-screen calculator, since the no-title-bar class falls
				// back to one when the status bar lookup fails.
				screenCalculator = DefaultScreenCalculatorNoTitleBar.getInstance(context) ;
				break ;
		}
		return screenCalculator ;
	}
}
