package com.tencent.qqlive.modules.vb.logupload;

/**
 * Told how one upload task went.
 */
public interface IWrapUploadCallback {
    void onUploadBegin(UploadTaskInfo taskInfo);

    void onUploadSuccess(UploadTaskInfo taskInfo);

    void onUploadFail(UploadTask uploadTask, UploadTaskInfo taskInfo);
}
