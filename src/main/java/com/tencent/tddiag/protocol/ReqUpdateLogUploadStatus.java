/*
 * Carries one upload's status report to the server, with the client, the command or app label it
 * answers, and the failure reason when it failed.
 */
package com.tencent.tddiag.protocol;

/**
 * Tells the server an upload started (1), succeeded (2) or failed (3).
 */
public class ReqUpdateLogUploadStatus {
    public ClientInfo clientInfo;
    public long seq;
    public long timestamp;
    public PullLogCmdInfo pullLogCmdInfo;
    public AutoLogInfo autoLogInfo;
    public int uploadType;
    public int uploadStatus;
    public String cosUrl;
    public String extInfo;
    public int reasonType;
    public String uploadFailReason;
    public String encryptedVersion;
}
