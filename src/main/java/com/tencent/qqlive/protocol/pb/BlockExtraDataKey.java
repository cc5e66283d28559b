/*
 * Enumerates the numbered keys used for a block's extra data and maps each constant to and from
 * the integer written on the wire. Each constant carries its number, getValue returns it for
 * encoding, and fromValue turns a decoded number back into a constant or null when none matches.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * ExtraData字段对应的key值用枚举定义
 */
public enum BlockExtraDataKey implements WireEnum {
    /**
     * 默认
     */
    BLOCK_EXTRA_DATA_KEY_DEFAULT(0),

    /**
     * 卡片视频列表videoId集合
     */
    BLOCK_EXTRA_DATA_KEY_VIDEOID_SET(1),

    /**
     * 用户信息
     */
    BLOCK_EXTRA_DATA_KEY_USER_INFO(2),

    /**
     * 列表卡片穿透上报信息
     */
    BLOCK_EXTRA_DATA_KEY_RECOMMEND_PAGE_PARAMS(3),

    /**
     * 图片下面text内容
     */
    BLOCK_EXTRA_DATA_KEY_IMAGE_TAG_TEXT(4),

    /**
     * 角标下面副标题
     */
    BLOCK_EXTRA_DATA_KEY_MARK_SUB_TITLE(5),

    /**
     * 视频详情页推荐穿透上报信息
     */
    BLOCK_EXTRA_DATA_KEY_VIDEO_DETAIL_FEED_RECOMMEND_PAGE_PARAMS(6),

    /**
     * 海报封面是否有背景色
     */
    BLOCK_EXTRA_DATA_KEY_COVER_POSTER_HAS_BACKGROUND(7),

    /**
     * 上报信息
     */
    BLOCK_EXTRA_DATA_KEY_REPORT(8),

    /**
     * 气泡提示
     */
    BLOCK_EXTRA_DATA_KEY_BUBBLE_TIPS(9),

    /**
     * 隐藏角标
     */
    BLOCK_EXTRA_DATA_KEY_HIDE_MARK_LABEL(10);

    /**
     * Wire's enum adapter encodes through getValue and looks constants up with fromValue; a number
     * with no constant surfaces as EnumConstantNotFoundException, the case Block's decoder catches
     * for its own enum field.
     */
    public static final ProtoAdapter<BlockExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(BlockExtraDataKey.class);

    private final int value;

    BlockExtraDataKey(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static BlockExtraDataKey fromValue(int value) {
        switch (value) {
            case 0: return BLOCK_EXTRA_DATA_KEY_DEFAULT;
            case 1: return BLOCK_EXTRA_DATA_KEY_VIDEOID_SET;
            case 2: return BLOCK_EXTRA_DATA_KEY_USER_INFO;
            case 3: return BLOCK_EXTRA_DATA_KEY_RECOMMEND_PAGE_PARAMS;
            case 4: return BLOCK_EXTRA_DATA_KEY_IMAGE_TAG_TEXT;
            case 5: return BLOCK_EXTRA_DATA_KEY_MARK_SUB_TITLE;
            case 6: return BLOCK_EXTRA_DATA_KEY_VIDEO_DETAIL_FEED_RECOMMEND_PAGE_PARAMS;
            case 7: return BLOCK_EXTRA_DATA_KEY_COVER_POSTER_HAS_BACKGROUND;
            case 8: return BLOCK_EXTRA_DATA_KEY_REPORT;
            case 9: return BLOCK_EXTRA_DATA_KEY_BUBBLE_TIPS;
            case 10: return BLOCK_EXTRA_DATA_KEY_HIDE_MARK_LABEL;
            // Numbers outside 0 to 10, including negatives and numbers from a newer schema, return
            // null instead of throwing, leaving the caller to handle the unknown value.
            default: return null;
        }
    }
}
