package com.tencent.odk.player.client.repository.vo;

public enum EventHandleType {
    PERCENT(0),
    ENDSWITH(1);

    private final int code;

    EventHandleType(int code) {
        this.code = code;
    }

    /**
     * null for a code that matches no type (the server sends -1 for none).
     */
    public static EventHandleType fromCode(int code) {
        for (EventHandleType item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return null;
    }
}
