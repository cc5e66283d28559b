/*
 * Wire enum of ad action kinds, numbered 0 to 14 with no gaps. getValue gives the int that is
 * written on the wire, and fromValue turns a received int back into its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdActionType implements WireEnum {
    AD_ACTION_TYPE_UNKNOWN(0),

    AD_ACTION_TYPE_OPEN_H5(1),

    AD_ACTION_TYPE_DOWNLOAD(2),

    AD_ACTION_TYPE_OPEN_APP(3),

    AD_ACTION_TYPE_OPEN_JDH5(4),

    AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP(5),

    AD_ACTION_TYPE_OPEN_WX(6),

    AD_ACTION_TYPE_OPEN_NATIVE_PAGE(7),

    AD_ACTION_TYPE_OPEN_MINIPROGRAM(8),

    AD_ACTION_TYPE_OPEN_CANVAS(9),

    AD_ACTION_TYPE_OPEN_MINI_GAME(10),

    AD_ACTION_TYPE_VN(11),

    AD_ACTION_TYPE_EXTERNAL_CMP(12),

    AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP(13),

    AD_ACTION_TYPE_UNIVERSAL_LINK(14);

    public static final ProtoAdapter<AdActionType> ADAPTER = ProtoAdapter.newEnumAdapter(AdActionType.class);

    private final int value;

    AdActionType(int value) {
        this.value = value;
    }

    /**
     * A new constant needs both its constructor int and a matching case here; without the case,
     * fromValue returns null for that int.
     */
    public static AdActionType fromValue(int value) {
        switch (value) {
            case 0: return AD_ACTION_TYPE_UNKNOWN;
            case 1: return AD_ACTION_TYPE_OPEN_H5;
            case 2: return AD_ACTION_TYPE_DOWNLOAD;
            case 3: return AD_ACTION_TYPE_OPEN_APP;
            case 4: return AD_ACTION_TYPE_OPEN_JDH5;
            case 5: return AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP;
            case 6: return AD_ACTION_TYPE_OPEN_WX;
            case 7: return AD_ACTION_TYPE_OPEN_NATIVE_PAGE;
            case 8: return AD_ACTION_TYPE_OPEN_MINIPROGRAM;
            case 9: return AD_ACTION_TYPE_OPEN_CANVAS;
            case 10: return AD_ACTION_TYPE_OPEN_MINI_GAME;
            case 11: return AD_ACTION_TYPE_VN;
            case 12: return AD_ACTION_TYPE_EXTERNAL_CMP;
            case 13: return AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP;
            case 14: return AD_ACTION_TYPE_UNIVERSAL_LINK;
            // Ints outside 0 to 14, such as 15 or -1, map to null, so callers must check the
            // result before using it.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
