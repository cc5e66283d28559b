/*
 * Wire enum with a single constant numbered 0, plus an ADAPTER created by
 * ProtoAdapter.newEnumAdapter to encode and decode it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RecommendItemImageUIType implements WireEnum {
    RECOMMEND_ITEM_IMAGE_UI_TYPE_RECTANGLE_HORIZONTAL(0);

    public static final ProtoAdapter<RecommendItemImageUIType> ADAPTER = ProtoAdapter.newEnumAdapter(RecommendItemImageUIType.class);

    private final int value;

    RecommendItemImageUIType(int value) {
        this.value = value;
    }

    /**
     * Only 0 resolves to a constant. Any other input returns null and should be checked by the
     * caller.
     */
    public static RecommendItemImageUIType fromValue(int value) {
        switch (value) {
            case 0: return RECOMMEND_ITEM_IMAGE_UI_TYPE_RECTANGLE_HORIZONTAL;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
