/*
 * Checked exception carrying a settable error description, which is "No error" until set.
 */
package msp.javacore.engine.resetabletimer;

public class ResttalbeTimerErrorException extends Exception{
	private String errorType = "No error";

	public String getErrorType() {
		return errorType;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}
}
