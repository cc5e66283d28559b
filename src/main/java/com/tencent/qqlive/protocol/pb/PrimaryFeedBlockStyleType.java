/*
 * A protocol-buffer enum of block display styles for a primary feed; each constant carries the
 * fixed wire number that getValue() returns and the generated ADAPTER uses, and fromValue() maps a
 * number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PrimaryFeedBlockStyleType implements WireEnum {
    PRIMARY_FEED_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
    PRIMARY_FEED_BLOCK_STYLE_TYPE_DOKI(1),
    PRIMARY_FEED_BLOCK_STYLE_TYPE_COMMENT_LIST(2),
    PRIMARY_FEED_BLOCK_STYLE_TYPE_COMMENT_DETAIL(3),
    PRIMARY_FEED_BLOCK_STYLE_TYPE_FEED_DETAIL(4);
    
    public static final ProtoAdapter<PrimaryFeedBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(PrimaryFeedBlockStyleType.class);
    private final int value;

    private PrimaryFeedBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Checks each known number in turn; any other number returns null instead of throwing, so
     * fromValue(5) or fromValue(-1) gives null.
     */
    public static PrimaryFeedBlockStyleType fromValue(int value) {
        if (value == 0) {
            return PRIMARY_FEED_BLOCK_STYLE_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return PRIMARY_FEED_BLOCK_STYLE_TYPE_DOKI;
        }
        if (value == 2) {
            return PRIMARY_FEED_BLOCK_STYLE_TYPE_COMMENT_LIST;
        }
        if (value == 3) {
            return PRIMARY_FEED_BLOCK_STYLE_TYPE_COMMENT_DETAIL;
        }
        if (value != 4) {
            return null;
        }
        return PRIMARY_FEED_BLOCK_STYLE_TYPE_FEED_DETAIL;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
