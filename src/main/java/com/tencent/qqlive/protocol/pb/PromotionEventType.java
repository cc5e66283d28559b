/*
 * Lists the promotion event kinds as a Wire protobuf enum, with each constant tied to a fixed
 * integer that is written on the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PromotionEventType implements WireEnum {
    PROMOTION_EVENT_TYPE_UNKNOWN(0),
    PROMOTION_EVENT_TYPE_FULL_BANNER_LIST(1),
    PROMOTION_EVENT_TYPE_TOP_BANNER_LIST(2),
    PROMOTION_EVENT_TYPE_BOTTOM_BANNER_LIST(3),
    PROMOTION_EVENT_TYPE_FULL_SCREEN_H5_LIST(4),
    PROMOTION_EVENT_TYPE_SHAKE_H5_LIST(5),
    PROMOTION_EVENT_TYPE_LOTTIE_LIST(6),
    PROMOTION_EVENT_TYPE_PULL_REFRESH_LIST(7);
    
    /**
     * Wire's enum adapter looks up wire numbers through fromValue, so a new constant needs a
     * matching case there.
     */
    public static final ProtoAdapter<PromotionEventType> ADAPTER = ProtoAdapter.newEnumAdapter(PromotionEventType.class);
    private final int value;

    private PromotionEventType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    public static PromotionEventType fromValue(int value) {
        switch (value) {
            case 0:
                return PROMOTION_EVENT_TYPE_UNKNOWN;
            case 1:
                return PROMOTION_EVENT_TYPE_FULL_BANNER_LIST;
            case 2:
                return PROMOTION_EVENT_TYPE_TOP_BANNER_LIST;
            case 3:
                return PROMOTION_EVENT_TYPE_BOTTOM_BANNER_LIST;
            case 4:
                return PROMOTION_EVENT_TYPE_FULL_SCREEN_H5_LIST;
            case 5:
                return PROMOTION_EVENT_TYPE_SHAKE_H5_LIST;
            case 6:
                return PROMOTION_EVENT_TYPE_LOTTIE_LIST;
            case 7:
                return PROMOTION_EVENT_TYPE_PULL_REFRESH_LIST;
            default:
                // Any number outside 0 to 7 yields null rather than an exception.
                return null;
        }
    }
}
