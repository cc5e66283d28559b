/*
 * Builds a fresh set of device, app and user fields for reports, reading each value at call time
 * through TVKCommParams' application context and helper utilities. The mcc and mnc values pass
 * through String.valueOf, while devtype, the SDK level and the timestamp are stored as numbers.
 * Each call returns a new object, so callers may add fields without affecting other reports.
 */
package com.tencent.qqlive.tvkplayer.report.properties;

import android.os.Build;

import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.BaseInfo2;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.NetworkUtils2;

public class CommonProperties {
    public static TVKProperties buildCommonProperties() {
        final TVKProperties propertiesInfo = new TVKProperties();
        propertiesInfo.put("mcc", String.valueOf(NetworkUtils2.getMcc(TVKCommParams.getApplicationContext())));
        propertiesInfo.put("mnc", String.valueOf(NetworkUtils2.getMnc(TVKCommParams.getApplicationContext())));
        propertiesInfo.put("app_ver", CpuUtils.getAppVersion(TVKCommParams.getApplicationContext()));
        propertiesInfo.put("play_ver", BaseInfo2.getPlayerVersion());
        propertiesInfo.put("biz_type", BaseInfo2.getBizType());
        propertiesInfo.put("qq", TVKCommParams.getQQ());
        // devtype is a fixed 2 for every report built here.
        propertiesInfo.put("devtype", 2);
        propertiesInfo.put("os_ver", CpuUtils.getOsVersion());
        // Numeric API level, e.g. 30, kept alongside the os_ver string from CpuUtils.
        propertiesInfo.put("os_ver_int", Build.VERSION.SDK_INT);
        // Milliseconds since the epoch, taken when the properties are built, not when they are
        // sent.
        propertiesInfo.put("current_time", System.currentTimeMillis());
        propertiesInfo.put("guid", TVKCommParams.getStaGuid());
        propertiesInfo.put("app_package", CpuUtils.getPackageName());
        return propertiesInfo;
    }
}
