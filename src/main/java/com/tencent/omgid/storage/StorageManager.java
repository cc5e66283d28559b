/*
 * Process-wide singleton that holds one MidStorage per type code (0 preference, 1 settings, 2
 * sdcard, 3 private file) in a SparseArray and routes id reads and writes to them. A read can fall
 * through the storages in key order until a valid entity turns up; writes go to one storage or to
 * all of them. The last request time is kept only in storage 0.
 */
package com.tencent.omgid.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.omgid.model.MidEntity;
import com.tencent.omgid.system.Logger2;

/**
 * 管理所有的存储方式
 */

public class StorageManager {


    /**
     * Keys are the MidStorage type codes 0 to 3 with no gaps, so index i and key i name the same
     * storage.
     */
    private SparseArray storages = null;

    private static volatile StorageManager instance = null;

    private StorageManager(Context context) {
        storages = new SparseArray(4);
        storages.put(0, new PreferenceStorage(context));
        storages.put(1, new SettingsStorage(context));
        storages.put(2, new SdcardStorage(context));
        storages.put(3, new PrivateFileStorage(context));
    }

    /**
     * 获取实例.
     */
    public static StorageManager getInstance(Context context) {
        // Double-checked locking on the volatile field; the context from the first call is the one
        // every storage keeps, and contexts passed later are ignored.
        if (instance == null) {
            synchronized (StorageManager.class) {
                if (instance == null) {
                    instance = new StorageManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * 依次从SharedPreference, Setting, SDCARD中读取mid，返回第一个有效的id
     */
    public MidEntity readAnyEntity(final int idType) {
        if (null != storages && storages.size() >= 0) {
            // Key order is 0, 1, 2, 3, so preferences win over settings, sdcard and the private
            // file; an entity that reads but fails isValid is skipped, not returned.
            for (int i = 0; i < storages.size(); i++) {
                MidStorage st = (MidStorage) storages.get(i);
                if (null != st) {
                    MidEntity entity = st.readEntity(idType);
                    if (null != entity && entity.isValid()) {
                        return entity;
                    }
                }
            }
        }
        return null;
    }


    /**
     * 读取指定的存储器里的omgid
     *
     * @see MidStorage
     */
    public MidEntity readEntityFrom(final int type, final int idType) {
        if (null != storages && storages.size() > type) {
            // valueAt takes an index, which matches the type key only because the keys are 0 to 3
            // with no gaps.
            MidStorage st = (MidStorage) storages.valueAt(type);
            if (null != st) {
                return st.readEntity(idType);
            }
        }
        return null;
    }

    /**
     * 写入指定本地存储
     */
    public synchronized void writeEntityTo(int targetStorageType, final MidEntity entity) {
        if (targetStorageType > storages.size()) {
            return;
        }
        MidStorage targetStorage = (MidStorage) storages.get(targetStorageType);
        // Each storage's writeEntity catches and reports its own failures, so nothing is thrown
        // back from the write itself.
        targetStorage.writeEntity(entity);
    }


    public synchronized void writeEntityAll(MidEntity entity) {
        // A null entity writes nothing; otherwise every storage is written in key order, each
        // handling its own failure.
        for (int i = 0; i < storages.size(); i++) {
            if (null != entity) {
                ((MidStorage) storages.get(i)).writeEntity(entity);
            }
        }
    }

    /**
     * 写入omgid时间戳
     */
    public synchronized void writeLastRequestTime(long timestamp) {
        try {
            ((MidStorage) storages.get(0)).writeLastRequestTime(timestamp);
        } catch (Exception e) {
            Logger2.logThrowableWarning("writeLastRequestTime", e);
        }
    }

    /**
     * 读取omgid时间戳
     */
    public synchronized long readLastRequestTime() {
        try {
            String stringValue = ((MidStorage) storages.get(0)).readLastRequestTime();
            // An empty string (no permission, nothing stored or a read error) and an unparseable
            // value both end as 0.
            if (TextUtils.isEmpty(stringValue)) {
                return 0L;
            }
            return Long.parseLong(stringValue);
        } catch (Exception e) {
            Logger2.logThrowableWarning("readLastRequestTime", e);
            return 0L;
        }
    }


}
