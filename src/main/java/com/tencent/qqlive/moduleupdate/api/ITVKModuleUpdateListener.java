package com.tencent.qqlive.moduleupdate.api;

/**
 * Told how updating a native module ended: installed, or failed with an error code.
 */
public interface ITVKModuleUpdateListener {
    void onSuccess();

    void onFailed(int errorCode);
}
