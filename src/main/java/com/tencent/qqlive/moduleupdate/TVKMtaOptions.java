/*
 * Sets up statistics reporting once per process and hands out one shared report-info object.
 * initMTAConfig applies global StatConfig settings from the device's market ID and device ID and
 * sets the debug mode. getMtaSpecifInfo builds the shared OdkStatReportedInfo with the app key on
 * first use and returns that same object afterward. Both methods lock on the TVKMtaOptions class.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;

import com.tencent.odk.player.OdkStatReportedInfo;
import com.tencent.odk.player.StatConfig;
import com.tencent.qqlive.utils.TVKVcSystemInfo;

/**
 * @ClassName TVKMtaOptions
 * @Description 负责MTA相关的参数配置
 */
public class TVKMtaOptions {

    private static final String MTA_APPKEY = "YOUR_MTA_APP_KEY";

    private static OdkStatReportedInfo sMtaSpecifyInfo = null;

    /**
     * Set by the first initMTAConfig call and never cleared, so later calls return at once.
     */
    private static boolean mHaveInit = false;

    /**
     * @return 带有指定AppKey的MTA上报信息(懒加载)
     * @ClassName TVKMtaOptions
     */
    public synchronized static OdkStatReportedInfo getMtaSpecifInfo() {
        // The method is static synchronized, so two threads cannot both find the field null and
        // build two objects.
        if (null == sMtaSpecifyInfo) {
            sMtaSpecifyInfo = new OdkStatReportedInfo();
            sMtaSpecifyInfo.setAppKey(MTA_APPKEY);
        }

        return sMtaSpecifyInfo;
    }

    /**
     * @param context
     * @return none
     * @ClassName TVKMtaOptions
     * @Description MTA参数设置
     */
    public static void initMTAConfig(Context context, boolean isdebug) {

        // The flag is set under the lock before any settings are applied, so only the first caller
        // configures; a later call with a different isdebug value changes nothing.
        synchronized (TVKMtaOptions.class) {
            if (mHaveInit) {
                return;
            } else {
                mHaveInit = true;
            }
        }
        // The market ID is turned into a String with String.valueOf before it is set as the
        // install channel.
        StatConfig.setInstallChannel(String.valueOf(TVKVcSystemInfo.getMarketId(context)));
        StatConfig.setMaxStoreEventCount(100000);
        StatConfig.setMaxSendRetryCount(3);
        StatConfig.setMaxBatchReportCount(30);
        StatConfig.setCustomUserId(context, TVKVcSystemInfo.getDeviceID(context));
        if (isdebug) {
            StatConfig.setDebugEnable(true);
        } else {
            StatConfig.setDebugEnable(false);
        }
    }

}
