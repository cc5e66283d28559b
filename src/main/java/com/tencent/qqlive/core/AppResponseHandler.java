package com.tencent.qqlive.core;

/**
 * Gets the result of an AppEngine request: the parsed data (and whether it came from the cache),
 * or the error.
 */
public interface AppResponseHandler<T> {
    void onSuccess(T data, boolean isFromCache);

    void onFailure(RespErrorData errorData);
}
