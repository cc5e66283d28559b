/*
 * Enumerates nine button kinds with fixed protobuf numbers 0 to 8 and exposes a Wire enum adapter
 * for reading and writing them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DetailToolBtnType implements WireEnum {

    DETAIL_TOOL_BTN_TYPE_HOLDER(0),
    DETAIL_TOOL_BTN_TYPE_PRAISE(1),
    DETAIL_TOOL_BTN_TYPE_DISLIKE(2),
    DETAIL_TOOL_BTN_TYPE_POWER(3),
    DETAIL_TOOL_BTN_TYPE_SHARE(4),
    DETAIL_TOOL_BTN_TYPE_COMMENT(5),
    DETAIL_TOOL_BTN_TYPE_ATTENT(6),
    DETAIL_TOOL_BTN_TYPE_DOWNLOAD(7),
    DETAIL_TOOL_BTN_TYPE_VIDEO_CARD(8);
    /**
     * Built by Wire from the enum class; encoding writes each constant's getValue() number.
     */
    public static final ProtoAdapter<DetailToolBtnType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailToolBtnType.class);
    /**
     * Fixed wire number. It happens to equal the ordinal here, but reordering the constants would
     * change only ordinal(), not this value.
     */
    private final int value;

    private DetailToolBtnType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back by explicit comparison. Any number outside 0 to 8, such as 9 or -1,
     * returns null, so callers must check for it.
     */
    public static DetailToolBtnType fromValue(int value) {
        if (value == 0) {
            return DETAIL_TOOL_BTN_TYPE_HOLDER;
        }
        if (value == 1) {
            return DETAIL_TOOL_BTN_TYPE_PRAISE;
        }
        if (value == 2) {
            return DETAIL_TOOL_BTN_TYPE_DISLIKE;
        }
        if (value == 3) {
            return DETAIL_TOOL_BTN_TYPE_POWER;
        }
        if (value == 4) {
            return DETAIL_TOOL_BTN_TYPE_SHARE;
        }
        if (value == 5) {
            return DETAIL_TOOL_BTN_TYPE_COMMENT;
        }
        if (value == 6) {
            return DETAIL_TOOL_BTN_TYPE_ATTENT;
        }
        if (value == 7) {
            return DETAIL_TOOL_BTN_TYPE_DOWNLOAD;
        }
        if (value != 8) {
            return null;
        }
        return DETAIL_TOOL_BTN_TYPE_VIDEO_CARD;
    }

    public int getValue() {
        return this.value;
    }
}
