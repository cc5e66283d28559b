/*
 * Wire enum with a single constant for the number 0, plus an ADAPTER built by
 * ProtoAdapter.newEnumAdapter that converts it to and from the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OPERATION_PAGE_TITLE_UI_TYPE implements WireEnum {
    OPERATION_PAGE_TITLE_UI_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<OPERATION_PAGE_TITLE_UI_TYPE> ADAPTER = ProtoAdapter.newEnumAdapter(OPERATION_PAGE_TITLE_UI_TYPE.class);

    private final int value;

    OPERATION_PAGE_TITLE_UI_TYPE(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 maps to null, so callers must be ready for a null result.
     */
    public static OPERATION_PAGE_TITLE_UI_TYPE fromValue(int value) {
        switch (value) {
            case 0: return OPERATION_PAGE_TITLE_UI_TYPE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
