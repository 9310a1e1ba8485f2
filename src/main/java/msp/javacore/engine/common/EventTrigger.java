/*
 * Runs one callback on a new thread. eventListenStart calls Thread.start, so each instance can be
 * started only once.
 */
package msp.javacore.engine.common;

/**
 * 分支线程<br>
 * 当函数调用结束后继续处理其他事件(如：耗时任务)
 */
public class EventTrigger extends Thread {
	
	// 调试参数
	private static final boolean ALLOW_DEBUG = false;
	// 调试文件名，用于日志打印
	private static final String SOURCE_FILE_NAME = "EventTrigger.java";
	
	// 回调接口，用于暴露调用，在子线程运行
	public interface TriggerCallback {
		void onEventOccur();
	}
	private TriggerCallback callback;
	
	
	public EventTrigger(TriggerCallback c) {
		callback = c;
	}


	@Override
	public void run() {
		// 监听事件发生
		callback.onEventOccur();
	}
	
	
	// 线程启动监听事件
	public void eventListenStart() {
		// A second call throws IllegalThreadStateException.
		start();
	}
}
