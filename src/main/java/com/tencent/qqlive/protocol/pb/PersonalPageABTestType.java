/*
 * Wire enum with two constants numbered 0 and 1; fromValue maps a number back to its constant and
 * returns null for any other number, and getValue gives the number written on the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PersonalPageABTestType implements WireEnum {
    PERSONAL_PAGE_ABTEST_TYPE_DEFAULT(0),
    PERSONAL_PAGE_ABTEST_TYPE_STYLE_ONE(1);

    public static final ProtoAdapter<PersonalPageABTestType> ADAPTER = ProtoAdapter.newEnumAdapter(PersonalPageABTestType.class);

    private final int value;

    private PersonalPageABTestType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static PersonalPageABTestType fromValue(int value) {
        switch (value) {
            case 0: return PERSONAL_PAGE_ABTEST_TYPE_DEFAULT;
            case 1: return PERSONAL_PAGE_ABTEST_TYPE_STYLE_ONE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
