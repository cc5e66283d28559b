/*
 * Keeps one shared registry of listeners for channel visibility changes. Callers register and
 * unregister listeners. notifyTabChannelChanged passes the channel id to every non-null listener
 * through ListenerMgr.
 */
package com.tencent.qqlive.qadreport.adexposure;

import com.tencent.qqlive.utils.ListenerMgr;

/**
 * 频道显示隐藏的监听管理器
 */
public class QAdChannelVisibleChangeManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a
     * half-built instance.
     */
    private volatile static QAdChannelVisibleChangeManager instance;
    private ListenerMgr<ChannelVisibleChangeListener> mListenerMgr = new ListenerMgr<>();

    private QAdChannelVisibleChangeManager() {
    }

    public static QAdChannelVisibleChangeManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (QAdChannelVisibleChangeManager.class) {
                if (instance == null) {
                    instance = new QAdChannelVisibleChangeManager();
                }
            }
        }
        return instance;
    }

    public void notifyTabChannelChanged(final String channelId) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ChannelVisibleChangeListener>() {
            @Override
            public void onNotify(ChannelVisibleChangeListener l) {
                // Null listeners are skipped rather than called.
                if (l != null) {
                    l.onChannelVisibleChanged(channelId);
                }
            }
        });
    }

    public void registerChannelVisibleChangeListener(ChannelVisibleChangeListener listener) {
        mListenerMgr.register(listener);
    }

    public void unregisterChannelVisibleChangeListener(ChannelVisibleChangeListener listener) {
        mListenerMgr.unregister(listener);
    }

    public interface ChannelVisibleChangeListener {
        /**
         * 频道显示隐藏监听
         *
         * @param channelID 频道ID
         */
        void onChannelVisibleChanged(String channelID);
    }
}
