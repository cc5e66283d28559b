/*
 * Acts as the single shared entry point for player events. register, unregister and notifyEvent
 * each pass their source and argument unchanged to one EventListenerMgr held by the singleton.
 */
package com.tencent.qqlive.qadreport.universal;

import com.tencent.qqlive.qadreport.universal.base.event.EventListenerMgr;

/**
 * 通用视频事件监听的管理类，单例
 */
public class UVPlayerEventListenerMgr {

    /**
     * Created during class initialization, so get() needs no locking and always returns the same
     * instance.
     */
    private static final UVPlayerEventListenerMgr sInstance = new UVPlayerEventListenerMgr();

    private final EventListenerMgr<UVPlayerEventListener, UVPlayerEvent> mgr = new EventListenerMgr<>();

    private UVPlayerEventListenerMgr() {
    }

    public static UVPlayerEventListenerMgr get() {
        return sInstance;
    }

    public void notifyEvent(Object source, UVPlayerEvent event) {
        mgr.notifyEvent(source, event);
    }

    /**
     * 监听通用播放事件
     */
    public void register(Object source, UVPlayerEventListener listener) {
        mgr.register(source, listener);
    }

    /**
     * 取消监听通用播放事件的监听
     *
     * @param source 事件发起者
     * @param listener 监听者
     */
    public void unregister(Object source, UVPlayerEventListener listener) {
        mgr.unregister(source, listener);
    }
}
