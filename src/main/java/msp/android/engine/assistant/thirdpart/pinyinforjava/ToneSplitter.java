/*
 * Splits a pinyin string at its last character, which is treated as the tone mark.
 */
package msp.android.engine.assistant.thirdpart.pinyinforjava;

class ToneSplitter {

    static String getToneMark(String pinyin) {
        return pinyin.substring(pinyin.length()-1);
    }

    static String getSyllable(String pinyin) {
        return pinyin.substring(0, pinyin.length() - 1);
    }
}
