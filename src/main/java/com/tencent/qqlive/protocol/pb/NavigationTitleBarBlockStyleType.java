/*
 * Lists the six title bar block layouts under wire numbers 0 to 5, with 0 as the default layout,
 * and exposes ADAPTER so Wire messages can carry them as enum fields.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NavigationTitleBarBlockStyleType implements WireEnum {
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_DEFAULT(0),
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_ALL(1),
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_CENTER(2),
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_LEFT(3),
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_TAG(4),
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_RIGHT_FIX_ENTRANCE(5);
    
    public static final ProtoAdapter<NavigationTitleBarBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(NavigationTitleBarBlockStyleType.class);
    /**
     * Wire number returned by getValue.
     */
    private final int value;

    private NavigationTitleBarBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Returns the constant for a known number and null for anything else; for instance
     * fromValue(3) gives the left layout while fromValue(6) gives null, so an unlisted number is
     * not mapped to any constant and callers must check for null.
     */
    public static NavigationTitleBarBlockStyleType fromValue(int value) {
        if (value == 0) {
            return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_DEFAULT;
        }
        if (value == 1) {
            return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_ALL;
        }
        if (value == 2) {
            return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_CENTER;
        }
        if (value == 3) {
            return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_LEFT;
        }
        if (value == 4) {
            return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_TAG;
        }
        if (value != 5) {
            return null;
        }
        return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_RIGHT_FIX_ENTRANCE;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
