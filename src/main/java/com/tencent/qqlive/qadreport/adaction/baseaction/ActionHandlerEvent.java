package com.tencent.qqlive.qadreport.adaction.baseaction;

/**
 * An event of an action handler: its id and the object it carries (which may be null).
 */
public class ActionHandlerEvent {
    private final int id;
    private final Object message;

    private ActionHandlerEvent(int id, Object message) {
        this.id = id;
        this.message = message;
    }

    public static ActionHandlerEvent makeEvent(int id, Object message) {
        return new ActionHandlerEvent(id, message);
    }

    public int getId() {
        return id;
    }

    public Object getMessage() {
        return message;
    }
}
