/*
 * Tracks running VBTransportTask objects by request id so they can be looked up and cancelled.
 * Each task calls onTaskBegin from its constructor, which stores the task and creates its report
 * entry, and calls onTaskFinish when it completes, which removes both. execute runs async requests
 * on the shared executor and all others on the calling thread. The map is concurrent because
 * begin, finish and cancel can arrive from different threads.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import app.util.LogStringUtil;

import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBaseListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求任务管理类
 */
class VBTransportTaskManager implements IVBTransportTaskListener {

    // key：requestId，value：请求任务
    private final ConcurrentHashMap<Integer, VBTransportTask> mTaskMap;

    /**
     * 构造方法
     */
    VBTransportTaskManager() {
        mTaskMap = new ConcurrentHashMap<>();
    }

    private void log(int requestId, String requestTag, String msg) {
        VBTransportLog.i("NXNetwork_Transport_TaskManager", LogStringUtil.concatStrings(
                VBTransportRequestAssistant.getLogTag(requestTag, requestId), msg));
    }

    /**
     * 取消请求
     *
     * @param requestId 请求ID
     */
    void cancel(int requestId) {
        // A finished or unknown id only logs. Cancelling twice is harmless because the task
        // ignores a repeat.
        VBTransportTask task = mTaskMap.get(requestId);
        if (null == task) {
            log(requestId, "", "cancel() target task not exists");
            return;
        }
        task.cancel();
    }

    /**
     * @return mTaskMap 中是否包含某个 requestId
     */
    boolean contains(int requestId) {
        // Scans the entries one by one; the Integer key is unboxed for the comparison, so values
        // are compared, not references.
        Set<Map.Entry<Integer, VBTransportTask>> entrys = mTaskMap.entrySet();
        Iterator<Map.Entry<Integer, VBTransportTask>> iterator = entrys.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, VBTransportTask> entry = iterator.next();
            if (entry.getKey() == requestId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 执行请求任务
     *
     * @param task 请求任务
     */
    void execute(VBTransportTask task) {
        // A sync request blocks the caller until its result has been delivered.
        if (task.getRequest().isAsyncRequest()) {
            VBTransportExecutors.execute(task);
        }
        else {
            task.run();
        }
    }

    /**
     * 获取任务
     */
    VBTransportTask getTask(int requestId) {
        log(requestId, "", "getTask()");
        if (!contains(requestId)) {
            log(requestId, "", "getTask() task map not contains target request id");
            return null;
        }
        return mTaskMap.get(requestId);
    }

    @Override
    public void onTaskBegin(int requestId, String requestTag, VBTransportTask task) {
        log(requestId, requestTag, "onTaskBegin()");
        // A duplicate id is only logged. The put below replaces the earlier task, so that task can
        // no longer be found or cancelled through this manager.
        if (contains(requestId)) {
            // 如果该 requestId 已经存在，需要打印报错日志
            if (null != task) {
                IVBTransportBaseListener listener = task.getListener();
                if (null != listener) {
                    log(requestId, requestTag, LogStringUtil.newBuilderWithString("onTaskBegin() duplicate id , class name :")
                            .append(listener.getClass().getSimpleName())
                            .toString()
                    );
                }
                else {
                    log(requestId, requestTag, "onTaskBegin() task listener is null");
                }
            }
            else {
                log(requestId, requestTag, "onTaskBegin() task is null");
            }
        }
        // 将 requestId 与 task 一一对应并放入到 ConcurrentHashMap 中，用于取消 http 请求
        mTaskMap.put(requestId, task);
        VBTransportReportManager.getInstance().addReportInfo(requestId);
    }

    @Override
    public void onTaskFinish(int requestId, String requestTag) {
        log(requestId, requestTag, "onTaskFinish()");
        // 请求结束后将该 requestId 从 ConcurrentHashMap 移除
        mTaskMap.remove(requestId);
        VBTransportReportManager.getInstance().removeReportInfo(requestId);
    }
}
