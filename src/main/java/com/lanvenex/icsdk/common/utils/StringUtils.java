/*
 * Null-tolerant string helpers: an equality check that rejects empty values, emptiness tests,
 * trimming of whitespace or of a given character set at either end, and lowercase hex encoding of
 * bytes. The strip methods all funnel into stripStart and then stripEnd. There, a null character
 * set means whitespace, and an empty one leaves the string as it is.
 */
package com.lanvenex.icsdk.common.utils;

import android.text.TextUtils;

public class StringUtils {
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final String EMPTY = "";

   public static final int INDEX_NOT_FOUND = -1;

    public static boolean equalsAndNotEmpty(String first, String second) {
        // Two nulls or two empty strings give false; only equal, non-empty strings give true.
        return TextUtils.equals(first, second) && !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second);
    }

    public static boolean isEmpty(final CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String strip(final String str) {
        return strip(str, null);
    }

    public static String stripEnd(final String str, final String stripChars) {
        int end;
        if (str == null || (end = str.length()) == 0) {
            return str;
        }

        if (stripChars == null) {
            // A null stripChars trims by Character.isWhitespace.
            while ((end != 0) && Character.isWhitespace(str.charAt(end - 1))) {
                end--;
            }
        } else if (stripChars.isEmpty()) {
            return str;
        } else {
            // Each trailing character that appears anywhere in stripChars is removed, whatever its
            // order in stripChars.
            while ((end != 0) && (stripChars.indexOf(str.charAt(end - 1)) != INDEX_NOT_FOUND)) {
                end--;
            }
        }
        return str.substring(0, end);
    }

    public static String stripStart(final String str, final String stripChars) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return str;
        }
        int start = 0;
        if (stripChars == null) {
            while ((start != strLen) && Character.isWhitespace(str.charAt(start))) {
                start++;
            }
        } else if (stripChars.isEmpty()) {
            return str;
        } else {
            while ((start != strLen) && (stripChars.indexOf(str.charAt(start)) != INDEX_NOT_FOUND)) {
                start++;
            }
        }
        return str.substring(start);
    }

    public static String stripToEmpty(final String str) {
        return str == null ? EMPTY : strip(str, null);
    }

    public static String stripToNull(String str) {
        if (str == null) {
            return null;
        }
        str = strip(str, null);
        // A string of only whitespace, such as "   ", becomes null.
        return str.isEmpty() ? null : str;
    }

    /**
     * Converts the entire byte array into a string of lowercase hex-encoded characters.
     *
     * @param internalBytesArray the bytes to convert
     * @return Hex-encoded string representation of internalBytesArray
     */
    public static String toHexString(byte[] internalBytesArray)
    {
        // A null array throws NullPointerException here.
        StringBuilder stringBuilder = new StringBuilder(internalBytesArray.length * 2);
        for (byte internalByte : internalBytesArray) {
            // Writes the high nibble, then the low nibble: byte -1 (0xFF) gives "ff" and 0x0A
            // gives "0a".
            stringBuilder.append(HEX_DIGITS[(internalByte & 0xF0) >>> 4]);
            stringBuilder.append(HEX_DIGITS[internalByte & 0x0F]);
        }
        return stringBuilder.toString();
    }

    public static String strip(final String str, final String stripChars) {
        if (isEmpty(str)) {
            return str;
        }
        // Example: strip("xxabcxy", "xy") gives "abcxy" after stripStart and "abc" after stripEnd.
        return stripEnd(stripStart(str, stripChars), stripChars);
    }
}
