/*
 * Lists the kinds of ad feed content, each with its wire number from 0 to 4, and maps between
 * those numbers and constants for protobuf encoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFeedDataType implements WireEnum {
    /**
     * 未知
     */
    AD_FEED_DATA_TYPE_UNKNOWN(0),

    /**
     * 图片海报
     */
    AD_FEED_DATA_TYPE_IMAGE_POSTER(1),

    /**
     * 视频海报
     */
    AD_FEED_DATA_TYPE_VIDEO_POSTER(2),

    /**
     * 焦点图广告
     */
    AD_FEED_DATA_TYPE_FOCUS_POSTER(3),

    /**
     * 沉浸式频道流广告
     */
    AD_FEED_DATA_TYPE_IMMERSIVE_POSTER(4);

    /**
     * Gets each constant's wire number from getValue.
     */
    public static final ProtoAdapter<AdFeedDataType> ADAPTER = ProtoAdapter.newEnumAdapter(AdFeedDataType.class);

    private final int value;

    AdFeedDataType(int value) {
        this.value = value;
    }

    /**
     * Unrecognized numbers, such as 5 or -1, give null instead of throwing, so callers must check
     * the result.
     */
    public static AdFeedDataType fromValue(int value) {
        switch (value) {
            case 0: return AD_FEED_DATA_TYPE_UNKNOWN;
            case 1: return AD_FEED_DATA_TYPE_IMAGE_POSTER;
            case 2: return AD_FEED_DATA_TYPE_VIDEO_POSTER;
            case 3: return AD_FEED_DATA_TYPE_FOCUS_POSTER;
            case 4: return AD_FEED_DATA_TYPE_IMMERSIVE_POSTER;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
