/*
 * Maps the integer codes of a two-member protobuf enum to Java constants, with ADAPTER serving
 * message fields of this type.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveTencentVideoPushMsgType implements WireEnum {
    LIVE_TENCENT_VIDEO_PUSH_MSG_TYPE_UNKNOWN(0),
    LIVE_TENCENT_VIDEO_PUSH_MSG_TYPE_LINK_MIC(1);
    
    public static final ProtoAdapter<LiveTencentVideoPushMsgType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveTencentVideoPushMsgType.class);
    private final int value;

    private LiveTencentVideoPushMsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    public static LiveTencentVideoPushMsgType fromValue(int value) {
        if (value == 0) {
            return LIVE_TENCENT_VIDEO_PUSH_MSG_TYPE_UNKNOWN;
        }
        // Any code other than 0 or 1 yields null rather than an exception, so callers must handle
        // a null result.
        if (value != 1) {
            return null;
        }
        return LIVE_TENCENT_VIDEO_PUSH_MSG_TYPE_LINK_MIC;
    }
}
