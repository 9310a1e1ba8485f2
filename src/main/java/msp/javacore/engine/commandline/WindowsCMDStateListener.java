package msp.javacore.engine.commandline;

/**
 * Windows命令行执行状态监听器
 */
public interface WindowsCMDStateListener {
	// 命令行执行器准备就绪
	void onWindowsCMDExecutorReady();
	// 命令行执行器进程关闭
	void onWindowsCMDExecutorFinish();
	// 发生异常
	void onExceptionOccur(Exception e);
	// 产生正常输出时
	void onNormalResult(String result);
	// 产生错误文本时
	void onErrorResult(String error);
}
