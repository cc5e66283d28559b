package com.tencent.qqlive.qadcore.canvasad.legonative.event;

/**
 * An event of a canvas page: its id and the value it carries (which may be null).
 */
public class EventMessage {
    private final int id;
    private final Object message;

    private EventMessage(int id, Object message) {
        this.id = id;
        this.message = message;
    }

    public static EventMessage makeEvent(int id) {
        return new EventMessage(id, null);
    }

    public static EventMessage makeEvent(int id, Object message) {
        return new EventMessage(id, message);
    }

    public int getId() {
        return id;
    }

    public Object getMessage() {
        return message;
    }
}
