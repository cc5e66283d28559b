package com.tencent.qqlive.qadreport.universal.base.event;

/**
 * Receives the events of one kind that an EventListenerMgr hands on.
 */
public interface EventListener<Event> {
    void onEvent(Event event);
}
