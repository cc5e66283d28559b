package com.tencent.omgid.network;

/**
 * Told whether a request for the ids succeeded.
 */
public interface ResultCallback {
    void onResult(boolean success);
}
