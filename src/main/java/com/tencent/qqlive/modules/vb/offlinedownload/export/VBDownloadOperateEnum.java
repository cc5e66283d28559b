/*
 * Action codes 1 to 7 for offline tasks: start, stop, remove, finish, add, switch storage and load
 * records. They start at 1, just as the facade's task-event and EVENT_ codes do, so the context
 * where a number appears decides which table it belongs to.
 */
package com.tencent.qqlive.modules.vb.offlinedownload.export;

/**
 * jumpKey为enum内部des描述
 */
public interface VBDownloadOperateEnum {
    /**
     * flag:VBDownloadOperateEnum:OFFLINE_OPERATE_START
     */
    int OFFLINE_OPERATE_START = 1;

    /**
     * flag:VBDownloadOperateEnum:OFFLINE_OPERATE_STOP
     */
    int OFFLINE_OPERATE_STOP = 2;

    /**
     * flag:VBDownloadOperateEnum:OFFLINE_OPERATE_REMOVED
     */
    int OFFLINE_OPERATE_REMOVED = 3;

    /**
     * flag:VBDownloadOperateEnum:OFFLINE_OPERATE_FINISHED
     */
    int OFFLINE_OPERATE_FINISHED = 4;

    /**
     * flag:VBDownloadOperateEnum:OFFLINE_OPERATE_ADD
     */
    int OFFLINE_OPERATE_ADD = 5;

    /**
     * flag:VBDownloadOperateEnum:OFFLINE_OPERATE_SWITCH_VIDEO_STORAGE
     */
    int OFFLINE_OPERATE_SWITCH_VIDEO_STORAGE = 6;

    int OFFLINE_OPERATE_LOAD_RECORD = 7;
}
