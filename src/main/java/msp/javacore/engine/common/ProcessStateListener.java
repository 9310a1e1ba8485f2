package msp.javacore.engine.common;

/**
 * Both callbacks run on the process-run thread, not on the caller's thread.
 */
public interface ProcessStateListener {

	/**
	 * 进程启动失败
	 */
	void onProcessRunFailed();
	
	
	/**
	 * 进程启动成功
	 * @param process
	 */
	void onProcessRunSuccess(Process process);
}
