/*
 * Reads this JVM's process ID from the runtime bean name, which HotSpot formats as pid@hostname.
 * Returns -1 when that prefix is not numeric.
 */
package msp.javacore.engine.precess.selfprocess;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;

public final class SelfProcessAssistant {
	public static final int getProcessID(){
		RuntimeMXBean bean = ManagementFactory.getRuntimeMXBean();
		int pid = -1;
		try{
			pid = Integer.valueOf(bean.getName().split("@")[0]);
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		
		return pid;
	}
}
