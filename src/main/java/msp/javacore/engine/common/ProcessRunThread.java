/*
 * Launches a command with Runtime.exec on its own thread and reports the outcome, first to the
 * subclass hooks and then to an optional ProcessStateListener. It then waits for the process to
 * exit unless it has been paused.
 */
package msp.javacore.engine.common;

import java.io.IOException;

abstract public class ProcessRunThread extends BaseCancelableThread {
	
	// 调试参数
	private static final boolean ALLOW_DEBUG = false;
	// 调试文件名，用于日志打印
	private static final String SOURCE_FILE_NAME = "ProcessRunThread.java";
	// 运行指令
	private String command = "";
	// 是否暂停运行
	private volatile boolean paused = false;
	// 运行中的进程
	private Process process;	
	// 进程状态监听
	private ProcessStateListener listener;
	
	
	public ProcessRunThread(String command) {
		this(command, null);
	}
	
	
	public ProcessRunThread(String command, ProcessStateListener l) {
		this.command = command;
		listener = l;
	}
	
	
	/**
	 * 启动进程
	 */
	public void runTargetProcess() {
		startExecute();
	}
	
	
	/**
	 * 暂停进程<br>
	 * 停止对进程的等待
	 */
	public void pauseTargetProcess() {
		paused = true;
	}
	
	
	/**
	 * 停止进程<br>
	 * 结束进程，进程不再保存状态
	 */
	public void stopTargetProcess() {
		// process is null until exec succeeds.
		if (null != process)
			process.destroy();
		cancelExecute();
	}
	
	
	@Override
	protected void execute() throws InterruptedException {
		try {
			process = Runtime.getRuntime().exec(command);
			onProcessRunSuccess(process);
			
			if (null != listener)
				listener.onProcessRunSuccess(process);
		} catch (IOException e) {
			onProcessRunFailed();
			
			if (null != listener)
				listener.onProcessRunFailed();
			
			e.printStackTrace();
			// Returning leaves the state RUNNING, so the base class runs onBreak and then
			// onDestroy.
			return;
		}
		
		// 运行期间未暂停时等待进程结束
		while (THREAD_STATE_RUNNING == getThreadState()) {
			if (false == paused) {
				// cancelExecute interrupts this wait, which the base class records as CANCELED. A
				// normal exit returns with the state still RUNNING.
				process.waitFor();
				break;
			}
		}
	}
	
	
	public Process getProcess() {
		return process;
	}
	
	
	protected abstract void onProcessRunSuccess(Process process);
	protected abstract void onProcessRunFailed();


}
