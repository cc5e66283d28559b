package com.tencent.qqlive.qaduikit.common.mark;

/**
 * The kind of a mark label on an ad poster: one line of text, or an image. Values are those of the
 * protocol's mark label type.
 */
public enum AdMarkLabelType {
    MARK_LABEL_TYPE_UNKNOWN(0),
    MARK_LABEL_TYPE_SINGLE_TEXT(1),
    MARK_LABEL_TYPE_IMAGE(2);

    private final int value;

    AdMarkLabelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value gives MARK_LABEL_TYPE_UNKNOWN.
     */
    public static AdMarkLabelType fromValue(int value) {
        for (AdMarkLabelType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return MARK_LABEL_TYPE_UNKNOWN;
    }
}
