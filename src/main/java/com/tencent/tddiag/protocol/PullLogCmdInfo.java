package com.tencent.tddiag.protocol;

/**
 * The server command an upload answers.
 */
public class PullLogCmdInfo {
    public long taskId;

    public PullLogCmdInfo(long taskId) {
        this.taskId = taskId;
    }
}
