/*
 * Broadcasts each event code and payload to the IQAdEvent listeners held in a ListenerMgr;
 * register and unRegister change that set, and release empties it.
 */
package com.tencent.qqlive.qadcore.event;

import com.tencent.qqlive.utils.ListenerMgr;

public class QAdEventManager implements IEventHandler {

    private ListenerMgr<IQAdEvent> mEventList = new ListenerMgr<>();

    @Override
    public void register(IQAdEvent event) {
        mEventList.register(event);
    }

    public void release() {
        mEventList.clear();
    }

    @Override
    public void sendEvent(final int msg, final IQAdEventObject obj) {
        // msg and obj are final so the anonymous callback can capture them; every notified
        // listener receives the same pair.
        mEventList.startNotify(new ListenerMgr.INotifyCallback<IQAdEvent>() {
            @Override
            public void onNotify(IQAdEvent event) {
                event.onEvent(msg, obj);
            }
        });
    }

    @Override
    public void unRegister(IQAdEvent event) {
        mEventList.unregister(event);
    }
}
