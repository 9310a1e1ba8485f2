/*
 * Final class that declares no members.
 */
package msp.javacore.engine.precess.outprocess;

public final class OutProcessAssistant {
	
}
