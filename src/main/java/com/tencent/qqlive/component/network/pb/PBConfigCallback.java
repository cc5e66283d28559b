/*
 * Builds the request head and shared route configuration for the PB network channel. It also gets
 * called back when each request finishes. createRequestHead gathers login tokens, device, network,
 * version and extra data from the app's singletons each time it is called, so every request
 * carries the login and privacy state of that moment. onNetworkRequestFinish probes a fixed public
 * URL for a narrow range of error codes through getNetWorkTestStatus and returns the probe's
 * result. It logs connect and SSL failures with a trace string from getTraceStr. The static bundle
 * gets its channel mode once, when the class loads, before getConfigBundle can hand it out.
 */
package com.tencent.qqlive.component.network.pb;

import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlive.network.NetworkContext;
import com.tencent.qqlive.protocol.pb.DeviceInfo;
import com.tencent.qqlive.protocol.pb.LocationInfo;
import com.tencent.qqlive.protocol.pb.LoginToken;
import com.tencent.qqlive.protocol.pb.NetworkInfo;
import com.tencent.qqlive.protocol.pb.RequestHead;
import com.tencent.qqlive.protocol.pb.VersionInfo;
import com.tencent.qqlive.route.ResultCode;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.v3.support.IConfigCallback;
import com.tencent.qqlive.route.v3.support.IProtocolConfigBundle;
import com.tencent.qqlive.route.v3.support.NetworkTaskStatInfo;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.userinfo.QQUserAccount;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

/**
 * 网络底层 route 配置的回调类，主要用于获取 login 信息、guid 等请求头数据
 */
public class PBConfigCallback implements IConfigCallback {
    /**
     * Sent in VersionInfo.app_id as its decimal string.
     */
    public static final int APPID = 1100005;
    private static final String TAG = "PBConfigCallback";

    /**
     * Public, static and shared by every instance; getConfigBundle returns this same object, so
     * any change made through it is seen by all callers.
     */
    public static IProtocolConfigBundle iProtocolConfigBundle = new IProtocolConfigBundle();

    static {
        iProtocolConfigBundle.pb_channel_mode = IProtocolConfigBundle.PB_CHANNEL_MODE.QMF_PB;
    }

    @Override
    public IProtocolConfigBundle getConfigBundle() {
        return iProtocolConfigBundle;
    }

    /**
     * When the privacy policy is not agreed, returns a DeviceInfo with no fields set, so no device
     * identifiers leave the device. Otherwise it fills screen size, identifiers, model, device
     * type and guid.
     */
    private static DeviceInfo createDeviceInfo() {
        DeviceInfo.Builder deviceInfoBuilder = new DeviceInfo.Builder();
        if (!PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            return deviceInfoBuilder.build();
        }
        // Only null is skipped here, so an empty qimei is still sent in DeviceInfo, while
        // createExtraRequestHead drops empty values as well.
        String qIMEI36 = DeviceUtils.getQimei36();
        if (qIMEI36 != null){
            deviceInfoBuilder.qimei(qIMEI36);
        }
        return deviceInfoBuilder
                .screen_width(DeviceUtils.currentDeviceWidth)
                .screen_height(DeviceUtils.currentDeviceHeight)
                .imei(DeviceUtils.getImei())
                .imsi(DeviceUtils.getImsi())
                .omg_id(DeviceUtils.getOmgID())
                .device_id(DeviceUtils.getAndroidId())
                .device_model(DeviceUtils.getModel())
                .device_type(AppUtils.isTabletDevice() ? 2 : 1) // 1 为 phone 2 为 pad
                .guid(GUIDManager.getInstance().getGUID())
                .build();
    }

    /**
     * Adds a QIMEI36 entry only when the value is non-empty and returns an empty map otherwise.
     * Unlike createDeviceInfo, it does not check privacy consent first.
     */
    private static Map<String,String> createExtraRequestHead(){
        HashMap<String,String> extraRequestHead=new HashMap<>();
        String qIMEI36=DeviceUtils.getQimei36();
        if (!TextUtils.isEmpty(qIMEI36)){
            extraRequestHead.put("QIMEI36",qIMEI36);
        }
        return extraRequestHead;
    }

