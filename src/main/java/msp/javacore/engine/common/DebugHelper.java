package msp.javacore.engine.common;

/**
 * 本类用来提供简单的调试日志输出，在多线程中应防止有序与无序的情况<br>
 * 使用同步锁来控制，运行时开销较大
 */
public final class DebugHelper {
	
	/**
	 * One lock is shared by both methods, so calls from different threads print one whole line at
	 * a time.
	 */
	private static Object lock = new Object();
	
	
	/**
	 * 输出正常的日志
	 * 
	 * @param className  输出类名字，可使用"sample.java"来表示输出本类的文件名
	 * @param message  输出的日志
	 */
	public static void debugLog(String className, String message) {
		synchronized (lock) {
			System.out.println(className +" ---- "+ message);
		}
	}
	
	
	/**
	 * 输出错误的日志，输出到标准错误流<br>
	 * 方便与正常日志作区分
	 * 
	 * @param className  输出类名字，可使用"sample.java"来表示输出本类的文件名
	 * @param message  输出的日志
	 */
	public static void errorLog(String className, String message) {
		synchronized (lock) {
			System.err.println(className +" ---- "+ message);
		}
	}
}
