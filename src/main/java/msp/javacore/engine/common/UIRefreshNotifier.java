/*
 * Callback with no arguments, signalling only that a UI update happened.
 */
package msp.javacore.engine.common;

public interface UIRefreshNotifier {
	void onUIUpdate();
}
