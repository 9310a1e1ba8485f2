package msp.javacore.engine.common;

/**
 * 基于Thread的封装类<br>
 * 详细回调可以自行覆写，实现方式可以借鉴命令行包中几个线程的实现。<br>
 * 避免了手动写Thread类和子类Runnable的麻烦
 */
public abstract class BaseCancelableThread extends Thread {
	
	//	线程状态
	// 执行中
	public static final int THREAD_STATE_RUNNING = 2001;
	// 已停止
	public static final int THREAD_STATE_STOPPED = 2002;
	// 被取消
	public static final int THREAD_STATE_CANCELED = 2003;
	// 当前线程状态
	private volatile int threadState = -1;
	
	// 调试文件名，用于日志打印
	private static final String SOURCE_FILE_NAME = "BaseCancelableThread.java";
	// 调试信号
	private static final boolean ALLOW_DEBUG = false;
	
	
	public BaseCancelableThread() {
		super();
	}


	public BaseCancelableThread(Runnable target) {
		super(target);
	}


	public BaseCancelableThread(Runnable target, String name) {
		super(target, name);
	}


	public BaseCancelableThread(String name) {
		super(name);
	}


	public BaseCancelableThread(ThreadGroup group, Runnable target) {
		super(group, target);
	}


	public BaseCancelableThread(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
	}


	public BaseCancelableThread(ThreadGroup group, Runnable target, String name,
			long stackSize) {
		super(group, target, name, stackSize);
	}


	public BaseCancelableThread(ThreadGroup group, String name) {
		super(group, name);
	}


	/**
	 * 线程的复写函数，自定义线程行为
	 */
	@Override
	public void run() {
		// This runs on the new thread. An InterruptedException from execute marks the thread
		// CANCELED.
		try {
			// 子类覆写的方法
			execute();
		} catch (InterruptedException e) {
			// 阻塞被interrupt()解除时抛出的异常
			setThreadState(THREAD_STATE_CANCELED);
		} catch (RuntimeException e) {
			// The state is left as it is, so the switch below still reports the outcome.
			e.printStackTrace();
		}
		
		// 根据线程状态进行回调
		switch (getThreadState()) {
			// 被中断
			case THREAD_STATE_RUNNING:
				// The state is still RUNNING only if execute returned or threw without finishExecute
				// and without a cancel.
				onBreak();
				break;
				
			// 被停止
			case THREAD_STATE_STOPPED:
				// Subclasses that call finishExecute after their loop land here even when
				// cancelled, because finishExecute overwrites CANCELED.
				onComplete();
				break;
				
			// 被取消
			case THREAD_STATE_CANCELED:
				onCanceled();
				break;
		}
		
		// 收尾工作
		destroyThread();
	}
	
	
	/**
	 * 完成执行，将线程状态置为已停止
	 */
	protected void finishExecute() {
		setThreadState(THREAD_STATE_STOPPED);
	}
	
	
	/**
	 * 置为执行中状态后启动线程
	 */
	public void startExecute() {
		// The state is RUNNING before start so the execute loop sees it at once. onStart runs on
		// the caller's thread. As with Thread.start, this may be called only once.
		setThreadState(THREAD_STATE_RUNNING);
		onStart();
		start();
	}
	
	
	/**
	 * 停止线程时的收尾工作
	 */
	private void destroyThread() {
		// Always leaves the thread STOPPED before onDestroy, whichever path execute took.
		setThreadState(THREAD_STATE_STOPPED);
		onDestroy();
	}
	
	
	public void cancelExecute() {
		// The state is set before the interrupt so a loop woken by it sees CANCELED. The interrupt
		// makes blocking calls such as waitFor throw InterruptedException.
		setThreadState(THREAD_STATE_CANCELED);
		interrupt();
	}
	
	
	public int getThreadState() {
		return threadState;
	}


	protected void setThreadState(int threadState) {
		this.threadState = threadState;
	}


	/**
	 * 继承方法，子类线程进行准备工作时被调用
	 */
	protected void onStart() {}


	/**
	 * 继承方法，子类线程销毁时被调用
	 */
	protected void onDestroy() {}


	/**
	 * 继承方法，当子类线程被取消执行时回调
	 */
	protected void onCanceled() {}


	/**
	 *继承方法，当子类线程被中断执行时回调
	 */
	protected void onBreak() {}


	/**
	 * 继承方法，当子类线程运行完成后被回调
	 */
	protected void onComplete() {}


	/**
	 * 抽象方法，子类必须实现多线程的执行体
	 * 
	 * @throws InterruptedException
	 */
	protected abstract void execute() throws InterruptedException;

}
