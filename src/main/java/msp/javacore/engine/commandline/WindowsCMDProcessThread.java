/*
 * Runs cmd.exe through ProcessRunThread and writes commands to its standard input, one line per
 * command. The writer is created in onProcessRunSuccess, which the base class calls before it
 * notifies its listener, so commands can be sent only after that.
 */
package msp.javacore.engine.commandline;

import java.io.OutputStream;
import java.io.PrintWriter;

import msp.javacore.engine.common.ProcessRunThread;
import msp.javacore.engine.common.ProcessStateListener;

/**
 * Windows命令执行进程的线程<br>
 * 此线程作为进程的输入线程
 */
public class WindowsCMDProcessThread extends ProcessRunThread {
	
	// 调试信号
	private static final boolean ALLOW_DEBUG = false;
	// 调试文件名，用于日志打印
	private static final String SOURCE_FILE_NAME = "WindowsCMDProcessThread.java";
	// 本类同于父类运行的进程名
	private static final String COMMAND_NAME = "cmd.exe";
	
	// 输出流
	private OutputStream outputStream = null;
	// 资源回传流写入器
	private PrintWriter writer = null;
	
	
	public WindowsCMDProcessThread() {
		super(COMMAND_NAME);
	}
	
	
	// 同时在构造时申明状态监听器
	public WindowsCMDProcessThread(ProcessStateListener l) {
		super(COMMAND_NAME, l);
	}
	
	
	/**
	 * 执行一条命令
	 * 
	 * @param command
	 * @throws CommandLineException
	 */
	public void executeSingleCommand(String command)
			throws CommandLineException {
		writer.println(command);
		writer.flush();
		// PrintWriter reports write failures only through checkError, which flushes and keeps its
		// error flag, so after one failure every later command throws.
		if (writer.checkError()) {
			throw new CommandLineException("Failed to write command to " + COMMAND_NAME + ": " + command);
		}
	}


	@Override
	protected void onStart() {}


	@Override
	protected void onDestroy() {}


	@Override
	protected void onCanceled() {}


	@Override
	protected void onBreak() {}


	@Override
	protected void onComplete() {}


	/**
	 * 进程启动成功时创建资源回传流
	 */
	@Override
	public void onProcessRunSuccess(Process process) {
		// getProcess() already returns the process passed in, because the base class stores it
		// before this call; its output stream feeds cmd.exe's input.
		outputStream = getProcess().getOutputStream();
		writer = new PrintWriter(outputStream);
	}


	@Override
	public void onProcessRunFailed() {}

}
