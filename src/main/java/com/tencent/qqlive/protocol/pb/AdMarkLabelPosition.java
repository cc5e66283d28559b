package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdMarkLabelPosition implements WireEnum {
    AD_MARK_LABEL_POSITION_UNKNOWN(0);

    public static final ProtoAdapter<AdMarkLabelPosition> ADAPTER = ProtoAdapter.newEnumAdapter(AdMarkLabelPosition.class);

    private final int value;

    AdMarkLabelPosition(int value) {
        this.value = value;
    }

    public static AdMarkLabelPosition fromValue(int value) {
        switch (value) {
            case 0: return AD_MARK_LABEL_POSITION_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
