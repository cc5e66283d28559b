/*
 * Keeps four kinds of personalization data (bucket, flag, portrait list and user status) in static
 * volatile fields shared by every instance, backed by a key-value store and a serial IO executor
 * supplied through init. Setters change memory at once and queue the store write. The syncGet
 * methods read the store on demand while memory is empty, and init preloads whatever is still
 * null. Each instance's constructor registers KV change listeners that copy a changed stored value
 * into memory and pass it to that instance's callbacks. init must run before construction and
 * before any setter or syncGet, since those use sThreadImpl and sKVImpl.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.personalize.export.IVBPersonalizeCallback;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;

import java.util.List;

/**
 * Callbacks are held per instance while the data is static, so an instance notifies only the
 * callbacks registered on it.
 */
public class VBPersonalizeManager extends Observable<IVBPersonalizeCallback> {

    /**
     * 保证 personalize 领域的 IO 线程串行 key
     */
    private static final String SERIAL_TASK_KEY = "serial_task_key_personalize";
    /**
     * 操作 Bucket 信息的锁
     */
    private static final Object BUCKET_INFO_LOCK = new Object();
    /**
     * 操作 Flag 信息的锁
     */
    private static final Object FLAG_INFO_LOCK = new Object();
    /**
     * 操作 PortraitInfo List 的锁
     */
    private static final Object PORTRAIT_INFO_LOCK = new Object();
    /**
     * 操作 UserStatusInfo 的锁
     */
    private static final Object USER_STATUS_INFO_LOCK = new Object();
    /**
     * 提供线程支持
     */
    private static IVBPersonalizeThread sThreadImpl;
    /**
     * 提供 kv 存储支持
     */
    private static IVBPersonalizeKV sKVImpl;
    /**
     * bucket 信息
     */
    private static volatile VBBucketInfo sBucketInfo;
    /**
     * flag 信息
     */
    private static volatile VBFlagInfo sFlagInfo;
    /**
     * 用户画像信息
     */
    private static volatile List<VBPortraitInfo> sPortraitInfoList;
    /**
     * 用户状态信息
     */
    private static volatile VBUserStatusInfo sUserStatusInfo;

    /**
     * 监听 KV bucket 信息的变化
     */
    private OnPersonalizeChangeListener onBucketInfoChangeListener = new OnPersonalizeChangeListener("vb_personalize_bucket_info") {
        @Override
        public void onValueUpdate() {
            // Reads updateValue after calling the superclass handler. A null value is stored and
            // passed to callbacks as well.
            super.onValueUpdate();
            sBucketInfo = (VBBucketInfo) updateValue;
            notifyBucketInfoUpdate();
        }
    };

    /**
     * 监听 KV flag 信息的变化
     */
    private OnPersonalizeChangeListener onFlagInfoChangeListener = new OnPersonalizeChangeListener("vb_personalize_flag_info") {
        @Override
        public void onValueUpdate() {
            super.onValueUpdate();
            sFlagInfo = (VBFlagInfo) updateValue;
            notifyFlagInfoUpdate();
        }
    };

    /**
     * 监听 KV PortraitInfo 信息的变化
     */
    private OnPersonalizeChangeListener onPortraitInfoListChangeListener = new OnPersonalizeChangeListener("vb_personalize_portrait_info_list") {
        @Override
        public void onValueUpdate() {
            super.onValueUpdate();
            VBPortraitInfoListHolder portraitInfoListHolder = (VBPortraitInfoListHolder) updateValue;
            // Unlike the other three listeners, a null holder leaves the current list in place and
            // sends no notification. A holder whose list is null still clears it.
            if (portraitInfoListHolder != null) {
                sPortraitInfoList = portraitInfoListHolder.portraitInfoList;
                notifyPortraitInfoUpdated();
            }
        }
    };

    /**
     * 监听 KV UserStatusInfo 信息的变化
     */
    private OnPersonalizeChangeListener onUserStatusInfoChangeListener = new OnPersonalizeChangeListener("vb_personalize_user_status_info") {
        @Override
        public void onValueUpdate() {
            super.onValueUpdate();
            sUserStatusInfo = (VBUserStatusInfo) updateValue;
            notifyUserStatusInfoUpdated();
        }
    };

