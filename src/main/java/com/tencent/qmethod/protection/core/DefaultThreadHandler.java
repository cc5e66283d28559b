/*
 * Lazily creates one background HandlerThread and returns a Handler bound to its looper, shared by
 * every caller.
 */
package com.tencent.qmethod.protection.core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 提供共用的隐私保护后台线程Handler
 */
public class DefaultThreadHandler {

    /**
     * 私有线程名
     */
    public static final String Q_METHOD_PRIVACY_PROTECT = "QMethodPrivacyProtect";

    private static volatile Handler sPrivacyHandler;
    private static HandlerThread sPrivacyThread;

    /**
     * 懒加载创建线程
     *
     * @return 绑定到私有线程的Handler
     */
    public static Handler getDefaultThreadHandler() {
        // Double-checked locking: the volatile field makes a handler set by one thread visible to
        // others. The lock is taken on Utils.class, so it is shared with any other code that
        // synchronizes on that class.
        if (sPrivacyHandler == null) {
            synchronized (Utils.class) {
                if (sPrivacyHandler == null) {
                    sPrivacyThread = new HandlerThread(Q_METHOD_PRIVACY_PROTECT, 0);
                    sPrivacyThread.start();
                    sPrivacyHandler = new Handler(sPrivacyThread.getLooper());
                }
            }
        }
        return sPrivacyHandler;
    }
}
