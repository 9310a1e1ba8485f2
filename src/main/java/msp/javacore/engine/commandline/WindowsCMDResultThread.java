package msp.javacore.engine.commandline;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import msp.javacore.engine.common.BaseCancelableThread;

/**
 * Windows命令行返回值线程<br>
 * 作用是不断读取命令的执行结果并即时输出到控制台<br>
 * 这个线程不被执行，命令的执行结果将无法得到<br>
 * 由于运行结果有两种不同的流，因此本类被作为独立的类，运行两种流<br>
 */
public class WindowsCMDResultThread extends BaseCancelableThread {
	
	// 调试信号
	private static final boolean ALLOW_DEBUG = false;
	// 调试文件名，用于日志打印
	private static final String SOURCE_FILE_NAME = "WindowsCMDResultThread.java";
	// IO异常信息
	private static final String MSG_IO_EXCEPTION = "System has caught I/O Exception, please retry... ";
	
	// 输入流，由进程提供
	private InputStream stream;
	// 输入流读取器
	private InputStreamReader reader;
	// 对象间回调接口，暴露输入流读取的结果与错误
	public interface ConsoleOutputListener {
		void onExceptionOccur(Exception e);
		void onConsoleResult(String result);
	}
	private ConsoleOutputListener outputListener;
	
	// 结果回传监听接口，用于对结果返回线程的即时监听
	public interface WindowsCMDResultThreadStateListener {
		void onResultThreadDestroy();
	}
	private WindowsCMDResultThreadStateListener stateListener;
	
	
	public WindowsCMDResultThread(
			InputStream stream,
			ConsoleOutputListener l) {
		// There is no state listener at first; one can be set later with setThreadStateListener.
		this(stream, l, null);
	}
	
	
	/**
	 * 构造函数
	 * 
	 * @param stream  输入流
	 * @param l  回调接口实现
	 * @param stateListener  结果回传监听接口，用于对结果返回线程的即时监听
	 */
	public WindowsCMDResultThread(
			InputStream stream,
			ConsoleOutputListener l,
			WindowsCMDResultThreadStateListener stateListener) {
		
		this.stream = stream;
		try {
			// 申请输入流读取器时，按照GBK编码进行读取
			reader = new InputStreamReader(this.stream,
						"GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// 获取失败则用JVM默认字符集读取
			reader = new InputStreamReader(this.stream);
		}
		this.outputListener = l;
		this.stateListener = stateListener;
	}


	@Override
	protected void execute() throws InterruptedException {
		// Reads up to 1024 chars at a time, so one callback may carry part of a line or several
		// lines. For example, 1500 chars of output arrive as 1024 then 476.
		char[] readBuffer = new char[1024];
		
		// 循环执行
		while (THREAD_STATE_RUNNING == getThreadState()) {
			try {
				// The read waits for output and returns -1 once the process has ended and its
				// output is drained; available() alone stays 0 at the end and cannot tell it apart.
				// Destroying the process ends a waiting read too.
				// 读取到缓存
				int readNum = reader.read(readBuffer);
				// 未到达流末尾时
				if(readNum != -1) {
					// 通过获取到的字符数来截取合适的字符串并通过接口回调回传
					String result = new String(readBuffer, 0, readNum);
					outputListener.onConsoleResult(result);
					
					// Reading continues. The break below is reached only at end of stream or
					// after an I/O error.
					continue;
				}
			} catch (IOException e) {
				e.printStackTrace();
				CommandLineException e1 = new CommandLineException(MSG_IO_EXCEPTION);
				outputListener.onExceptionOccur(e1);
			}
			
			break;
		}
		
		// End of stream, an I/O error and a cancel all end here with the state set to STOPPED.
		finishExecute();
	}


	// 申明结果回传监听接口，用于对结果返回线程的即时监听
	public void setThreadStateListener(WindowsCMDResultThreadStateListener stateListener) {
		this.stateListener = stateListener;
	}
	
	
	@Override
	protected void onStart() {}


	/**
	 * 结果回传线程停止时，关闭读取器，释放资源
	 */
	@Override
	protected void onDestroy() {
		// The state listener is told before the streams are closed.
		if (null != stateListener) {
			stateListener.onResultThreadDestroy();
		}
		
		try {
			stream.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onCanceled() {}


	@Override
	protected void onBreak() {}


	@Override
	protected void onComplete() {}

}
