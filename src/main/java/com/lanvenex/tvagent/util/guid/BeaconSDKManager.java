/*
 * Starts the Beacon reporting SDK and hands out the device QIMEI it produces. initBeaconSDK raises
 * a waiting flag, configures and starts BeaconReport, then asks it for the QIMEI. The listener
 * stores the value in memory and in TVAgentHelper storage, then answers every queued callback.
 * getQIMEIAsync answers at once from memory or storage. While a request is pending it queues the
 * caller; otherwise it answers with an empty string. mCallbacks is the lock for both the queue and
 * the waiting flag.
 */
package com.lanvenex.tvagent.util.guid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanvenex.aiagent.base.device.DeviceUtil;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.qimei.IAsyncQimeiListener;
import com.tencent.beacon.qimei.Qimei;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 灯塔服务
 */
public class BeaconSDKManager {
    private static final String TAG = "BeaconSDKManager";

    /**
     * Storage key under which the QIMEI persists, read back by getQIMEI whenever the in-memory
     * value is empty.
     */
    private static final String KEY_BEACON_QIMEI = "beacon_qimei";

    /**
     * Written in the SDK listener and read by any caller, hence volatile; an empty value means the
     * QIMEI is not known yet.
     */
    private volatile String mQimei = "";
    /**
     * True from the start of initBeaconSDK until the QIMEI arrives or the config check fails; read
     * and written only under mCallbacks.
     */
    private boolean mIsWaitingCallback;
    /**
     * Callers waiting for the QIMEI. Each leaves the list either through the QIMEI flush or
     * through its own timeout, whichever runs first, so it is answered once.
     */
    private final List<BeaconCallback> mCallbacks = new ArrayList<>();

    /**
     * Class initialization creates the single instance on first call to getInstance.
     */
    private static class Holder {
        private static final BeaconSDKManager INSTANCE = new BeaconSDKManager();
    }

    public static BeaconSDKManager getInstance() {
        return Holder.INSTANCE;
    }

    private BeaconSDKManager() {
    }

    /**
     * Falls back to persisted storage only while memory is empty; returns "" when neither has a
     * value.
     */
    public String getQIMEI() {
        if(TextUtils.isEmpty(mQimei)) {
            mQimei = TVAgentHelper.getStringForKey(KEY_BEACON_QIMEI, "");
        }
        return mQimei;
    }

