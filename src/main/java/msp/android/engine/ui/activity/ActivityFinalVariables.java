/*
 * Holds a process-wide, changeable default title bar height, 45 unless a caller sets another
 * value.
 */
package msp.android.engine.ui.activity;

/**
 * <b>function:</b>UI的一些定义
 */
public final class ActivityFinalVariables {
	private static int defaultTitleBarHeight = 45 ;				///<默认的标题条高度
	public static int getDefaultTitleBarHeight() {
		return defaultTitleBarHeight ;
	}
	public static void setDefaultTitleBarHeight(int defaultTitleBarHeight) {
		ActivityFinalVariables.defaultTitleBarHeight = defaultTitleBarHeight ;
	}
}
