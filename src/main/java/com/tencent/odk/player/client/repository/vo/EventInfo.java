package com.tencent.odk.player.client.repository.vo;

/**
 * The server's settings for one event id: how it is handled, its priority, format and label.
 */
public class EventInfo {
    private String eventId;
    private EventHandleType handleType;
    private int priority;
    private String format;
    private String label;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setHandleType(EventHandleType handleType) {
        this.handleType = handleType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
