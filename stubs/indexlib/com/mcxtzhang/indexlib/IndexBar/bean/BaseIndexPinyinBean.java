// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib): a list item indexed by the pinyin of its
// target text, worked out with pinyin4j.
package com.mcxtzhang.indexlib.IndexBar.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public abstract class BaseIndexPinyinBean {
    private String pinyinOf;
    private String pinyin;

    /** The text the item is indexed by. */
    public abstract String getTarget();

    /** The target in upper-case pinyin without tones (first reading of each character); other characters kept. */
    public String getBaseIndexPinyin() {
        String target = getTarget() == null ? "" : getTarget();
        if (!target.equals(pinyinOf)) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setVCharType(HanyuPinyinVCharType.WITH_V);
            StringBuilder builder = new StringBuilder();
            for (char c : target.toCharArray()) {
                String[] readings;
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    throw new IllegalStateException(e);
                }
                builder.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(Character.toUpperCase(c)));
            }
            pinyinOf = target;
            pinyin = builder.toString();
        }
        return pinyin;
    }

    /** The index letter: the first letter A-Z of the pinyin, else "#". */
    public String getBaseIndexTag() {
        String pinyin = getBaseIndexPinyin();
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
