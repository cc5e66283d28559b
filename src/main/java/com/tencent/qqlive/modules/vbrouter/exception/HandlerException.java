/*
 * An unchecked exception that carries only its message, with no target attached.
 */
package com.tencent.qqlive.modules.vbrouter.exception;

/**
 * A routing failure.
 */
public class HandlerException extends RuntimeException {
    public HandlerException(String message) {
        super(message);
    }
}
