package msp.android.engine.core;

public abstract class BaseCancelableThread extends Thread {
	private static final String SOURCE_FILE = "BaseCancelableThread.java";
	private static final boolean DEBUG = false;
	public static final int THREAD_STATE_RUNNING = 2001;
	public static final int THREAD_STATE_STOPPED = 2002;
	public static final int THREAD_STATE_CANCELED = 2003;
	/**
	 * Volatile because cancelExecute() writes it from another thread. It is -1 until
	 * startExecute(), so a plain start() runs no outcome callback.
	 */
	private volatile  int threadState = -1;
	
	public void run(){
		try {
			execute();
		} catch (InterruptedException e) {
			setThreadState(THREAD_STATE_CANCELED);
		} catch (RuntimeException e) {
			// leave the state as it is so the switch below reports the outcome
		}
		// State RUNNING here means execute() returned or threw without finishExecute(), which leads to
		// onBreak(). A cancel sets CANCELED before the interrupt, so onCanceled() runs even if
		// execute() swallows the interrupt.
		switch (getThreadState()) {
		case THREAD_STATE_RUNNING:
			//出现异常
			onBreak();
			break;
		case THREAD_STATE_STOPPED:
			//正常结束
			onComplete();
			break;
		case THREAD_STATE_CANCELED:
			//被取消
			onCanceled();
			break;
		}
		release();
	}
	
	/**
	 * 完成后释放资源(线程无法重用)
	 */
	private void release() {
		// The state ends as STOPPED after every run. A Thread can't be started twice, so a new
		// instance is needed for each task.
		setThreadState(THREAD_STATE_STOPPED);
		onDestroy();	
	}
	/**
	 * Marks the task as finished so that run() calls onComplete()
	 */
	protected void finishExecute(){
		setThreadState(THREAD_STATE_STOPPED);
	}
	/**
	 * start thread:onStart()->start()->execute()
	 */
	public void startExecute(){
		setThreadState(THREAD_STATE_RUNNING);
		// onStart() runs on the caller's thread before the new thread exists.
		onStart();
		this.start();
	}
	/**
	 * cancel thread: marks it canceled and interrupts it
	 */
	public void cancelExecute(){
		setThreadState(THREAD_STATE_CANCELED);
		this.interrupt();
	}
	/**
	 * thread state
	 */
	public int getThreadState(){
		return threadState;
	}
	/**
	 * set thread state
	 */
	protected void setThreadState(int state){
		threadState = state;
	}
	/**
	 * Task body, called from run()
	 * @throws InterruptedException 
	 */
	protected abstract void execute() throws InterruptedException;
	/**
	 * Start.before the thread is started
	 */
	protected abstract void onStart();
	/**
	 * Break.happen when execute() returns without finishExecute() or cancel
	 */
	protected abstract void onBreak();
	/**
	 * Canceled.after cancelExecute() or an interruption
	 */
	protected abstract void onCanceled();
	/**
	 * Complete.affter new task finished
	 */
	protected abstract void onComplete();
	/**
	 * Destory.finish this task
	 */
	protected abstract void onDestroy();
}
