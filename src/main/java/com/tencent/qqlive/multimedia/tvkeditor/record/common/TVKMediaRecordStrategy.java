/*
 * Holds static recording policy. It maps resolution codes to portrait frame sizes and picks
 * encoder type, frame rate, GOP and bitrate from remote player config, with fixed fallbacks. It
 * also checks the device model against built-in and configured lists for recording support, forced
 * encoder type 1, camera mirroring and forced 720p. Code 0 for resolution and for encoder type
 * means choose automatically. Nothing is cached, so each call reads Build and the config again.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKVcSystemInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;

public final class TVKMediaRecordStrategy {
    private static final String TAG_NAME = "MediaPlayerMgr[TVKMediaRecordStrategy.java]";

    /**
     * Code 0 is resolved through obtainDefaultResolution first; unknown codes fall back to 720.
     * Example: code 2 gives 480, paired with height 848.
     */
    public static int resolutionWidth(int resolution) {
        if (resolution == 0) {
            resolution = obtainDefaultResolution();
        }
        if (resolution == 1) {
            return 360;
        } else if (resolution == 2) {
            return 480;
        } else if (resolution == 3) {
            return 540;
        } else if (resolution == 4) {
            return 720;
        } else if (resolution == 5) {
            return 1080;
        }
        return 720;
    }

    /**
     * Must stay paired with resolutionWidth code by code, because the two together form one
     * portrait size such as 720x1280.
     */
    public static int resolutionHeight(int resolution) {
        if (resolution == 0) {
            resolution = obtainDefaultResolution();
        }
        if (resolution == 1) {
            return 640;
        } else if (resolution == 2) {
            return 848;
        } else if (resolution == 3) {
            return 960;
        } else if (resolution == 4) {
            return 1280;
        } else if (resolution == 5) {
            return 1920;
        }
        return 1280;
    }

    /**
     * The whitelisted model always gets code 4 (720x1280). Otherwise record level 2 gives code 2
     * (480x848), and every other level, including unknown ones, gives 4.
     */
    public static int obtainDefaultResolution() {
        if (isForce720WhiteList()) {
            return 4;
        }
        int result = 4;
        int level = TVKVcSystemInfo.getRecordLevel();
        switch (level) {
            case 1:
                result = 4;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 4;
                break;
            case 4:
                result = 4;
                break;
            case 5:
                result = 4;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * True only for record levels 2 and 3.
     */
    public static boolean isEnableFaceDetect() {
        int level = TVKVcSystemInfo.getRecordLevel();
        if (level == 3 || level == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only type 1 takes the soft rate; 0, 2 and any other value take the hardware rate, without
     * going through obtainMediaEncoder.
     */
    public static int obtainVideoEncoderFps(int encoderType) {
        if (encoderType == 1) {
            return obtainVideoEncoderFpsForSoft();
        } else {
            return obtainVideoEncoderFpsForHW();
        }
    }

    /**
     * Order of decisions: a listed model forces 1 whatever the caller asked. For 0 the config
     * decides (≤0 or ≥2 gives 2, and 1 gives 1), and a config read failure gives 2. A non-zero
     * request returns unchanged.
     */
    public static int obtainMediaEncoder(int encoderType) {
        try {
            if (isModelInSoftEncoderBackList()) {
                return 1;
            }
            if (encoderType == 0 && TVKMediaPlayerConfig.PlayerConfig.media_record_encoder_type.getValue() <= 0) {
                return 2;

            } else if (encoderType == 0 && TVKMediaPlayerConfig.PlayerConfig.media_record_encoder_type.getValue() >=
                    2) {
                return 2;
            } else if (encoderType == 0 && TVKMediaPlayerConfig.PlayerConfig.media_record_encoder_type.getValue() ==
                    1) {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }

        if (encoderType == 0) {
            encoderType = 2;
        }

        return encoderType;
    }

    /**
     * The type is resolved first, so a request of 0 on a listed model uses the GOP branch for type
     * 1.
     */
    public static int obtainVideoEncoderGop(int encoderType) {
        int videoEncoderType = obtainMediaEncoder(encoderType);

        if (videoEncoderType == 2) {
            return obtainVideoEncoderGopForHW();

        } else if (videoEncoderType == 1) {
            return obtainVideoEncoderGopForSoft();
        } else {
            return obtainVideoEncoderFpsForHW();

        }
    }

    /**
     * A config value of 0 or below falls back to 25 fps; any positive value is used as is.
     */
    private static int obtainVideoEncoderFpsForHW() {
        //25帧
        if (TVKMediaPlayerConfig.PlayerConfig.media_record_hw_encoder_fps.getValue() <= 0) {
            return 25;
        }
        return TVKMediaPlayerConfig.PlayerConfig.media_record_hw_encoder_fps.getValue();

    }

    /**
     * A config value of 0 or below falls back to 15 fps.
     */
    private static int obtainVideoEncoderFpsForSoft() {
        //15帧
        if (TVKMediaPlayerConfig.PlayerConfig.media_record_soft_encoder_fps.getValue() <= 0) {
            return 15;
        }
        return TVKMediaPlayerConfig.PlayerConfig.media_record_soft_encoder_fps.getValue();

    }

    /**
     * The hardware and soft variants read the same config key with the same rule: values 0 to 5
     * pass through, and anything outside that range becomes 0.
     */
    public static int obtainVideoEncoderGopForHW() {
        if (TVKMediaPlayerConfig.PlayerConfig.media_record_encoder_Gop.getValue() < 0) {
            return 0;

        } else if (TVKMediaPlayerConfig.PlayerConfig.media_record_encoder_Gop.getValue() > 5) {
            return 0;
        }
        return TVKMediaPlayerConfig.PlayerConfig.media_record_encoder_Gop.getValue();

    }

    public static int obtainVideoEncoderGopForSoft() {
        if (TVKMediaPlayerConfig.PlayerConfig.media_record_encoder_Gop.getValue() < 0) {
            return 0;
        } else if (TVKMediaPlayerConfig.PlayerConfig.media_record_encoder_Gop.getValue() > 5) {
            return 0;
        }

        return TVKMediaPlayerConfig.PlayerConfig.media_record_encoder_Gop.getValue();
    }


    /**
     * Only the upper bound of encoderBps is clamped, so lower levels give larger multipliers.
     * Example: level 3 gives 2·3/3 = 2.0, so 720x1280 yields 2.0 × 8 Mbps = 16,000,000. Level 5 at
     * 1080x1920 gives 0.667 × 10 Mbps = 6,666,666.
     */
    public static int obtainVideoEncoderBitrate(int videoWidth, int videoHeight, int encoderBps) {
        if (encoderBps > 5) {
            encoderBps = 5;
        }

        double bps_low = (2 * (6 - encoderBps)) / 3.0;

        // Tiers go by pixel area against the sizes resolutionWidth and resolutionHeight produce,
        // so odd sizes fall into the highest tier they reach.
        if (videoWidth * videoHeight >= (1080 * 1920)) {
            return (int) (bps_low * 10.0 * 1000 * 1000);
        } else if (videoWidth * videoHeight >= (720 * 1280)) {
            return (int) (bps_low * 8.0 * 1000 * 1000);
        } else if (videoWidth * videoHeight >= (480 * 848)) {
            return (int) (bps_low * 5.0 * 1000 * 1000);
        } else if (videoWidth * videoHeight >= (360 * 640)) {
            return (int) (bps_low * 2.5 * 1000 * 1000);
        } else {
            return (int) (bps_low * 2.0 * 1000 * 1000);
        }
    }

    // 设备是否支持录制
    public static boolean deviceSupported(Context context) {
        // Recording also depends on the self player being available; that check runs before the
        // model list.
        if (!TVKPlayerStrategy.isSelfPlayerAvailable(context)) {
            return false;
        }

        if (isModelInBlackList()) {
            return false;
        }
        return true;
    }

    /**
     * The built-in entries match a model substring and also need the exact manufacturer "samsung"
     * and SDK 18. Configured entries are split on commas and must equal Build.MODEL exactly, so a
     * space after a comma stops a match.
     */
    private static boolean isModelInBlackList() {
        if (Build.MODEL != null && Build.MODEL.contains("GT-I95") && Build.MANUFACTURER != null
                && Build.MANUFACTURER.equals("samsung") && Build.VERSION.SDK_INT == 18) {
            TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in black list");
            return true;
        }

        if (Build.MODEL != null && Build.MODEL.contains("GT-I9300I") && Build.MANUFACTURER != null
                && Build.MANUFACTURER.equals("samsung") && Build.VERSION.SDK_INT == 18) {
            TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in black list");
            return true;
        }

        if (!TextUtils.isEmpty(TVKMediaPlayerConfig.PlayerConfig.media_record_black_list.getValue())) {
            String[] blackList = TVKMediaPlayerConfig.PlayerConfig.media_record_black_list.getValue().split(",");
            for (String model : blackList) {
                if (model != null && Build.MODEL != null && Build.MODEL.equals(model)) {
                    TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in black list");
                    return true;
                }
            }
        }

        TVKLogUtil.i(TAG_NAME, "model :" + Build.MODEL + " not in black list");
        return false;
    }

    // 软编黑名单机型
    public static boolean isModelInSoftEncoderBackList() {
        // Model is matched by substring and manufacturer by exact, case-sensitive equality. The
        // "Nexus 6" check below also catches longer names, as long as the manufacturer is
        // motorola.
        if (Build.MODEL != null && Build.MODEL.contains("Nexus 6P") && Build.MANUFACTURER != null
                && Build.MANUFACTURER.equals("Huawei")) {
            TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in soft encoder black list");
            return true;
        }

        if (Build.MODEL != null && Build.MODEL.contains("Nexus 6") && Build.MANUFACTURER != null
                && Build.MANUFACTURER.equals("motorola")) {
            TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in soft encoder black list");
            return true;
        }

        if (Build.MODEL != null && Build.MODEL.contains("OPPO R9sk") && Build.MANUFACTURER != null
                && Build.MANUFACTURER.equals("OPPO")
                && Build.VERSION.SDK_INT == 23) {
            TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in soft encoder black list");
            return true;
        }

        if (Build.MODEL != null && Build.MODEL.contains("1505-A02") && Build.MANUFACTURER != null
                && Build.MANUFACTURER.equals("360")
                && Build.VERSION.SDK_INT == 23) {
            TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in soft encoder black list");
            return true;
        }

        // MI_4LTE
        if (Build.MODEL != null && Build.MODEL.contains("MI 4LTE") && Build.MANUFACTURER != null
                && Build.MANUFACTURER.equals("Xiaomi")) {
            TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in soft encoder black list");
            return true;
        }

        // ZUK Z1
        if (Build.MODEL != null && Build.MODEL.contains("ZUK Z1") && Build.MANUFACTURER != null
                && Build.MANUFACTURER.equals("ZUK")) {
            TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in soft encoder black list");
            return true;
        }

        // LG_PHONE
        if (Build.MODEL != null && Build.MODEL.contains("LG-D857") && Build.MANUFACTURER != null
                && Build.MANUFACTURER.equals("LGE")) {
            TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in soft encoder black list");
            return true;
        }
        return false;
    }

    /**
     * One built-in model is checked, then the configured comma list with exact matching, the same
     * way as in isModelInBlackList.
     */
    public static boolean isModelInFrontReverseBlackList() {

        if (Build.MODEL != null && Build.MODEL.contains("Nexus 6") && Build.MANUFACTURER != null
                && Build.MANUFACTURER.equals("motorola")) {
            TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in front camera reverse black list");
            return true;
        }

        if (!TextUtils.isEmpty(TVKMediaPlayerConfig.PlayerConfig.front_camera_reverse_black_list.getValue())) {
            String[] blackList =
                    TVKMediaPlayerConfig.PlayerConfig.front_camera_reverse_black_list.getValue().split(",");
            for (String model : blackList) {
                if (model != null && Build.MODEL != null && Build.MODEL.equals(model)) {
                    TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in front camera reverse black list");
                    return true;
                }
            }
        }

        TVKLogUtil.i(TAG_NAME, "model :" + Build.MODEL + " not in front camera reverse black list");
        return false;
    }

    public static boolean isModelInBackReverseBlackList() {

        // "bullhead" is matched without regard to case, while "Nexus 5X" is case-sensitive; no
        // manufacturer check applies here.
        if (Build.MODEL != null && (Build.MODEL.toLowerCase().contains("bullhead") || Build.MODEL
                .contains("Nexus 5X"))) {
            TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in back camera reverse black list");
            return true;
        }

        if (!TextUtils.isEmpty(TVKMediaPlayerConfig.PlayerConfig.back_camera_reverse_black_list.getValue())) {
            String[] blackList =
                    TVKMediaPlayerConfig.PlayerConfig.back_camera_reverse_black_list.getValue().split(",");
            for (String model : blackList) {
                if (model != null && Build.MODEL != null && Build.MODEL.equals(model)) {
                    TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in back camera reverse black list");
                    return true;
                }
            }
        }

        TVKLogUtil.i(TAG_NAME, "model :" + Build.MODEL + " not in back camera reverse black list");
        return false;
    }

    /**
     * Matches the same model, manufacturer and SDK combination that is also in the soft encoder
     * list.
     */
    public static boolean isForce720WhiteList() {
        if (Build.MODEL != null && Build.MODEL.contains("1505-A02") && Build.MANUFACTURER != null
                && Build.MANUFACTURER.equals("360")
                && Build.VERSION.SDK_INT == 23) {
            TVKLogUtil.w(TAG_NAME, "model :" + Build.MODEL + " in force 720p white list");
            return true;
        }
        return false;
    }

    /**
     * -1 and 0 both become 1; all other values pass through unchanged.
     */
    public static int cameraFace(int cameraFace) {
        if (cameraFace == -1) {
            cameraFace = 1;
        } else if (cameraFace == 0) {
            cameraFace = 1;
        }
        return cameraFace;
    }

    /**
     * Only 0 becomes 25; negative values are returned unchanged.
     */
    public static int obtainCameraFps(int cameraFps) {
        if (cameraFps == 0) {
            cameraFps = 25;
        }
        return cameraFps;
    }

}
