/*
 * Answers player capability questions (high-quality video, audio effect, video codec, DRM) by
 * looking up an integer-keyed entry in two places. It checks a caller-supplied
 * ITVKCustomizedCapability first and then, only when the caller allows it, the built-in
 * DefaultCapability. A customized entry wins even when its value means unsupported. Defaults are
 * consulted only when the customized capability is unset or has no entry for the key.
 * getVideoCodecPlayerLevel builds on getVideoCodecCapability and turns the raw level into a config
 * override, a legacy number or a bit mask, while the lifecycle calls go straight to the default
 * capability.
 */
package com.tencent.qqlive.tvkplayer.capability;

import com.tencent.qqlive.tvkplayer.api.ITVKCustomizedCapability;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.thumbplayer.api.TPPlayerMgr;
import com.tencent.thumbplayer.api.capability.TPCapability;

/**
 * 播放器能力管理器
 */
public class CapabilityManager {

    private static final String TAG = "TVKCapabilityMgr";

    /**
     * Lazily created through InstanceHolder: the JVM initializes the holder class on the first
     * call, so construction happens once without explicit locking.
     */
    public static CapabilityManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void startup() {
        defaultCapability.startup();
    }

    public void shutdown() {
        defaultCapability.shutdown();
    }

    public boolean isAvailable() {
        return defaultCapability.isAvailable();
    }

    /**
     * Field initializers run before this body regardless of their textual position, so the default
     * capability set here is not overwritten by the later "= null" declaration.
     */
    private CapabilityManager() {
        defaultCapability = new DefaultCapability();
    }

    /**
     * Passing null goes back to using only the built-in defaults; a new value replaces the
     * previous one for all later queries.
     */
    public void setCustomizedCapability(ITVKCustomizedCapability customizedCapability) {
        this.customizedCapability = customizedCapability;
    }

