/*
 * Starts the Beacon analytics reporter once the privacy policy has been agreed, and tries to make
 * a QIMEI device id available. initBeacon builds the QIMEI SDK on first use, hands BeaconReport
 * the omgid, Android ID, app version and channel, starts it, then overwrites several device fields
 * through setBeaconData. It then tries three ways to fill the qimei36 cached in DeviceUtils:
 * re-reading the cache, asking the SDK synchronously, and asking it asynchronously with a
 * listener. isBeaconInited is set only after a start that threw nothing, so a failed call can be
 * retried.
 */
package com.tencent.qqlivekid.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.device.DeviceUtil;
import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.ktsdk.qimei.sdk.IQimeiSDK;
import com.tencent.ktsdk.qimei.sdk.Qimei;
import com.tencent.ktsdk.qimei.sdk.QimeiSDK;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.HashMap;

public class BeaconInitManager {
    public static boolean isBeaconInited = false;
    /**
     * Created once inside initBeacon; stays null if privacy is not agreed or creation throws, and
     * both qimei update paths then return without doing anything.
     */
    private static volatile IQimeiSDK sQimeiSDK;
    private static final String APP_KEY = "YOUR_BEACON_APP_KEY";
    private static final String TAG = "BeaconInitManager";

    private static final String KEY_ADDITION_OMGID = "omgid";

    private static boolean checkQimeiIsEmpty(){
        String qimei36 = DeviceUtils.getQimei36();
        return TextUtils.isEmpty(qimei36);
    }

    public static void initBeacon(Context context) {
        if (isBeaconInited) {
            return;
        }

        // Returning here also skips updateQimei, so no identifier work happens before agreement.
        if (!PermissionManager.getInstance().isPrivacyPolicyAgreed()){
            return;
        }
        try {
            String channelId = String.valueOf(ChannelConfig.getInstance().getChannelID());
            // Built once and kept even if a later step throws, so a retry does not create it
            // again.
            if (sQimeiSDK == null) {
                // 为BeaconSDK提供QIMEI
                sQimeiSDK = QimeiSDK.getInstance(APP_KEY);
                sQimeiSDK.getStrategy().enableAudit(true);
                sQimeiSDK.setChannelID(channelId).setAppVersion(getAppVersion()).init(QQLiveKidApplication.getAppContext());
            }

            String omgid = DeviceUtils.getOmgID();
            HashMap<String, String> additionalPara = new HashMap<>();
            additionalPara.put(KEY_ADDITION_OMGID, omgid);
            // The omgid reaches the reporter both directly and as the additional parameter
            // "omgid".
            BeaconReport.getInstance().setOmgID(omgid);

            //android_id
            String androidId = DeviceUtil.getAndroidID(QQLiveKidApplication.getAppContext());
            BeaconReport.getInstance().setAndroidID(androidId);

            BeaconReport.getInstance().setAdditionalParams(additionalPara);


            BeaconReport report =  BeaconReport.getInstance();
            //关闭本地debug日志
            report.setLogAble(false);
            // 设置appversion
            report.setAppVersion(getAppVersion());
            report.setChannelID(String.valueOf(ChannelConfig.getInstance().getChannelID()));
            //启动
            report.start(context, APP_KEY, BeaconConfig.builder().build());

            //关闭这些默认的上报
            setBeaconData();
            // setBeaconData ran after start and after the Android ID was set above, so its values
            // replace those fields.
            isBeaconInited = true;

        } catch (Exception ex) {
            LogService.e(TAG,"Beacon init error ", ex);
        }

        // Runs even when initialization threw, as long as privacy was agreed and Beacon was not
        // already started.
        updateQimei();
    }




    /**
     * Called after the reporter starts; overwrites the Android ID, IMEI, IMSI, MAC and Wi-Fi
     * fields and sets the model from DeviceUtils.
     */
    private static void setBeaconData(){
        // 关闭以下灯塔上报
        // 上报android_id
        BeaconReport.getInstance().setAndroidID("");
        // 上报IMEI
        BeaconReport.getInstance().setImei("");
        // 上报IMSI
        BeaconReport.getInstance().setImsi("");
        // 上报当前设备型号
        BeaconReport.getInstance().setModel(DeviceUtils.getModel());
        // 上报MAC地址
        BeaconReport.getInstance().setMac("");
        BeaconReport.getInstance().setWifiMacAddress("");
        BeaconReport.getInstance().setWifiSSID("");
    }

    /**
     * Each step runs only while qimei36 is still empty: re-read the cache, then a blocking SDK
     * query, then an asynchronous one; synchronized so overlapping calls do not run the steps at
     * the same time.
     */
    private static synchronized void updateQimei() {
        if (checkQimeiIsEmpty()) {
            // 再读一次缓存
            DeviceUtils.getQimei36();
        }

        if (checkQimeiIsEmpty()) {
            // 可以主动触发同步接口获取S值
            updateQimeiSync();
        }

        if (checkQimeiIsEmpty()) {
            // 异步请求, 获取S值
            updateQimeiAsync();
        }
    }

    private static void updateQimeiAsync() {

        if (sQimeiSDK == null) {
            return;
        }
        // The result arrives later through DeviceQimeiListener.INSTANCE.
        sQimeiSDK.getQimei(DeviceQimeiListener.INSTANCE);
    }

    private static void updateQimeiSync() {
        if (sQimeiSDK == null) {
            return;
        }
        Qimei qimei = sQimeiSDK.getQimei();
        // A null result leaves the cache empty, so updateQimei falls through to the async request.
        if (qimei == null) {
            return;
        }
        DeviceUtils.setQimei36(qimei.getQimei36());
    }


    private static String getAppVersion() {
        // Fixed version string given to both the QIMEI SDK and the reporter.
        return "6.7.7.792.792";
    }
}
