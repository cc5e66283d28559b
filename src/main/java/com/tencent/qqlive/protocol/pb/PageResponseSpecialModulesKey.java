/*
 * Integer codes for keys that single out special modules, such as the top module, each constant
 * carrying its wire value.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 指定了特殊的模块，单独提取出来到map，比如置顶模块
 */
public enum PageResponseSpecialModulesKey implements WireEnum {
    /**
     * 默认占位
     */
    PAGE_RESPONSE_SPECIAL_MODULES_KEY_UNSPECIFIED(0),

    /**
     * 模块位于top
     */
    PAGE_RESPONSE_SPECIAL_MODULES_KEY_TOP(1);

    /**
     * Codec converting these constants to and from their integer values.
     */
    public static final ProtoAdapter<PageResponseSpecialModulesKey> ADAPTER = ProtoAdapter.newEnumAdapter(PageResponseSpecialModulesKey.class);

    private final int value;

    PageResponseSpecialModulesKey(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static PageResponseSpecialModulesKey fromValue(int value) {
        // Unknown codes give null instead of an exception, so fromValue(2) returns null.
        switch (value) {
            case 0: return PAGE_RESPONSE_SPECIAL_MODULES_KEY_UNSPECIFIED;
            case 1: return PAGE_RESPONSE_SPECIAL_MODULES_KEY_TOP;
            default: return null;
        }
    }

    /**
     * Returns the wire number, 0 or 1.
     */
    @Override
    public int getValue() {
        return value;
    }
}
