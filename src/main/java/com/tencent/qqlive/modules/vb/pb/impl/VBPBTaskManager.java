/*
 * Tracks running request tasks by request id and runs them on the shared background executor.
 * execute takes a fresh id from the network layer, while executeRetry reuses the id already stored
 * on the task. Both register the task in the map and with the report manager before submitting it,
 * so getTask and cancel can find it from the moment it can start running. onTaskFinish, reached
 * through the listener interface, removes both the map entry and the report info; cancel stops the
 * task and then removes only its map entry.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class VBPBTaskManager implements IVBPBTaskListener {

    /**
     * Maps request id to task; an entry lives from onTaskBegin until onTaskFinish or cancel
     * removes it.
     */
    private ConcurrentHashMap<Integer, VBPBTask> mTaskMap = new ConcurrentHashMap<>();

    /*package*/ void cancel(int requestId) {
        // The task must be looked up and cancelled before its entry is removed, since the lookup
        // needs the entry; an unknown id does nothing.
        searchAndCancelTask(mTaskMap, requestId);
        removeTask(mTaskMap, requestId);
    }

    /*package*/ boolean contains(int requestId) {
        return mTaskMap.containsKey(requestId);
    }

    /*package*/ int execute(VBPBTask task) {
        int requestId = VBPBNetwork.getAutoIncrementId();
        logi("execute() get requestId :" + requestId);
        // The id is stored on the task before it starts, which is what lets executeRetry reuse it
        // later.
        task.setRequestId(requestId);
        // Registering before submission means even a task that finishes at once finds its own
        // entry and report info to remove.
        onTaskBegin(task, requestId);
        executeOnBackgroundThread(task);
        return requestId;
    }

    /*package*/ int executeRetry(VBPBTask task) {
        // Reuses the first run's id, so the map entry and report info under that id are replaced
        // rather than added alongside.
        int requestId = task.getRequestId();
        logi("execute() get requestId :" + requestId);
        onTaskBegin(task, requestId);
        executeOnBackgroundThread(task);
        return requestId;
    }

    /*package*/ VBPBTask getTask(int requestId) {
        logi("getTask() requestId:" + requestId);
        if (!contains(requestId)) {
            logi("getTask() task map not contains target request id");
            return null;
        }
        return mTaskMap.get(requestId);
    }

    @Override
    public void onTaskBegin(VBPBTask task, int requestId) {
        mTaskMap.put(requestId, task);
        VBPBReportManager.getInstance().addReportInfo(requestId);
    }

    @Override
    public void onTaskFinish(int requestId) {
        removeTask(mTaskMap, requestId);
        VBPBReportManager.getInstance().removeReportInfo(requestId);
    }

    private void executeOnBackgroundThread(Runnable runnable) {
        logi("executeOnBackgroundThread()");
        VBPBExecutors.execute(runnable);
    }

    private void logi(String log) {
        VBPBLog.i("NXNetwork_PB_TaskManager", log);
    }

    private void removeTask(Map<Integer, VBPBTask> taskMap, int requestId) {
        if (taskMap == null) {
            logi("removeTask() taskMap is null requestId :" + requestId);
            return;
        }
        if (!contains(requestId)) {
            logi("removeTask() not contains key requestId :" + requestId);
            return;
        }
        taskMap.remove(requestId);
    }

    private void searchAndCancelTask(Map<Integer, VBPBTask> taskMap, int requestId) {
        VBPBTask task = taskMap.get(requestId);
        if (task == null) {
            return;
        }
        task.cancel();
    }
}
