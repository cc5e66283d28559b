/*
 * Enumerates the integer keys that select a position-specific block list in a Section's
 * special_blocks map, each constant holding its wire number. Because that map is keyed by plain
 * Integer, a constant's getValue() gives the map key, and fromValue maps a key back to its
 * constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionSpecialBlocksKey implements WireEnum {
    SECTION_SPECIAL_BLOCKS_KEY_UNSPECIFIED(0),
    SECTION_SPECIAL_BLOCKS_KEY_RIGHT(1),
    SECTION_SPECIAL_BLOCKS_KEY_ABOVE(2),
    SECTION_SPECIAL_BLOCKS_KEY_ATTENT(3),
    SECTION_SPECIAL_BLOCKS_KEY_CALENDAR(4),
    SECTION_SPECIAL_BLOCKS_KEY_COLLECTION_TITLE(1001),
    SECTION_SPECIAL_BLOCKS_KEY_COLLECTION_CONTENT_JOIN(1002);

    public static final ProtoAdapter<SectionSpecialBlocksKey> ADAPTER = ProtoAdapter.newEnumAdapter(SectionSpecialBlocksKey.class);

    private final int value;

    SectionSpecialBlocksKey(int value) {
        this.value = value;
    }

    /**
     * Unlisted numbers such as 5 or 1003 return null, even though special_blocks can still hold
     * them as keys, since it accepts any int32.
     */
    public static SectionSpecialBlocksKey fromValue(int value) {
        switch (value) {
            case 0: return SECTION_SPECIAL_BLOCKS_KEY_UNSPECIFIED;
            case 1: return SECTION_SPECIAL_BLOCKS_KEY_RIGHT;
            case 2: return SECTION_SPECIAL_BLOCKS_KEY_ABOVE;
            case 3: return SECTION_SPECIAL_BLOCKS_KEY_ATTENT;
            case 4: return SECTION_SPECIAL_BLOCKS_KEY_CALENDAR;
            case 1001: return SECTION_SPECIAL_BLOCKS_KEY_COLLECTION_TITLE;
            case 1002: return SECTION_SPECIAL_BLOCKS_KEY_COLLECTION_CONTENT_JOIN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