    /**
     * 异步获取灯塔qimei
     * @param callback 回调
     * @param timeoutMillis 超时时间
     */
    public void getQIMEIAsync(final BeaconCallback callback, final long timeoutMillis) {
        if(callback == null) {

            return;
        }

        String qimei = getQIMEI();
        if(!TextUtils.isEmpty(qimei)) {
            ALog.i(TAG, "getQIMEIAsync, has gained QIMEI");
            callback.onQIMEIGained(qimei);

            return;
        }

        // The flag is checked and the callback added under the same lock the flush uses, so a
        // callback cannot be queued after the flush has already emptied the list.
        synchronized (mCallbacks) {
            // Before initBeaconSDK, or after it finished or failed its config check, nothing will
            // deliver a QIMEI, so the caller gets "" now instead of waiting.
            if(!mIsWaitingCallback) {
                ALog.i(TAG, "getQIMEIAsync don't waiting, onQIMEIGained empty QIMEI");
                callback.onQIMEIGained("");

                return;
            } else {
                ALog.i(TAG, "getQIMEIAsync waiting: " + callback);
                mCallbacks.add(callback);
            }
        }

        // After timeoutMillis a callback still in the list is removed and answered with "". If the
        // flush already cleared it, remove returns false and no second answer is sent.
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                boolean remove;
                synchronized (mCallbacks) {
                    remove = mCallbacks.remove(callback);
                }
                if(remove) {
                    ALog.i(TAG, "getQIMEIAsync timeout, onQIMEIGained empty QIMEI");
                    callback.onQIMEIGained("");
                }
            }
        }, timeoutMillis);
    }

    /**
     * 初始化灯塔SDK
     */
    public void initBeaconSDK(final Context context) {
        final long time = System.currentTimeMillis();

        Log.i(TAG, "initBeaconSDK");

        // Raised before any early return so getQIMEIAsync calls made during init queue up instead
        // of being answered empty.
        synchronized (mCallbacks) {
            mIsWaitingCallback = true;
        }

        //删除旧so库
        deleteOldBeaconSo();

        String beaconAppKey = TVAgentHelper.getBeaconAppKey();
        String beaconPolicyDomain = TVAgentHelper.getBeaconPolicyDomain();
        String beaconLogDomain = TVAgentHelper.getBeaconLogDomain();
        // The SDK is started only when all three values are present; otherwise the flag drops so
        // new calls stop queueing, and already-queued callers end through their timeouts.
        if(TextUtils.isEmpty(beaconAppKey)
                || TextUtils.isEmpty(beaconPolicyDomain)
                || TextUtils.isEmpty(beaconLogDomain)) {
            ALog.e(TAG, "ERROR CONFIG!!! appKey=" + beaconAppKey
                    + " policyDomain=" + beaconPolicyDomain + " logDomain=" + beaconLogDomain);

            synchronized (mCallbacks) {
                mIsWaitingCallback = false;
            }

            return;
        }

        // IMEI and MAC collection are off, uploads and config fetches go to the configured hosts,
        // and SDK work runs on the shared scheduler.
        BeaconConfig config = BeaconConfig.builder()
                .collectIMEIEnable(false)
                .collectMACEnable(false)
                .auditEnable(false)      //关闭运营事件
                .bidEnable(false)        //关闭wup请求
                .setUploadHost(beaconLogDomain)
                .setConfigHost(beaconPolicyDomain)
                .setExecutorService(ThreadPool.scheduler())
                .build();

        BeaconReport.getInstance().setUserID(TVAgentHelper.getGUID());
        BeaconReport.getInstance().setLogAble(DebugConfig.DEBUG);
        BeaconReport.getInstance().start(context, beaconAppKey, config);
        //REPORT.CHANNELID
        BeaconReport.getInstance().setChannelID(String.valueOf(TVAgentHelper.getChannelID()));
        //REPORT.APPVERSION
        BeaconReport.getInstance().setAppVersion(TVAgentHelper.getVersionName());

        HashMap<String, String> extraInfo = new HashMap<>();
        //PR,产品标识
        extraInfo.put("PR", TVAgentHelper.getPr());
        //PT, 渠道标识
        extraInfo.put("PT", TVAgentHelper.getPt());
        //CHID
        extraInfo.put("CHID", TVAgentHelper.getChannelID() + "");
        //DV
        extraInfo.put("DV", TVAgentHelper.getDevice());
        //MD
        extraInfo.put("MD", TVAgentHelper.getModel());
        //BD
        extraInfo.put("BD", TVAgentHelper.getBoard());

        BeaconReport.getInstance().setAdditionalParams(extraInfo);

        // Keeps the old-format QIMEI, persists it, then under the lock answers every queued
        // caller, empties the queue and drops the flag so later calls answer from memory.
        BeaconReport.getInstance().getQimei(new IAsyncQimeiListener() {
            @Override
            public void onQimeiDispatch(Qimei qimei) {
                mQimei = qimei.getQimeiOld();
                TVAgentHelper.setStringForKey(KEY_BEACON_QIMEI, mQimei);

                ALog.i(TAG, "initBeaconSDK getQimei, qimei" + mQimei
                        + " androidId=" + DeviceUtil.getAndroidID(context)
                        + " costMillis=" + (System.currentTimeMillis() - time));

                synchronized (mCallbacks) {
                    for(BeaconCallback callback : mCallbacks) {
                        ALog.i(TAG, "callback onQIMEIGained: " + callback);
                        callback.onQIMEIGained(mQimei);
                    }
                    mCallbacks.clear();
                    mIsWaitingCallback = false;
                }
            }
        });

        // The measured time covers only the synchronous setup; the QIMEI arrives later, and its
        // cost is logged in the listener.
        ALog.i(TAG, new StringBuilder()
                .append("initBeaconSDK done, take millis: ")
                .append(System.currentTimeMillis() - time)
                .toString());
    }

    /**
     * Removes files/beacon/comp/libBeacon.so if it exists; any Throwable is only logged, so
     * initBeaconSDK always continues.
     */
    private void deleteOldBeaconSo() {
        try {
            String dir = AppContext.get().getFilesDir().getAbsolutePath()
                    + File.separator
                    + "beacon/comp/libBeacon.so";
            File file = new File(dir);
            if(file.exists()) {
                ALog.i(TAG, "delete old so in beacon/comp/libBeacon.so.");
                file.delete();
            }
        } catch (Throwable t) {
            ALog.e(TAG, new StringBuilder()
                    .append("deleteOldBeaconSo Throwable:")
                    .append(t.toString())
                    .toString());
        }
    }

    /**
     * Receives the QIMEI, or "" on timeout, on missing config, or when no request is pending.
     */
    public interface BeaconCallback {
        void onQIMEIGained(String qimei);
    }
}
