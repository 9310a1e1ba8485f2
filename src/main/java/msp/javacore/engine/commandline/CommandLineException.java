/*
 * Checked exception for command-line executor failures; getCauseString returns the same text that
 * was passed as its message.
 */
package msp.javacore.engine.commandline;

/**
 * 命令行运行异常
 */
public class CommandLineException extends Exception {

	private static final long serialVersionUID = 1L;
	
	// 抛出的异常字符串
	private String cause = "";
	
	
	public CommandLineException(String message) {
		super(message);
		this.cause = message;
	}
	
	
	// 获取异常字符串
	public String getCauseString() {
		return cause;
	}

}
