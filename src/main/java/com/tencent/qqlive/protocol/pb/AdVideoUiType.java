/*
 * A protobuf enum holding one constant, which is sent on the wire as 0.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdVideoUiType implements WireEnum {
    AD_VIDEO_UI_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<AdVideoUiType> ADAPTER = ProtoAdapter.newEnumAdapter(AdVideoUiType.class);

    private final int value;

    AdVideoUiType(int value) {
        this.value = value;
    }

    /**
     * Any integer other than 0 returns null.
     */
    public static AdVideoUiType fromValue(int value) {
        switch (value) {
            case 0: return AD_VIDEO_UI_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
