package msp.android.engine.assistant;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 系统信息助手
 */
public final class SystemAssistant {

	private SystemAssistant() {
	}

	/**
	 * 获取当前进程名称: the name of the running process whose pid is this one's, e.g.
	 * "com.garviza.ecoalmall" or "com.garviza.ecoalmall:remote". Null when the system lists no
	 * such process.
	 */
	public static String getCurProcessName(Context context) {
		int pid = Process.myPid();
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return null;
	}
}
