/*
 * Starts the Beacon reporting SDK and then the Qimei SDK. Both are keyed by BEACON_APP_KEY and
 * given the same guid, version name and app id from CommonHelp. The static flag mIsInit turns
 * repeat calls to initialize into no-ops, and isInit exposes that flag. ReportBeacon tags every
 * event it builds with the same key.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.CommonHelp;
import com.lanvenex.icsdk.common.ICLog;
import com.tencent.ktsdk.qimei.sdk.IQimeiSDK;
import com.tencent.ktsdk.qimei.sdk.QimeiSDK;
import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.ktsdkbeacon.event.open.BeaconReport;

/**
 * 初始化Beacon相关
 */
public class BeaconInitializer {

    private static final String TAG = "TMReport";

    /**
     * One key with three uses: it is passed to BeaconReport.start, it is the identifier for the
     * Qimei instance, and ReportBeacon sets it on each event, so changing it changes all three.
     */
    public static final String BEACON_APP_KEY = "YOUR_BEACON_APP_KEY";

    /**
     * Set only after both SDKs have been started; if start or initQimeiSDK throws, the flag stays
     * false and a later call runs the whole setup again.
     */
    private static boolean mIsInit;

    public static void initialize() {
        if (!mIsInit) {
            // The config blanks the MAC, Wi-Fi MAC and SSID fields, turns off audit and qmsp,
            // turns on bid, and tells Beacon not to start Qimei, which initQimeiSDK starts below
            // instead.
            final BeaconConfig config = BeaconConfig.builder()
                    .setAndroidID(CommonHelp.getGuid())
                    .setModel(CommonHelp.getModel())
                    .setMac("")
                    .setWifiMacAddress("")
                    .setWifiSSID("")
                    .auditEnable(false)
                    .qmspEnable(false)
                    .bidEnable(true)
                    .setNeedInitQimei(false)
                    .build();

            BeaconReport.getInstance().setAppVersion(CommonHelp.getVersionName());
            // The guid is used twice: as the Android ID in the config and as the user ID here.
            BeaconReport.getInstance().setUserID(CommonHelp.getGuid());
            BeaconReport.getInstance().setLogAble(true);
            BeaconReport.getInstance().setChannelID(CommonHelp.getAppId());

            BeaconReport.getInstance().start(AppContext.get(), BEACON_APP_KEY, config);

            // Qimei is started only after Beacon's start call has returned.
            initQimeiSDK();

            mIsInit = true;
            ICLog.i(TAG, "Beacon and Qiemi init finish");
        }
    }

    /**
     * True only once initialize has finished; ReportBeacon does not check it before reporting.
     */
    public static boolean isInit() {
        return mIsInit;
    }

    /**
     * 初始化QimeiSDK
     */
    private static void initQimeiSDK() {
        // The Qimei instance is looked up by the Beacon app key, so both SDKs share one
        // identifier.
        final String qimeiIdentify = BEACON_APP_KEY;

        final IQimeiSDK iQimeiSDK = QimeiSDK.getInstance(qimeiIdentify);
        // Turns off IMEI, IMSI, Android ID, MAC and build model in the Qimei strategy before init
        // runs.
        iQimeiSDK.getStrategy().enableIMEI(false)
                .enableIMSI(false)
                .enableAndroidId(false)
                .enableMAC(false)
                .enableBuildModel(false);
        // The init result is only logged; a false result does not stop initialize from marking
        // itself done.
        boolean isSuccess = iQimeiSDK.setChannelID(CommonHelp.getAppId())
                .setAppVersion(CommonHelp.getVersionName())
                .addUserId("guid", CommonHelp.getGuid())
                .setLogAble(true)
                .setLogObserver(BeaconLogObserver.instance)
                .init(AppContext.get());

        ICLog.i(TAG, "initQimeiSDK isSuccess: " + isSuccess);
    }
}
