/*
 * Callback run once on the timer thread when the delay expires.
 */
package msp.javacore.engine.resetabletimer;

public interface ResettableTimerRunner {
	public void run();
}
