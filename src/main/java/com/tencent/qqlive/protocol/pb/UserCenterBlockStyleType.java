/*
 * Lists the block style types as Wire enum constants, each paired with the integer written on the
 * wire, and maps an integer back to its constant. The numbers come in three runs, 0 to 6, 100 to
 * 101 and 200 to 208, so numbers in the gaps have no constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserCenterBlockStyleType implements WireEnum {
    USER_CENTER_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

    USER_CENTER_BLOCK_STYLE_TYPE_PLACEHOLDER(1),

    USER_CENTER_BLOCK_STYLE_TYPE_AVATAR(2),

    USER_CENTER_BLOCK_STYLE_TYPE_USER_NAME(3),

    USER_CENTER_BLOCK_STYLE_TYPE_USER_LOGIN_TYPE(4),

    USER_CENTER_BLOCK_STYLE_TYPE_USER_VIP_LEVEL(5),

    USER_CENTER_BLOCK_STYLE_TYPE_USER_RELATION(6),

    USER_CENTER_BLOCK_STYLE_TYPE_TITLE_BAR(100),

    USER_CENTER_BLOCK_STYLE_TYPE_TOP_BAR_BUTTON(101),

    USER_CENTER_BLOCK_STYLE_TYPE_POSTER(200),

    USER_CENTER_BLOCK_STYLE_TYPE_VIP_ITEM(201),

    USER_CENTER_BLOCK_STYLE_TYPE_FUNCTION_ICON_BOX(202),

    USER_CENTER_BLOCK_STYLE_TYPE_FUNCTION_SQUARE(203),

    USER_CENTER_BLOCK_STYLE_TYPE_VIP_FULL_ITEM(204),

    USER_CENTER_BLOCK_STYLE_TYPE_WATCH_HISTORY_MORE(205),

    USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_LOCAL_VIDEO(206),

    USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_LOADING_VIDEO(207),

    USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_ALBUM(208);

    /**
     * Built by Wire's newEnumAdapter from this enum class; it writes each constant as the varint
     * of its number.
     */
    public static final ProtoAdapter<UserCenterBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(UserCenterBlockStyleType.class);

    /**
     * Wire number for this constant, fixed at declaration and returned by getValue.
     */
    private final int value;

    UserCenterBlockStyleType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Maps a wire number back to its constant through an explicit switch and returns null for any
     * number without one. For example, fromValue(204) gives
     * USER_CENTER_BLOCK_STYLE_TYPE_VIP_FULL_ITEM, while fromValue(7) or fromValue(-1) gives null,
     * so callers must check for null.
     */
    public static UserCenterBlockStyleType fromValue(int value) {
        switch (value) {
            case 0: return USER_CENTER_BLOCK_STYLE_TYPE_UNSPECIFIED;
            case 1: return USER_CENTER_BLOCK_STYLE_TYPE_PLACEHOLDER;
            case 2: return USER_CENTER_BLOCK_STYLE_TYPE_AVATAR;
            case 3: return USER_CENTER_BLOCK_STYLE_TYPE_USER_NAME;
            case 4: return USER_CENTER_BLOCK_STYLE_TYPE_USER_LOGIN_TYPE;
            case 5: return USER_CENTER_BLOCK_STYLE_TYPE_USER_VIP_LEVEL;
            case 6: return USER_CENTER_BLOCK_STYLE_TYPE_USER_RELATION;
            case 100: return USER_CENTER_BLOCK_STYLE_TYPE_TITLE_BAR;
            case 101: return USER_CENTER_BLOCK_STYLE_TYPE_TOP_BAR_BUTTON;
            case 200: return USER_CENTER_BLOCK_STYLE_TYPE_POSTER;
            case 201: return USER_CENTER_BLOCK_STYLE_TYPE_VIP_ITEM;
            case 202: return USER_CENTER_BLOCK_STYLE_TYPE_FUNCTION_ICON_BOX;
            case 203: return USER_CENTER_BLOCK_STYLE_TYPE_FUNCTION_SQUARE;
            case 204: return USER_CENTER_BLOCK_STYLE_TYPE_VIP_FULL_ITEM;
            case 205: return USER_CENTER_BLOCK_STYLE_TYPE_WATCH_HISTORY_MORE;
            case 206: return USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_LOCAL_VIDEO;
            case 207: return USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_LOADING_VIDEO;
            case 208: return USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_ALBUM;
            default: return null;
        }
    }
}
