/*
 * Lists seven resource action kinds with the wire numbers 0 to 6, for use in Wire messages. Each
 * constant takes its number from the constructor, getValue returns it, and fromValue maps a
 * decoded number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResourceActionType implements WireEnum {
    RESOURCE_ACTION_TYPE_UNKNOWN(0),
    RESOURCE_ACTION_TYPE_NATIVE(1),
    RESOURCE_ACTION_TYPE_DOWNLOAD(2),
    RESOURCE_ACTION_TYPE_JUMP_AND_DOWNLOAD(3),
    RESOURCE_ACTION_TYPE_GAME_BOOK(4),
    RESOURCE_ACTION_TYPE_APP_OPEN(5),
    RESOURCE_ACTION_TYPE_APP_DOWNLOAD(6);
    
    public static final ProtoAdapter<ResourceActionType> ADAPTER = ProtoAdapter.newEnumAdapter(ResourceActionType.class);
    /**
     * The wire number comes from this field, not from ordinal(). Reordering the constants
     * therefore leaves encoding unchanged, as long as each keeps its constructor argument.
     */
    private final int value;

    private ResourceActionType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Returns the constant whose wire value is value. Anything outside 0 to 6, negatives included,
     * yields null rather than RESOURCE_ACTION_TYPE_UNKNOWN.
     */
    public static ResourceActionType fromValue(int value) {
        if (value == 0) {
            return RESOURCE_ACTION_TYPE_UNKNOWN;
        }
        if (value == 1) {
            return RESOURCE_ACTION_TYPE_NATIVE;
        }
        if (value == 2) {
            return RESOURCE_ACTION_TYPE_DOWNLOAD;
        }
        if (value == 3) {
            return RESOURCE_ACTION_TYPE_JUMP_AND_DOWNLOAD;
        }
        if (value == 4) {
            return RESOURCE_ACTION_TYPE_GAME_BOOK;
        }
        if (value == 5) {
            return RESOURCE_ACTION_TYPE_APP_OPEN;
        }
        if (value != 6) {
            return null;
        }
        return RESOURCE_ACTION_TYPE_APP_DOWNLOAD;
    }
}