    /**
     * Stores both implementations, then queues the preload on the serial IO key, so this method
     * returns without touching the store on the caller's thread.
     */
    static void init(@NonNull final IVBPersonalizeThread threadImpl, @NonNull final IVBPersonalizeKV kvImpl) {
        sThreadImpl = threadImpl;
        sKVImpl = kvImpl;
        sThreadImpl.execSerialIOTask(SERIAL_TASK_KEY, new Runnable() {
            @Override
            public void run() {
                // 从 KV 中加载尚未存在于内存的信息
                synchronized (BUCKET_INFO_LOCK) {
                    // The null check under the lock keeps any value a setter or syncGet put in
                    // memory before this task ran. The stored copy is used only while memory is
                    // still empty; the same holds for the three blocks below.
                    if (sBucketInfo == null) {
                        sBucketInfo = kvImpl.getObjSync("vb_personalize_bucket_info", VBBucketInfo.class);
                    }
                }
                synchronized (FLAG_INFO_LOCK) {
                    if (sFlagInfo == null) {
                        sFlagInfo = kvImpl.getObjSync("vb_personalize_flag_info", VBFlagInfo.class);
                    }
                }
                synchronized (PORTRAIT_INFO_LOCK) {
                    if (sPortraitInfoList == null) {
                        // The list is stored wrapped in VBPortraitInfoListHolder. A missing holder
                        // leaves the list null.
                        VBPortraitInfoListHolder portraitInfoListHolder = kvImpl.getObjSync("vb_personalize_portrait_info_list", VBPortraitInfoListHolder.class);
                        if (portraitInfoListHolder != null) {
                            sPortraitInfoList = portraitInfoListHolder.portraitInfoList;
                        }
                    }
                }
                synchronized (USER_STATUS_INFO_LOCK) {
                    if (sUserStatusInfo == null) {
                        sUserStatusInfo = kvImpl.getObjSync("vb_personalize_user_status_info", VBUserStatusInfo.class);
                    }
                }
            }
        });
    }

    /**
     * 通知业务方 bucket 信息的变化
     */
    private void notifyBucketInfoUpdate() {
        // getObservers returns a snapshot, so a callback may register or unregister during the
        // loop. The static value is read again for each callback, so a concurrent change can reach
        // later callbacks as a newer value.
        for (IVBPersonalizeCallback callback : getObservers()) {
            callback.onBucketInfoUpdated(sBucketInfo);
        }
    }

    /**
     * 通知业务方 flag 信息的变化
     */
    private void notifyFlagInfoUpdate() {
        for (IVBPersonalizeCallback callback : getObservers()) {
            callback.onFlagInfoUpdated(sFlagInfo);
        }
    }

    /**
     * 通知业务方用户画像信息变更
     */
    private void notifyPortraitInfoUpdated() {
        for (IVBPersonalizeCallback callback : getObservers()) {
            callback.onPortraitInfoUpdated(sPortraitInfoList);
        }
    }

    /**
     * 通知业务方用户状态信息变更
     */
    private void notifyUserStatusInfoUpdated() {
        for (IVBPersonalizeCallback callback : getObservers()) {
            callback.onUserStatusInfoUpdated(sUserStatusInfo);
        }
    }

    /**
     * 注册监听
     */
    private void registerKVOnChangeListener() {
        // Runs from the constructor, so each instance adds its own four listeners to the shared
        // store.
        sKVImpl.registerOnChangeListener(onBucketInfoChangeListener);
        sKVImpl.registerOnChangeListener(onFlagInfoChangeListener);
        sKVImpl.registerOnChangeListener(onPortraitInfoListChangeListener);
        sKVImpl.registerOnChangeListener(onUserStatusInfoChangeListener);
    }

    /**
     * 返回实验桶信息，注意：这个方法可能会返回 null。
     */
    @Nullable
    public VBBucketInfo getBucketInfo() {
        return sBucketInfo;
    }

