/*
 * Holds process-wide ODK settings: a lazily created reported-info object carrying the app key, and
 * a one-time StatConfig setup. Both members lock on the class, so concurrent callers share one
 * reported-info instance and only the first initStat call applies settings.
 */
package com.tencent.qqlive.tvkplayer.report.backend;

import android.content.Context;

import com.tencent.odk.player.OdkStatReportedInfo;
import com.tencent.odk.player.StatConfig;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;

/**
 * ODK 统计上报配置
 */
public class OdkStatConfigurator {

    /**
     * Created by the first getReportedInfo call and reused for every later ODK event.
     */
    private static OdkStatReportedInfo reportedInfo;

    private static boolean initialized = false;

    public synchronized static OdkStatReportedInfo getReportedInfo() {
        if (reportedInfo == null) {
            reportedInfo = new OdkStatReportedInfo();
            reportedInfo.setAppKey("YOUR_ODK_APP_KEY");
        }

        return reportedInfo;
    }

    public static void initStat(Context applicationContext, boolean isDebugMode) {
        // 只初始化一次
        synchronized (OdkStatConfigurator.class) {
            if (initialized) {
                return;
            }
            // The flag is set before the settings below are applied, so a second caller returns at
            // once even while the first is still configuring.
            initialized = true;
        }

        StatConfig.setInstallChannel(String.valueOf(CpuUtils.getInstallChannel(applicationContext)));
        // Limits: up to 100000 stored events, 3 send retries, 30 events per batch report.
        StatConfig.setMaxStoreEventCount(100000);
        //请求重试3次
        StatConfig.setMaxSendRetryCount(3);
        StatConfig.setMaxBatchReportCount(30);
        StatConfig.setCustomUserId(applicationContext, CpuUtils.getCustomUserId());
        StatConfig.setEnbleHttps(TVKMediaPlayerConfig.PlayerConfig.odk_enable_https);
        StatConfig.setDeviceModel(CpuUtils.getDeviceModel());
        // The flag comes from OdkReporter.init, which passes TVKCommParams.isDebug().
        if (isDebugMode) {
            StatConfig.setDebugEnable(true);
        } else {
            StatConfig.setDebugEnable(false);
        }
    }
}
