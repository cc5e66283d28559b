/*
 * Maps the wire numbers 0, 1 and 2 to three pay-info status constants for Wire; fromValue returns
 * null for any other number, and ADAPTER, built by newEnumAdapter, writes each constant as the
 * number returned by getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoPayInfoStatus implements WireEnum {
    Video_PAYINFO_STATUS_UNSPECIFIED(0),

    Video_PAYINFO_STATUS_HAS_PERMISSION(1),

    Video_PAYINFO_STATUS_NO_PERMISSION(2);

    public static final ProtoAdapter<VideoPayInfoStatus> ADAPTER = ProtoAdapter.newEnumAdapter(VideoPayInfoStatus.class);

    private final int value;

    VideoPayInfoStatus(int value) {
        this.value = value;
    }

    public static VideoPayInfoStatus fromValue(int value) {
        switch (value) {
            case 0: return Video_PAYINFO_STATUS_UNSPECIFIED;
            case 1: return Video_PAYINFO_STATUS_HAS_PERMISSION;
            case 2: return Video_PAYINFO_STATUS_NO_PERMISSION;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
