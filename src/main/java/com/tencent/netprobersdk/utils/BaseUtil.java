/*
 * isEmpty treats null and the zero-length string alike; whitespace counts as content.
 */
package com.tencent.netprobersdk.utils;

public class BaseUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
