/*
 * Declares a protobuf enum with a single constant at wire number 0, plus the Wire adapter created
 * from the enum class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum InteractTriggerVisibility implements WireEnum {
    INTERACT_TRIGGER_VISIBILITY_NONE(0);

    public static final ProtoAdapter<InteractTriggerVisibility> ADAPTER = ProtoAdapter.newEnumAdapter(InteractTriggerVisibility.class);

    private final int value;

    InteractTriggerVisibility(int value) {
        this.value = value;
    }

    public static InteractTriggerVisibility fromValue(int value) {
        // Maps a decoded number back to a constant; any number other than 0 has no match and
        // returns null.
        switch (value) {
            case 0: return INTERACT_TRIGGER_VISIBILITY_NONE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
