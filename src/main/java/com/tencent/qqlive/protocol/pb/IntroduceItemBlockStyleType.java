/*
 * Wire enum for a block style whose wire numbers are 0 and 1; getValue() and fromValue() map
 * between constant and number, and ADAPTER reads and writes the constant by that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum IntroduceItemBlockStyleType implements WireEnum {
    INTRODUCE_ITEM_BLOCK_STYLE_TYPE_DEFAULT(0),

    INTRODUCE_ITEM_BLOCK_STYLE_TYPE_FULL_DISPLAY(1);

    public static final ProtoAdapter<IntroduceItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(IntroduceItemBlockStyleType.class);

    private final int value;

    IntroduceItemBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static IntroduceItemBlockStyleType fromValue(int value) {
        switch (value) {
            case 0: return INTRODUCE_ITEM_BLOCK_STYLE_TYPE_DEFAULT;
            case 1: return INTRODUCE_ITEM_BLOCK_STYLE_TYPE_FULL_DISPLAY;
            // Any other number, such as 2, gives null, so callers must handle a missing constant.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
