/*
 * Runs cmd.exe in the background and relays its output, errors and state to a
 * WindowsCMDStateListener. Construction starts a WindowsCMDProcessThread. Once the process
 * launches, onProcessRunSuccess starts one reader thread for each output stream and, in input
 * mode, a thread that passes console lines to the process. In function mode, commands go in
 * through executeCommand, which works only after onWindowsCMDExecutorReady, because the process
 * thread creates its writer at launch. close destroys the process and cancels all threads, and the
 * end of the output reader reports onWindowsCMDExecutorFinish.
 */
package msp.javacore.engine.commandline;

import msp.javacore.engine.commandline.WindowsCMDResultThread.WindowsCMDResultThreadStateListener;
import msp.javacore.engine.common.ProcessStateListener;

/**
 * Windows命令行执行器<br>
 * 作用为执行一系列命令，可选择手动输入模式与函数模式<br>
 * 手动输入模式通过ConsoleInputListener接口获取控制台的命令输入，进行相应响应。<br>
 * 函数模式则可以用过调用一系列参数为String的方法来进行命令的输入，无需手动输入<br>
 */
public class WindowsCMDExecutor implements
			WindowsCMDResultThreadStateListener, ProcessStateListener {
	
	// 手动输入模式
	public static final int EXECUTE_TYPE_INPUT = 501;
	// 函数输入模式
	public static final int EXECUTE_TYPE_FUNCTION = 502;
	
	// 调试信号
	private static final boolean ALLOW_DEBUG = false;
	// 调试文件名，用于日志打印
	private static final String SOURCE_FILE_NAME = "WindowsCMDExecutor.java";
	// 错误信息
	private static final String MSG_NOT_FUNCTION_TYPE = "The executeType is not EXECUTE_TYPE_FUNCTION, you can't use method executeCommand(String command)!";
	private static final String MSG_INVALID_EXECUTE_TYPE = "Parameter executeType error, no such type, please check... ";
	private static final String MSG_INIT_FAILED = "CMD.exe initialize failed!! ";
	
	// 用户的输入监听线程
	private WindowsCMDInputThread inputThread;
	// 结果回传线程
	private WindowsCMDResultThread outputThread;
	// 错误回传线程
	private WindowsCMDResultThread errorThread;
	// 进程运行线程
	private WindowsCMDProcessThread processThread;
	// 执行状态监听器，外部类对本类的回调接口
	private WindowsCMDStateListener stateListener;
	// 当前的命令执行模式
	private int executeType = -1;
	
	
	/**
	 * 构造函数
	 * 
	 * @param executeType  命令执行模式
	 * @param l  执行状态监听器，外部类对本类的回调接口
	 */
	public WindowsCMDExecutor(int executeType,
			WindowsCMDStateListener l) {
		
		// The state listener must be set before the process thread starts, because its callbacks
		// use it.
		initialize(executeType, l);
		processThread.runTargetProcess();
	}
	
	
	/**
	 * 初始化
	 * 
	 * @param executeType
	 * @param l
	 */
	private void initialize(int executeType, WindowsCMDStateListener l) {
		this.executeType = executeType;
		processThread = new WindowsCMDProcessThread(WindowsCMDExecutor.this);
		stateListener = l;
	}
	
	
	/**
	 * 执行命令
	 * 
	 * @param command  命令
	 * @throws CommandLineException  当执行模式非函数模式时抛出，此方法无法在手动输入模式中使用
	 */
	public void executeCommand(String command) throws CommandLineException {
		// Input mode is refused here, so sendExitCommand also throws in that mode.
		if (EXECUTE_TYPE_FUNCTION != executeType) {
			throw new CommandLineException(MSG_NOT_FUNCTION_TYPE);
		}
		
		processThread.executeSingleCommand(command);
	}
	
	
	// 发送退出命令，结束CMD.exe的运行
	public void sendExitCommand() throws CommandLineException {
		// cmd.exe ends on exit, which ends its output stream and so leads to
		// onWindowsCMDExecutorFinish.
		executeCommand("exit");
	}
	
	
	// 结束所有线程
	public void close() {
		// Pausing first keeps the wait loop from starting waitFor. Stopping then destroys
		// cmd.exe and cancels the process thread.
		processThread.pauseTargetProcess();
		processThread.stopTargetProcess();
		
		// 结束控制台输入
		if (null != inputThread) {
			// These helper threads are created only after a successful launch, so each one is
			// still null if cmd.exe failed to start or has not started yet.
			inputThread.cancelExecute();
		}
		
		// 结束缓存流读取
		if (null != errorThread) {
			errorThread.cancelExecute();
		}
		if (null != outputThread) {
			outputThread.cancelExecute();
		}
	}


	/**
	 * 进程执行成功时的回调<br>
	 * 重建各个线程，对状态进行监听
	 */
	@Override
	public void onProcessRunSuccess(Process process) {
		// 手动输入模式将启动控制台输入监听线程，不断监听用户的输入
		if (EXECUTE_TYPE_INPUT == executeType) {
			// Each console line goes straight to cmd.exe's standard input, and a failed write
			// reaches the state listener as a CommandLineException.
			inputThread = new WindowsCMDInputThread(
							new WindowsCMDInputThread.ConsoleInputListener() {
				
				@Override
				public void onConsoleInput(String value) {
					try {
						// 通过进程的线程对命令进行输入
						processThread.executeSingleCommand(value);
					} catch (CommandLineException e) {
						// 异常抛出
						stateListener.onExceptionOccur(e);
					}
				}
			});
			inputThread.startExecute();
		}
		// 其他非函数模式则通知外部类命令执行器不可用
		else if (EXECUTE_TYPE_FUNCTION != executeType) {
			// An unknown mode is only reported; the reader threads below still start.
			CommandLineException e = new CommandLineException(MSG_INVALID_EXECUTE_TYPE);
			stateListener.onExceptionOccur(e);
		}
		
		// 重跑结果回传线程
		outputThread = new WindowsCMDResultThread(process.getInputStream(),
				new WindowsCMDResultThread.ConsoleOutputListener() {
					
			@Override
			public void onExceptionOccur(Exception e) {
				// Read failures are printed and forwarded, and the reader thread then ends.
				e.printStackTrace();
				stateListener.onExceptionOccur(e);
			}
			
			
			@Override
			public void onConsoleResult(String result) {
				stateListener.onNormalResult(result);
			}
		});
		outputThread.startExecute();
		
		// 重跑错误回传线程
		errorThread = new WindowsCMDResultThread(process.getErrorStream(),
							new WindowsCMDResultThread.ConsoleOutputListener() {
			
			@Override
			public void onExceptionOccur(Exception e) {
				e.printStackTrace();
				stateListener.onExceptionOccur(e);
			}
			
			
			@Override
			public void onConsoleResult(String result) {
				stateListener.onErrorResult(result);
			}
		});
		errorThread.startExecute();
		
		// 通知cmd进程新建成功，可以开始使用
		stateListener.onWindowsCMDExecutorReady();
		
		// 为结果和错误回传线程设置状态监听器
		outputThread.setThreadStateListener(WindowsCMDExecutor.this);
		// The error reader gets a listener that does nothing, so only the end of the output stream
		// reports onWindowsCMDExecutorFinish.
		errorThread.setThreadStateListener(new WindowsCMDResultThreadStateListener() {

			@Override
			public void onResultThreadDestroy() {}
		});
	}


	/**
	 * 进程执行失败时的回调
	 */
	@Override
	public void onProcessRunFailed() {
		// A failed launch leaves every helper thread null.
		stateListener.onExceptionOccur(new CommandLineException(MSG_INIT_FAILED));
	}


	/**
	 * 结果回传线程关闭时的回调<br>
	 * 当结果回传线程被关闭时，即表明命令执行器的进程已经关闭
	 */
	@Override
	public void onResultThreadDestroy() {
		// Called from the output reader's onDestroy, after cmd.exe's output ends, a read fails or
		// close cancels the reader.
		stateListener.onWindowsCMDExecutorFinish();
	}

}
