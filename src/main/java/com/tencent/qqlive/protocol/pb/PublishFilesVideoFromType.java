/*
 * Wire enum whose only constant carries the number 0, paired with an ADAPTER built by
 * ProtoAdapter.newEnumAdapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PublishFilesVideoFromType implements WireEnum {
    PUBLISHFILESVIDEO_FROMTYPE_MEDIASOURCE(0);

    public static final ProtoAdapter<PublishFilesVideoFromType> ADAPTER = ProtoAdapter.newEnumAdapter(PublishFilesVideoFromType.class);

    private final int value;

    PublishFilesVideoFromType(int value) {
        this.value = value;
    }

    /**
     * Only 0 has a matching constant here. Every other input returns null, so callers need a null
     * check.
     */
    public static PublishFilesVideoFromType fromValue(int value) {
        switch (value) {
            case 0: return PUBLISHFILESVIDEO_FROMTYPE_MEDIASOURCE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
