package msp.javacore.engine.commandline;

import msp.javacore.engine.common.BaseCancelableThread;
import msp.javacore.engine.common.ConsoleInputHelper;

/**
 * 控制台命令输入线程<br>
 * 不断接收控制台输入，通过回调方法回传给输入监听接口及时处理
 */
public class WindowsCMDInputThread extends BaseCancelableThread {
	
	// 调试信号
	private static final boolean ALLOW_DEBUG = false;
	// 调试文件名，用于日志打印
	private static final String SOURCE_FILE_NAME = "WindowsCMDInputThread.java";
	
	// 独立包装的控制台读取工具类对象
	private ConsoleInputHelper consoleHelper = new ConsoleInputHelper();
	// 控制台输入接口
	public interface ConsoleInputListener {
		void onConsoleInput(String value);
	}
	private ConsoleInputListener inputListener;
	
	
	/**
	 * 构造函数
	 * 
	 * @param l  控制台输入接口
	 */
	public WindowsCMDInputThread(ConsoleInputListener l) {
		inputListener = l;
	}
	
	
	/**
	 * 在后台不断接收控制台输入的数据
	 */
	@Override
	protected void execute() throws InterruptedException {
		// Each pass blocks in getStringInput until a full line is read.
		while (THREAD_STATE_RUNNING == getThreadState()) {		
			// 读取获得控制台的一行输入数据
			String value = consoleHelper.getStringInput();
			// A null line, which getStringInput returns at end of input, is not forwarded and ends
			// the loop, as no more lines can come.
			if (null != value) {
				// 通过接口回调暴露监听接口
				inputListener.onConsoleInput(value);
			} else {
				break;
			}
		}
		// 结束当前线程运行，进入回收处理
		finishExecute();
	}


	@Override
	protected void onStart() {}


	/**
	 * 线程回收时，关闭控制台读取工具类，释放资源
	 */
	@Override
	protected void onDestroy() {
		// Closing the helper closes System.in for the whole process.
		consoleHelper.close();
	}


	@Override
	protected void onCanceled() {}


	@Override
	protected void onBreak() {}


	@Override
	protected void onComplete() {}
	
}