    /**
     * 返回 flag 信息，注意：这个方法可能会返回 null。
     */
    @Nullable
    public VBFlagInfo getFlagInfo() {
        return sFlagInfo;
    }

    /**
     * 返回用户画像信息，注意：这个方法可能会返回 null。
     */
    @Nullable
    public List<VBPortraitInfo> getPortraitInfoList() {
        return sPortraitInfoList;
    }

    /**
     * 返回用户状态信息，注意：这个方法可能会返回 null。
     */
    @Nullable
    public VBUserStatusInfo getUserStatusInfo() {
        return sUserStatusInfo;
    }

    /**
     * 注册回调。
     */
    public boolean registerCallback(IVBPersonalizeCallback callback) {
        return registerObserver(callback);
    }

    /**
     * 设置 bucketInfo，需要注意：
     * 内存中的信息立即更新，存储在 IO 线程异步进行，业务方传什么信息，返回给到业务方的，就是什么信息。
     */
    public void setBucketInfo(final VBBucketInfo bucketInfo) {
        // 代码块加锁，改变内存中的 info
        synchronized (BUCKET_INFO_LOCK) {
            // Memory changes before the write is queued, so getters see the new value at once
            // while the store catches up. No callback is invoked here; notifications come only
            // from the KV change listeners.
            sBucketInfo = bucketInfo;
            // Queuing inside the lock makes concurrent setters queue their writes in the same
            // order as their memory updates. Given that the serial key runs tasks in order, the
            // store ends with the value that memory holds.
            sThreadImpl.execSerialIOTask(SERIAL_TASK_KEY, new Runnable() {
                @Override
                public void run() {
                    // 存储到磁盘
                    sKVImpl.putObjSync("vb_personalize_bucket_info", bucketInfo);
                }
            });
        }

    }

    /**
     * 设置 flagInfo，需要注意：
     * 内存中的信息立即更新，存储在 IO 线程异步进行，业务方传什么信息，返回给到业务方的，就是什么信息。
     */
    public void setFlagInfo(final VBFlagInfo flagInfo) {
        // 代码块加锁，改变内存中的 info
        synchronized (FLAG_INFO_LOCK) {
            sFlagInfo = flagInfo;
            // Same locking and queuing order as setBucketInfo, applied to the flag value.
            sThreadImpl.execSerialIOTask(SERIAL_TASK_KEY, new Runnable() {
                @Override
                public void run() {
                    // 存储到磁盘
                    sKVImpl.putObjSync("vb_personalize_flag_info", flagInfo);
                }
            });
        }
    }

    /**
     * 设置 PortraitInfo List，需要注意：
     * 存储在 IO 线程异步进行，业务方传什么信息，返回给到业务方的，就是什么信息。
     */
    public void setPortraitInfoList(final List<VBPortraitInfo> portraitInfoList) {
        // 代码块加锁，改变内存中的 List
        synchronized (PORTRAIT_INFO_LOCK) {
            sPortraitInfoList = portraitInfoList;
            // The same lock ordering applies. The list object itself is queued, so later changes
            // to it before the task runs are what gets stored.
            sThreadImpl.execSerialIOTask(SERIAL_TASK_KEY, new Runnable() {
                @Override
                public void run() {
                    // 使用指定标识对象包装
                    VBPortraitInfoListHolder portraitInfoListHolder = new VBPortraitInfoListHolder();
                    // Wrapped in the same holder type that init and syncGetPortraitInfoList read
                    // back.
                    portraitInfoListHolder.portraitInfoList = portraitInfoList;
                    // 存储到磁盘
                    sKVImpl.putObjSync("vb_personalize_portrait_info_list", portraitInfoListHolder);
                }
            });
        }
    }

