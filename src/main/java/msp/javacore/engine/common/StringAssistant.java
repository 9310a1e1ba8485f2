package msp.javacore.engine.common;

/**
 * 字符串相关操作的辅助类
 */
public final class StringAssistant {
	
	
	/**
	 * Trim all invisible chars.
	 * 
	 * @param str  string you want to trim without space
	 * @return trimmed string
	 */
	public static String trimAllWhitespace(String str) {
		// Null or empty input gives "".
		if (isEmpty(str))
			return "";
		
		StringBuilder buffer = new StringBuilder(str);
		int index = 0;
		
		while (buffer.length() > index) {
			// Removes whitespace anywhere, not just at the ends; for example, "a b\tc" gives
			// "abc". The index advances only past kept chars, and Character.isWhitespace excludes
			// no-break spaces.
			if (Character.isWhitespace(buffer.charAt(index))) {
				buffer.deleteCharAt(index);
			} else {
				index++;
			}
		}
		
		return buffer.toString();
	}
	
	
	
	/**
	 * Check if a string is null or has zero length.
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(CharSequence str) {
		return (null == str) || (0 == str.length());
	}
}
