/*
 * Immutable outcome of a routing call. resultCode says success (0), error (1) or wait (2); msgCode
 * gives a reason from the CODE_ constants; the object also carries an optional message, proxy
 * object and result. The constructor is private, so instances come only from the static factories,
 * which pair the codes consistently except through createResult.
 */
package com.tencent.qqlive.modules.vbrouter.entity;

public class VBRouterResult {

    /**
     * These are msgCode values. Success and wait results always use CODE_NONE; error callers pass
     * one of the others in.
     */
    public static final int CODE_EXCEPTION = 4;
    public static final int CODE_INTERRUPT = 2;
    public static final int CODE_INVOKE_ERROR = 5;
    public static final int CODE_LOST = 1;
    public static final int CODE_NONE = 0;
    public static final int CODE_REMOTE_ERROR = 3;

    public static final String ERR_META_NOTFOUND = "meta not found";
    public static final String ERR_MSG_SUCCESS = "success";

    /**
     * These are resultCode values. They are fixed by the factory chosen; only createResult takes
     * one directly.
     */
    public static final int RESULT_ERROR = 1;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_WAIT = 2;

    public final int            msgCode;
    public final int            resultCode;
    public final String         msg;
    public final Object         proxyObject;
    public final Object         result;

    private VBRouterResult(int resultCode, int msgCode, String msg, Object proxyObject, Object result) {
        this.resultCode = resultCode;
        this.msgCode = msgCode;
        this.msg = msg;
        this.proxyObject = proxyObject;
        this.result = result;
    }

    /**
     * The three shorter error overloads all funnel into the four-argument one, passing null for
     * the result or proxy object they omit. For example, createErrorResult(CODE_LOST,
     * ERR_META_NOTFOUND) gives resultCode 1, msgCode 1, msg "meta not found", and a null result
     * and proxy.
     */
    public static VBRouterResult createErrorResult(int errorCode, String msg) {
        return createErrorResult(null, errorCode, msg, null);
    }

    public static VBRouterResult createErrorResult(int errorCode, String msg, Object proxyObject) {
        return createErrorResult(null, errorCode, msg, proxyObject);
    }

    public static VBRouterResult createErrorResult(Object result, int errorCode, String msg) {
        return createErrorResult(result, errorCode, msg, null);
    }

    public static VBRouterResult createErrorResult(Object result, int errorCode, String msg, Object proxyObject) {
        return new VBRouterResult(RESULT_ERROR, errorCode, msg, proxyObject, result);
    }

    /**
     * This is the only factory that accepts any resultCode and msgCode pair, including ones the
     * other factories never produce.
     */
    public static VBRouterResult createResult(int resultCode, int msgCode, String msg, Object proxyObject, Object result) {
        return new VBRouterResult(resultCode, msgCode, msg, proxyObject, result);
    }

    public static VBRouterResult createSuccessResult(Object result) {
        return createSuccessResult(result, null);
    }

    public static VBRouterResult createSuccessResult(Object result, Object proxyObject) {
        return new VBRouterResult(RESULT_SUCCESS, CODE_NONE, ERR_MSG_SUCCESS, proxyObject, result);
    }

    public static VBRouterResult createWaitResult() {
        return createWaitResult(null);
    }

    public static VBRouterResult createWaitResult(Object proxyObject) {
        // Wait results have neither message nor result, so toString prints msg='null'.
        return new VBRouterResult(RESULT_WAIT, CODE_NONE, null, proxyObject, null);
    }

    @Override
    public String toString() {
        // proxyObject and result are left out of the string.
        return "VBRouterResult{" +
                "resultCode=" + resultCode +
                ", msgCode=" + msgCode +
                ", msg='" + msg + '\'' +
                '}';
    }
}
