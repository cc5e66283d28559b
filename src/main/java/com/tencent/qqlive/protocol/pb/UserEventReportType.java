/*
 * A Wire protobuf enum with one constant carrying wire number 0, which ADAPTER reads and writes
 * and getValue returns.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserEventReportType implements WireEnum {
    USER_EVENT_REPORT_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<UserEventReportType> ADAPTER = ProtoAdapter.newEnumAdapter(UserEventReportType.class);

    private final int value;

    UserEventReportType(int value) {
        this.value = value;
    }

    /**
     * Maps 0 to the only constant and returns null for any other number, so callers must check for
     * null.
     */
    public static UserEventReportType fromValue(int value) {
        switch (value) {
            case 0: return USER_EVENT_REPORT_TYPE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
