/*
 * Relays app front and background switches to listeners kept in one static ListenerMgr shared by
 * all callers. onSwitchFront and onSwitchBackground call the matching method on the registered
 * IFrontBackgroundSwitchListener objects, and registration works through static methods, so no
 * instance is needed.
 */
package com.tencent.qqlivekid.offline.service.manager;

import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlive.utils.ListenerMgr;

public class OfflineAppSwitchObserver {
    /**
     * Static, so a registration stays until unregister is called with the same listener.
     */
    private static ListenerMgr<AppSwitchObserver.IFrontBackgroundSwitchListener> sListenerMgr = new ListenerMgr<>();

    public static void onSwitchBackground() {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<AppSwitchObserver.IFrontBackgroundSwitchListener>() {
            @Override
            public void onNotify(AppSwitchObserver.IFrontBackgroundSwitchListener callback) {
                callback.onSwitchBackground();
            }
        });
    }

    public static void onSwitchFront() {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<AppSwitchObserver.IFrontBackgroundSwitchListener>() {
            @Override
            public void onNotify(AppSwitchObserver.IFrontBackgroundSwitchListener callback) {
                callback.onSwitchFront();
            }
        });
    }

    public static void register(AppSwitchObserver.IFrontBackgroundSwitchListener listener) {
        sListenerMgr.register(listener);
    }

    public static void unregister(AppSwitchObserver.IFrontBackgroundSwitchListener listener) {
        sListenerMgr.unregister(listener);
    }
}
