/*
 * Schedules offline video downloads: record ids wait in one queue, a background loop keeps at most
 * maxCount of them in a running list, and it moves ids between the two lists as slots free up.
 * Starting a task loads the stored record and asks the player SDK's offline getter for play info.
 * On success it hands a single or clip download to the ITPDownloadProxy and keeps the returned
 * proxy id for that record. Proxy and SDK callbacks come back through this class's
 * ITVKDownloadListenerProxy methods, which persist state, error code and sizes through
 * TVKDatabaseManager, relay to the app's listener and free slots. Every access to the two lists,
 * the id map, maxCount and mIsStop is synchronized on taskQueueWaiting, and its notify wakes the
 * scheduling loop.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKProxyConfig;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKUserDataManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKDatabaseManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKOfflineVideoInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKRecordInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKDownloadFile;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKIOUtil;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIConfig;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.tvkplayer.api.ITVKOfflineUrlMgr;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLogoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.utils.TVKThreadUtil;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPOfflineDownloadListener;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadParam;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * A process-wide singleton that is also the listener the proxy layer reports to, so each callback
 * below does both jobs: it updates the database record and relays to the app listener set through
 * setTVKDownloadListener.
 */
public class TVKOfflineManager implements ITVKDownloadListenerProxy {
    /**
     * Created lazily by getInstance. Creating it also starts the scheduling loop, so there is one
     * loop per process.
     */
    private static TVKOfflineManager offlineManager = null;

    private final static String TAG = "tpproxy_offline";
    private static final String FILE_NAME = "TVKOfflineManager";

    /**
     * Zero until setMultCount is called. With zero, the loop starts nothing and trims away any
     * task that is still running.
     */
    private int maxCount; // 最大同时下载数
    /**
     * Upper bound on each wait in the loop. Queue changes made without a notify are still seen
     * within three seconds, and a paused loop rechecks mIsStop at that pace.
     */
    private static final int TASK_MAX_WAIT_TIME_MS = 3000; //同步信号量等待时间
    /**
     * Record ids that have been started and hold a slot. Order matters because both trimming and
     * resumeTask stop the task at the tail.
     */
    private LinkedList<String> taskQueueDoing; // 正在下载的任务列表
    /**
     * Record ids queued to start, taken from the head. Its monitor also guards taskQueueDoing,
     * recordId2DLTaskIdMap, maxCount and mIsStop, and every notify on it wakes the loop.
     */
    private LinkedList<String> taskQueueWaiting; // 等待下载的任务列表
    /**
     * Filled only once the proxy has accepted and started a download. An id absent here has
     * nothing to stop in the proxy, even while it sits in taskQueueDoing waiting for play info.
     */
    private Map<String, Integer> recordId2DLTaskIdMap; // RecordId到downloadProxyId的映射， 用于启动、停止等操作
    /**
     * Guarded by its own monitor, separate from the queue lock, so storage changes never wait on
     * scheduling.
     */
    private Map<String, String> storageID2PathMap; // 记录storageId到PATH的映射， 切换存储路径时使用

    /**
     * switchVideoStorage is the only method that checks this for null. Every other proxy call uses
     * it directly, so it must be set before tasks run, stop or are removed.
     */
    private ITPDownloadProxy tpDLProxyInstance = null;
    /**
     * Null is allowed; each relay checks it before calling out.
     */
    private ITVKDownloadListenerProxy TVKDownloadListenerInstance = null;
    /**
     * Set by pauseAllTask and cleared by resumeTask. While true, the loop only waits and never
     * trims or starts.
     */
    private boolean mIsStop = false;
    /**
     * Passed to the SDK's offline getter on every startTask; it stays null until setContext is
     * called.
     */
    private Context vinfoRequestContext; // 用于获取vinfo的context

    private TVKOfflineManager() {
        // The collections are created before process() runs, so the loop never sees a null list.
        taskQueueDoing = new LinkedList<String>();
        taskQueueWaiting = new LinkedList<String>();
        recordId2DLTaskIdMap = new HashMap<String, Integer>();
        storageID2PathMap = new HashMap<String, String>();
        process(); // 启动一个线程，专门负责检测下载任务自动运行
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance and start only
     * one loop.
     */
    public synchronized static TVKOfflineManager getInstance() {
        if (offlineManager == null) {
            offlineManager = new TVKOfflineManager();
        }
        return offlineManager;
    }

    public synchronized void setTpDLProxyInstance(ITPDownloadProxy instance) {
        // A null argument is ignored, so an earlier instance stays in place.
        if (instance != null) {
            this.tpDLProxyInstance = instance;
        }
    }

    // 设置上层应用提供的下载消息回调类
    public synchronized void setTVKDownloadListener(ITVKDownloadListenerProxy TVKDownloadListener) {
        this.TVKDownloadListenerInstance = TVKDownloadListener;
    }

    public synchronized void setContext(Context context) {
        this.vinfoRequestContext = context;
    }

    /** 设置最大同时下载数 */
    public void setMultCount(int count) {
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "set MultCount:" + count);
        synchronized (taskQueueWaiting) {
            maxCount = count;
            // Wakes the loop at once. A lower count then trims running tasks from the tail, and a
            // higher one starts waiting tasks, without waiting for the timeout.
            taskQueueWaiting.notify();
        }
    }

    public void setVideoStorage(String storageId, String path) { // 保存storageId到路径的映射，切换存储路径时使用
        if (TextUtils.isEmpty(storageId) || TextUtils.isEmpty(path)) { // 如果传入参数异常，return
            return;
        }
        synchronized (storageID2PathMap) {
            // A later call with the same storageId replaces the earlier path.
            storageID2PathMap.put(storageId, path);
        }
    }

