/*
 * Sets up a device-identification SDK and fetches its identifier tickets for reporting. init
 * builds an SDK configuration whose privacy callback asks the app's privacy-consent state and
 * whose device-info provider supplies just the device model; on success it sets mHasInit and calls
 * getAllId. getAllId runs on an IO thread, stores the TAID ticket and the AID ticket in volatile
 * fields, and reports errors, crashes and an empty encrypted OAID as user events. The getters
 * return "" until init succeeds; after that they return the last stored values, which stay null
 * until a background fetch succeeds.
 */
package com.tencent.qqlivekid.utils.manager;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.turingfd.sdk.ams.au.ITuringDID;
import com.tencent.turingfd.sdk.ams.au.ITuringDeviceInfoProvider;
import com.tencent.turingfd.sdk.ams.au.ITuringPrivacyPolicy;
import com.tencent.turingfd.sdk.ams.au.TuringIDService;
import com.tencent.turingfd.sdk.ams.au.TuringSDK;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * TuringSDK上报ID, 设备id统计, 业务方无需使用, 只需要把sdk初始化了
 */
public class TuringDIDManager {
    public static final String TAG = "TuringDIDManager";

    private static TuringDIDManager sManager = new TuringDIDManager();
    /**
     * Guards the empty-OAID event so it is sent at most once for this singleton, since nothing
     * resets it.
     */
    private final AtomicBoolean mReportFlog = new AtomicBoolean(false);

    /**
     * Set only after the SDK init returns 0; volatile because the getters and the IO task read it
     * from other threads.
     */
    private volatile boolean mHasInit = false;
    /**
     * Written by the IO-thread task in getAllId and read by the getters on any thread.
     */
    private volatile String mTaidTicket = null;
    private volatile String mEncryptedOaid = null;

    private static final String KEY_STATUS = "turing_status";
    private static final String KEY_FAIL_REASON = "fail_reason";
    private static final String KEY_FAIL_MESSAGE = "fail_msg";

    private static final String STATUS_FAIL = "fail";
    private static final String STATUS_EMPTY = "empty";
    public static final String TURING_SDK = "turing_sdk";

    public static final int APPID = 1000005;

    public static TuringDIDManager getInstance() {
        return sManager;
    }

    private TuringDIDManager() {

    }

    /**
     * Builds the event payload; for example makeReportMap("fail", "get_error", "errorcode=3")
     * yields the keys turing_status, fail_reason and fail_msg with those three values.
     */
    private HashMap<String, String> makeReportMap(String status, String reason, String msg) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_STATUS, status);
        map.put(KEY_FAIL_REASON, reason);
        map.put(KEY_FAIL_MESSAGE, msg);
        return map;
    }

    /**
     * 一次性获取Taid Ticket和加密的Oaid, 顺序执行的
     */
    public void getAllId() {
        if (!mHasInit) {
            LogService.i(TAG, "getAllId: 还没初始化sdk");
            return;
        }

        LogService.i(TAG, "getAllId" + " start");

        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                try {
                    ITuringDID turingDID = TuringIDService.getTuringDID(QQLiveKidApplication.getAppContext());
                    // A nonzero code means no tickets; the fields keep whatever an earlier fetch
                    // stored.
                    if (turingDID.getErrorCode() != 0) {
                        LogService.i(TAG, "getAllId TuringIDService.getTuringDID() error: " + turingDID.getErrorCode());
                        MTAReport.reportUserEvent(TURING_SDK, makeReportMap(STATUS_FAIL, "get_error", "errorcode=" + turingDID.getErrorCode()));
                        return;
                    }

                    mTaidTicket = turingDID.getTAIDTicket();
                    mEncryptedOaid = turingDID.getAIDTicket();

                    if (TextUtils.isEmpty(mEncryptedOaid)) {
                        // Only the first empty result sends an event; later empty results are just
                        // logged below.
                        if (mReportFlog.compareAndSet(false, true)) {
                            MTAReport.reportUserEvent(TURING_SDK, makeReportMap(STATUS_EMPTY, "oaid_empty", "oaid=" + mEncryptedOaid));
                        }
                    }

                    LogService.i(TAG, "getAllId" + " taid ticket : " + mTaidTicket);
                    LogService.i(TAG, "getAllId" + " encryptedOaid ticket : " + mEncryptedOaid);
                } catch (Throwable throwable) {

                    // Any Throwable from the SDK is caught, logged and reported with its full
                    // stack trace, so the IO task ends without rethrowing.
                    String logStr = Log.getStackTraceString(throwable);
                    LogService.e(TAG, "getAllId 发生异常 " + logStr);

                    MTAReport.reportUserEvent(TURING_SDK, makeReportMap(STATUS_FAIL, "get_crash", logStr));
                }
            }
        });

    }

    public String getEncryptedOaid() {
        if (!mHasInit) {
            LogService.i(TAG, "getEncryptedOaid: 还没初始化sdk");
            // Before init this returns "", but after init it can return null if no fetch has
            // stored a value yet.
            return "";
        }
        LogService.i(TAG, "getEncryptedOaid: " + mEncryptedOaid);
        return mEncryptedOaid;
    }

    public String getTaidTicket() {
        if (!mHasInit) {
            LogService.i(TAG, "getTaidTicket: 还没初始化sdk");
            return "";
        }

        LogService.i(TAG, "getTaidTicket: " + mTaidTicket);
        return mTaidTicket;
    }

    public void init() {
        // Only a successful init sets the flag, so a failed init can be retried by calling init
        // again.
        if (mHasInit) {
            LogService.i(TAG, "init: 已初始化过，返回");
            return;
        }

        LogService.i(TAG, "init: 执行初始化");

        try {
            int initRet = TuringSDK.createConf(QQLiveKidApplication.getAppContext(), new ITuringPrivacyPolicy() {
                @Override
                public boolean userAgreement() {
                    // The SDK calls this to learn whether the user has agreed to the privacy
                    // policy; the answer follows the current consent state.
                    return PermissionManager.getInstance().isPrivacyPolicyAgreed();
                }
            }).turingDeviceInfoProvider(new ITuringDeviceInfoProvider() {
                @Override
                public String getImei() {
                    // IMEI, IMSI and Android ID are all supplied as null.
                    return null;
                }

                @Override
                public String getImsi() {
                    return null;
                }

                @Override
                public String getAndroidId() {
                    return null;
                }

                @Override
                public String getModel() {
                    return DeviceUtils.getModel();
                }
            }).build().init();

            // A nonzero result is only logged, not reported, and leaves mHasInit false.
            if (initRet != 0) {
                LogService.e(TAG, "turing sdk init error = " + initRet);
            } else {
                mHasInit = true;
                // The flag must be set first, because getAllId returns early while it is false.
                getAllId();
            }
        } catch (Throwable throwable) {
            // Also covers a throw from getAllId after the flag was set, so a later init runs
            // again.
            mHasInit = false;

            String logStr = Log.getStackTraceString(throwable);
            LogService.e(TAG, "init: 发生异常：" + logStr);

            MTAReport.reportUserEvent(TURING_SDK, makeReportMap(STATUS_FAIL, "init_crash", logStr));
        }

        LogService.i(TAG, "init: 初始化完成, mHasInit=" + mHasInit);
    }
}
