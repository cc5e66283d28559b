/*
 * Wire enum for the kind of payload a live polling item carries, with each constant tied to the
 * integer used on the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LivePollingItemContentType implements WireEnum {
    LIVE_POLLING_ITEM_CONTENT_TYPE_UNSPECIFIED(0),
    LIVE_POLLING_ITEM_CONTENT_TYPE_STATUS(1),
    LIVE_POLLING_ITEM_CONTENT_TYPE_SHARE_ITEM(2),
    LIVE_POLLING_ITEM_CONTENT_TYPE_POPULARITY_DATA(3),
    LIVE_POLLING_ITEM_CONTENT_TYPE_TIME_DATA(4),
    LIVE_POLLING_ITEM_CONTENT_TYPE_OPERATION_DATA(5),
    LIVE_POLLING_ITEM_CONTENT_TYPE_COMMENT_DATA(6);
    
    /**
     * The adapter writes getValue() as a varint and, when reading, looks the number up through
     * fromValue.
     */
    public static final ProtoAdapter<LivePollingItemContentType> ADAPTER = ProtoAdapter.newEnumAdapter(LivePollingItemContentType.class);
    private final int value;

    private LivePollingItemContentType(int value) {
        this.value = value;
    }

    public static LivePollingItemContentType fromValue(int value) {
        switch (value) {
            case 0:
                return LIVE_POLLING_ITEM_CONTENT_TYPE_UNSPECIFIED;
            case 1:
                return LIVE_POLLING_ITEM_CONTENT_TYPE_STATUS;
            case 2:
                return LIVE_POLLING_ITEM_CONTENT_TYPE_SHARE_ITEM;
            case 3:
                return LIVE_POLLING_ITEM_CONTENT_TYPE_POPULARITY_DATA;
            case 4:
                return LIVE_POLLING_ITEM_CONTENT_TYPE_TIME_DATA;
            case 5:
                return LIVE_POLLING_ITEM_CONTENT_TYPE_OPERATION_DATA;
            case 6:
                return LIVE_POLLING_ITEM_CONTENT_TYPE_COMMENT_DATA;
            // Numbers outside 0..6 map to null instead of throwing. Reading one through ADAPTER
            // ends in LivePollingItem's catch block, which keeps the raw number.
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
