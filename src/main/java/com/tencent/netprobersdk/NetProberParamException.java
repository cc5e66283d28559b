/*
 * Checked exception carrying only a message, a separate type so callers can catch it apart.
 */
package com.tencent.netprobersdk;

public class NetProberParamException extends Exception {
    public NetProberParamException(String message) {
        super(message);
    }
}
