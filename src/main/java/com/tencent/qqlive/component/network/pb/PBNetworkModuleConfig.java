/*
 * Sets up the app's network stack once at startup. init stores the app context, reads the
 * persisted test-server flag, and points both the PB route (PBConfig) and the JCE route
 * (RouteConfig/NetworkConfig) at the same domain and address pair through serverConfig. It then
 * installs PBConfigCallback for PB requests and an inline JCE callback that mirrors its login,
 * finish-probe and trace logic. JCE request heads come from createRepHead and createQUA, which
 * gate device data on privacy consent. setDebugServer persists the flag that the next init reads.
 */
package com.tencent.qqlive.component.network.pb;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.network.NetworkConfig;
import com.tencent.qqlive.network.NetworkConfigSupport;
import com.tencent.qqlive.network.NetworkContext;
import com.tencent.qqlive.route.RequestTaskInfo;
import com.tencent.qqlive.route.ResultCode;
import com.tencent.qqlive.route.RouteConfig;
import com.tencent.qqlive.route.TaskAddress;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.jce.QUA;
import com.tencent.qqlive.route.jce.RequestHead;
import com.tencent.qqlive.route.jce.ResponseHead;
import com.tencent.qqlive.route.v3.pb.PBConfig;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.QQLiveDebug;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.protocol.jce.AphoneQQKidJCECmd;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.manager.TuringDIDManager;

import java.util.HashMap;

/**
 * description:网络模块的配置
 */
public class PBNetworkModuleConfig {
    /**
     * Key for the qimei entry in the JCE extInfo map; it is the same text PBConfigCallback uses in
     * its extra request head.
     */
    public static final String QIMEI36="QIMEI36";
    private static final String TAG = "PBNetworkModuleConfig";
    private static final String defaultDomain = "route.example:443";
    private static final String fixIP = "203.0.113.10";
    private static final String testIP = "203.0.113.20";
    private static final String testDomain="testroute.example";
    /**
     * Picks the test or release address pair. It is only read by serverConfig, which runs from
     * init after init reads back the value setDebugServer stored (false while none is stored).
     */
    private static boolean testServer = false;
    /**
     * KidMMKV key under which setDebugServer persists the flag and from which init reads it back.
     */
    private static final String DEBUG_SERVER_KEY = "PB_DEBUG_SERVER_KEY";

    /**
     * Returns an empty QUA when privacy is not agreed. Otherwise it fills platform, screen,
     * version, network, identifiers, channel and device type, plus an extInfo map.
     */
    private static QUA createQUA(int cmdId, int requestId) {
        QUA qua = new QUA();
        if (!PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            return qua;
        }
        //平台版本号
        qua.platformVersion = DeviceUtils.platformVersion;
        qua.screenWidth = DeviceUtils.currentDeviceWidth;
        qua.screenHeight = DeviceUtils.currentDeviceHeight;
        qua.versionCode = "" + DeviceUtils.appVersionCode;
        qua.versionName = DeviceUtils.appVersionName;
        qua.markerId = 1;
        qua.networkMode = AppNetworkUtils.getGroupNetType();
        qua.imei = DeviceUtils.getImei();
        qua.imsi = DeviceUtils.getImsi();
        qua.channelId = "" + ChannelConfig.getInstance().getChannelID();
        qua.omgId=DeviceUtils.getOmgID();
        qua.deviceId=DeviceUtils.getAndroidId();
        qua.deviceModel=DeviceUtils.getModel();
        qua.deviceType= AppUtils.isTabletDevice() ? 2 : 1; // 1 为 phone 2 为 pad
        qua.mac = DeviceUtils.getDeviceMacAddr();
        // Keys appear in extInfo only when their values are non-empty, except installTime, which
        // is always added as the decimal string of the install time.
        HashMap<String, String> extraInfo = new HashMap<>();
        String phoneModel = DeviceUtils.getModel();
        if (!TextUtils.isEmpty(phoneModel)) {
            extraInfo.put("brandAndModel", phoneModel);
        }
        extraInfo.put("installTime", String.valueOf(DeviceUtils.getAppInstallTime()));
        String taidTicket = TuringDIDManager.getInstance().getTaidTicket();
        if (!TextUtils.isEmpty(taidTicket)) {
            extraInfo.put("taidTicket", taidTicket);
        }
        String oaid = TuringDIDManager.getInstance().getEncryptedOaid();
        if (!TextUtils.isEmpty(oaid)) {
            extraInfo.put("encryptedOaid", oaid);
        }
        String qimei = DeviceUtils.getQimei36();
        if (!TextUtils.isEmpty(qimei)) {
            extraInfo.put(QIMEI36, qimei);
        }
        TuringDIDManager.getInstance().getAllId();
        qua.extInfo = extraInfo;
        return qua;
    }

    /**
     * Sets the request id, command id and a fresh QUA; a new head is built for every call.
     */
    private static RequestHead createRepHead(int cmdId, int requestId, int respseLoadingType, Context context) {
        RequestHead req_head = new RequestHead();
        {
            req_head.requestId = requestId;
            req_head.cmdId = cmdId;
            req_head.qua = createQUA(cmdId, requestId);
        }
        return req_head;
    }

    /**
     * Same "protocol-callee-tracer" format as PBConfigCallback.getTraceStr, but the callee here is
     * the simple class name of the given struct, or "none" when it is null.
     */
    private static String getTraceStr(JceStruct req, NetworkContext context){
        // 请求的协议类名
        String callee = "none";
        if(req != null){
            callee = req.getClass().getSimpleName();
        }

        // http 和 https
        String protocol = "http";
        // 其他的细节
        String tracer = "none";
        if(context != null){
            if (context.getAddress() != null && context.getAddress().isHttpsRequest()) {
                protocol = "https";
            }
            // 请求的追踪信息
            if (context.getTracer() != null) {
                tracer = context.getTracer().toString();
            }
        }

        return protocol + "-" + callee + "-" + tracer;
    }