    /** 把一个下载任务加到队列中 */
    public void addTask(String recordId) {
        synchronized (taskQueueWaiting) {
            // Ids already waiting or running are ignored. Calling twice for the same record
            // changes nothing and sends no notify.
            if (taskQueueWaiting.contains(recordId) || taskQueueDoing.contains(recordId)) {
                // the record exist, so do nothing
            }
            else { // 当等待队列非空且待添加任务的类型为2时，把它插到第一个类型不为2的等待任务之前，达到插队的效果。其他任务依旧顺序执行
                TVKRecordInfo mineInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
                // A record missing from the database is treated as not type 2 and appended.
                // Example: waiting [X(2), Y(1), Z(1)] plus a new W of type 2 gives [X, W, Y, Z].
                // If every waiting entry is type 2 or missing, W goes last.
                if (!taskQueueWaiting.isEmpty() && (mineInfo !=null && mineInfo.getRecordType() == 2)) {
                    int index = -1; // 记录要插入到哪个位置；
                    for (int i = 0; i < taskQueueWaiting.size(); i++) { // 遍历现在在等待下载的任务，找到第一个类型不为2的任务的位置；
                        String waitingRecId = taskQueueWaiting.get(i);
                        TVKRecordInfo mWaitingRecord = TVKDatabaseManager.getInstace().getRecord(waitingRecId);
                        if(mWaitingRecord != null && mWaitingRecord.getRecordType() != 2) { // 等待下载任务中的第一个类型不为2的任务；
                            index = i;
                            break;
                        }
                    }
                    if(index < 0) { // 未找到，添加到队尾；
                        taskQueueWaiting.add(recordId);
                    } else { // 找到，添加到该任务之前；
                        taskQueueWaiting.add(index, recordId);
                    }
                } else {
                    taskQueueWaiting.add(recordId);
                }
                // the record does not exist, add the recordId to the record list.
                taskQueueWaiting.notify();
            }
        }
    }

