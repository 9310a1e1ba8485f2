/*
 * Converts epoch-millisecond timestamps and doubles into display text. Times and dates are
 * rendered in the fixed GMT+8 zone, and decimals get exactly two or three fraction digits. Each
 * method builds a new formatter on every call, so no formatter state is shared between calls or
 * threads.
 */
package com.garviza.ecoalmall.assistant;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class DateFormatAssistant {
	
	public static String formatTime(long dataToFormat) {
		String dateNeedFormat = Long.toString(dataToFormat);
		String dateReturn = "";
		// Long.toString never yields null, empty or "null", so this branch is always taken for any
		// long input.
		if(dateNeedFormat !=null && !dateNeedFormat.equals("") && !dateNeedFormat.equals("null")) {
			TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
			long tempDateLong = Long.parseLong(dateNeedFormat);
			Date tempDateFromLong = new Date(tempDateLong);
			// "hh" is the 12-hour clock and the pattern has no AM/PM marker, so 01:05 and 13:05
			// both print as "01:05".
			SimpleDateFormat tempSimpleDateFormat=new SimpleDateFormat("hh:mm");
			tempSimpleDateFormat.setTimeZone(timeZone);
			dateReturn = tempSimpleDateFormat.format(tempDateFromLong);
				    
		}
		return dateReturn;
	}
	
	public static String formatDate(long dataToFormat) {
		String dateNeedFormat = Long.toString(dataToFormat);
		String dateReturn = "";
		if(dateNeedFormat !=null && !dateNeedFormat.equals("") && !dateNeedFormat.equals("null")) {
			TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
			long tempDateLong = Long.parseLong(dateNeedFormat);
			Date tempDateFromLong = new Date(tempDateLong);
			SimpleDateFormat tempSimpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
			tempSimpleDateFormat.setTimeZone(timeZone);
			dateReturn = tempSimpleDateFormat.format(tempDateFromLong);
				    
		}
		return dateReturn;
	}
	
	public static String formatDoubleNumberTwo(double doubleToFormat) {
		// At least one integer digit is kept and the value is rounded to two decimals: 0.5 gives
		// "0.50" and 12 gives "12.00". The separator follows the default locale.
		DecimalFormat decimalFormat = new DecimalFormat("##0.00");
		return decimalFormat.format(doubleToFormat); 
	}
	
	public static String formatDoubleNumberThree(double doubleToFormat) {
		// Same as the two-digit version but with three decimals, so 1.5 gives "1.500".
		DecimalFormat decimalFormat = new DecimalFormat("##0.000");
		return decimalFormat.format(doubleToFormat); 
	}

}
