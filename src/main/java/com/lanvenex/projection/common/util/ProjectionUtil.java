/*
 * Static helpers for projection: per-device time unit scaling, device identity checks across
 * DeviceWrapper, DeviceInfo and TvInfo, building a TvInfo, recognizing a play reply, labels for
 * definition codes, mapping cast states to play statuses, and detecting URL playback.
 */
package com.lanvenex.projection.common.util;

import android.text.TextUtils;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

public class ProjectionUtil {

    /**
     * 方法描述：转换时间单位
     *
     * @param device 目标设备
     * @param value  目标值
     * @return 最终值
     */
    public static int convertTimeUnit(DeviceWrapper device, int value) {
        // Scales by 1000 only when the wrapped device is a DeviceInfo whose business map has a
        // non-null cast entry. A null wrapper or any other device returns the value unchanged.
        // Example: 45 becomes 45000. In this int version the result wraps on overflow once the
        // value exceeds 2147483.
        if (device != null && device.getDevice() instanceof DeviceInfo
                && ((DeviceInfo) device.getDevice()).getBusiness().get("cast") != null) {
            return value * 1000;
        }
        return value;
    }

    /**
     * 方法描述：转换时间单位
     *
     * @param device 目标设备
     * @param value  目标值
     * @return 最终值
     */
    public static long convertTimeUnit(DeviceWrapper device, long value) {
        // Applies the same rule as the int version, and the long range makes overflow reachable
        // only for very large values.
        if (device != null && device.getDevice() instanceof DeviceInfo
                && ((DeviceInfo) device.getDevice()).getBusiness().get("cast") != null) {
            return value * 1000;
        }
        return value;
    }

    public static boolean isSameDevice(DeviceWrapper device, DeviceWrapper other) {
        if (device == null || other == null) {
            return false;
        }
        String deviceId = device.getId();
        String deviceIdTo = other.getId();
        // TextUtils.equals treats two null ids as equal, so wrappers that both lack an id count as
        // the same device.
        return TextUtils.equals(deviceId, deviceIdTo);
    }

    public static boolean isSameDevice(DeviceInfo device, DeviceInfo other) {
        if (device == null || other == null) {
            return false;
        }
        String deviceId = device.guid;
        String deviceIdTo = other.guid;
        return TextUtils.equals(deviceId, deviceIdTo);
    }

    public static TvInfo getTvInfo(DeviceWrapper deviceWrapper) {
        // Only search type 1 yields a TvInfo. The wrapper must be non-null and its device a
        // DeviceInfo, or the cast throws. The method copies guid, name and qua, and always sets
        // state to online.
        if (deviceWrapper.getSearchType() == 1) {
            DeviceInfo dmDevice = (DeviceInfo) deviceWrapper.getDevice();
            if (dmDevice == null) {
                return null;
            }
            TvInfo tvInfo = new TvInfo();
            tvInfo.guid = dmDevice.guid;
            tvInfo.name = dmDevice.name;
            tvInfo.qua = dmDevice.qua;
            tvInfo.state = "online";
            return tvInfo;
        }
        return null;
    }

    public static boolean isSameDevice(DeviceWrapper deviceWrapper, TvInfo tvInfo) {
        if (deviceWrapper == null || tvInfo == null) {
            return false;
        }
        return TextUtils.equals(deviceWrapper.getId(), tvInfo.guid);
    }

    public static boolean isLanOpenPlayMessage(TmReplyMessage message) {
        // Returns true when the head has any non-empty cmd and the body state equals play. The
        // content of cmd is not checked, and body must be non-null because optString is called on
        // it directly. A missing state reads as empty and gives false.
        return message.head != null
                && !TextUtils.isEmpty(message.head.cmd)
                && TextUtils.equals(message.body.optString("state"), ProjectionPlayStatus.PLAY);
    }

    public static String getDefinitionName(String defCode) {
        // dolby/fhd/shd/sd/uhd/hdr10
        if ("fhd".equals(defCode)) {
            return "\u84dd\u5149";
        } else if ("shd".equals(defCode)) {
            return "\u8d85\u6e05";
        } else if ("sd".equals(defCode)) {
            return "\u6807\u6e05";
        } else if ("uhd".equals(defCode)) {
            return "4K";
        } else if ("dolby".equals(defCode)) {
            return "\u675c\u6bd4";
        } else if ("hdr10".equals(defCode)) {
            return "HDR10";
        } else {
            return "\u9ad8\u6e05";
        }
    }


    /***
     * 根据播放状态，产出投屏端播放状态
     */
    public static String getPlayStatus(String cast_type) {
        // Null, empty and unknown states return null. Example: cache gives start_buffer, forbidden
        // gives no_auth and ad gives ad_play, while error, exit, pause and play come back as the
        // same text.
        if (TextUtils.isEmpty(cast_type)) return null;
        switch (cast_type) {
            case ProjectionPlayStatus.STATUS_ERROR: {
                return ProjectionPlayStatus.ERROR;
            }
            case ProjectionPlayStatus.STATUS_EXIT: {
                return ProjectionPlayStatus.EXIT;
            }
            case ProjectionPlayStatus.STATUS_PAUSE: {
                return ProjectionPlayStatus.PAUSE;
            }
            case ProjectionPlayStatus.STATUS_CACHE: {
                return ProjectionPlayStatus.START_BUFFER;
            }
            case ProjectionPlayStatus.STATUS_AD: {
                return ProjectionPlayStatus.AD_PLAY;
            }
            case ProjectionPlayStatus.STATUS_PLAY: {
                return ProjectionPlayStatus.PLAY;
            }
            case ProjectionPlayStatus.STATUS_FORBIDDEN: {
                return ProjectionPlayStatus.NO_AUTH;
            }
            default:
                return null;
        }
    }

    /**
     * 判断是否是url播放模式
     */
    public static boolean isUrlModel(TsVideoInfo tsVideoInfo) {
        return  tsVideoInfo != null  && tsVideoInfo.playUrls != null && !tsVideoInfo.playUrls.isEmpty();
    }

}
