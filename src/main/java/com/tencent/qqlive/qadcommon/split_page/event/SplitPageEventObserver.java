/*
 * Process-wide static event bus for split-page events. Listeners register and unregister
 * themselves, and notifyEvent hands an event to the registered listeners through the shared
 * ListenerMgr, skipping null entries.
 */
package com.tencent.qqlive.qadcommon.split_page.event;

import com.tencent.qqlive.utils.ListenerMgr;

public class SplitPageEventObserver {

    /**
     * Static, so every sender and receiver in the process shares this single listener set.
     */
    private static ListenerMgr<SplitPageEventListener> sListenerMgr = new ListenerMgr<>();

    public static void notifyEvent(final AdSplitPageEvent event) {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<SplitPageEventListener>() {
            @Override
            public void onNotify(SplitPageEventListener listener) {
                if (listener != null) {
                    listener.onSplitPageEvent(event);
                }
            }
        });
    }

    public static void register(SplitPageEventListener listener) {
        sListenerMgr.register(listener);
    }

    public static void unregister(SplitPageEventListener listener) {
        sListenerMgr.unregister(listener);
    }
}
