/*
 * Callback that receives a UIUpdateMessage holding a code and an optional payload.
 */
package msp.javacore.engine.common;

public interface UIRefreshListener {
	abstract public void onUIUpdate(UIUpdateMessage msg);
}
