/*
 * String helpers for theme expressions. They pull regex capture groups and single-quoted arguments
 * out of expressions and compare dotted version strings in several modes: compare truncates to
 * three segments, and isHigherVer with one argument compares against the app version. minExclude
 * checks two numeric strings, and Function holds a parsed name and its parameters.
 */
package com.tencent.qqlivekid.theme;

import android.text.TextUtils;

import com.tencent.qqlivekid.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThemeFunctionsUtil {
    /**
     * The pattern is compiled on each call and must have at least one capture group, since
     * group(1) is read for every match; no match gives an empty list.
     */
    public static List<String> getSubUtil(String soap, String rgex) {
        List<String> list = new ArrayList<>();
        Pattern pattern = Pattern.compile(rgex);        // 匹配的模式
        Matcher m = pattern.matcher(soap);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }

    /**
     * 获取单引号中的字符串
     *
     * @param expression 表达式
     * @return ret
     */
    public static List<String> getSubstringList(String expression) {
        // The lazy match stops at the next quote. Example: "f('a','b')" gives [a, b].
        return getSubUtil(expression, "'(.*?)'");
    }

    /**
     * higher_ver(ver0, ver1) 比较版本号大小，后面的版本号不低于前面的版本号时返回true, 否则返回false
     * ver0为空时返回true，ver1为空时返回false，相等时返回true
     *
     * @param ver0 版本0
     * @param ver1 版本1
     * @return result
     */
    public static boolean higher_ver(String ver0, String ver1) {
        // Delegates to compare, so only the first three segments count. Example: "1.2.3" against
        // "1.10" is true, because the segment "10" is longer than "2".
        if (TextUtils.isEmpty(ver0)) {
            return true;
        }
        if (TextUtils.isEmpty(ver1)) {
            return false;
        }
        if (TextUtils.equals(ver0, ver1)) {
            return true;
        }
        return compare(ver0, ver1);
    }

    /**
     * isHigherVer(ver0, ver1) 比较版本号大小，后面的版本号不低于前面的版本号时返回true, 否则返回false
     * 相等时为false
     *
     * @param ver0 版本0
     * @param ver1 版本1
     * @return result
     */
    public static boolean isHigherVer(String ver0, String ver1) {
        if (TextUtils.isEmpty(ver0)) {
            return true;
        }
        if (TextUtils.isEmpty(ver1)) {
            return false;
        }
        if (TextUtils.equals(ver0, ver1)) {
            return false;
        }
        return compare(ver0, ver1);
    }

    /**
     * 传入的版本号高于当前应用版本号时返回true
     *
     * @param ver1 要比较的版本号
     * @return result
     */
    public static boolean isHigherVer(String ver1) {
        // An empty target is false, and an empty app version makes any non-empty target count as
        // higher.
        if (TextUtils.isEmpty(ver1)) {
            return false;
        }

        String ver0 = AppUtils.getAppVersionName();
        if (TextUtils.isEmpty(ver0)) {
            return true;
        }

        if (TextUtils.equals(ver0, ver1)) {
            return false;
        }

        String[] versionInfo0 = ver0.split("\\.");
        String[] versionInfo1 = ver1.split("\\.");

        int minlen = Math.min(versionInfo0.length, versionInfo1.length);
        int result = 0;
        // Each segment is compared by length first and then as a string, which matches numeric
        // order for digit strings without leading zeros. Unlike compare, every segment counts.
        for (int i = 0; i < minlen; i++) {
            result = versionInfo1[i].length() - versionInfo0[i].length();
            if (result != 0) {
                break;
            }
            result = versionInfo1[i].compareTo(versionInfo0[i]);
            if (result != 0) {
                break;
            }
        }
        // When all shared segments match, the longer version wins. Example: app "2.9" against
        // "2.9.1" gives 1, so true.
        result = result == 0 ? versionInfo1.length - versionInfo0.length : result;
        return result > 0;
    }

    /**
     * minInclude为空而minExclude非空时返回true；
     * 两者均为数字时，minExclude大于minInclude则为true，否则为false
     *
     * @param minInclude 最小值
     * @param minExclude 比较值
     * @return result
     */
    public static boolean minExclude(String minInclude, String minExclude) {
        // Example: "" with "x" is true, "5" with "7" is true, and "7" with "5", "5" with "", or
        // "5" with "a" are false.
        if(TextUtils.isEmpty(minInclude) && !TextUtils.isEmpty(minExclude)) {
            return true;
        }
        if (TextUtils.isEmpty(minInclude) || !TextUtils.isDigitsOnly(minInclude)) {
            return false;
        }

        // A digit string too large for int makes parseInt throw, and that exception is not caught
        // here.
        int min = Integer.parseInt(minInclude);

        if(TextUtils.isEmpty(minExclude) || !TextUtils.isDigitsOnly(minExclude)) {
            return false;
        }

        int minExc = Integer.parseInt(minExclude);

        if(minExc > min) {
            return true;
        }
        return false;
    }

    /// 只比较前三段版本号（major.minor.patch）
    private static boolean compare(String ver0, String ver1) {
        String[] versionInfo1 = ver1.split("\\.");
        String[] versionInfo0 = ver0.split("\\.");

        if(versionInfo1.length > 3) {
            String[] temVersion = new String[3];
            System.arraycopy(versionInfo1,0,temVersion,0,3);
            versionInfo1 = temVersion;
        }
        if(versionInfo0.length > 3) {
            String[] temVersion = new String[3];
            System.arraycopy(versionInfo0,0,temVersion,0,3);
            versionInfo0 = temVersion;
        }

        // Single-segment versions compare as numbers when both are digits, so "2" against "12" is
        // true. A parse failure is caught and the method falls through to the checks below.
        if(versionInfo1.length == 1 && versionInfo0.length == 1) {
            // 如果是数字，则按数字比较，解决2大于12的问题
            if(TextUtils.isDigitsOnly(versionInfo1[0]) && TextUtils.isDigitsOnly(versionInfo0[0])) {
                try {
                    int version1Value = Integer.parseInt(versionInfo1[0]);
                    int version0Value = Integer.parseInt(versionInfo0[0]);
                    int result = version1Value - version0Value;
                    return result >= 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 不是数字，按字符串比较
                int result = versionInfo1[0].compareTo(versionInfo0[0]);
                return result >= 0;
            }
        }

        /// ver0是ver1的前缀时返回true
        if(ver1.startsWith(ver0)) {
            return true;
        }

        int minlen = Math.min(versionInfo0.length, versionInfo1.length);
        int result = 0;
        for (int i = 0; i < minlen; i++) {
            result = versionInfo1[i].length() - versionInfo0[i].length();
            if (result != 0) {
                break;
            }
            result = versionInfo1[i].compareTo(versionInfo0[i]);
            if (result != 0) {
                break;
            }
        }

        result = result == 0 ? versionInfo1.length - versionInfo0.length : result;
        // Unlike the one-argument isHigherVer, equal segments return true.
        return result >= 0;
    }

    /**
     * Plain holder pairing a function name with its parameter strings; both fields are public and
     * start null.
     */
    public static class Function {
        /**
         * 函数名
         */
        public String mName;

        /**
         * 参数列表
         */
        public List<String> mParams;
    }
}
