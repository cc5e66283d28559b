package com.tencent.qqlive.modules.vb.logupload;

/**
 * Tries a failed upload again until it has been tried {@link #MAX_TRY_TIMES} times; a kept task
 * tried that often is dropped.
 */
class FailureTimesTryStrategy implements IFailureTryStrategy {
    static final int MAX_TRY_TIMES = 3;

    @Override
    public boolean isCloseTry() {
        return false;
    }

    @Override
    public boolean isMatch(UploadTaskInfo taskInfo) {
        return taskInfo != null && taskInfo.getTryTime() < MAX_TRY_TIMES;
    }

    @Override
    public boolean isDeleteTask(UploadTaskInfo taskInfo) {
        return taskInfo == null || taskInfo.getTryTime() >= MAX_TRY_TIMES;
    }
}
