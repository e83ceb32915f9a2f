package com.talvotec.utils;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text without a dictionary: each first-level GB2312 character (the
 * 3755 common ones, ordered by pinyin) maps to its initial through the code ranges of the table;
 * ASCII letters and digits are kept, other characters give "#". Rare characters outside the first
 * level also give "#", and a character with several readings gets the one GB2312 sorts it by.
 */
public class PinyinUtils {

    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * First area-position code (区位码) of each initial in the first level, and the end of it.
     */
    private static final int[] AREA_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * The pinyin key of text: one lower-case letter per Chinese character (its initial), ASCII
     * letters in lower case and digits as they are, "#" for anything else. "空调3P" gives "kd3p".
     */
    public static String getPingYin(String text) {
        return getFirstSpell(text);
    }

    /**
     * The initials of text, as in getPingYin. "" for null.
     */
    public static String getFirstSpell(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            builder.append(initialOf(text.charAt(i)));
        }
        return builder.toString();
    }

    private static char initialOf(char c) {
        if (c < 128) {
            if (Character.isLetter(c)) {
                return Character.toLowerCase(c);
            }
            return Character.isDigit(c) ? c : '#';
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return '#';
        }
        int area = ((bytes[0] & 0xff) - 0xa0) * 100 + ((bytes[1] & 0xff) - 0xa0);
        for (int i = 0; i < INITIALS.length; i++) {
            if (area >= AREA_STARTS[i] && area < AREA_STARTS[i + 1]) {
                return INITIALS[i];
            }
        }
        return '#';
    }
}