    /** 暂停全部下载任务 */
    public void pauseAllTask() {
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "pause all task ");
        synchronized (taskQueueWaiting) {
            // Set first, under the same lock the loop holds, so the loop cannot start anything
            // while running tasks are moved back.
            mIsStop = true;

            // Each running id is polled from the head and put at the waiting head, which flips the
            // order: running [A, B] becomes waiting [B, A, ...]. An id whose record is missing is
            // dropped from both lists.
            while (!taskQueueDoing.isEmpty()) {
                String recordId = taskQueueDoing.poll();

                TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
                if (recordInfo == null) {
                    continue;
                }
                Integer downloadId = recordId2DLTaskIdMap.get(recordId);
                // Only ids that already reached the proxy are stopped and reported with state 0.
                // Ids still waiting for play info just move back to the queue, and their later
                // onSuccess bails out because they are no longer running.
                if (downloadId != null) {
                    tpDLProxyInstance.stopOfflineDownload(downloadId);
                    TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "stop offline " + recordId);
                    recordInfo.setState(0);
                    recordId2DLTaskIdMap.remove(recordId);
                    onDownloadStateChanged(recordId, recordInfo.getState(), recordInfo.getGlobalId());
                }
                taskQueueWaiting.add(0, recordId);
            }
        }
    }

    /** 重新开始全部下载任务 */
    public void resumeAllTask() {
        synchronized (taskQueueWaiting) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "resume all task ");
            mIsStop = false;
        }
    }

    /**
     * 暂停某一个任务
     * @param vid 视频vid
     * @param format 视频格式
     * @param notify 为true时回调onDownloadStoped
     */
    public int stopTask(String vid, String format, boolean notify) {
        String recordId = TVKUtils.makeRecordID(vid, format);

        // Java monitors are reentrant, so the loop and resumeTask can call this while already
        // holding the queue lock. Only the proxy download and the id map are touched here. The
        // callers move the id between lists themselves.
        synchronized (taskQueueWaiting) {
            Integer downloadId = recordId2DLTaskIdMap.get(recordId);
            if (downloadId != null) {
                tpDLProxyInstance.stopOfflineDownload(downloadId);
                recordId2DLTaskIdMap.remove(recordId);
            }
            // With notify, onDownloadStoped stores state 2 and removes the id from both lists, so
            // the loop will not restart it. Without notify, the id stays wherever the caller left
            // it.
            if (notify) {
                TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
                if (recordInfo != null) {
                    onDownloadStoped(recordId, recordInfo.getGlobalId());
                }
            }

            return 0;
        }
    }

    /**
     * 恢复某一个任务
     * @param vid 视频vid
     * @param format 视频格式
     */
    public int resumeTask(String vid, String format) {
        String recordId = TVKUtils.makeRecordID(vid, format);
        // This runs before the queue lock is taken. A missing record returns -1. State 3, which
        // onDownloadFinish sets, returns 0 without queuing anything.
        TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (recordInfo == null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG,
                    "resume task failed, recordId:" + recordId);
            return -1;
        }
        if (recordInfo.getState() == 3) {
            return 0;
        }

        // State 0 and fresh request params from TVKCGIConfig are set before the id is queued.
        // startTask later reads those params back through getExtraInfoMap.
        recordInfo.setState(0);
        Map<String, String> bossParam = TVKCGIConfig.getInstance().getRequestExtParam(recordId);
        recordInfo.setExtraInfoMap(bossParam); // 启动前获取boss参数
        onDownloadStateChanged(recordInfo.getRecordId(), recordInfo.getState(), recordInfo.getGlobalId());

        synchronized (taskQueueWaiting) {
            // Removing first keeps the id from appearing twice when it was already waiting.
            taskQueueWaiting.remove(recordId);
            taskQueueWaiting.add(0, recordId); // 目的是让reusme task 最先下载，但如果已有任务正在下载，需要stop一个，开始resume task
            // If the id is not running and some task is, the last running task gives way even when
            // a slot is free. Example with maxCount 2: waiting [A, B], running [C, D], resuming E
            // gives waiting [E, D, A, B] and running [C]. The loop then starts E.
            if (!taskQueueDoing.contains(recordId) && !taskQueueDoing.isEmpty()) { // 该任务不在下载列表中，停止最后一个正在下载的任务
                String stopDoingTaskId = taskQueueDoing.getLast();
                TVKRecordInfo stopDoingTaskRecord = TVKDatabaseManager.getInstace().getRecord(stopDoingTaskId);
                // If that running record is gone from the database, it is just dropped from the
                // running list and no proxy download is stopped.
                if (stopDoingTaskRecord == null) {
                    taskQueueDoing.remove(stopDoingTaskId);
                    taskQueueWaiting.notify();
                    return 0;
                }
                int ret = stopTask(stopDoingTaskRecord.getVid(), stopDoingTaskRecord.getFormat(), false); // 停止一个正在下载的视频
                if (ret != 0) {
                    return -1;
                }
                stopDoingTaskRecord.setState(0);
                TVKDatabaseManager.getInstace().updateRecord(stopDoingTaskRecord);  // 更新数据库记录
                onDownloadStateChanged(stopDoingTaskRecord.getRecordId(), stopDoingTaskRecord.getState(),
                        stopDoingTaskRecord.getGlobalId());
                taskQueueDoing.remove(stopDoingTaskId); // 从正在运行的列表中移除这一项
                if (taskQueueWaiting.contains(stopDoingTaskId)) {
                    taskQueueWaiting.remove(stopDoingTaskId);
                }
                // Index 1 is always valid here, because index 0 was just filled with the resumed
                // id.
                taskQueueWaiting.add(1, stopDoingTaskId); // 刚stop完，放回等待队列的第二位
            }
            taskQueueWaiting.notify();
        }
        return 0;
    }

    /** 删除一个下载任务，参数为recordId */
    public int removeRecord(String recordId) {
        // A missing record is still reported as removed, with an empty global id, so the app can
        // drop its entry.
        TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (recordInfo == null) {
            onDownloadRemoved(recordId, "");
            return 0;
        }

        String resourceId = recordInfo.getResourceId();
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "dltype:" + recordInfo.getDownloadType()
                + "recordId:" + recordId + " resourceId:" + resourceId + " removed!");

        // The storage cache is removed only when an actual format was recorded, which onSuccess
        // sets after play info arrives. A record that never got play info goes straight to the
        // database delete.
        if (!TextUtils.isEmpty(recordInfo.getActualFormat())) {
            int ret = tpDLProxyInstance.removeStorageCache(resourceId); // resource id
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "1 dltype:" + recordInfo.getDownloadType()
                    + "recordId:" + recordId + " resourceId:" + resourceId + " removed!");
            // A proxy failure returns -1 and leaves the database untouched. A failed database
            // delete returns -2. Both send onDownloadFailedToRemove with code -1.
            if (ret != 0) {
                TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + ", remove failed! ret:" + ret);
                onDownloadFailedToRemove(recordId, -1, recordInfo.getGlobalId());
                return -1;
            }
        }

        int ret = TVKDatabaseManager.getInstace().deleteRecord(recordId);
        if (ret != 0) {
            onDownloadFailedToRemove(recordId, -1, recordInfo.getGlobalId());
            return -2;
        }
        // The stored vinfo is deleted only after the record delete succeeds. onDownloadRemoved
        // then also wakes the loop.
        TVKDatabaseManager.getInstace().deleteVinfo(recordId);
        onDownloadRemoved(recordId, recordInfo.getGlobalId());
        return 0;
    }

    /** 切换存储路径 */
    public void switchVideoStorage(String storageId) {
        // An empty id does nothing. An id never registered through setVideoStorage only logs a
        // null path and leaves the proxy as it was.
        if (!TextUtils.isEmpty(storageId)) {
            String path;

            // The map lock is held only for the lookup, not for the proxy call.
            synchronized (storageID2PathMap) {
                path = storageID2PathMap.get(storageId);
            }

            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "switchVideoStorage, storageId:" + storageId + ",path:" + path);

            if (!TextUtils.isEmpty(path) && tpDLProxyInstance != null) {
                tpDLProxyInstance.updateStoragePath(path);
            }
        }
    }

    public void process() {
        // Submits one endless runnable, so it holds an executor thread for the life of the
        // process. Calling process again would run a second loop over the same lists.
        TVKThreadUtil.getScheduledExecutorServiceInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Each pass first trims running tasks above maxCount, then starts waiting tasks
                // into free slots. It then waits until notified or until TASK_MAX_WAIT_TIME_MS
                // elapses.
                while (true) { // when a new record is added, taskQueueWaiting will receive a notify
                    try {
                        synchronized (taskQueueWaiting) {
                            // While paused, wait releases the lock so pause, resume and callbacks
                            // can run, and nothing is trimmed or started.
                            if (mIsStop) {
                                taskQueueWaiting.wait(TASK_MAX_WAIT_TIME_MS);
                                continue;
                            }

                            // 根据当前最大下载数，从队尾开始停止多出的正在下载的任务；
                            for (int doingCount = taskQueueDoing.size(); doingCount > maxCount; doingCount--) {
                                String recordId = taskQueueDoing.get(doingCount - 1); // 取出recordId

                                TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId); // 取出数据库中 recordId 对应的 对象
                                int stopRet;
                                if (recordInfo == null) {
                                    TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG, "get record is null, recordId:" + recordId);
                                    stopRet = -1;
                                } else {
                                    stopRet = stopTask(recordInfo.getVid(), recordInfo.getFormat(), false); // 停止下载并从下载任务列表移除
                                    if (stopRet != 0) {
                                        TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG, "stop failed, recordId:" + recordId);
                                        stopRet = -2;
                                    } else {
                                        // State 0 is stored before the id is requeued, so the
                                        // stopped task reads as waiting.
                                        recordInfo.setState(0);

                                        TVKDatabaseManager.getInstace().updateRecord(recordInfo);  // 更新数据库记录

                                        taskQueueDoing.remove(recordId); // 从下载任务列表中移除recordId

                                        // The id goes to the head, so a trimmed task is the first
                                        // to restart when a slot frees.
                                        if (!taskQueueWaiting.contains(recordId)) { // 在等待队列中插入recordId
                                            taskQueueWaiting.add(0, recordId);
                                        }

                                        onDownloadStateChanged(recordId, recordInfo.getState(), recordInfo.getGlobalId()); // 回调通知调用者状态变化
                                    }
                                }

                                // Failures are reported through getInstance(), which is this same
                                // instance, so they reach the app listener.
                                if (stopRet != 0) { // 取消下载失败，通知调用者失败信息；
                                    if (null == recordInfo) {
                                        TVKOfflineManager.getInstance().onDownloadFailedToStop("", stopRet, "");
                                    } else {
                                        TVKOfflineManager.getInstance().onDownloadFailedToStop(recordInfo.getRecordId(),
                                                stopRet, recordInfo.getGlobalId());
                                    }
                                }
                            }

                            // A failed start does not raise currentCount, so the next waiting id
                            // is tried for the same slot. The failed id was polled and is not
                            // requeued.
                            int currentCount = taskQueueDoing.size(); // 根据当前最大下载数，判断是否可以下载新任务；
                            while (currentCount < maxCount && !taskQueueWaiting.isEmpty()) { // 当前下载任务数 < 最大下载数且 等待列表非空
                                String recordId = taskQueueWaiting.poll(); // 取出一条记录

                                // startTask returns 0 as soon as the play info request is issued,
                                // before any proxy download exists. The id is counted as running
                                // from here, so its slot is held while play info is pending.
                                int ret = startTask(recordId); // 开始下载
                                if (ret != 0) { // 打印没有打开的下载
                                    TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG, "start failed, recordId:" + recordId);
                                    TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
                                    if (recordInfo != null) {
                                        TVKOfflineManager.getInstance().onDownloadFailedToStart(recordId, ret, recordInfo.getGlobalId());
                                    } else {
                                        TVKOfflineManager.getInstance().onDownloadFailedToStart(recordId, ret, "");
                                    }
                                    continue;
                                }

                                if (!taskQueueDoing.contains(recordId)) { // 避免重复加入下载列表
                                    taskQueueDoing.add(recordId);
                                }
                                currentCount++;
                            }
                        }

                        try {
                            synchronized (taskQueueWaiting) {
                                taskQueueWaiting.wait(TASK_MAX_WAIT_TIME_MS);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } // while结束
            }
        });
    }

    /**
     * Sizes the proxy download by the number of params, then registers each param as a clip under
     * the returned id, so setClipInfo always follows startClipOfflineDownload. The id is returned
     * even when it is not positive, and onSuccess checks it.
     */
    private int startClipOfflineDownload(final String recordId, String fileId, final String globalId,
                                         ArrayList<TPDownloadParam> tpDownloadParamList) {
        // 使用fileId，回调recordId
        int downloadDLProxyId = tpDLProxyInstance.startClipOfflineDownload(fileId, tpDownloadParamList.size(),
                new ITPOfflineDownloadListener() {
                    @Override
                    public void onDownloadProgressUpdate(int playableDuration, int downloadSpeed, long downloadedBytes,
                                                         long totalBytes, String extraInfo) {
                        // The reported speed is fed to TVKOfflineSpeedRule before it fills the
                        // SpeedObj, whose aSpeed becomes accelerateSpeed. This clip path passes
                        // the raw downloadSpeed to onDownloadProgress, not the SpeedObj's dSpeed.
                        TVKOfflineSpeedRule.getInstance().setLastUserSpeed(downloadSpeed);
                        TVKOfflineSpeedRule.SpeedObj speedObj = TVKOfflineSpeedRule.getInstance().new SpeedObj(downloadSpeed,
                                0);
                        TVKOfflineSpeedRule.getInstance().getDownloadSpeedAndAdditionalSpeed(speedObj);
                        // onDownloadProgress parses this single-quoted JSON back into
                        // accelerateSpeed, globalId and canPlayDuration. playableDuration is
                        // integer-divided by 1000, so 4500 becomes 4.
                        String recordCallbackInfo = String.format(
                                "{'recordCallback':{'globalId':'%s','accelerateSpeed':%d, 'canPlayDuration':%d}}",
                                globalId, speedObj.aSpeed, playableDuration / 1000);

                        TVKOfflineManager.this.onDownloadProgress(recordId, downloadedBytes, downloadSpeed, totalBytes, recordCallbackInfo);
                    }

                    @Override
                    public void onDownloadFinish() {
                        TVKOfflineManager.this.onDownloadFinish(recordId, globalId);
                    }

                    @Override
                    public void onDownloadError(int errorCode, int errorType, String extraInfo) {
                        TVKOfflineManager.this.onDownloadError(recordId, errorType, globalId);
                    }

                    // The protocol, CDN and status callbacks do nothing in either offline download
                    // path.
                    @Override
                    public void onDownloadProtocolUpdate(String newProtocol, String extraInfo) {
                    }

                    @Override
                    public void onDownloadCdnUrlUpdate(String newCdnUrl) {
                    }

                    @Override
                    public void onDownloadCdnUrlInfoUpdate(String newCdnUrl, String newCdnIp, String newCdnHost, String extraInfo) {

                    }

                    @Override
                    public void onDownloadCdnUrlExpired(Map<String, String> urlParams) {
                    }

                    @Override
                    public void onDownloadStatusUpdate(int downloadStatus) {
                    }
                });

        for (TPDownloadParam tpDownloadParam : tpDownloadParamList) {
            tpDLProxyInstance.setClipInfo(downloadDLProxyId, tpDownloadParam.getClipNo(), tpDownloadParam.getKeyid(),
                    tpDownloadParam);
        }
        return downloadDLProxyId;
    }

    private int startOfflineDownload(final String recordId, String fileId, final String globalId,
                                     final TPDownloadParam tpDownloadParam) {
        // Single-file path: the proxy download is created with one param, and progress is reported
        // with the speed rule's dSpeed.
        return tpDLProxyInstance.startOfflineDownload(fileId, tpDownloadParam, new ITPOfflineDownloadListener() {
            @Override
            public void onDownloadProgressUpdate(int playableDuration, int downloadSpeed, long downloadedBytes,
                                                 long totalBytes, String extraInfo) {
                TVKOfflineSpeedRule.getInstance().setLastUserSpeed(downloadSpeed);
                TVKOfflineSpeedRule.SpeedObj speedObj = TVKOfflineSpeedRule.getInstance().new SpeedObj(downloadSpeed, 0);
                TVKOfflineSpeedRule.getInstance().getDownloadSpeedAndAdditionalSpeed(speedObj);
                String recordCallbackInfo = String.format(
                        "{'recordCallback':{'globalId':'%s','accelerateSpeed':%d, 'canPlayDuration':%d}}",
                        globalId, speedObj.aSpeed, playableDuration / 1000);

                // 下载字节数无效时，按可播放时长估算
                if (downloadedBytes <= 0 && tpDownloadParam.getTotalDurationMS() > 0) {
                    // Scales total bytes by the playable fraction; the int duration is widened to
                    // long in the product. Example: 30000 ms playable of 120000 ms total, with
                    // 1000000 total bytes, gives 250000.
                    downloadedBytes = playableDuration * totalBytes / tpDownloadParam.getTotalDurationMS();
                }
                TVKOfflineManager.this.onDownloadProgress(recordId, downloadedBytes, speedObj.dSpeed,
                        totalBytes, recordCallbackInfo);
            }

            @Override
            public void onDownloadFinish() {
                TVKOfflineManager.this.onDownloadFinish(recordId, globalId);
            }

            @Override
            public void onDownloadError(int errorCode, int errorType, String extraInfo) {
                TVKOfflineManager.this.onDownloadError(recordId, errorType, globalId);
            }

            @Override
            public void onDownloadProtocolUpdate(String newProtocol, String extraInfo) {
            }

            @Override
            public void onDownloadCdnUrlUpdate(String newCdnUrl) {
            }

            @Override
            public void onDownloadCdnUrlInfoUpdate(String newCdnUrl, String newCdnIp, String newCdnHost, String extraInfo) {

            }

            @Override
            public void onDownloadCdnUrlExpired(Map<String, String> urlParams) {
            }

            @Override
            public void onDownloadStatusUpdate(int downloadStatus) {
            }
        });
    }

    /**
     * Returns -1 only for a missing record, otherwise 0 once play info is requested. The proxy
     * download starts later in onSuccess, and failures arrive through onFailure or
     * onDownloadFailedToStart.
     */
    public int startTask(String recordId) {
        TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (recordInfo == null) {
            return -1;
        }

        final String globalId = recordInfo.getGlobalId();
        // 向上层发送消息
        recordInfo.setState(1);
        onDownloadStateChanged(recordInfo.getRecordId(), recordInfo.getState(), globalId);

        // These are the params stored by resumeTask. A null map is replaced with an empty one so
        // the fixed entries below can be added.
        Map<String, String> bossParam = recordInfo.getExtraInfoMap();

        if (bossParam == null) {
            bossParam = new HashMap<String, String>();
        }

        bossParam.put("drm", "8"); // drm 命令字

        final String resourceId = recordInfo.getResourceId();
        // Maps the stored record type to the request type: 1 gives 1, 3 gives 4, and anything
        // else, such as 0 or 2, gives 3. onSuccess writes 1, 2 or 3 back, so the next start of a
        // record stored as 3 asks for 4, and one stored as 2 asks for 3.
        final int downloadType = recordInfo.getDownloadType() == 1 ? 1 :
                recordInfo.getDownloadType() == 3 ? 4 : 3;

        // Only request type 3 reuses the stored vinfo XML. The text between lnk tags and a
        // time-seeded random number go to TPDownloadProxyHelper. The resulting exttag and that
        // number are added together, or neither is added when exttag is empty. Example: a stored
        // XML containing <lnk>abc</lnk> passes abc.
        if (downloadType == 3) {
            TVKOfflineVideoInfo offlineVideoInfo = TVKDatabaseManager.getInstace().queryVinfo(recordId);
            if (offlineVideoInfo != null && !TextUtils.isEmpty(offlineVideoInfo.getVinfoXml())) {
                String xml = offlineVideoInfo.getVinfoXml();
                int lnkS = xml.indexOf("<lnk>");
                int lnkE = xml.indexOf("</lnk>", lnkS);
                if (lnkS > 0 && lnkE > 0) {
                    lnkS += "<lnk>".length();
                    String lnk = xml.substring(lnkS, lnkE);
                    int randnum = new Random(System.currentTimeMillis()).nextInt();
                    String exttag = TPDownloadProxyHelper.getHLSOfflineExttag(recordInfo.getVid(), lnk,
                            TVKUtils.optInt(recordInfo.getFormatId(), 10), randnum);
                    if (!exttag.isEmpty()) {
                        bossParam.put("exttag", exttag);
                        bossParam.put("randnum", String.valueOf(randnum)); // 填入生成的随机数
                    }
                }
            }
        }

        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "start task, recordId:" + recordId + ", downloadType:" +
                recordInfo.getDownloadType() + ", type:" + downloadType);

        // The cookie, charge flag, vid and every request param go into the SDK request objects.
        // The format and request type are passed directly to getPlayInfo.
        TVKUserInfo userInfo = new TVKUserInfo();
        userInfo.setLoginCookie(TVKProxyConfig.getInstance().getCookie());
        TVKPlayerVideoInfo playerVideoInfo = new TVKPlayerVideoInfo();
        playerVideoInfo.setNeedCharge(recordInfo.isCharge());
        for (Map.Entry<String, String> entry : bossParam.entrySet()) {
            playerVideoInfo.addExtraRequestParamsMap(entry.getKey(), entry.getValue());
        }
        playerVideoInfo.setVid(recordInfo.getVid());

        // A new getter is created on every start, using the context from setContext and the
        // platform, sdtfrom and upc values from TVKUserDataManager.
        ITVKOfflineUrlMgr offlineUrlMgr = TVKSDKMgr.getProxyFactory().createOfflineGetter(vinfoRequestContext);
        offlineUrlMgr.setParameter(String.valueOf(TVKUserDataManager.getInstance().getUserDataPlatform()),
                TVKUserDataManager.getInstance().getOfflineSdtfrom(), TVKUserDataManager.getInstance().getUserDataUPC());

        final int tmpDownloadType = downloadType;
        offlineUrlMgr.getPlayInfo(userInfo, playerVideoInfo, recordInfo.getFormat(), tmpDownloadType,
                new ITVKOfflineUrlMgr.ITVKOfflineUrlListener() {
                    @Override
                    public void onSuccess(int downloadType, TVKNetVideoInfo netVideoInfo) {
                        // Runs under the queue lock and bails out unless the id is still running,
                        // has no proxy id yet and its stored state is still 1. A pause, an error,
                        // a notified stop or an earlier successful result makes this result
                        // ignored.
                        synchronized (taskQueueWaiting) {
                            if (!taskQueueDoing.contains(recordId)) {
                                return;
                            }

                            TVKRecordInfo currentRecord = TVKDatabaseManager.getInstace().getRecord(recordId);
                            if (recordId2DLTaskIdMap.containsKey(recordId)
                                    || currentRecord == null || currentRecord.getState() != 1) {
                                return;
                            }

                            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "vinfo success, recordId:" + recordId);
                            TVKVodVideoInfo vodVideoInfo = (TVKVodVideoInfo) netVideoInfo;

                            // These fields are written to the record loaded at the start of
                            // startTask, not to currentRecord. Encrypt is filled only while it is
                            // still -1, so an earlier value sticks.
                            recordInfo.setBitrate(vodVideoInfo.getBitrate());
                            recordInfo.setActualFormat(vodVideoInfo.getSelectedDefn());
                            recordInfo.setKeyId(vodVideoInfo.getKeyid());
                            recordInfo.setDuration(vodVideoInfo.getDuration());
                            recordInfo.setFileSize(vodVideoInfo.getFileSize());
                            recordInfo.setFormatId(String.valueOf(vodVideoInfo.getSelectedDefnId()));
                            if (recordInfo.getEncrypt() == -1) {
                                recordInfo.setEncrypt(vodVideoInfo.getEnc() == 1 ? 1 : 0);
                            }

                            // The XML is stored with the current storage id, so a later start with
                            // request type 3 can read its lnk text back.
                            String fileId = TVKUtils.generateFileId(vodVideoInfo, recordInfo.getFormat());
                            TVKOfflineVideoInfo offlineVideoInfo = new TVKOfflineVideoInfo(recordId,
                                    vodVideoInfo.getXml(), TVKDatabaseManager.getInstace().getCurStorageId());
                            TVKDatabaseManager.getInstace().insertVinfo(offlineVideoInfo);

                            // 构建CLIP数据
                            ArrayList<TPDownloadParam> tpDownloadParamList = TVKUtils.buildTPDownloadParam(vodVideoInfo,
                                    recordInfo.getFormat(), recordInfo.getEncrypt() > 0);
                            int newDownloadDLProxyId;

                            // Chooses the proxy mode from the reported type. Types 1 or 4 with
                            // sections use the clip path and store record type 3, plus one
                            // ClipInfo per section. Types 3 and 8 store 2, and everything else
                            // stores 1. Example: type 4 with zero sections falls through to the
                            // last branch and stores 1.
                            int type = vodVideoInfo.getDownloadType();
                            if ((type == 1 || type == 4)
                                    && vodVideoInfo.getSectionNum() > 0) {
                                recordInfo.setDownloadType(3);
                                // 构建Offlinedb数据
                                for (TVKVodVideoInfo.Section section : vodVideoInfo.getSectionList()) {
                                    TVKRecordInfo.ClipInfo clipInfo = new TVKRecordInfo.ClipInfo(section.getIdx(),
                                            section.getVbkeyId(), section.getSize(), section.getCmd5());
                                    recordInfo.addClipInfos(clipInfo);
                                }
                                TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "start clip mp4 offline, recordId:" +
                                        recordId + ", resourceId:" + recordInfo.getResourceId());
                                newDownloadDLProxyId = startClipOfflineDownload(recordId, fileId, globalId, tpDownloadParamList);
                            } else if (type == 3 || type == 8) {
                                // The two single-file paths pass only the first built param to the
                                // proxy.
                                recordInfo.setDownloadType(2);
                                TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "start hls offline, recordId:" +
                                        recordId + ", resourceId:" + recordInfo.getResourceId());
                                newDownloadDLProxyId = startOfflineDownload(recordId, fileId, globalId, tpDownloadParamList.get(0));
                            } else {
                                recordInfo.setDownloadType(1);
                                TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "start mp4 offline, recordId:" +
                                        recordId + ", resourceId:" + recordInfo.getResourceId());
                                newDownloadDLProxyId = startOfflineDownload(recordId, fileId, globalId, tpDownloadParamList.get(0));
                            }

                            // 如果resourceId变化了，需要remove下载
                            if (!TextUtils.isEmpty(resourceId) && !resourceId.equalsIgnoreCase(recordInfo.getResourceId())) {
                                // resourceId was read before play info arrived. The comparison
                                // ignores case and is skipped when the old id is empty.
                                tpDLProxyInstance.removeStorageCache(resourceId); // resource id
                                TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                                        "resourceId changed, remove offline download, oldResourceId:" + resourceId
                                                + " ,newResourceId:" + recordInfo.getResourceId());
                            }

                            // A non-positive id means the proxy refused the download. The id
                            // leaves the running list and the loop is woken to fill the slot, but
                            // the id is not requeued.
                            if (newDownloadDLProxyId <= 0) {
                                TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                                        "recordId:" + recordId + ", start offline download failed");
                                onDownloadFailedToStart(recordId, newDownloadDLProxyId, recordInfo.getGlobalId());
                                taskQueueDoing.remove(recordId);
                                taskQueueWaiting.notify();
                                return;
                            }

                            // 启动下载
                            tpDLProxyInstance.startTask(newDownloadDLProxyId);

                            // Recorded only after the proxy task has started. From here, stopTask,
                            // onDownloadError and onDownloadFinish can stop it, and a repeated
                            // onSuccess bails out.
                            recordId2DLTaskIdMap.put(recordId, newDownloadDLProxyId); // tpdlproxy id 与 recordid 对应

                            // 下载LOGO文件
                            for (TVKLogoInfo info : vodVideoInfo.getLogoList()) {
                                // An existing file at the md5's offline logo path is kept.
                                // Otherwise TVKDownloadFile runs for that path with both the plain
                                // and the https URL.
                                String md5 = info.getMd5();

                                if (TVKIOUtil.checkFileIsExist(TVKTencentDownloadProxy.getOfflineLogoPath(md5))) {
                                    TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                                            "resourceId:" + recordInfo.getResourceId() + " ,logo: " + md5
                                                    + " is exist!");
                                    continue;
                                }

                                TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                                        "resourceId:" + recordInfo.getResourceId() + " ,download logo: " + md5);
                                TVKDownloadFile downloadFile = new TVKDownloadFile(info.getLogoUrl(),
                                        info.getLogoHttpsUrl(), TVKTencentDownloadProxy.getOfflineLogoPath(md5));
                                downloadFile.execute();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int downloadType, String errorCodeStr, int streamId, int errCode, String errMsg) {
                        // A play info failure goes through onDownloadError, which stores the code
                        // with state 4, frees the slot and leaves the id out of both lists.
                        TVKOfflineManager.this.onDownloadError(recordId, errCode, globalId);
                        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "vinfo failed, errorCodeStr:" + errorCodeStr
                                + ", error:" + errCode + ", xml:" + errMsg);
                        return;
                    }
                });
        // Reported right after the request is issued, before play info arrives. When a listener is
        // set, this also stores state 1 again.
        onDownloadStarted(recordId, globalId);
        return 0;
    }

    // 通知
    @Override
    public void onDownloadStoped(String recordId, String globalId) {
        // Reached from stopTask with notify. State 2 is stored and the id leaves both lists, so
        // nothing restarts it until addTask or resumeTask queues it again. The app callback runs
        // with the queue lock held, so a slow listener delays the loop.
        TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (recordInfo == null) {
            Log.e(TAG, "get record is null");
            return;
        }
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " stoped!");
        synchronized (taskQueueWaiting) {
            recordInfo.setState(2);
            taskQueueDoing.remove(recordInfo.getRecordId());
            taskQueueWaiting.remove(recordInfo.getRecordId());
            taskQueueWaiting.notify();
            TVKDatabaseManager.getInstace().updateRecord(recordInfo);

            if (TVKDownloadListenerInstance != null) {
                TVKDownloadListenerInstance.onDownloadStoped(recordId, globalId);
            }
        }
    }

    @Override
    public void onDownloadProgress(final String recordId, final long downloadSize, final int speed, final long toltalSize,
                                   final String recordCallbackInfo) {
        TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "progress:" + downloadSize + ", fileSize:" + toltalSize);
        if (recordInfo == null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG, "get record is null, recordId:" + recordId);
            return;
        }

        // The app is told first. The sizes are then stored even if the JSON fails to parse, since
        // only the three JSON fields sit inside the try.
        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadProgress(recordId, downloadSize, speed, toltalSize, recordCallbackInfo);
        }

        recordInfo.setCurrentSize(downloadSize);
        recordInfo.setFileSize(toltalSize);
        try {
            // Reads back the fields built by the download listeners. optInt gives 0 and optString
            // an empty string when a key is missing, and the stored globalId is replaced by the
            // parsed one.
            JSONObject recordInfoJSONObj = new JSONObject(recordCallbackInfo).getJSONObject("recordCallback");
            int accelerateSpeed = recordInfoJSONObj.optInt("accelerateSpeed");
            String globalId = recordInfoJSONObj.optString("globalId");
            int canPlayDuration = recordInfoJSONObj.optInt("canPlayDuration");
            recordInfo.setAccelerateSpeed(accelerateSpeed);
            recordInfo.setPlayDuration(canPlayDuration);
            recordInfo.setGlobalId(globalId);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        TVKDatabaseManager.getInstace().updateRecord(recordInfo);
    }

    @Override
    public void onVerifyOfflineFailed(String recordId, int err, long downloadsize) {
        // Only a relay: without an app listener nothing happens, not even the log line.
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " verify failed, state:" + err);
            TVKDownloadListenerInstance.onVerifyOfflineFailed(recordId, err, downloadsize);
        }
    }

    @Override
    public void loadOfflineSuccess(String storageId) {
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "load offline record success, storageId:" + storageId);
            TVKDownloadListenerInstance.loadOfflineSuccess(storageId);
        }
    }

    @Override
    public void onDownloadFailedToStart(String recordId, int errCode, String globalId) {
        // Callers are the loop, when startTask returns -1 for a missing record, and onSuccess,
        // when the proxy returns a non-positive id. No record state is written here.
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " start failed, errcode:" + errCode);
            TVKDownloadListenerInstance.onDownloadFailedToStart(recordId, errCode, globalId);
        }
    }

    @Override
    public void onDownloadFailedToStop(String recordId, int errCode, String globalId) {
        // The loop sends -1 here for a missing record and -2 for a failed stop.
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " stop failed, errcode:" + errCode);
            TVKDownloadListenerInstance.onDownloadFailedToStop(recordId, errCode, globalId);
        }
    }

    @Override
    public void onDownloadFailedToRemove(String recordId, int errCode, String globalId) {
        // removeRecord sends -1 here for both its proxy failure and its database failure.
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " remove failed, errcode:" + errCode);
            TVKDownloadListenerInstance.onDownloadFailedToRemove(recordId, errCode, globalId);
        }
    }

    @Override
    public void onDownloadFailedToAdd(String recordId, int errCode, String globalId) {
        // Unlike the other failure relays, this one stores the error code first, and it sends
        // nothing when the record is missing.
        TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (recordInfo == null) {
            Log.e(TAG, "get record is null ");
            return;
        }
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " add failed, errcode:" + errCode);
        recordInfo.setErrCode(errCode);
        TVKDatabaseManager.getInstace().updateRecord(recordInfo);
        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadFailedToAdd(recordId, errCode, globalId);
        }
    }

    @Override
    public void onDownloadFacadeNetworkChange(int availableNetType) {
        // Relayed as is; network changes do not touch the lists or pause anything here.
        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadFacadeNetworkChange(availableNetType);
        }
    }

    // 删除完成
    @Override
    public void onDownloadRemoved(String recordId, String globalId) {
        // The notify wakes the loop for an immediate pass, although this method changes no list
        // itself.
        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadRemoved(recordId, globalId);
        }
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " removed!");
        synchronized (taskQueueWaiting) {
            taskQueueWaiting.notify();
        }
    }

    @Override
    public void onDownloadError(String recordId, int errcode, String globalId) {
        // Runs under the queue lock: state 4 and the code are stored, any proxy download is
        // stopped and the slot is freed. The id is not requeued, so the failed record waits for
        // resumeTask or addTask.
        synchronized (taskQueueWaiting) {
            TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
            if (recordInfo == null) {
                TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG, "get record is null, recordId:" + recordId);
                return;
            }

            if (TVKDownloadListenerInstance != null) {
                TVKDownloadListenerInstance.onDownloadError(recordId, errcode, globalId);
            }

            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " download error, errcode:" + errcode);
            recordInfo.setErrCode(errcode);
            recordInfo.setState(4);
            TVKDatabaseManager.getInstace().updateRecord(recordInfo);

            Integer downloadId = recordId2DLTaskIdMap.get(recordId);
            if (downloadId != null) {
                tpDLProxyInstance.stopOfflineDownload(downloadId);
            }
            recordId2DLTaskIdMap.remove(recordId);
            taskQueueDoing.remove(recordId); // 释放一个下载名额，将此任务删除

            taskQueueWaiting.notify();
        }
    }

    @Override
    public void onDownloadAdded(String recordId, String globalId) {
        // The app's added callback is sent before the record check, so it fires even for a missing
        // record. The state-0 callback after it does not.
        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadAdded(recordId, globalId);
        }

        TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (recordInfo == null) {
            Log.e(TAG, "get record is null ");
            return;
        }
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " added!");
        recordInfo.setState(0);
        TVKDatabaseManager.getInstace().updateRecord(recordInfo);
        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadStateChanged(recordId, recordInfo.getState(), recordInfo.getGlobalId());
        }
    }

    @Override
    public void onDownloadStateChanged(String recordId, int state, String globalId) {
        // Tells the app listener and saves the state, and nothing more. The lists are untouched,
        // so this alone starts or stops nothing. A missing record suppresses the app callback.
        TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (recordInfo == null) {
            Log.e(TAG, "get record is null");
            return;
        }
        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadStateChanged(recordId, state, globalId);
        }
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " state changed, state:" + state);

        recordInfo.setState(state);
        TVKDatabaseManager.getInstace().updateRecord(recordInfo);
    }

    @Override
    public void onDownloadFinish(String recordId, String globalId) {
        // currentSize is set to fileSize so progress reads complete, and state 3 and error 0 are
        // stored. The proxy task is then stopped and the slot freed, and resumeTask later returns
        // early for state 3.
        synchronized (taskQueueWaiting) {
            TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
            if (recordInfo == null) {
                Log.e(TAG, "get record is null");
                return;
            }
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " download finished!");
            recordInfo.setErrCode(0);
            recordInfo.setCurrentSize(recordInfo.getFileSize());
            recordInfo.setState(3);
            TVKDatabaseManager.getInstace().updateRecord(recordInfo);
            if (TVKDownloadListenerInstance != null) {
                TVKDownloadListenerInstance.onDownloadFinish(recordId, globalId);
            }
            Integer downloadId = recordId2DLTaskIdMap.get(recordId);
            if (downloadId != null) {
                tpDLProxyInstance.stopOfflineDownload(downloadId);
            }

            recordId2DLTaskIdMap.remove(recordId);
            taskQueueDoing.remove(recordId); // 下载完了，说明还有一个下载名额，将此任务删除
            taskQueueWaiting.notify();
        }
    }

    @Override
    public void onDownloadStarted(String recordId, String globalId) {
        // State 1 is written only when a listener is set. The lock is released before the app
        // callback runs.
        if (TVKDownloadListenerInstance != null) {
            synchronized (taskQueueWaiting) {
                TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
                if (recordInfo != null) {
                    recordInfo.setState(1);
                    TVKDatabaseManager.getInstace().updateRecord(recordInfo);
                }
            }
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " started!");
            TVKDownloadListenerInstance.onDownloadStarted(recordId, globalId);
        }

    }

    @Override
    public void onUpdateProcessChanged(int iState, int iProcess, int iTime, String strFeature,
                                       IVBDownloadRecord downloadMainRecord) {
        // Pure relay of the app-level process update; no record is read or written.
        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onUpdateProcessChanged(iState, iProcess, iTime, strFeature, downloadMainRecord);
        }
    }

    @Override
    public void switchVideoStorageFailded(String storageId, int errorCode) {
        // Relayed without touching storageID2PathMap, so the registered path stays in the map
        // whether the switch failed or succeeded.
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "switchVideoStorage, storageId:" + storageId + " failed, errorcode:" + errorCode);
            TVKDownloadListenerInstance.switchVideoStorageFailded(storageId, errorCode);
        }
    }

    @Override
    public void switchvideoStorageSuccess(String storageId) {
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "switchVideoStorage, storageId:" + storageId + " success!");
            TVKDownloadListenerInstance.switchvideoStorageSuccess(storageId);
        }
    }

}
