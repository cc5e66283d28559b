package com.tencent.qqlive.modules.vbrouter.exception;

/**
 * A routing failure: the router was used before it was set up.
 */
public class InitException extends RuntimeException {
    public InitException(String message) {
        super(message);
    }
}
