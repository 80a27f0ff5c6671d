/*
 * Pairs a contact's name and phone with a pinyin key that the constructor builds once, and orders
 * contacts by that key so a sorted list follows the sound of the names. toPinyin runs each
 * character through pinyin4j in upper case without tones. A character with no reading is kept,
 * upper-cased.
 */
package com.dorratra.zcjh.mode;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * A phone contact of the invite list, ordered by the pinyin of its name.
 */
public class Friend implements Comparable<Friend> {
    private final String name;
    private final String phone;
    /** The name in upper-case pinyin without tones ("赵明" -> "ZHAOMING"), for the letter index. */
    private final String pinyin;

    public Friend(String name, String phone) {
        this.name = name;
        this.phone = phone;
        // The key is computed eagerly because the name is final; a null name throws here, at
        // text.toCharArray().
        this.pinyin = toPinyin(name);
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public int compareTo(Friend other) {
        // Plain String order on the keys, so equal keys compare 0 and digits ('0' is 48) sort
        // before letters ('A' is 65).
        return pinyin.compareTo(other.pinyin);
    }

    private static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as V, so the key holds it as an upper-case letter.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not reached with this format
            }
            // Only the first reading is used, so a character with several readings always takes
            // the first; a Latin 'a' has no pinyin reading and becomes "A".
            out.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c).toUpperCase());
        }
        return out.toString();
    }
}
