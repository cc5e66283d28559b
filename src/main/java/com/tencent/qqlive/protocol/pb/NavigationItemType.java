/*
 * Enumerates navigation item kinds under wire numbers 0 to 5, where 0 is the unspecified kind, and
 * ADAPTER serializes them as Wire enum fields.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NavigationItemType implements WireEnum {
    NAVIGATION_ITEM_TYPE_UNSPECIFIED(0),
    NAVIGATION_ITEM_TYPE_VIDEO(1),
    NAVIGATION_ITEM_TYPE_COVER(2),
    NAVIGATION_ITEM_TYPE_COMMENT(3),
    NAVIGATION_ITEM_TYPE_RANKPAGE(4),
    NAVIGATION_ITEM_TYPE_COMMON(5);
    
    public static final ProtoAdapter<NavigationItemType> ADAPTER = ProtoAdapter.newEnumAdapter(NavigationItemType.class);
    /**
     * Protobuf number of the constant, set once by the constructor.
     */
    private final int value;

    private NavigationItemType(int value) {
        this.value = value;
    }

    /**
     * Checks the numbers in ascending order and returns the matching constant; numbers other than
     * 0 to 5, such as 6 or a negative value, produce null.
     */
    public static NavigationItemType fromValue(int value) {
        if (value == 0) {
            return NAVIGATION_ITEM_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return NAVIGATION_ITEM_TYPE_VIDEO;
        }
        if (value == 2) {
            return NAVIGATION_ITEM_TYPE_COVER;
        }
        if (value == 3) {
            return NAVIGATION_ITEM_TYPE_COMMENT;
        }
        if (value == 4) {
            return NAVIGATION_ITEM_TYPE_RANKPAGE;
        }
        if (value != 5) {
            return null;
        }
        return NAVIGATION_ITEM_TYPE_COMMON;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
