/*
 * Defines the wire numbers for an ad mark label's kind, 0 unknown, 1 single text and 2 image, and
 * maps them to and from constants for Wire's enum adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdMarkLabelType implements WireEnum {
    AD_MARK_LABEL_TYPE_UNKNOWN(0),

    AD_MARK_LABEL_TYPE_SINGLE_TEXT(1),

    AD_MARK_LABEL_TYPE_IMAGE(2);

    public static final ProtoAdapter<AdMarkLabelType> ADAPTER = ProtoAdapter.newEnumAdapter(AdMarkLabelType.class);

    private final int value;

    AdMarkLabelType(int value) {
        this.value = value;
    }

    /**
     * Any number beyond 0 to 2, for example 5, returns null instead of throwing.
     */
    public static AdMarkLabelType fromValue(int value) {
        switch (value) {
            case 0: return AD_MARK_LABEL_TYPE_UNKNOWN;
            case 1: return AD_MARK_LABEL_TYPE_SINGLE_TEXT;
            case 2: return AD_MARK_LABEL_TYPE_IMAGE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
