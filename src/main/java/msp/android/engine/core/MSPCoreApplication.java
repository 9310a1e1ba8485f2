/*
 * Base application that publishes itself as a static instance on creation and owns shared
 * services. These are an assets resource loader, a message controller made by an overridable
 * factory, and a registry of activities that can all be finished at once. getInstance() returns
 * null until onCreate() has run.
 */
package msp.android.engine.core;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import msp.android.engine.assistant.ViewAssistant;
import msp.android.engine.core.controllers.ResourceLoader;
import msp.android.engine.screen.calculator.BaseAutoFitApplication;
import msp.android.engine.ui.activity.MessageController;

public abstract class MSPCoreApplication extends BaseAutoFitApplication{
	private static final String SOURCE_FILE = "MSPCoreApplication.java";
	private static final boolean DEBUG = false;
	
	private static MSPCoreApplication mInstance;
	
	private HashMap<String, Activity> activities=new HashMap<String, Activity>();
	
	//资源加载器
    private ResourceLoader resourceLoader;
    //消息弹出器
    protected MessageController mMessageController;
	
	@Override
	public void onCreate() {
		super.onCreate();
		mInstance=this;
		//assets资源加载
		resourceLoader=ResourceLoader.getInstance(mContext);
		//消息弹出器
		mMessageController=initMessageController();
	}
	
	/**
	 * 获取程序实例
	 */
	public static MSPCoreApplication getInstance(){
		return mInstance;
	}
	
	/**
	 * 获取资源加载器
	 */
	public ResourceLoader getResourceLoader(){
		return resourceLoader;
	}
	
	/**
	 * 创建资源selector背景
	 */
	public StateListDrawable getCommonBackgroundDrawable(){
		// Builds a pressed-state selector from two asset drawables, one for the normal background
		// and one for the touched background.
		return ViewAssistant.createClickStateDrawable(
				resourceLoader.getAssetsDrawableWithStream("view_common_normal_background"), 
				resourceLoader.getAssetsDrawableWithStream("view_common_touch_background"));
	}
	
	/**
	 * 初始化消息弹出器
	 */
    protected MessageController initMessageController(){
    	return MessageController.getInstance(this);
    }
    
    /**
     * 把Activity添加到控制列表
     * @param activity
     */
    public void addActivityToControlList(Activity activity){
    	// Keyed by simple class name, so a second activity of the same class replaces the first,
    	// and only the latest one is finished later.
    	activities.put(activity.getClass().getSimpleName(), activity);
    }
    
    /**
     * 退出系统
     */
    public void finishAllActivities(){
    	// An exception from any finish() ends the loop early, but the registry is still cleared
    	// afterwards.
    	try {
    		Iterator<Map.Entry<String, Activity>> it=activities.entrySet().iterator();
    		while (it.hasNext()) {
    			Map.Entry<String, Activity> entry = it.next();
    			Activity act=entry.getValue();
    			act.finish();
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	activities.clear();
    }
	
	/**
	 * 获取消息弹出器
	 */
	public MessageController getMessageController(){
		return mMessageController;
	}
}
