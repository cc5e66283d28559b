package com.tencent.odk.player.client.repository.vo;

/**
 * When events are sent: INSTANT sends each at once, BATCH keeps them in the local store and sends
 * them in batches.
 */
public enum ReportStrategy {
    INSTANT(1),
    BATCH(2);

    private final int value;

    ReportStrategy(int value) {
        this.value = value;
    }

    /**
     * The strategy of a value set by the host app; INSTANT for an unknown value.
     */
    public static ReportStrategy fromValue(int value) {
        for (ReportStrategy item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return INSTANT;
    }

    /**
     * The strategy of the server's config code ("t"); INSTANT for an unknown code.
     */
    public static ReportStrategy fromCode(int code) {
        return fromValue(code);
    }
}
