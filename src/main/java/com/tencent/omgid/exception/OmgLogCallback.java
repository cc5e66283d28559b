package com.tencent.omgid.exception;

/**
 * Receives the SDK's errors.
 */
public interface OmgLogCallback {
    void e(IllegalParamException exception);
}
