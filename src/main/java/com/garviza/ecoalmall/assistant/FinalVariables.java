/*
 * Holds app-wide constants: integer message codes 1000 to 1004 passed between screens and classes,
 * colour values for filter tabs and divider lines, and a debug switch.
 */
package com.garviza.ecoalmall.assistant;

public final class FinalVariables {

	// 如下定义界面之间，类之间通信的消息
	public final static int MESSAGE_BAIDU_BIND_COMPLETE = 1000;
	public final static int MESSAGE_BAIDU_BIND_FAILED = 1001;
	public final static int MESSAGE_BAIDU_PUSH_MESSAGE = 1002;
	public final static int MESSAGE_BAIDU_PUSH_NOTIFICATION_CLICK = 1003;
	public final static int MESSAGE_USER_LOGIN = 1004;
	
	
	// 如下定义一些常用的颜色
	public final static int COLOR_FILTER_DEVIDER_LINE = 0xFFB5B5B5;
	/**
	 * Colours are packed 0xAARRGGBB ints, and the leading FF makes each one fully opaque.
	 */
	public final static int COLOR_FILTER_TAB_TEXT = 0xFF666666;
	public final static int COLOR_FILTER_TAB_BACKGROUND = 0xFFE5E5E5;
	public final static int COLOR_FILTER_TAB_CLICK_BACKGROUND = 0xFFFFFFFF;

	// 如下定义一些共享的变量
    public final static boolean ALLOW_DEBUG = true;
	


}
