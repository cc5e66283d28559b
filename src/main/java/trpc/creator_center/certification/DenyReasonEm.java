/*
 * A protobuf enum for Wire with a single constant, DENY_REASON_UNKNOWN, whose wire number is 0.
 * fromValue maps a number back to a constant, and ADAPTER reads and writes the enum on the wire.
 */
package trpc.creator_center.certification;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DenyReasonEm implements WireEnum {
    DENY_REASON_UNKNOWN(0);

    public static final ProtoAdapter<DenyReasonEm> ADAPTER = ProtoAdapter.newEnumAdapter(DenyReasonEm.class);

    private final int value;

    DenyReasonEm(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 returns null, e.g. fromValue(5) gives null.
     */
    public static DenyReasonEm fromValue(int value) {
        switch (value) {
            case 0: return DENY_REASON_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
