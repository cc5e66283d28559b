package com.tencent.qqlive.modules.vbrouter.exception;

/**
 * A routing failure: the route was found but can't be reached.
 */
public class ArriveException extends RuntimeException {
    private final Object mTarget;

    public ArriveException(String message, Object target) {
        super(message);
        mTarget = target;
    }

    public Object getTarget() {
        return mTarget;
    }
}