    private static LocationInfo createLocationInfo() {
        return new LocationInfo.Builder()
                .build();
    }

    /**
     * Carries only the grouped network type from AppNetworkUtils.
     */
    private static NetworkInfo createNetworkInfo() {
        return new NetworkInfo.Builder()
                .network_mode(AppNetworkUtils.getGroupNetType())
                .build();
    }

    /**
     * Collects up to three tokens in a fixed order: WX, user session, then QQ. The list is empty
     * when nothing is logged in. Both the WX and QQ tokens are marked as main login.
     */
    private static ArrayList<LoginToken> createTokenList() {
        ArrayList<LoginToken> tokenList = new ArrayList<>();
        // 微信
        if (LoginManager.getInstance().isWXLogined()) {
            WXUserAccount wxUserAccount = LoginManager.getInstance().getWXUserAccount();
            if (wxUserAccount != null) {
                String openId = wxUserAccount.getOpenId();
                String accessToken = wxUserAccount.getAccessToken();
                // A WX account missing either its openId or its access token adds no token at all,
                // rather than a partial one.
                if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
                    // The token bytes come from String.getBytes, which uses the platform default
                    // charset.
                    LoginToken wxToken = new LoginToken.Builder().type(100)
                            .account(openId)
                            .token(ByteString.of(accessToken.getBytes()))
                            .app_id("YOUR_WX_APP_ID")
                            .is_main_login(true)
                            .build();
                    tokenList.add(wxToken);
                }
            }
        }
        // 用户登录
        if (LoginManager.getInstance().isLogined()) {
            LoginToken userSessionToken = new LoginToken.Builder()
                    .token(ByteString.of(LoginManager.getInstance().getUserSession().getBytes()))
                    .type(9)
                    .account(LoginManager.getInstance().getUserId())
                    .is_main_login(false)
                    .build();
            tokenList.add(userSessionToken);
        }

        // QQ登录
        if (LoginManager.getInstance().isQQLogined()) {
            QQUserAccount qqUserAccount = LoginManager.getInstance().getQQUserAccount();
            if (qqUserAccount != null) {
                // Both the openId and the access token must be non-empty; otherwise this login is
                // skipped.
                if (!TextUtils.isEmpty(qqUserAccount.getOpenId())
                        && !TextUtils.isEmpty(qqUserAccount.getAccessToken())) {
                    LoginToken qqToken = new LoginToken.Builder()
                            .token(ByteString.of(qqUserAccount.getAccessToken().getBytes()))
                            .type(10) // qq登录
                            .account(qqUserAccount.getOpenId())
                            .app_id("YOUR_QQ_APP_ID")
                            .is_main_login(true)
                            .build();
                    tokenList.add(qqToken);
                }
            }
        }

