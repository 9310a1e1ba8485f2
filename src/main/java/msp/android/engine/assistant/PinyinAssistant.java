package msp.android.engine.assistant;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public final class PinyinAssistant {

	private PinyinAssistant() {
	}

	/**
	 * Spells each Chinese character in lowercase Hanyu pinyin without tones (the first reading of
	 * a character with several) and keeps every other character as it is: "张三abc" gives
	 * "zhangsanabc".
	 */
	public static String getPingYinString(String text) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder result = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// LOWERCASE and WITHOUT_TONE form a valid combination
			}
			if (readings != null && readings.length > 0) {
				result.append(readings[0]);
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}
}
