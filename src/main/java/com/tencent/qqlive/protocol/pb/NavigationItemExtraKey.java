/*
 * Names the five extra-info keys of a navigation item by wire numbers 0 to 4, with ADAPTER reading
 * and writing them as Wire enum values.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NavigationItemExtraKey implements WireEnum {
    NAVIGATION_ITEM_EXTRA_KEY_UNSPECIFIED(0),
    NAVIGATION_ITEM_EXTRA_KEY_SWITCH_VID_NEED_REFRESH(1),
    NAVIGATION_ITEM_EXTRA_KEY_PAGE_REQUEST_CALLEE(2),
    NAVIGATION_ITEM_EXTRA_KEY_PAGE_REQUEST_FUNC(3),
    NAVIGATION_ITEM_EXTRA_KEY_PAGE_PRELOAD_CONFIG(4);
    
    public static final ProtoAdapter<NavigationItemExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(NavigationItemExtraKey.class);
    private final int value;

    private NavigationItemExtraKey(int value) {
        this.value = value;
    }

    /**
     * Each number 0 to 4 maps to the constant declared with it; any other number, for example 5,
     * falls through the chain and returns null, so callers must handle a missing key.
     */
    public static NavigationItemExtraKey fromValue(int value) {
        if (value == 0) {
            return NAVIGATION_ITEM_EXTRA_KEY_UNSPECIFIED;
        }
        if (value == 1) {
            return NAVIGATION_ITEM_EXTRA_KEY_SWITCH_VID_NEED_REFRESH;
        }
        if (value == 2) {
            return NAVIGATION_ITEM_EXTRA_KEY_PAGE_REQUEST_CALLEE;
        }
        if (value == 3) {
            return NAVIGATION_ITEM_EXTRA_KEY_PAGE_REQUEST_FUNC;
        }
        if (value != 4) {
            return null;
        }
        return NAVIGATION_ITEM_EXTRA_KEY_PAGE_PRELOAD_CONFIG;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
