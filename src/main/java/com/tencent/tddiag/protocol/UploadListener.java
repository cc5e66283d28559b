package com.tencent.tddiag.protocol;

/**
 * Follows one upload; onFailure gets an UploadLogFailReasonType.
 */
public interface UploadListener {
    void onStart();

    void onProgress(int percent);

    void onFailure(int reason);

    void onSuccess();
}
