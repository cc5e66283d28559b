package com.tencent.qqlive.modules.vb.logupload;

/**
 * Decides whether a failed upload task is tried again, kept for a later run, or dropped.
 */
public interface IFailureTryStrategy {
    /** Retries switched off: failed tasks are neither retried nor kept. */
    boolean isCloseTry();

    /** Whether the task that just failed is tried again now. */
    boolean isMatch(UploadTaskInfo taskInfo);

    /** Whether a kept, unfinished task has been tried enough and is dropped. */
    boolean isDeleteTask(UploadTaskInfo taskInfo);
}
