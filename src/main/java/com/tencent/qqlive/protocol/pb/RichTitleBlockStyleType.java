/*
 * Lists three block styles for a rich title, each tied to a wire number that getValue reports and
 * fromValue maps back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RichTitleBlockStyleType implements WireEnum {
    Rich_TITLE_BLOCK_STYLE_TYPE_ALL(0),

    Rich_TITLE_BLOCK_STYLE_TYPE_NO_LEFT(1),

    Rich_TITLE_BLOCK_STYLE_TYPE_HOT_RECOMMEND(2);

    /**
     * Adapter that writes these constants as their numbers.
     */
    public static final ProtoAdapter<RichTitleBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(RichTitleBlockStyleType.class);

    private final int value;

    private RichTitleBlockStyleType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static RichTitleBlockStyleType fromValue(int value) {
        switch(value) {
            case 0: return Rich_TITLE_BLOCK_STYLE_TYPE_ALL;
            case 1: return Rich_TITLE_BLOCK_STYLE_TYPE_NO_LEFT;
            case 2: return Rich_TITLE_BLOCK_STYLE_TYPE_HOT_RECOMMEND;
            // Numbers outside 0 to 2 give null, so callers of fromValue must handle a missing
            // constant.
            default: return null;
        }
    }
}
