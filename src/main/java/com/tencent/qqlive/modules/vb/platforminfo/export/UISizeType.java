package com.tencent.qqlive.modules.vb.platforminfo.export;

/**
 * The UI size class of a window or screen; the number is what is stored and sent.
 */
public enum UISizeType {
    REGULAR(1),
    LARGE(2),
    HUGE(3),
    MAX(4);

    private final int mTypeValue;

    UISizeType(int typeValue) {
        mTypeValue = typeValue;
    }

    public int getTypeValue() {
        return mTypeValue;
    }

    /** The type with that number, or null for a number no type has. */
    public static UISizeType fromValue(int value) {
        for (UISizeType type : values()) {
            if (type.mTypeValue == value) {
                return type;
            }
        }
        return null;
    }
}
