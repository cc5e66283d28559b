/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.tencent.netprobersdk;

public class NetProberNeedInitException extends Exception {
    public NetProberNeedInitException(String message) {
        super(message);
    }
}
