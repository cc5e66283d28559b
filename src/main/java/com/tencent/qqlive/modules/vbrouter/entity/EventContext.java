/*
 * Wraps a routed event's name and parameter map, both taken from a postcard once at construction,
 * and carries the handler's reply: message, message code and result. Subclasses decide how the
 * two-argument sendResult delivers that reply.
 */
package com.tencent.qqlive.modules.vbrouter.entity;

import com.tencent.qqlive.modules.vbrouter.facade.RouteEventPostcard;

import java.util.Map;

public abstract class EventContext {

    private boolean                 isSuccess = false;
    private String                  msg;
    private int                     msgCode;
    private final String            eventName;
    private final String            processName;
    private Object                  result;
    private final Map<String, Object> params;

    public EventContext(RouteEventPostcard postcard) {
        this.eventName = postcard.getEventName();
        this.params = postcard.getParams();
        // The process name is read from the shared params under a fixed key. It is null when the
        // key is absent, and the cast throws ClassCastException if the entry is not a String.
        this.processName = (String) this.params.get("VBRouterEventCenterProcessName");
    }

    public <T> T getEventEntity() {
        // The cast is unchecked, so a wrong T is not caught here; it surfaces as a
        // ClassCastException where the caller assigns the value.
        return (T) params.get("VBRouterKeyEventEntity");
    }

    public String getEventName() {
        return eventName;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public String getProcessName() {
        return processName;
    }
    public Object getResult() {
        return result;
    }

    /**
     * Same unchecked lookup as getEventEntity but for any key, returning null for an absent key.
     */
    public <T> T getValue(String key) {
        return (T) params.get(key);
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public abstract void sendResult(boolean success, Object obj);

    /**
     * Delegates to the abstract overload with whatever setResult stored last, so call setResult
     * first if a value should be sent.
     */
    public void sendResult(boolean success) {
        sendResult(success, this.result);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
