/*
 * Records once, at class load, whether the platform's native byte order is big-endian.
 */
package org.cocos2dx.javascript;

import java.nio.ByteOrder;

public class Variable {
    public static boolean sIsBigEnding = false;

    static {
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
            sIsBigEnding = true;
        } else {
            sIsBigEnding = false;
        }
    }
}
