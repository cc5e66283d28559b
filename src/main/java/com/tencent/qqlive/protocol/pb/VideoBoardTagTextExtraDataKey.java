/*
 * Protobuf enum of the key numbers 0 and 1; fromValue maps a wire number to its member, and the
 * Wire enum adapter in ADAPTER uses it to read the field.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoBoardTagTextExtraDataKey implements WireEnum {
    VIDEO_BOARD_TAG_TEXT_EXTRA_DATA_KEY_UNSPECIFIED(0),

    VIDEO_BOARD_TAG_TEXT_EXTRA_DATA_KEY_USER_INFO(1);

    public static final ProtoAdapter<VideoBoardTagTextExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(VideoBoardTagTextExtraDataKey.class);

    private final int value;

    VideoBoardTagTextExtraDataKey(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 0 or 1, which the adapter turns into
     * EnumConstantNotFoundException.
     */
    public static VideoBoardTagTextExtraDataKey fromValue(int value) {
        switch (value) {
            case 0: return VIDEO_BOARD_TAG_TEXT_EXTRA_DATA_KEY_UNSPECIFIED;
            case 1: return VIDEO_BOARD_TAG_TEXT_EXTRA_DATA_KEY_USER_INFO;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
