/*
 * Holds fixed values for the restricted-playback error; the info string carries the same number as
 * ERROR_LIMIT_WHAT.
 */
package com.tencent.qqlivekid.player.error;

/**
 * 错误管理，提前预备好的错误码作为提供
 */
public class ErrorManager {
    /**
     * 受限
     */
    public static final int ERROR_LIMIT_MODEL = 10101;
    public static final String ERROR_LIMIT_INFO = "101;1300080.2";
    public static final int ERROR_LIMIT_WHAT = 1300080;
}
