/*
 * Describes one visual effect request for the player as an integer type code plus an optional
 * parameter object. The nested parameter classes share the empty ITVKEffectParam interface, so any
 * of them can be attached to any effect. The constructor fixes the type, and setEffectParam
 * attaches the parameters later. Nothing ties a parameter class to a type, so a reader has to
 * check getEffectType before downcasting getEffectParam.
 */
package com.tencent.qqlive.multimedia.tvkmonet.api;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

import java.io.File;
import java.util.Map;

public class TVKPlayerEffect {
    public static final int EFFECT_TYPE_COLOR_BLINDNESS     = 1;
    public static final int EFFECT_TYPE_SUPER_RESOLUTION    = 2;
    public static final int EFFECT_TYPE_ST_STICKER          = 3;
    public static final int EFFECT_TYPE_VR                  = 10;

    public static final String COLOR_BLINDNESS_DEFAULT  = "DEFAULT";
    public static final String COLOR_BLINDNESS_PROTANOPIA = "PROTANOPIA";
    public static final String COLOR_BLINDNESS_DEUTERANOPIA = "DEUTERANOPIA";
    public static final String COLOR_BLINDNESS_TRITANOPIA = "TRITANOPIA";

    public static final String TRITANOPIA_RES_NAME = "dichromat_lut_tritan.png";

    public static final int VR_MODE_MONOCULAR = 1;     //单目
    public static final int VR_MODE_BINOCULAR = 2;     //双目

    /**
     * Has no methods; it only marks a class as an effect parameter, so a consumer picks the
     * concrete class from the effect type and then casts.
     */
    public interface ITVKEffectParam {
    }

    public static class TVKColorBlindnessParam implements ITVKEffectParam {
        private String mColorBlindnessMode = COLOR_BLINDNESS_DEFAULT;
        private String mResPath = "";

        public TVKColorBlindnessParam(String Mode) {
            mColorBlindnessMode = Mode;

            // A null Mode throws NullPointerException here, because equals is called on the
            // argument itself.
            if (mColorBlindnessMode.equals(COLOR_BLINDNESS_TRITANOPIA)) {
                // Only tritanopia needs a lookup image, found at the asset cache directory joined
                // to TRITANOPIA_RES_NAME. Every other mode, including unrecognised strings, keeps
                // an empty path.
                mResPath = TVKCommParams.getAssetCacheFilePath() + File.separator + TRITANOPIA_RES_NAME;
            } else {
                mResPath = "";
            }

        }

        public String getBlindnessMode() {
            return mColorBlindnessMode;
        }
        public String getBlindnessResPath() {
            return mResPath;
        }
    }

    public static class TVKVRParam implements ITVKEffectParam {
        private int mVRMode = 0;    //0:关闭(默认），1：单目，2：双目
        private Map<String, String> mVRConfig = null;

        public TVKVRParam(int mode) {
            mVRMode = mode;
        }

        public int getVRMode() {
            return mVRMode;
        }
    }

    public static class TVKSuperResolutionParam implements ITVKEffectParam {
        private String mModelPath = "";

        public TVKSuperResolutionParam(String modelPath) {
            mModelPath = modelPath;
        }

        public String getModelPath() {
            return mModelPath;
        }
    }

    public static class TVKStickerParam implements ITVKEffectParam {
        private String mResPath = "";

        public TVKStickerParam(String Path) {
            mResPath = Path;
        }

        public String getResPath() {
            return mResPath;
        }
    }

    // 播放器视频视觉效果类型
    private int mEffectType;

    private ITVKEffectParam mEffectParam;

    /**
     * 创建TVKPlayerEffect对象
     * @param type  //视频效果类型, 参考{@link #EFFECT_TYPE_COLOR_BLINDNESS}
     */
    public TVKPlayerEffect(int type) {
        // The value is stored as given, and no check is made against the EFFECT_TYPE_ constants.
        mEffectType = type;
    }

    /**
     * 设置视频特效参数, 对应具体效果的参数，参考 {@link TVKColorBlindnessParam}
     */
    public void setEffectParam(ITVKEffectParam param) {
        // Replaces any earlier parameter, and null is accepted.
        mEffectParam = param;
    }


    /**
     * 获取视频特效类型， {@link #EFFECT_TYPE_COLOR_BLINDNESS}
     */
    public int getEffectType() {
        return mEffectType;
    }

    /**
     * 获取视频特效参数
     */
    public ITVKEffectParam getEffectParam() {
        return mEffectParam;
    }
}
