/*
 * Records in-flight tasks by request id as a task listener. onTaskBegin stores the task and adds
 * report info, and onTaskFinish removes both. cancel and getTask look up the task by id, and
 * execute only starts a task, leaving the recording to the task's own callbacks.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class VBNetworkTaskManager implements IVBNetworkTaskListener {
    /**
     * A concurrent map, because tasks report begin and finish through the listener callbacks while
     * cancel and getTask read it.
     */
    private ConcurrentHashMap<Integer, VBNetworkAbsTask> mTaskMap = new ConcurrentHashMap<>();

    VBNetworkTaskManager() {
    }

    private void log(String str) {
        VBNetworkLog.i("NXNetwork_Network_TaskManager", str);
    }

    /**
     * An unknown id, such as a task that has already finished, is only logged.
     */
    synchronized void cancel(int requestId) {
        VBNetworkAbsTask task = mTaskMap.get(requestId);
        if (task == null) {
            log("cancel() requestId: " + requestId + " not exists");
        } else {
            log("cancel() target request id : " + requestId);
            task.cancel();
        }
    }

    /**
     * Scans the entries instead of calling containsKey. The Integer key is unboxed for the
     * comparison, so values are compared, not references.
     */
    boolean contains(int requestId) {
        boolean contains = false;
        Iterator<Map.Entry<Integer, VBNetworkAbsTask>> iterator = mTaskMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Integer, VBNetworkAbsTask> entry = iterator.next();
            if (entry.getKey() == requestId) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    void execute(VBNetworkAbsTask task) {
        // Does not add the task to the map. The entry appears only once the task reports
        // onTaskBegin.
        task.execute();
    }

    VBNetworkAbsTask getTask(int requestId) {
        this.log("getTask()");
        if (!this.contains(requestId)) {
            this.log("getTask() task map not contains target request id");
            return null;
        } else {
            // A task can finish between the contains check and this get, so null is still possible
            // here.
            return this.mTaskMap.get(requestId);
        }
    }

    @Override
    public void onTaskBegin(int requestId, String transactionId, VBNetworkAbsTask task) {
        log(transactionId + "-" + requestId + " onTaskBegin()");
        // A second begin with the same request id replaces the earlier task entry.
        mTaskMap.put(requestId, task);
        VBNetworkReportManager.getInstance().addReportInfo(requestId);
    }

    @Override
    public void onTaskFinish(int requestId, String transactionId) {
        log(transactionId + "-" + requestId + " onTaskFinish()");
        mTaskMap.remove(requestId);
        VBNetworkReportManager.getInstance().removeReportInfo(requestId);
    }
}
