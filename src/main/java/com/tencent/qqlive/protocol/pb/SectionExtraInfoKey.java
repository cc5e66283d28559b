/*
 * Enumerates the protobuf integer codes for kinds of extra section information, each constant
 * holding its wire number. getValue gives the number used when encoding, and fromValue maps a
 * number back to its constant, with codes falling in three groups: 0–4, 1001–1005 and 2001.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionExtraInfoKey implements WireEnum {
    SECTION_EXTRA_KEY_UNSPECIFIED(0),
    SECTION_EXTRA_INFO_KEY_RIGHT_BLOCK(1),
    SECTION_EXTRA_INFO_KEY_IP_CAROUSEL_CONFIGURE(2),
    SECTION_EXTRA_INFO_KEY_CAROUSEL_CONFIGURE(3),
    SECTION_EXTRA_INFO_KEY_FILTER_GROUP_INFO(4),
    SECTION_EXTRA_INFO_KEY_DETAIL_SECTION_INFO(1001),
    SECTION_EXTRA_INFO_KEY_DETAIL_IMMERSIVE_DATA_KEY(1002),
    SECTION_EXTRA_INFO_KEY_INNER_AD_RECOMMEND_BANNER(1003),
    SECTION_EXTRA_INFO_KEY_BIZ_UI_INFO(1004),
    SECTION_EXTRA_INFO_KEY_INNER_AD_OPERATE_CAROUSEL(1005),
    SECTION_EXTRA_INFO_KEY_DOKI_MOVEMENT_INFO(2001);

    /**
     * Wire's enum adapter encodes with getValue and decodes through fromValue, throwing
     * EnumConstantNotFoundException when fromValue finds no constant.
     */
    public static final ProtoAdapter<SectionExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(SectionExtraInfoKey.class);

    private final int value;

    SectionExtraInfoKey(int value) {
        this.value = value;
    }

    /**
     * Returns null rather than throwing for any unlisted number, such as 5 or 1000, so a direct
     * caller must check for null.
     */
    public static SectionExtraInfoKey fromValue(int value) {
        switch (value) {
            case 0: return SECTION_EXTRA_KEY_UNSPECIFIED;
            case 1: return SECTION_EXTRA_INFO_KEY_RIGHT_BLOCK;
            case 2: return SECTION_EXTRA_INFO_KEY_IP_CAROUSEL_CONFIGURE;
            case 3: return SECTION_EXTRA_INFO_KEY_CAROUSEL_CONFIGURE;
            case 4: return SECTION_EXTRA_INFO_KEY_FILTER_GROUP_INFO;
            case 1001: return SECTION_EXTRA_INFO_KEY_DETAIL_SECTION_INFO;
            case 1002: return SECTION_EXTRA_INFO_KEY_DETAIL_IMMERSIVE_DATA_KEY;
            case 1003: return SECTION_EXTRA_INFO_KEY_INNER_AD_RECOMMEND_BANNER;
            case 1004: return SECTION_EXTRA_INFO_KEY_BIZ_UI_INFO;
            case 1005: return SECTION_EXTRA_INFO_KEY_INNER_AD_OPERATE_CAROUSEL;
            case 2001: return SECTION_EXTRA_INFO_KEY_DOKI_MOVEMENT_INFO;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
