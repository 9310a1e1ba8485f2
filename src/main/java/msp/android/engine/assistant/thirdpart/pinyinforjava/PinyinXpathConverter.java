/*
 * Converts one toned syllable between romanization systems by finding the source-system element
 * whose text is the syllable, reading its sibling element for the target system, and putting the
 * tone back on the end.
 */
package msp.android.engine.assistant.thirdpart.pinyinforjava;

import com.hp.hpl.sparta.Element;
import com.hp.hpl.sparta.ParseException;

class PinyinXpathConverter {

    static String convert(String pinyin, Romanization from, Romanization to) {
        // The last character counts as the tone, so "zhong1" gives the syllable "zhong" and the
        // mark "1".
        String syllable = ToneSplitter.getSyllable(pinyin);
        String toneMark = ToneSplitter.getToneMark(pinyin);
        String result = null;
        try {
            String xpath = "//" + from.getName() + "[text()='" + syllable + "']";
            Element element = PinyinDatabase.getInstance().getDocument().xpathSelectElement(xpath);
            // Result stays null when nothing matches.
            if (element != null) {
                String text = element.xpathSelectString("../" + to.getName() + "/text()");
                result = text + toneMark;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
