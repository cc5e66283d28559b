package com.tencent.qqlive.modules.vb.logupload;

/**
 * Told how each zip part of a log upload went.
 */
public interface IUploadCallback {
    void onUploadSuccess(String zipFileName, int count, int index);

    void onUploadFail(String zipFileName, int index);
}