    /**
     * 是否支持高画质。
     * 如已设置业务能力配置，取业务能力默认值。未设置业务配置，取播放器内部能力。
     */
    public boolean isHighQualityVideoSupported(int mode, boolean isUseDefValue) {
        // Example: if the custom map holds 0 for the mode, the result is false at once even when
        // the default map holds 1; with no custom entry and isUseDefValue false, the result stays
        // false.
        boolean ret = false;

        if (customizedCapability != null) {
            Integer val = customizedCapability.getHighQualityVideoCapabilityMap().get(mode);
            if (val != null) {
                return val == 1;
            }
        }

        if (isUseDefValue) {
            Integer val = defaultCapability.getHighQualityVideoCapabilityMap().get(mode);
            if (val != null && val == 1) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 是否支持音效。
     * 如已设置业务能力配置，取业务能力默认值。未设置业务配置，取播放器内部能力。
     */
    public boolean isAudioEffectSupported(int mode, boolean isUseDefValue) {
        // Uses the same lookup order as isHighQualityVideoSupported, applied to the audio effect
        // maps, where only a stored 1 counts as supported.
        boolean ret = false;

        if (customizedCapability != null) {
            Integer val = customizedCapability.getAudioEffectCapabilityMap().get(mode);
            if (val != null) {
                return val == 1;
            }
        }

        if (isUseDefValue) {
            Integer val = defaultCapability.getAudioEffectCapabilityMap().get(mode);
            if (val != null && val == 1) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 获取视频codec是否支持。
     * 如已设置业务能力配置，取业务能力默认值。未设置业务配置，取播放器内部能力。
     *
     * @param key         codec类型
     * @param isUseDefVal 是否使用默认值.(业务能力不支持时使用播放器内部设置的默认值)
     *                    取值方式
     *                    1.业务设置的能力优先级高
     *                    2.业务设置能力不存在,isUseDefVal=true,取播放器内默认能力
     *                    3.业务设置能力不存在,isUseDefVal=false,取 1
     * @return 能力值，均不存在时为 1
     */
    public int getVideoCodecCapability(int key, boolean isUseDefVal) {
        // A custom value is returned as stored, not reduced to 0 or 1, so callers get whatever
        // level the map holds.
        if (customizedCapability != null) {
            Integer val = customizedCapability.getVideoCodecCapabilityMap().get(key);
            if (val != null) {
                return val;
            }
        }
        if (isUseDefVal) {
            Integer val = defaultCapability.getVideoCodecCapabilityMap().get(key);
            if (val != null) {
                return val;
            }
        }
        // 1 is the fallback when neither source has an entry; getVideoCodecPlayerLevel treats 1 as
        // the case where config overrides must not apply.
        return 1;
    }

    /**
     * 获取drm是否支持。
     * 如已设置业务能力配置，取业务能力默认值。未设置业务配置，取播放器内部能力。
     *
     * @param key         drm类型
     * @param isUseDefVal 是否使用默认值.
     *                    取值方式
     *                    1.业务设置的能力优先级高
     *                    2.业务设置能力不存在,isUseDefVal=true,取播放器内默认能力
     *                    3.业务设置能力不存在,isUseDefVal=false,取 false
     * @return true-支持
     * false-不支持
     */
    public boolean isDrmSupported(int key, boolean isUseDefVal) {
        if (customizedCapability != null) {
            Integer val = customizedCapability.getDrmCapabilityMap().get(key);
            if (val != null) {
                return val == 1;
            }
        }
        // DRM defaults come from live checks rather than a map: key 3 needs both the use_proxy
        // config flag and TPPlayerMgr.isProxyEnable(), keys 4 and 5 ask TPCapability with
        // arguments 0 and 3, and any other key is unsupported.
        if (isUseDefVal) {
            switch (key) {
                case 3:
                    return TVKMediaPlayerConfig.PlayerConfig.use_proxy && TPPlayerMgr.isProxyEnable();
                case 4:
                    return TPCapability.isDRMsupport(0);
                case 5:
                    return TPCapability.isDRMsupport(3);
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * 获取视频codec播放等级
     *
     * @param type 视频类型
     * @return 播放等级
     */
    public int getVideoCodecPlayerLevel(int type) {
        // ret starts at 1, so a type other than 1, 2 or 4 ends in toCodecLevelFlags(1), which is
        // 0.
        int ret = 1;
        int lv = 0;
        // HEVC
        if (type == 1) {
            // is_use_hevc decides whether the built-in default may be used; a positive hevclv
            // config overrides the level only when the capability is something other than 1.
            ret = getVideoCodecCapability(type, TVKMediaPlayerConfig.PlayerConfig.is_use_hevc);
            if (ret != 1 && TVKMediaPlayerConfig.PlayerConfig.hevclv > 0) {
                Logger2.info(TAG, "[getHevcLevel] Set HEVC level from config: " + TVKMediaPlayerConfig.PlayerConfig.hevclv);
                return TVKMediaPlayerConfig.PlayerConfig.hevclv;
            }
            // HEVC uses the legacy numbering, e.g. ret 3 with hevclv 0 gives 11.
            return mapLegacyLevel(ret);
        } else if (type == 2) {
            ret = getVideoCodecCapability(type, TVKMediaPlayerConfig.PlayerConfig.is_use_asv3_codec);
        }
        // VVC
        else if (type == 4) {
            ret = getVideoCodecCapability(type, TVKMediaPlayerConfig.PlayerConfig.is_use_vvc);
            lv = TVKMediaPlayerConfig.PlayerConfig.vvc_level;

            // Unlike HEVC, a vvc_level of 0 is accepted here as an override; only negative values
            // fall through to the bit mask.
            if (ret != 1 && lv >= 0) {
                Logger2.info(TAG, "getVideoCodecPlayerLevel, PlayerConfig.vvc_lv = " + lv + ", return it");
                return lv;
            }
        }
        return toCodecLevelFlags(ret);
    }

    private static final int CODEC_LEVEL_1080_BIT = 0x01;
    private static final int CODEC_LEVEL_2K_BIT = 0x02;
    private static final int CODEC_LEVEL_3K_BIT = 0x04;
    private static final int CODEC_LEVEL_4K_BIT = 0x08;

    /**
     * Each threshold adds one bit cumulatively: level 5 gives 0x01|0x02|0x04 = 7, level 6 or
     * higher gives 15, and levels below 3 give 0.
     */
    private static int toCodecLevelFlags(int level) {
        int flags = 0;
        flags |= level >= 3 ? CODEC_LEVEL_1080_BIT : 0;
        flags |= level >= 4 ? CODEC_LEVEL_2K_BIT : 0;
        flags |= level >= 5 ? CODEC_LEVEL_3K_BIT : 0;
        flags |= level >= 6 ? CODEC_LEVEL_4K_BIT : 0;
        return flags;
    }

    /**
     * 历史遗留的等级映射
     */
    @Deprecated
    private static int mapLegacyLevel(int level) {
        // Levels 2 to 8 map onto fixed numbers; anything else, including 1 and values above 8,
        // returns 0.
        switch (level) {
            case 2:
                return 6;
            case 3:
                return 11;
            case 4:
                return 16;
            case 5:
                return 21;
            case 6:
                return 26;
            case 7:
                return 28;
            case 8:
                return 33;
            default:
                return 0;
        }
    }

    private static class InstanceHolder {
        private static final CapabilityManager INSTANCE = new CapabilityManager();
    }

    /**
     * 默认播放器能力
     */
    private DefaultCapability defaultCapability = null;

    /**
     * 业务自定义能力（解码、音效、画质）
     */
    private ITVKCustomizedCapability customizedCapability = null;
}
