package com.tencent.qqlive.modules.vb.logupload;

/**
 * Told whether the logs could be handed on (shared).
 */
public interface ILogUploadCallBack {
    void success();

    void failed(String message);
}
