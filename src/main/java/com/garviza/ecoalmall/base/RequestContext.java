package com.garviza.ecoalmall.base;

import android.content.Context;

/**
 * 请求上下文接口<br>
 * 应用里调用http协议接口的地方需要实现该接口
 */
public interface RequestContext {

	/**
	 * 返回色请求的tag
	 * 
	 * @return
	 */
	Object getRequestTag();
	
	/**
	 * 返回色请求的上下文对象
	 * 
	 * @return
	 */
	Context getAppContext();

	
}
