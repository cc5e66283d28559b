/*
 * Lists pay permission states as a protobuf enum, mapping each constant to its wire number through
 * getValue and fromValue; the adapter uses these to convert numbers to constants and back.
 */
package com.tencent.qqlivekid.protocol.pb.definition;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoPayInfoStatus implements WireEnum {
    Video_PAYINFO_STATUS_UNSPECIFIED(0),
    Video_PAYINFO_STATUS_HAS_PERMISSION(1),
    Video_PAYINFO_STATUS_NO_PERMISSION(2);
    
    /**
     * Wire's enum adapter converts between wire numbers and constants via the WireEnum contract.
     */
    public static final ProtoAdapter<VideoPayInfoStatus> ADAPTER = ProtoAdapter.newEnumAdapter(VideoPayInfoStatus.class);
    private final int value;

    private VideoPayInfoStatus(int value2) {
        this.value = value2;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    public static VideoPayInfoStatus fromValue(int value2) {
        if (value2 == 0) {
            return Video_PAYINFO_STATUS_UNSPECIFIED;
        }
        if (value2 == 1) {
            return Video_PAYINFO_STATUS_HAS_PERMISSION;
        }
        // Any number other than 0, 1 or 2 yields null rather than an exception.
        if (value2 != 2) {
            return null;
        }
        return Video_PAYINFO_STATUS_NO_PERMISSION;
    }
}
