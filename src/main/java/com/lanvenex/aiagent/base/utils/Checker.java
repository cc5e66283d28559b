/*
 * Assertion helpers that stop execution with IllegalStateException or NullPointerException when a
 * condition fails. The plain variants always throw. The Debug variants throw only while
 * DebugConfig.DEBUG is set; otherwise they log the same exception through ALog and let the caller
 * continue. For example, mustTrueDebug(false, "bad state") throws in a debug build but only logs
 * in a release build.
 */
package com.lanvenex.aiagent.base.utils;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * Checker for common used check
 * 通用检查工具函数
 */
@SuppressWarnings("unused")
public class Checker {
    private static final String TAG = "Checker";

    public static void mustFalse(boolean value, String message) {
        if (value) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * 仅DEBUG模式抛出异常，否则记录错误日志
     */
    public static void mustFalseDebug(boolean value, String message) {
        if (value) {
            if (DebugConfig.DEBUG) {
                throw new IllegalStateException(message);
            }
            ALog.e(TAG, new IllegalStateException(message));
        }
    }

    public static void mustTrue(boolean value, String message) {
        if (!value) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * 仅DEBUG模式抛出异常，否则记录错误日志
     */
    public static void mustTrueDebug(boolean value, String message) {
        if (!value) {
            if (DebugConfig.DEBUG) {
                throw new IllegalStateException(message);
            }
            ALog.e(TAG, new IllegalStateException(message));
        }
    }

    /**
     * The message names the argument, so notNull(null, "context") throws with "[context] argument
     * should not be null!".
     */
    public static void notNull(Object object, String argName) {
        if (null == object) {
            throw new NullPointerException(
                    "[" + argName + "] argument should not be null!");
        }
    }

    /**
     * 仅DEBUG模式抛出异常，否则记录错误日志
     */
    public static void notNullDebug(Object object, String argName) {
        if (null == object) {
            String message = "[" + argName + "] argument should not be null!";
            if (DebugConfig.DEBUG) {
                throw new NullPointerException(message);
            }
            ALog.e(TAG, new NullPointerException(message));
        }
    }

}
