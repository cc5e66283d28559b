package com.tencent.qqlive.qadcore.event;

/**
 * Hands ad events to the registered receivers.
 */
public interface IEventHandler {
    void register(IQAdEvent event);

    void unRegister(IQAdEvent event);

    void sendEvent(int msg, IQAdEventObject obj);
}
