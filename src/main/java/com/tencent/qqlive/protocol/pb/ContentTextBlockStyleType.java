/*
 * Lists text block style kinds with their protobuf numbers 0 through 8. The adapter encodes a
 * constant as its number and decodes numbers back through fromValue, with 0 as the unspecified
 * default.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ContentTextBlockStyleType implements WireEnum {
    CONTENT_TEXT_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
    CONTENT_TEXT_BLOCK_STYLE_TYPE_INTRODUCTION(1),
    CONTENT_TEXT_BLOCK_STYLE_TYPE_STAR_INTRODUCTION(2),
    CONTENT_TEXT_BLOCK_STYLE_TYPE_MULTI_LINE_TITLE(3),
    CONTENT_TEXT_BLOCK_STYLE_TYPE_PUGC_DESCRIPTION(4),
    CONTENT_TEXT_BLOCK_STYLE_TYPE_STAR_INTRODUCTION_PURE(5),
    CONTENT_TEXT_BLOCK_STYLE_TYPE_TIPS_DESCRIPTION(6),
    CONTENT_TEXT_BLOCK_STYLE_TYPE_FLOAT_INTRODUCTION(7),
    CONTENT_TEXT_BLOCK_STYLE_TYPE_FEED_DETAIL_INTRODUCTION(8);

    /**
     * Wire's enum adapter writes getValue as a varint and uses fromValue when reading. A number
     * with no match makes it throw EnumConstantNotFoundException.
     */
    public static final ProtoAdapter<ContentTextBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ContentTextBlockStyleType.class);

    private final int value;

    ContentTextBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number to its constant. Any number outside 0 to 8 gives null.
     */
    public static ContentTextBlockStyleType fromValue(int value) {
        switch (value) {
            case 0: return CONTENT_TEXT_BLOCK_STYLE_TYPE_UNSPECIFIED;
            case 1: return CONTENT_TEXT_BLOCK_STYLE_TYPE_INTRODUCTION;
            case 2: return CONTENT_TEXT_BLOCK_STYLE_TYPE_STAR_INTRODUCTION;
            case 3: return CONTENT_TEXT_BLOCK_STYLE_TYPE_MULTI_LINE_TITLE;
            case 4: return CONTENT_TEXT_BLOCK_STYLE_TYPE_PUGC_DESCRIPTION;
            case 5: return CONTENT_TEXT_BLOCK_STYLE_TYPE_STAR_INTRODUCTION_PURE;
            case 6: return CONTENT_TEXT_BLOCK_STYLE_TYPE_TIPS_DESCRIPTION;
            case 7: return CONTENT_TEXT_BLOCK_STYLE_TYPE_FLOAT_INTRODUCTION;
            case 8: return CONTENT_TEXT_BLOCK_STYLE_TYPE_FEED_DETAIL_INTRODUCTION;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
