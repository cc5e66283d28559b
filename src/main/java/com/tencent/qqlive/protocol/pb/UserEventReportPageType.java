/*
 * A Wire protobuf enum with a single constant on wire number 0, which ADAPTER encodes and getValue
 * returns.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserEventReportPageType implements WireEnum {
    USER_EVENT_REPORT_PAGE_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<UserEventReportPageType> ADAPTER = ProtoAdapter.newEnumAdapter(UserEventReportPageType.class);

    private final int value;

    UserEventReportPageType(int value) {
        this.value = value;
    }

    /**
     * Gives the constant for 0 and null for every other number, so callers must treat null as
     * unrecognized.
     */
    public static UserEventReportPageType fromValue(int value) {
        switch (value) {
            case 0: return USER_EVENT_REPORT_PAGE_TYPE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
