/*
 * Lists the config command codes carried on the wire as plain ints, and ADAPTER maps each constant
 * to and from its number through getValue and fromValue.
 */
package com.tencent.qqlivekid.protocol.pb.setting;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ConfigCMD implements WireEnum {
    /**
     * <pre>
     * 全部配置项
     * </pre>
     */
    ALL_CONFIG(0),

    /**
     * <pre>
     * 单日观看阈值配置
     * </pre>
     */
    DAILY_WATCH_TIME_MAX(2),

    EYE_PROTECT_DISTANCE_MIN(3),

    /**
     * <pre>
     *护眼模式是否自动开启
     * </pre>
     */
    EYE_PROTECT_AUTO_OPEN(4),

    /**
     * <pre>
     * 精彩片段开关
     * </pre>
     */
    VIDEO_CLIP_SWITCH(5),

    XQE_IMAGE_SOUND_SWITCH(6);

    public static final ProtoAdapter<ConfigCMD> ADAPTER = ProtoAdapter.newEnumAdapter(ConfigCMD.class);

    /**
     * This is the wire number, which differs from ordinal() because 1 is skipped.
     */
    private final int value;

    ConfigCMD(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ConfigCMD fromValue(int value) {
        // Must list every constant. Numbers with no constant, 1 included since no constant uses
        // it, return null rather than throwing.
        switch (value) {
            case 0: return ALL_CONFIG;
            case 2: return DAILY_WATCH_TIME_MAX;
            case 3: return EYE_PROTECT_DISTANCE_MIN;
            case 4: return EYE_PROTECT_AUTO_OPEN;
            case 5: return VIDEO_CLIP_SWITCH;
            case 6: return XQE_IMAGE_SOUND_SWITCH;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
