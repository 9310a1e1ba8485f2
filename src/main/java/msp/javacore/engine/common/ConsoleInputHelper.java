package msp.javacore.engine.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;

/**
 * 控制台输入助手<br>
 * 用来快速获取控制台输入的值<br>
 * 只提供有限的几个方法，意外输入请自定义
 */
public class ConsoleInputHelper {
	
	// 调试文件名，用于日志打印
	private static final String SOURCE_FILE_NAME = "ConsoleInputHelper.java";
	// 调试参数
	private static final boolean ALLOW_DEBUG = false;
	// 提示语句
	// 无效的值
	private static final String MSG_INVALID_VALUE = "Invalid value, please input again.";
	// 缓存读取失败
	private static final String MSG_BUFFER_READ_FAILED = "Buffer read failed caused by I/O exception.";
	// 超过Integer范围
	private static final String MSG_INTEGER_RANGE = "Please input an \"integer\" or check the number is in the range of \"integer\".";
	// 超过Long范围
	private static final String MSG_LONG_RANGE = "Please input a \"long\" or check the number is in the range of \"long\".";
	// 超过Float范围
	private static final String MSG_FLOAT_RANGE = "Please input a \"float\" or check the number is in the range of \"float\".";
	// 超过Double范围
	private static final String MSG_DOUBLE_RANGE = "Please input a \"double\" or check the number is in the range of \"double\".";
	// 输入已结束
	private static final String MSG_END_OF_INPUT = "No more input: the console input has ended.";
	
	// 控制台输入流读取器，仅在关闭时使用
	private InputStreamReader consoleReader = new InputStreamReader(System.in);
	// 用来获取缓存流
	private BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
	
	
	/**
	 * 获取控制台输入的整型数值
	 * 
	 * @return
	 */
	public int getIntInput() {
		// Keeps reading until a line parses as an int. Surrounding spaces make parseInt fail, for
		// example " 12". A failed read leaves S unchanged. At end of input the four number getters
		// throw NoSuchElementException.
		String S = "";
		while (true) {
			// 获取缓存流
			try {
				S = reader.readLine();
			} catch (IOException e) {
				System.out.println(MSG_BUFFER_READ_FAILED);
			}
			
			// At end of input no line can come, so this stops as Scanner does.
			if (null == S) {
				throw new NoSuchElementException(MSG_END_OF_INPUT);
			}
			// 尝试转换成整型
			try {
				return Integer.parseInt(S);
			} catch (Exception e) {
				System.out.println(MSG_INVALID_VALUE);
				System.out.println(MSG_INTEGER_RANGE);
			}
		}
	}
	
	
	/**
	 * 直接获取一个字符串，与Scanner类似
	 * 
	 * @return
	 */
	public String getStringInput() {
		// Returns null at end of input and "" when the read throws.
		String S = "";
		try {
			S = reader.readLine();
		} catch (IOException e) {
			System.out.println(MSG_BUFFER_READ_FAILED);
		}
		
		return S;
	}
	
	
	/**
	 * 获取控制台输入的长整型数值
	 * 
	 * @return
	 */
	public long getLongInput() {
		// Values past the long range, such as "9223372036854775808", throw and are asked for
		// again.
		String S = "";
		while (true) {
			// 获取缓存流
			try {
				S = reader.readLine();
			} catch (IOException e) {
				System.out.println(MSG_BUFFER_READ_FAILED);
			}
			
			// At end of input no line can come, so this stops as Scanner does.
			if (null == S) {
				throw new NoSuchElementException(MSG_END_OF_INPUT);
			}
			// 尝试转换成长整型
			try {
				return Long.parseLong(S);
			} catch (Exception e) {
				System.out.println(MSG_INVALID_VALUE);
				System.out.println(MSG_LONG_RANGE);
			}
		}
	}
	
	
	/**
	 * 获取控制台输入的双精度数值
	 * 
	 * @return
	 */
	public double getDoubleInput() {
		// Double.parseDouble trims surrounding whitespace and accepts forms like "1e3" (1000.0) or
		// "NaN". Out-of-range values such as "1e400" become Infinity instead of throwing, so the
		// range message is not shown for them.
		String S = "";
		while (true) {
			// 获取缓存流
			try {
				S = reader.readLine();
			} catch (IOException e) {
				System.out.println(MSG_BUFFER_READ_FAILED);
			}
			
			// At end of input no line can come, so this stops as Scanner does.
			if (null == S) {
				throw new NoSuchElementException(MSG_END_OF_INPUT);
			}
			// 尝试转换成双精度数
			try {
				return Double.parseDouble(S);
			} catch (Exception e) {
				System.out.println(MSG_INVALID_VALUE);
				System.out.println(MSG_DOUBLE_RANGE);
			}
		}
	}
	
	
	/**
	 * 获取控制台输入的单精度数值
	 * 
	 * @return
	 */
	public float getFloatInput() {
		// Float.parseFloat behaves the same way; for example, "1e39" gives Infinity.
		String S = "";
		while (true) {
			// 获取缓存流
			try {
				S = reader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
				System.out.println(MSG_BUFFER_READ_FAILED);
			}
			
			// At end of input no line can come, so this stops as Scanner does.
			if (null == S) {
				throw new NoSuchElementException(MSG_END_OF_INPUT);
			}
			// 尝试转换成单精度数
			try {
				return Float.parseFloat(S);
			} catch (Exception e) {
				System.out.println(MSG_INVALID_VALUE);
				System.out.println(MSG_FLOAT_RANGE);
			}
		}
	}
	
	
	/**
	 * 关闭读取助手时，释放资源
	 */
	public void close() {
		try {
			// Both readers wrap System.in, so closing either one closes it for the whole process.
			consoleReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
