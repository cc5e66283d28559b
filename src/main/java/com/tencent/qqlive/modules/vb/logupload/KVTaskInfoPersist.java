/*
 * Stores upload task records in IVBTaskInfoKV keyed by each task's key, with synchronized methods
 * so changes and full reads on one instance do not interleave. Add and update both write the whole
 * record under its key, so a later write replaces an earlier one. A task with a null key is
 * ignored by all three writers.
 */
package com.tencent.qqlive.modules.vb.logupload;

import java.util.ArrayList;
import java.util.List;

/** 基于 KV 存储实现的任务持久层 */
class KVTaskInfoPersist implements ITaskInfoPersist {
    public static final String TASK_INFO_FILE_NAME = "taskInfoFile";

    final IVBTaskInfoKV mIVBTaskInfoKV;

    KVTaskInfoPersist(IVBTaskInfoKV ivbTaskInfoKV) {
        mIVBTaskInfoKV = ivbTaskInfoKV;
    }

    @Override
    public synchronized void addTaskInfo(UploadTaskInfo taskInfo) {
        if (taskInfo == null || taskInfo.getKey() == null) {
            return;
        }
        String uuid = taskInfo.getKey();
        mIVBTaskInfoKV.putObjSync(uuid, taskInfo);
    }

    @Override
    public synchronized void removeTaskInfo(UploadTaskInfo taskInfo) {
        if (taskInfo == null || taskInfo.getKey() == null) {
            return;
        }
        String uuid = taskInfo.getKey();
        mIVBTaskInfoKV.removeObjSync(uuid);
    }

    @Override
    public synchronized void updateTaskInfo(UploadTaskInfo taskInfo) {
        if (taskInfo == null || taskInfo.getKey() == null) {
            return;
        }
        String uuid = taskInfo.getKey();
        mIVBTaskInfoKV.putObjSync(uuid, taskInfo);
    }

    @Override
    public synchronized List<UploadTaskInfo> getAllTaskInfo() {
        List<UploadTaskInfo> uploadTaskInfoList = new ArrayList<>();
        String[] keysList = mIVBTaskInfoKV.getKeysSync();
        if (keysList == null) {
            return uploadTaskInfoList;
        }
        for (String key : keysList) {
            // One entry is added per stored key, so the list length equals the key count.
            uploadTaskInfoList.add(mIVBTaskInfoKV.getObjSync(key, UploadTaskInfo.class));
        }

        return uploadTaskInfoList;
    }
}