    /**
     * 设置 userStatusInfo，需要注意：
     * 存储在 IO 线程异步进行，业务方传什么信息，返回给到业务方的，就是什么信息。
     */
    public void setUserStatusInfo(final VBUserStatusInfo userStatusInfo) {
        // 代码块加锁，改变内存中的 info
        synchronized (USER_STATUS_INFO_LOCK) {
            sUserStatusInfo = userStatusInfo;
            // Same pattern as the other setters: memory first, then the write is queued under the
            // lock.
            sThreadImpl.execSerialIOTask(SERIAL_TASK_KEY, new Runnable() {
                @Override
                public void run() {
                    // 存储到磁盘
                    sKVImpl.putObjSync("vb_personalize_user_status_info", userStatusInfo);
                }
            });
        }
    }

    /**
     * 同步获取实验桶信息，注意：
     * 内存中不存在时会同步读取 KV，可能存在阻塞；
     * 不能在初始化完成之前调用。
     */
    @Nullable
    public VBBucketInfo syncGetBucketInfo() {
        // 首先判断内存中是否存在
        if (sBucketInfo != null) {
            return sBucketInfo;
        }
        // Double-checked: the unlocked volatile read serves the common case, and the second check
        // under the lock keeps two threads from both reading the store. If the store has nothing,
        // the field stays null and the next call reads the store again.
        synchronized (BUCKET_INFO_LOCK) {
            if (sBucketInfo == null) {
                sBucketInfo = sKVImpl.getObjSync("vb_personalize_bucket_info", VBBucketInfo.class);
            }
        }
        // Returns the field rather than a local, so a value set concurrently by a setter may be
        // returned instead of the one just read.
        return sBucketInfo;
    }

    /**
     * 同步获取 flag 信息，注意：
     * 内存中不存在时会同步读取 KV，可能存在阻塞；
     * 不能在初始化完成之前调用。
     */
    @Nullable
    public VBFlagInfo syncGetFlagInfo() {
        if (sFlagInfo != null) {
            return sFlagInfo;
        }
        // Same double-checked read as syncGetBucketInfo, applied to the flag value.
        synchronized (FLAG_INFO_LOCK) {
            if (sFlagInfo == null) {
                sFlagInfo = sKVImpl.getObjSync("vb_personalize_flag_info", VBFlagInfo.class);
            }
        }
        return sFlagInfo;
    }

    /**
     * 同步获取 PortraitInfo List，注意：
     * 内存中不存在时会同步读取 KV，可能存在阻塞；
     * 不能在初始化完成之前调用。
     */
    @Nullable
    public List<VBPortraitInfo> syncGetPortraitInfoList() {
        if (sPortraitInfoList != null) {
            return sPortraitInfoList;
        }
        synchronized (PORTRAIT_INFO_LOCK) {
            if (sPortraitInfoList == null) {
                // A missing holder keeps the list null, so later calls retry the store read.
                VBPortraitInfoListHolder portraitInfoListHolder = sKVImpl.getObjSync("vb_personalize_portrait_info_list", VBPortraitInfoListHolder.class);
                if (portraitInfoListHolder != null) {
                    sPortraitInfoList = portraitInfoListHolder.portraitInfoList;
                }
            }
        }
        return sPortraitInfoList;
    }

    /**
     * 同步获取 UserStatusInfo，注意：
     * 内存中不存在时会同步读取 KV，可能存在阻塞；
     * 不能在初始化完成之前调用。
     */
    @Nullable
    public VBUserStatusInfo syncGetUserStatusInfo() {
        if (sUserStatusInfo != null) {
            return sUserStatusInfo;
        }
        // Same double-checked read as the other syncGet methods; a null result from the store
        // leaves memory empty.
        synchronized (USER_STATUS_INFO_LOCK) {
            if (sUserStatusInfo == null) {
                sUserStatusInfo = sKVImpl.getObjSync("vb_personalize_user_status_info", VBUserStatusInfo.class);
            }
        }
        return sUserStatusInfo;
    }

    /**
     * 注销回调。
     */
    public boolean unregisterCallback(IVBPersonalizeCallback callback) {
        // Matches by identity, as registration does.
        return unregisterObserver(callback);
    }

    /**
     * Requires init to have run first, since it registers the listeners on sKVImpl.
     */
    public VBPersonalizeManager() {
        registerKVOnChangeListener();
    }
}
