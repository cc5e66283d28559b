/*
 * Maps the four block style constants to and from their protobuf wire numbers 0 to 3, with ADAPTER
 * encoding and decoding them as Wire enum fields.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NavigationItemBlockStyleType implements WireEnum {
    NAVIGATION_ITEM_BLOCK_STYLE_TYPE_FANCY(0),
    NAVIGATION_ITEM_BLOCK_STYLE_TYPE_ORDINARY(1),
    NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITHOUT_FRAME(2),
    NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITH_FRAME(3);
    
    public static final ProtoAdapter<NavigationItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(NavigationItemBlockStyleType.class);
    /**
     * Holds the number written on the wire; getValue returns it unchanged.
     */
    private final int value;

    private NavigationItemBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Translates a wire number back to its constant; any number outside 0 to 3, such as 4 or -1,
     * yields null rather than an exception.
     */
    public static NavigationItemBlockStyleType fromValue(int value) {
        if (value == 0) {
            return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_FANCY;
        }
        if (value == 1) {
            return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_ORDINARY;
        }
        if (value == 2) {
            return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITHOUT_FRAME;
        }
        if (value != 3) {
            return null;
        }
        return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITH_FRAME;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
