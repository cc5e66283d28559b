/*
 * Names two event handling types with integer codes, and maps a code back to its constant.
 */
package com.tencent.odk.client.repository.vo;

public enum EventHandleType {
    PERCENT(0),
    ENDSWITH(1);
    
    int value;

    EventHandleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Scans the constants in declaration order. An unmatched code such as 5 returns null, so
     * callers must check for it.
     */
    public static EventHandleType fromValue(int value) {
        for (EventHandleType item : values()) {
            if (value == item.getValue()) {
                return item;
            }
        }
        return null;
    }
}
