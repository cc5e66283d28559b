package com.tencent.odk.player.client.store;

/**
 * One event of the local store: its index (mapped to the row by EventDatabase), its content in
 * the given CodecUtil format and its event id.
 */
public class EventRecord {
    private final int index;
    private String content;
    private final int format;
    private final String eventId;

    EventRecord(int index, String content, int format, String eventId) {
        this.index = index;
        this.content = content;
        this.format = format;
        this.eventId = eventId;
    }

    public int getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFormat() {
        return format;
    }

    public String getEventId() {
        return eventId;
    }
}
