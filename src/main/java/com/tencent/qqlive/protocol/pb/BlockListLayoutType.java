/*
 * Lists the layout kinds a block list can take, each tied to a fixed wire number from 0 to 23 that
 * is written to and read from protobuf data. ADAPTER converts between these constants and their
 * numbers, using getValue when encoding and fromValue when decoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlockListLayoutType implements WireEnum {
    /**
     * The numbers are the wire values and must stay unchanged. They run from 0 to 23 in
     * declaration order, so each one also equals the constant's ordinal, but getValue reads the
     * stored field rather than relying on that.
     */
    BLOCK_LIST_LAYOUT_TYPE_CAROUSEL(0),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL(1),
    BLOCK_LIST_LAYOUT_TYPE_TILE(2),
    BLOCK_LIST_LAYOUT_TYPE_COMING_CAROUSEL(3),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_RIGHT_FIX(4),
    BLOCK_LIST_LAYOUT_TYPE_STAGGERED(5),
    BLOCK_LIST_LAYOUT_TYPE_MULTI_CAROUSEL(6),
    BLOCK_LIST_LAYOUT_TYPE_IP_CAROUSEL(7),
    BLOCK_LIST_LAYOUT_TYPE_PLACE_HOLDER(8),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_WITH_BACKGROUND_COLOR_GRAY(9),
    BLOCK_LIST_LAYOUT_TYPE_OPERATE_CAROUSEL(10),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_ABOVE_FIX(11),
    BLOCK_LIST_LAYOUT_TYPE_FLOW(12),
    BLOCK_LIST_LAYOUT_TYPE_COMMENT_FEED(13),
    BLOCK_LIST_LAYOUT_TYPE_UNIFORMLY_SPACE(14),
    BLOCK_LIST_LAYOUT_TYPE_PULL_BAR_CAROUSEL(15),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_GRADIENT_RIGHT_FIX_COMMON(16),
    BLOCK_LIST_LAYOUT_TYPE_TWO_LINE(17),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_PULL_TO_REFRESH(18),
    BLOCK_LIST_LAYOUT_TYPE_SMALL_WINDOW_PLAYER(19),
    BLOCK_LIST_LAYOUT_TYPE_IMAGE_GALLERY_CAROUSEL(20),
    BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_TOP_BAR(21),
    BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_INFOS(22),
    BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_RELATION_PROPERTY(23);
    
    /**
     * Wire's enum adapter writes getValue as a varint and maps numbers back through fromValue. A
     * number that fromValue does not know raises EnumConstantNotFoundException, which a containing
     * message's decoder can catch, as BlockStyle does for its own enum fields.
     */
    public static final ProtoAdapter<BlockListLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(BlockListLayoutType.class);
    private final int value;

    private BlockListLayoutType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant by an explicit case, so any constant added above
     * needs a matching case here. Numbers outside 0..23, such as 24 or -1, return null instead of
     * throwing, so callers must check for null.
     */
    public static BlockListLayoutType fromValue(int value) {
        switch (value) {
            case 0:
                return BLOCK_LIST_LAYOUT_TYPE_CAROUSEL;
            case 1:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL;
            case 2:
                return BLOCK_LIST_LAYOUT_TYPE_TILE;
            case 3:
                return BLOCK_LIST_LAYOUT_TYPE_COMING_CAROUSEL;
            case 4:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_RIGHT_FIX;
            case 5:
                return BLOCK_LIST_LAYOUT_TYPE_STAGGERED;
            case 6:
                return BLOCK_LIST_LAYOUT_TYPE_MULTI_CAROUSEL;
            case 7:
                return BLOCK_LIST_LAYOUT_TYPE_IP_CAROUSEL;
            case 8:
                return BLOCK_LIST_LAYOUT_TYPE_PLACE_HOLDER;
            case 9:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_WITH_BACKGROUND_COLOR_GRAY;
            case 10:
                return BLOCK_LIST_LAYOUT_TYPE_OPERATE_CAROUSEL;
            case 11:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_ABOVE_FIX;
            case 12:
                return BLOCK_LIST_LAYOUT_TYPE_FLOW;
            case 13:
                return BLOCK_LIST_LAYOUT_TYPE_COMMENT_FEED;
            case 14:
                return BLOCK_LIST_LAYOUT_TYPE_UNIFORMLY_SPACE;
            case 15:
                return BLOCK_LIST_LAYOUT_TYPE_PULL_BAR_CAROUSEL;
            case 16:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_GRADIENT_RIGHT_FIX_COMMON;
            case 17:
                return BLOCK_LIST_LAYOUT_TYPE_TWO_LINE;
            case 18:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_PULL_TO_REFRESH;
            case 19:
                return BLOCK_LIST_LAYOUT_TYPE_SMALL_WINDOW_PLAYER;
            case 20:
                return BLOCK_LIST_LAYOUT_TYPE_IMAGE_GALLERY_CAROUSEL;
            case 21:
                return BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_TOP_BAR;
            case 22:
                return BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_INFOS;
            case 23:
                return BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_RELATION_PROPERTY;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        // Returns the number given in the declaration, for example 19 for
        // BLOCK_LIST_LAYOUT_TYPE_SMALL_WINDOW_PLAYER; this number, not the name, is what goes on
        // the wire.
        return this.value;
    }
}
