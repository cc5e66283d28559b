package com.tencent.qqlive.qadcore.event;

/**
 * Receives ad events: an event code with its object (which may be null).
 */
public interface IQAdEvent {
    void onEvent(int eventCode, IQAdEventObject eventObject);
}
