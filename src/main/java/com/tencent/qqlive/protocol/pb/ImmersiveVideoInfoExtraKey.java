/*
 * Lists the integer codes of the keys for extra immersive-video data as a Wire enum, whose ADAPTER
 * maps wire integers to these constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImmersiveVideoInfoExtraKey implements WireEnum {
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_UNSPECIFIED(0), // 未定义
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_CIRCLEFEEDKEY(1), // 关联圈子的数据拉取key
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_VIDEO_COLLECTION(2); // 合集数据

    public static final ProtoAdapter<ImmersiveVideoInfoExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(ImmersiveVideoInfoExtraKey.class);

    private final int value;

    ImmersiveVideoInfoExtraKey(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static ImmersiveVideoInfoExtraKey fromValue(int value) {
        switch(value) {
            case 0: return IMMERSIVE_VIDEO_EXTRA_DATAKEY_UNSPECIFIED;
            case 1: return IMMERSIVE_VIDEO_EXTRA_DATAKEY_CIRCLEFEEDKEY;
            case 2: return IMMERSIVE_VIDEO_EXTRA_DATAKEY_VIDEO_COLLECTION;
            // Codes other than 0, 1 and 2 return null, so code reading data from a newer schema
            // has to handle a missing constant.
            default: return null;
        }
    }
}
