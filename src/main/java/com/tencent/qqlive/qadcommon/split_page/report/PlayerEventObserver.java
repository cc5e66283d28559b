/*
 * Process-wide static registry that hands each PlayerEvent to every listener registered through
 * ListenerMgr. A listener receives only the events notified between its register and unregister
 * calls.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

import com.tencent.qqlive.utils.ListenerMgr;

public class PlayerEventObserver {
    private static ListenerMgr<PlayerEventListener> sListenerMgr = new ListenerMgr<PlayerEventListener>();

    public static void register(PlayerEventListener playerEventListener) {
        sListenerMgr.register(playerEventListener);
    }

    public static void unregister(PlayerEventListener playerEventListener) {
        sListenerMgr.unregister(playerEventListener);
    }

    public static void notifyEvent(final PlayerEvent playerEvent) {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PlayerEventListener>() {
            @Override
            public void onNotify(PlayerEventListener listener) {
                // Null listeners are skipped, and every listener receives the same event object.
                if (listener != null) {
                    listener.onEvent(playerEvent);
                }
            }
        });
    }
}
