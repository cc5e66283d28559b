package com.tencent.qqlive.modules.vb.logupload;

import java.util.List;

/**
 * Keeps the upload tasks that have not finished yet.
 */
public interface ITaskInfoPersist {
    void addTaskInfo(UploadTaskInfo taskInfo);

    void removeTaskInfo(UploadTaskInfo taskInfo);

    void updateTaskInfo(UploadTaskInfo taskInfo);

    List<UploadTaskInfo> getAllTaskInfo();
}
