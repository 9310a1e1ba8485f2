/*
 * Formats the current system time as a wall-clock string in the fixed GMT+8:00 zone. The two
 * static helpers differ only in the separator between the date and the time. Each call builds its
 * own SimpleDateFormat, so no formatter state is shared between threads.
 */
package msp.javacore.engine.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class TimeManager {
	private static final String FILE_NAME = "TimeManager.java";
	private static final boolean DEBUG = false;
	
	public static String getCurrentDate(){
		String ori = String.valueOf(System.currentTimeMillis());
		
		if(ori != null && !ori.equals("") && !ori.equals("null")){
			TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
			long lcc_time = Long.parseLong(ori);
			Date date = new Date(lcc_time);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			format.setTimeZone(tz);
			
			String result = format.format(date);
			
			return result;		
		}else{
			return "null";
		}	
	}
	
	public static String getCurrentDateFormatNoneSpace(){
		String ori = String.valueOf(System.currentTimeMillis());
		
		if(ori != null && !ori.equals("") && !ori.equals("null")){
			TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
			long lcc_time = Long.parseLong(ori);
			Date date = new Date(lcc_time);
			// The double dash keeps the result free of spaces; the colons stay in the time part.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd--HH:mm:ss");
			format.setTimeZone(tz);
			
			String result = format.format(date);
			
			return result;		
		}else{
			return "null";
		}	
	}
}
