package com.tencent.qqlive.modules.vb.logupload;

/**
 * Key-value store that keeps the pending upload tasks across restarts.
 */
public interface IVBTaskInfoKV {
    void putObjSync(String taskId, Object taskInfo);

    <T> T getObjSync(String taskId, Class<T> clazz);

    void removeObjSync(String taskId);

    String[] getKeysSync();
}
