/*
 * Lists the block kinds that can make up a comment feed entry, each tied to a fixed protobuf
 * number. fromValue maps a number back to its constant, getValue gives the number for a constant,
 * and ADAPTER encodes and decodes the constants on the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 评论信息流 block类型
 */
public enum CommentFeedBlockType implements WireEnum {
    /**
     * Numbers run from 0 to 14 with no gaps and follow declaration order; fromValue must be kept
     * in step whenever a constant is added or renumbered.
     */
    CMT_BLOCK_TYPE_HEAD_INFO(0),

    CMT_BLOCK_TYPE_TITLE(1),

    CMT_BLOCK_TYPE_SUBTITLE(2),

    CMT_BLOCK_TYPE_IMAGE_LIST(3),

    CMT_BLOCK_TYPE_VIDEO_INFO(4),

    CMT_BLOCK_TYPE_IMAGE_TEXT(5),

    CMT_BLOCK_TYPE_VOTE_PK(6),

    CMT_BLOCK_TYPE_RELATED_TAG_INFO(7),

    CMT_BLOCK_TYPE_COMMENT_INFO(8),

    CMT_BLOCK_TYPE_COMMENT_MORE_INFO(9),

    CMT_BLOCK_TYPE_AUTHOR_PRAISE(10),

    CMT_BLOCK_TYPE_VOICE_INFO(11),

    CMT_BLOCK_TYPE_ORIGIN_FEED(12),

    CMT_BLOCK_TYPE_USER_INFO(13),

    CMT_BLOCK_TYPE_MORE_INFO(14),
    ;

    /**
     * Built from the enum class; it works through the WireEnum number returned by getValue, not
     * through the ordinal.
     */
    public static final ProtoAdapter<CommentFeedBlockType> ADAPTER = ProtoAdapter.newEnumAdapter(CommentFeedBlockType.class);

    private final int value;

    CommentFeedBlockType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 14, such as 15 or -1, so callers must handle a
     * missing result.
     */
    public static CommentFeedBlockType fromValue(int value) {
        switch (value) {
            case 0: return CMT_BLOCK_TYPE_HEAD_INFO;
            case 1: return CMT_BLOCK_TYPE_TITLE;
            case 2: return CMT_BLOCK_TYPE_SUBTITLE;
            case 3: return CMT_BLOCK_TYPE_IMAGE_LIST;
            case 4: return CMT_BLOCK_TYPE_VIDEO_INFO;
            case 5: return CMT_BLOCK_TYPE_IMAGE_TEXT;
            case 6: return CMT_BLOCK_TYPE_VOTE_PK;
            case 7: return CMT_BLOCK_TYPE_RELATED_TAG_INFO;
            case 8: return CMT_BLOCK_TYPE_COMMENT_INFO;
            case 9: return CMT_BLOCK_TYPE_COMMENT_MORE_INFO;
            case 10: return CMT_BLOCK_TYPE_AUTHOR_PRAISE;
            case 11: return CMT_BLOCK_TYPE_VOICE_INFO;
            case 12: return CMT_BLOCK_TYPE_ORIGIN_FEED;
            case 13: return CMT_BLOCK_TYPE_USER_INFO;
            case 14: return CMT_BLOCK_TYPE_MORE_INFO;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
