package com.tencent.qqlive.qadcore.profile.mapping;

/**
 * Told as a load of a profile (its mapping or one resource) starts, ends with its result, or
 * fails with an error code.
 */
public interface ProfileLoadListener<T> {
    void onLoadStart(String url);

    void onLoadFinish(String url, T result);

    void onLoadFailed(String url, int errorCode);
}
