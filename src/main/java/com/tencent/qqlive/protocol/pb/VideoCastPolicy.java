/*
 * Maps the wire numbers 0, 1 and 2 to three cast-policy constants for Wire; fromValue returns null
 * for any other number, and ADAPTER, built by newEnumAdapter, writes each constant as its getValue
 * number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoCastPolicy implements WireEnum {
    VIDEO_CAST_POLICY_UNSPECIFIED(0),

    VIDEO_CAST_POLICY_ALLOW(1),

    VIDEO_CAST_POLICY_DISALLOW(2);

    public static final ProtoAdapter<VideoCastPolicy> ADAPTER = ProtoAdapter.newEnumAdapter(VideoCastPolicy.class);

    private final int value;

    VideoCastPolicy(int value) {
        this.value = value;
    }

    public static VideoCastPolicy fromValue(int value) {
        switch (value) {
            case 0: return VIDEO_CAST_POLICY_UNSPECIFIED;
            case 1: return VIDEO_CAST_POLICY_ALLOW;
            case 2: return VIDEO_CAST_POLICY_DISALLOW;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