    private static String getUrlString(TaskAddress address){
        if(address == null){
            return "";
        }
        LogService.i(TAG, "getUrlString : miss cmd : " + address.getCmdId());

        return address.getDomainUrl("https://");
    }


    /**
     * Call once before any request. The app context must be set before the route setup that
     * follows, and the persisted flag must be loaded before serverConfig so that the chosen
     * addresses match it.
     */
    public static void init() {
        UtilsConfig.setData(QQLiveKidApplication.getAppContext(), false, 792, "6.7.7.792");
        AppNetworkUtils.setAppContext(QQLiveKidApplication.getAppContext());
        // Defaults to false (release addresses) when nothing has been stored yet.
        testServer = KidMMKV.getBoolen(DEBUG_SERVER_KEY, false);
        serverConfig();

        // The PB route uses PBConfigCallback for heads and finish handling and shares getUrlString
        // with the JCE route.
        NetworkConfigSupport.setPBRoute(QQLiveKidApplication.getAppContext(), new PBConfigCallback(), new NetworkConfigSupport.NetworkSupportConfig() {

            @Override
            public String makeUrlString(TaskAddress info){
                return getUrlString(info);
            }
        });
        // Route requests run on the app's shared HTTP executor from ThreadManager.
        RouteConfig.setExecutorService(ThreadManager.getInstance().getsHttpExecutorService());
    }

    /**
     * Reflects setDebugServer at once, even though the addresses configured by serverConfig change
     * only on the next init.
     */
    public static boolean isDebugServer(){
        return testServer;
    }


    /**
     * The flag selects one domain and address pair, which is given to both PBConfig and
     * RouteConfig. The two take their arguments in opposite order: address then domain for
     * PBConfig, domain then address for RouteConfig. Dual-stack checking is turned off for both.
     */
    private static void serverConfig() {
        String currentDomain = testServer ? testDomain : defaultDomain;
        String currentHorseAddress = testServer ? testIP : fixIP;
        PBConfig.setReleaseServerAddress(currentHorseAddress, currentDomain, true);
        PBConfig.setEnableDualStackCheck(false);

        RouteConfig.setDefaultServerAddress(currentDomain, currentHorseAddress, true);
        RouteConfig.setEnableDualStackCheck(false);

        // Registers the JCE channel with the AphoneQQKidJCECmd command table and a callback whose
        // login, finish and head logic matches the PB path.
        NetworkConfig.setup(QQLiveKidApplication.getAppContext(), AphoneQQKidJCECmd.class, new NetworkConfig.NetworkConfigCallback() {
            @Override
            public String makeUrlString(TaskAddress info) {
                return getUrlString(info);
            }

            // Same rule as PBConfigCallback.getLoginQQUin: only an all-digit, non-empty openId
            // that fits in a long becomes the uin, and anything else gives 0.
            @Override
            public long getLoginQQUin() {
                long uin = 0;
                String qqOpendId = LoginManager.getInstance().getQQOpenId();
                if (!TextUtils.isEmpty(qqOpendId) && TextUtils.isDigitsOnly(qqOpendId)) {
                    try {
                        uin = Long.parseLong(qqOpendId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                return uin;
            }

            // Returns the shared probe result from PBConfigCallback.getNetWorkTestStatus. For
            // connect and SSL errors, it also logs the trace string and e1's stack trace.
            @Override
            public int onNetworkRequestFinish(int reqId, int errCode, Throwable e1, RequestTaskInfo requestInfo, JceStruct req, ResponseHead rspHead, JceStruct rsp, NetworkContext context) {
                int onLineTest = 0;
                onLineTest = PBConfigCallback.getNetWorkTestStatus(errCode);
                if (errCode != 0) {
                    if (ResultCode.isConnectError(errCode)
                            || ResultCode.isSSLError(errCode) ) {
                        StringBuilder sb = new StringBuilder("requestId=").append(reqId).append(", errCode=").append(errCode).append(", ");
                        sb.append(getTraceStr(rsp, context));
                        sb.append(Log.getStackTraceString(e1));
                        LogService.e(TAG, sb.toString());
                    }
                }
                return onLineTest;
            }

            @Override
            public RequestHead createRequestHead(int cmdId, int reqId, int flag) {
                return createRepHead(cmdId, reqId, flag, QQLiveKidApplication.getAppContext());
            }

            @Override
            public void onDualStackDecideFinish(int i, DualDecideResultInfo dualDecideResultInfo) {

            }
        });

        // PB debug output is enabled only in debug builds and is otherwise left at PBConfig's own
        // setting.
        if (QQLiveDebug.isDebug()) {
            PBConfig.setDebuggable(true);
            }
        // Route log lines are forwarded to LogService at the same level.
        RouteConfig.setLogger(new RouteConfig.Logger() {
            @Override
            public void d(String tag, String log) {
                LogService.d(tag, log);
            }

            @Override
            public void e(String tag, String msg, Throwable throwable) {
                LogService.e(tag, msg);
            }

            @Override
            public void i(String tag, String log) {
                LogService.i(tag, log);
            }

            @Override
            public void e(String tag, String log) {
                LogService.e(tag, log);
            }
        });

    }


    /**
     * Updates the in-memory flag and persists it under DEBUG_SERVER_KEY, so the choice survives a
     * restart and is read back by init.
     */
    public static void setDebugServer(boolean isTest){
        testServer = isTest;
        KidMMKV.putBoolen(DEBUG_SERVER_KEY,testServer);
    }
}
