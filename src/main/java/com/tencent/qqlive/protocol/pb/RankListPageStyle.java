/*
 * Wire enum with one constant numbered 0, together with an ADAPTER from
 * ProtoAdapter.newEnumAdapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RankListPageStyle implements WireEnum {
    RANK_LIST_PAGE_STYLE_UNSPECIFIED(0);

    public static final ProtoAdapter<RankListPageStyle> ADAPTER = ProtoAdapter.newEnumAdapter(RankListPageStyle.class);

    private final int value;

    RankListPageStyle(int value) {
        this.value = value;
    }

    /**
     * Maps 0 to the single constant. Every other number yields null, which the caller must handle.
     */
    public static RankListPageStyle fromValue(int value) {
        switch (value) {
            case 0: return RANK_LIST_PAGE_STYLE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
