package com.tencent.qqlivekid.player.event;

/**
 * Event listener interface.
 */
public interface IEventListener {

    /**
     * On event.
     *
     * @param event is the object that event information
     * @return true, if event has been consumed.
     *         Otherwise, event will be dispatched to the next listener
     */
    boolean onEvent(Event event);

}
