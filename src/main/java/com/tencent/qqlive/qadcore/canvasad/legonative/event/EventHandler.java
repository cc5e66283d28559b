package com.tencent.qqlive.qadcore.canvasad.legonative.event;

/**
 * Receives the events posted to the EventController of its page; true when it handled the event.
 */
public interface EventHandler {
    boolean onEvent(EventMessage eventMessage);
}
