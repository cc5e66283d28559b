/*
 * A protobuf enum for Wire with one constant, numbered 0; ADAPTER encodes it as that number and
 * decodes it back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveLinkMicInviteeAnchorActionType implements WireEnum {
    LIVE_LINK_MIC_INVITEE_ANCHOR_ACTION_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<LiveLinkMicInviteeAnchorActionType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveLinkMicInviteeAnchorActionType.class);

    /**
     * Set once per constant by the constructor; getValue hands it to the encoder.
     */
    private final int value;

    LiveLinkMicInviteeAnchorActionType(int value) {
        this.value = value;
    }

    public static LiveLinkMicInviteeAnchorActionType fromValue(int value) {
        switch (value) {
            case 0: return LIVE_LINK_MIC_INVITEE_ANCHOR_ACTION_TYPE_UNKNOWN;
            // Only 0 is known here; any other number, such as 3, yields null, which callers must
            // check.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
