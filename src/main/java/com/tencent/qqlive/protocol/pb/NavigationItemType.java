package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Wire enum of navigation item kinds. Each constant's number is its wire value and must stay
 * stable once data has been encoded.
 */
public enum NavigationItemType implements WireEnum {
    NAVIGATION_ITEM_TYPE_UNSPECIFIED(0),
    NAVIGATION_ITEM_TYPE_VIDEO(1),
    NAVIGATION_ITEM_TYPE_COVER(2),
    NAVIGATION_ITEM_TYPE_COMMENT(3),
    NAVIGATION_ITEM_TYPE_RANKPAGE(4),
    NAVIGATION_ITEM_TYPE_COMMON(5);
    
    public static final ProtoAdapter<NavigationItemType> ADAPTER = ProtoAdapter.newEnumAdapter(NavigationItemType.class);
    private final int value;

    private NavigationItemType(int i) {
        this.value = i;
    }

    /**
     * Returns null for any number outside 0..5. Zero maps to UNSPECIFIED, so null always means a
     * number this enum does not know.
     */
    public static NavigationItemType fromValue(int i) {
        if (i == 0) {
            return NAVIGATION_ITEM_TYPE_UNSPECIFIED;
        }
        if (i == 1) {
            return NAVIGATION_ITEM_TYPE_VIDEO;
        }
        if (i == 2) {
            return NAVIGATION_ITEM_TYPE_COVER;
        }
        if (i == 3) {
            return NAVIGATION_ITEM_TYPE_COMMENT;
        }
        if (i == 4) {
            return NAVIGATION_ITEM_TYPE_RANKPAGE;
        }
        if (i != 5) {
            return null;
        }
        return NAVIGATION_ITEM_TYPE_COMMON;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
