package com.tencent.tddiag.protocol;

/**
 * The server's answer to a status update; ret 0 means accepted.
 */
public class RspUpdateLogUploadStatus {
    public int ret;
    public String msg;
    public long timestamp;
}
