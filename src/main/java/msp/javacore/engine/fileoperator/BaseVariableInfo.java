package msp.javacore.engine.fileoperator;

import java.util.ArrayList;

// every variable info to be stored in a file is written as an ArrayList<String>, so that FileOperator.writeInfoToFile() can store it
public abstract class BaseVariableInfo {
	/**
	 * Each element becomes one line, and writeInfoToFile appends them in list order.
	 */
	abstract public ArrayList<String> toValueList();
}