        return tokenList;
    }

    /**
     * Platform is 6 on a tablet and 3 otherwise, matching device_type's 2 and 1 in
     * createDeviceInfo. The channel id is turned into a string by concatenation.
     */
    private static VersionInfo createVersionInfo() {
        return new VersionInfo.Builder()
                .version_name(DeviceUtils.appVersionName)
                .version_code(DeviceUtils.appVersionCode)
                .platform(AppUtils.isTabletDevice() ? 6 : 3) //3android 6代表android pad
                .platform_version(DeviceUtils.platformVersion)
                .app_id(String.valueOf(APPID))
                .channel_id("" + ChannelConfig.getInstance().getChannelID())
                .build();
    }

    /**
     * A new head is built on every call, so login or logout and privacy consent take effect on the
     * next request without caching.
     */
    @Override
    public Serializable createRequestHead() {
        return new RequestHead.Builder()
                .login_token(createTokenList())
                .device_info(createDeviceInfo())
                .network_info(createNetworkInfo())
                .location_info(createLocationInfo())
                .version_info(createVersionInfo())
                .extra_request_head(createExtraRequestHead())
                .build();
    }

    /**
     * Returns 0 unless errCode lies in [-827, -820]. For example, -819 gives 0 with no network
     * activity, while -823 triggers a blocking probe of up to 5 s connect plus 5 s read. The
     * result is then the HTTP status, such as 200, or an error code derived from -827.
     */
    public static int getNetWorkTestStatus(int errCode) {
        int onLineTest = 0;
        // 错误码在 -827 到 -820 之间时做断网测试
        if (errCode <= -820 && errCode >= -827) {//断网测试条件内
            int timeOut = 5 * 1000;//单位 毫秒
            HttpURLConnection connect = null;
            InputStream inputStream = null;
            try {
                URL url = new URL("https://www.baidu.com");//百度 网址
                // The connection is opened through NetHttpMonitor rather than url.openConnection
                // directly.
                connect = (HttpURLConnection) NetHttpMonitor.openConnection(url);
                connect.setConnectTimeout(timeOut);
                connect.setReadTimeout(timeOut);
                connect.setDoInput(true);
                connect.setUseCaches(false);
                connect.setRequestMethod("GET");
                connect.connect();
                // Opening the input stream forces the request; getResponseCode then yields the
                // status, for example 200 when the network is reachable.
                inputStream = connect.getInputStream();
                onLineTest = connect.getResponseCode();
                LogService.e(TAG, "getNetWorkTestStatus 1 = " + onLineTest);
            } catch (Exception e) {
                onLineTest = ResultCode.convertToErrCode(-827, e);
                LogService.e(TAG, "getNetWorkTestStatus 2 = " + onLineTest, e);
            } catch (Throwable e) {
                onLineTest = -827;
                LogService.e(TAG, "getNetWorkTestStatus 3 = " + onLineTest, e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connect != null) {
                    connect.disconnect();
                }
            }
        }

        return onLineTest;
    }

    /**
     * Builds "protocol-callee-tracer", for example "http-none-none" when requestInfo is null and
     * context is not a NetworkContext. "https" is used only when the context's address reports an
     * HTTPS request.
     */
    private String getTraceStr(NetworkTaskStatInfo requestInfo, Object context) {
        // 被调用方
        String callee = "none";
        if (requestInfo != null) {
            callee = requestInfo.callee;
        }

        // http 和 https
        String protocol = "http";
        // 其他的细节
        String tracer = "none";
        if(context instanceof NetworkContext){
            NetworkContext networkContext = (NetworkContext)context;
            if (networkContext.getAddress() != null && networkContext.getAddress().isHttpsRequest()) {
                protocol = "https";
            }
            // 请求的追踪信息
            if (networkContext.getTracer() != null) {
                tracer = networkContext.getTracer().toString();
            }
        }

        return protocol + "-" + callee + "-" + tracer;
    }

    /**
     * Returns the QQ openId as a number only when it is non-empty and all digits. For example,
     * "12345" gives 12345, while "ab12" gives 0, and a digit string too long for a long throws, is
     * caught, and gives 0.
     */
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

    @Override
    public void onDualStackDecideFinish(int flag, DualDecideResultInfo dualDecideResultInfo) {

    }

    /**
     * The return value is the probe status from getNetWorkTestStatus, not errCode. It is 0 for
     * successful requests and for error codes outside the probe range.
     */
    @Override
    public int onNetworkRequestFinish(int reqId, int errCode, String errMsg, final NetworkTaskStatInfo requestInfo, final Object context) {
        int onLineTest = 0;
        // The probe runs before errCode is inspected. For an errCode in the probe range, this call
        // blocks for the probe's duration even when no log line follows.
        onLineTest = getNetWorkTestStatus(errCode);
        if (errCode != 0) {
            // Only connect and SSL errors are logged; other non-zero codes pass silently.
            if (ResultCode.isConnectError(errCode)
                    || ResultCode.isSSLError(errCode)) {
                StringBuilder sb = new StringBuilder("requestId=").append(reqId).append(", errCode=").append(errCode).append(", ");
                sb.append(getTraceStr(requestInfo, context));
                LogService.e(TAG, sb.toString());
            }
        }

        return onLineTest;
    }
}
