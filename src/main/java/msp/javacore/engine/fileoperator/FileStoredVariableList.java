/*
 * List of lines plus a success flag, false until set, telling whether reading completed.
 */
package msp.javacore.engine.fileoperator;

import java.util.ArrayList;

public class FileStoredVariableList extends ArrayList<String>{	
	private static final long serialVersionUID = 1L;

	private boolean success = false;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}	
}
