/*
 * Caches the VIP flag and the VIP start and end times, in seconds, in app preferences. saveVipInfo
 * writes all three from a VIP info reply, and removeInfo clears them when AutoRefreshLoginManager
 * logs out. isVipValid decides from the two times alone.
 */
package com.tencent.qqlivekid.login;

import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.utils.AppUtils;

import java.util.concurrent.TimeUnit;

public class VipInfoCacheManager {
    private static final String IS_VIP_CACHE = "is_vip_cache";
    private static final String VIP_END_TIME = "vip_end_time_cache";
    private static final String VIP_START_TIME = "vip_start_time_cache";

    private static void setVip(boolean isVip) {
        AppUtils.setValueToPreferences(IS_VIP_CACHE, isVip);
    }

    private static void setVipEndTime(long endTime) {
        AppUtils.setValueToPreferences(VIP_END_TIME, endTime);
    }

    private static void setVipStartTime(long startTime) {
        AppUtils.setValueToPreferences(VIP_START_TIME, startTime);
    }

    private static long getVipEndTime() {
        return AppUtils.getValueFromPreferences(VIP_END_TIME, 0l);
    }

    private static long getVipStartTime() {
        return AppUtils.getValueFromPreferences(VIP_START_TIME, 0l);
    }

    /**
     * VIP时长不少于7天时，到期后仍保留7天有效期（单位：秒）
     */
    public static boolean isVipValid() {
        long vipStartTime = getVipStartTime();
        long vipEndTime = getVipEndTime();
        long vipExpireTime = 0;

        // Worked example: a 30-day membership (2,592,000 s) is at least 7 days (604,800 s), so it
        // stays valid until 604,800 s after its end, while a 3-day membership expires at its end.
        // With nothing cached, both times read 0, the span is 0, and the result is false.
        if ((vipEndTime - vipStartTime) < TimeUnit.DAYS.toSeconds(7)) {
            vipExpireTime = 0;
        } else {
            vipExpireTime = TimeUnit.DAYS.toSeconds(7);
        }

        return vipEndTime + vipExpireTime > System.currentTimeMillis() / 1000L;
    }

    public static void removeInfo() {
        AppUtils.removeValueFromPreferences(IS_VIP_CACHE);
        AppUtils.removeValueFromPreferences(VIP_END_TIME);
        AppUtils.removeValueFromPreferences(VIP_START_TIME);
    }

    public static void saveVipInfo(GetVipInfoReply reply) {
        if (reply != null) {
            boolean vip = LoginUtil.isVip(reply);
            setVip(vip);
            long endTime = LoginManager.getInstance().getEndTime(reply);
            // A non-positive end time is stored as 10 seconds after the epoch; with a start of 0,
            // that makes isVipValid return false.
            if (endTime <= 0) {
                endTime = 10L;
            }
            setVipEndTime(endTime);
            long startTime = LoginManager.getInstance().getStartTime(reply);
            setVipStartTime(startTime);
        }
    }
}
