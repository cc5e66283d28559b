/*
 * Builds the common protobuf RequestHead for outgoing requests, assembling login tokens, device,
 * version, network, flag, portrait, bucket, user status, env and extra-header sections from
 * VBPBConfig, VBPBDeviceInfo, VBPBPersonalize, VBPBNetwork and the stored login info.
 * createCommonRequestHead is the entry point: it reloads the login map into the static
 * sLoginInfoMap, calls each create helper in turn, times every step through logTimeSpent and logs
 * the finished head. State shared across calls is static: the network mode code set by
 * setNetworkType and the login map. createUniqueId separately derives request ids from the guid
 * and the current timestamp.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.vb.pb.BucketInfo;
import com.tencent.qqlive.protocol.vb.pb.DeviceInfo;
import com.tencent.qqlive.protocol.vb.pb.EnvInfo;
import com.tencent.qqlive.protocol.vb.pb.FlagInfo;
import com.tencent.qqlive.protocol.vb.pb.LocationInfo;
import com.tencent.qqlive.protocol.vb.pb.LoginToken;
import com.tencent.qqlive.protocol.vb.pb.NetworkInfo;
import com.tencent.qqlive.protocol.vb.pb.PortraitInfo;
import com.tencent.qqlive.protocol.vb.pb.RequestHead;
import com.tencent.qqlive.protocol.vb.pb.UISizeType;
import com.tencent.qqlive.protocol.vb.pb.UserStatusInfo;
import com.tencent.qqlive.protocol.vb.pb.VersionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public class VBPBHeaderConfig {
    private static final String TAG = "VBPBHeaderConfig";

    /**
     * Type codes written into LoginToken.type; the video-session token always uses
     * TOKENKEYTYPE_CIRCLE, while the other two are chosen by matching the logged channel app id.
     */
    private static final int TOKENKEYTYPE_WX = 100;
    private static final int TOKENKEYTYPE_CIRCLE = 9;
    private static final int TOKENKEYTYPE_QQ = 10;

    /**
     * Mode code sent in NetworkInfo.network_mode; it stays 0 until setNetworkType has run once.
     */
    private static int mNetworkType;
    /**
     * Login key/value map read by createLoginTokenInfo; it is replaced from the KV store at the
     * start of every createCommonRequestHead and can also be set through setLoginInfoMap.
     */
    private static Map<String, String> sLoginInfoMap;

    /**
     * Adds a token with is_main_login false for the assist channel. The assist app id must equal
     * the configured Wx or QQ app id, which selects the type code, and both the assist user id and
     * access token must be non-empty; otherwise nothing is added.
     */
    private void addAssistLoginToken(ArrayList<LoginToken> loginTokens,
            Map<String, String> loginInfoMap) {
        String accountId;
        String token;
        String appId, assistAppId = loginInfoMap.get("vb_wrapperloginservice_assist_loggedchannelappid");
        if (!TextUtils.isEmpty(assistAppId)) {
            if (assistAppId.equals(VBPBConfig.getWxAppId())) {
                accountId = loginInfoMap.get("vb_wrapperloginservice_assist_channeluserid");
                token = loginInfoMap.get("vb_wrapperloginservice_assist_channelaccesstoken");
                appId = assistAppId;
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(accountId)) {
                    LoginToken loginToken =
                            new LoginToken.Builder().app_id(appId).token(createTokenValue(token))
                                    .type(TOKENKEYTYPE_WX).account(accountId).is_main_login(false)
                                    .build();
                    loginTokens.add(loginToken);
                }
            }

            if (assistAppId.equals(VBPBConfig.getQQAppId())) {
                accountId = loginInfoMap.get("vb_wrapperloginservice_assist_channeluserid");
                token = loginInfoMap.get("vb_wrapperloginservice_assist_channelaccesstoken");
                appId = assistAppId;
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(accountId)) {
                    LoginToken loginToken =
                            new LoginToken.Builder().app_id(appId).token(createTokenValue(token))
                                    .type(TOKENKEYTYPE_QQ).account(accountId).is_main_login(false)
                                    .build();
                    loginTokens.add(loginToken);
                }
            }
        }
    }

    /**
     * Same matching as addAssistLoginToken, but over the primary channel keys, producing tokens
     * flagged is_main_login true; an empty or unmatched logged app id adds no token.
     */
    private void addMainLoginToken(ArrayList<LoginToken> loginTokens,
            Map<String, String> loginInfoMap) {
        String accountId;
        String token;
        String appId, loggedAppId = loginInfoMap.get("vb_wrapperloginservice_loggedchannelappid");
        if (!TextUtils.isEmpty(loggedAppId)) {
            if (loggedAppId.equals(VBPBConfig.getWxAppId())) {
                accountId = loginInfoMap.get("vb_wrapperloginservice_channeluserid");
                token = loginInfoMap.get("vb_wrapperloginservice_channelaccesstoken");
                appId = loggedAppId;
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(accountId)) {
                    LoginToken loginToken =
                            new LoginToken.Builder().app_id(appId).token(createTokenValue(token))
                                    .type(TOKENKEYTYPE_WX).account(accountId).is_main_login(true)
                                    .build();
                    loginTokens.add(loginToken);
                }
            }

            if (loggedAppId.equals(VBPBConfig.getQQAppId())) {
                accountId = loginInfoMap.get("vb_wrapperloginservice_channeluserid");
                token = loginInfoMap.get("vb_wrapperloginservice_channelaccesstoken");
                appId = loggedAppId;
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(accountId)) {
                    LoginToken loginToken =
                            new LoginToken.Builder().app_id(appId).token(createTokenValue(token))
                                    .type(TOKENKEYTYPE_QQ).account(accountId).is_main_login(true)
                                    .build();
                    loginTokens.add(loginToken);
                }
            }
        }
    }

    /**
     * Adds the video-session token, with an empty app id and is_main_login false, only when both
     * the video user id and the session are non-empty; no channel app id is involved.
     */
    private void addVideoToken(ArrayList<LoginToken> loginTokens, Map<String, String> loginInfoMap) {
        String accountId, token;

        accountId = loginInfoMap.get("vb_wrapperloginservice_videouserid");
        token = loginInfoMap.get("vb_wrapperloginservice_videosession");
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(accountId)) {
            LoginToken loginToken =
                    new LoginToken.Builder().app_id("").token(createTokenValue(token)).type(TOKENKEYTYPE_CIRCLE)
                            .is_main_login(false).account(accountId).build();
            loginTokens.add(loginToken);
        }
    }

    /**
     * Copies the personalize bucket info into the proto; with no bucket info the result is an
     * empty BucketInfo, and a null extra leaves that field unset.
     */
    private BucketInfo createBucketInfo() {
        VBPBBucketInfo bucketInfo = VBPBPersonalize.getBucketInfo();
        BucketInfo.Builder builder = new BucketInfo.Builder();
        if (bucketInfo != null) {
            String extra = bucketInfo.mExtra;
            if (extra != null) {
                builder.extra(extra);
            }
            builder.bucket_id(bucketInfo.mBucketId);
        }
        return builder.build();
    }

    /**
     * Reads each device field separately and logs how long each read took, so a slow provider call
     * shows up by name in the [CommHead] log. The sensitive fields come back as "" when removal is
     * enabled, and IMEI/IMSI are the values cached by VBPBDeviceInfo's background refresh, not
     * fresh reads.
     */
    private DeviceInfo createDeviceInfo() {
        String guid;
        long startTime = VBPBConfig.getTimeStamp();
        int screenWidth = VBPBDeviceInfo.getScreenWidth();
        logTimeSpent("screenWidth", startTime);
        startTime = VBPBConfig.getTimeStamp();
        int screenHeight = VBPBDeviceInfo.getScreenHeight();
        logTimeSpent("screenHeight", startTime);
        startTime = VBPBConfig.getTimeStamp();
        int densityDpi = VBPBDeviceInfo.getDensityDpi();
        logTimeSpent("densityDpi", startTime);
        startTime = VBPBConfig.getTimeStamp();
        String imei = VBPBDeviceInfo.getIMEI();
        logTimeSpent("imei", startTime);
        startTime = VBPBConfig.getTimeStamp();
        String imsi = VBPBDeviceInfo.getIMSI();
        logTimeSpent("imsi", startTime);
        startTime = VBPBConfig.getTimeStamp();
        String deviceId = VBPBDeviceInfo.getDeviceId();
        logTimeSpent("deviceId", startTime);
        startTime = VBPBConfig.getTimeStamp();
        String deviceModel = VBPBDeviceInfo.getDeviceModel();
        logTimeSpent("deviceModel", startTime);
        startTime = VBPBConfig.getTimeStamp();
        String manufacturer = VBPBDeviceInfo.getManufacturer();
        logTimeSpent("manufacturer", startTime);
        startTime = VBPBConfig.getTimeStamp();
        int deviceType = VBPBDeviceInfo.getDeviceType();
        logTimeSpent("deviceType", startTime);
        startTime = VBPBConfig.getTimeStamp();
        String omgId = getOmgId();
        logTimeSpent("omgId", startTime);
        startTime = VBPBConfig.getTimeStamp();
        guid = getGuid();
        logTimeSpent("guid", startTime);
        startTime = VBPBConfig.getTimeStamp();
        UISizeType maxUiSize = UISizeType.fromValue(VBPBDeviceInfo.getMaxUiSizeByUiSizeType());
        logTimeSpent("maxUISizeType", startTime);
        startTime = VBPBConfig.getTimeStamp();
        UISizeType currentUiSize = UISizeType.fromValue(VBPBDeviceInfo.getCurrentWindowUiSizeByUiSizeType());
        logTimeSpent("currUISizeType", startTime);
        startTime = VBPBConfig.getTimeStamp();
        String qimei = VBPBConfig.getQIMEI();
        logTimeSpent("qimei", startTime);

        return new DeviceInfo.Builder().screen_width(screenWidth).screen_height(screenHeight)
                .density_dpi(densityDpi).imei(imei).imsi(imsi).device_id(deviceId)
                .device_model(deviceModel).manufacturer(manufacturer).device_type(deviceType)
                .omg_id(omgId).guid(guid).max_uiSize(maxUiSize).current_window_uiSize(currentUiSize)
                .qimei(qimei).build();
    }

    /**
     * The booleans become 1 or 0 in the proto; when VBPBPersonalize has no flag info, both flags
     * stay unset.
     */
    private FlagInfo createFlagInfo() {
        VBPBFlagInfo flagInfo = VBPBPersonalize.getFlagInfo();
        FlagInfo.Builder builder = new FlagInfo.Builder();
        if (flagInfo != null) {
            builder.check_flag(flagInfo.mIsChecking ? 1 : 0).debug_flag(
                    flagInfo.mIsDebugEnabled ? 1 : 0);
        }
        return builder.build();
    }

    /**
     * LocationInfo is sent with no fields set.
     */
    private LocationInfo createLocationInfo() {
        return new LocationInfo.Builder().build();
    }

    /**
     * Tokens are ordered video, main, assist, then any tokens supplied by VBPBLoginInfo. The three
     * default tokens are built only when enableDefaultLoginToken() is true and a login map exists,
     * while supplied tokens are appended in every case. Example: with defaults enabled, a valid
     * video session, a valid main login, no assist login and one supplied token, the list holds
     * three tokens.
     */
    private List<LoginToken> createLoginTokenInfo() {
        ArrayList<LoginToken> loginTokens = new ArrayList<LoginToken>();
        // Read once into a local, so all three helpers see the same map even if the static field
        // is replaced meanwhile.
        Map<String, String> loginInfoMap = sLoginInfoMap;
        VBPBLoginInfo endLoginInfo = VBPBLoginInfo.INSTANCE;
        if (endLoginInfo.enableDefaultLoginToken() && loginInfoMap != null) {
            addVideoToken(loginTokens, loginInfoMap);
            addMainLoginToken(loginTokens, loginInfoMap);
            addAssistLoginToken(loginTokens, loginInfoMap);
        }

        List<LoginToken> endLoginTokens = endLoginInfo.getLoginToken();
        if (endLoginTokens != null) {
            loginTokens.addAll(endLoginTokens);
        }

        VBPBLog.d(TAG, "all tokenList size:" + loginTokens.size());
        return loginTokens;

    }

    /**
     * Carries the mode code from setNetworkType, plus the client IPv4 address and operator type
     * read from VBPBNetwork at call time.
     */
    private NetworkInfo createNetworkInfo() {
        return new NetworkInfo.Builder().network_mode(mNetworkType).ip(VBPBNetwork.getClientV4Ip())
                .mobile_isp(VBPBNetwork.getOperatorType()).build();
    }

    /**
     * Maps each portrait entry to one PortraitInfo, leaving a null key or value list unset; a null
     * input list yields an empty list rather than null.
     */
    private List<PortraitInfo> createPortraitInfo() {
        List<VBPBPortraitInfo> portraitInfoList = VBPBPersonalize.getPortraitInfoList();
        List<PortraitInfo> portraitInfos = new ArrayList<>();
        if (portraitInfoList == null) {
            return portraitInfos;
        }
        for (VBPBPortraitInfo element : portraitInfoList) {
            PortraitInfo.Builder builder = new PortraitInfo.Builder();
            List<String> infoList = element.mValueInfoList;
            if (infoList != null) {
                builder.value_info(infoList);
            }
            String key = element.mKey;
            if (key != null) {
                builder.key(key);
            }
            portraitInfos.add(builder.build());
        }
        return portraitInfos;
    }

    /**
     * Encodes the token with the platform default charset; a null or empty token becomes
     * ByteString.EMPTY.
     */
    private ByteString createTokenValue(String token) {
        if (TextUtils.isEmpty(token)) {
            return ByteString.EMPTY;
        }

        return ByteString.of(token.getBytes());
    }

    /**
     * Produces prefix@timestamp@, for example "abc@1000@" for prefix "abc" at timestamp 1000;
     * createUniqueId then appends the tag.
     */
    private String createUniqueIdPrefix(String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append("@").append(VBPBConfig.getTimeStamp()).append("@");
        return sb.toString();
    }

    /**
     * The numeric version code, app id and channel id are sent as decimal strings, so version code
     * 123 becomes "123".
     */
    private VersionInfo createVersionInfo() {
        return new VersionInfo.Builder().version_name(VBPBVersionInfo.getVersionName())
                .version_code(String.valueOf(VBPBVersionInfo.getVersionCode()))
                .platform(VBPBVersionInfo.getPlatformId())
                .platform_version(VBPBVersionInfo.getPlatformVersion())
                .app_id(String.valueOf(VBPBVersionInfo.getAppId()))
                .channel_id(String.valueOf(VBPBVersionInfo.getChannelId()))
                .vnview_pkg_version(VBPBConfig.getVNVersion()).build();
    }

    /**
     * Turns a null or empty omg id into "", so the builder receives a string in both cases.
     */
    private String getOmgId() {
        String omgId = VBPBConfig.getOmgId();
        if (TextUtils.isEmpty(omgId)) {
            return "";
        }
        return omgId;
    }

    /**
     * Returns an empty prefix, so createUniqueId always builds its id from the guid.
     */
    private String getUniqueIdPrefix() {
        String prefix = "";

        return prefix;
    }

    /**
     * Logs the time elapsed since start as "[CommHead]<method>:<n>ms". For example, start 1000, a
     * current timestamp of 1012 and method "imei" log "[CommHead]imei:12ms".
     */
    static void logTimeSpent(String method, long start) {
        VBPBLog.d("NXNetwork_PB_HeaderConfig", "[CommHead]" + method + ":"
                + (VBPBConfig.getTimeStamp() - start) + "ms");
    }

    /**
     * Replaces the login map used for default tokens; createCommonRequestHead overwrites it from
     * the KV store on each call, so a map set here lasts only until the next head is built.
     */
    public static synchronized void setLoginInfoMap(Map<String, String> loginInfoMap) {
        sLoginInfoMap = loginInfoMap;
    }

    /**
     * Maps the network state to the numeric mode code: wifi 3, 5G 6, 4G 5, 3G 2, 2G 1; every other
     * state, including null, maps to 4.
     */
    static void setNetworkType(VBPBNetworkState type) {
        if (type == VBPBNetworkState.NETWORK_STATE_WIFI) {
            mNetworkType = 3;
        } else if (type == VBPBNetworkState.NETWORK_STATE_5G) {
            mNetworkType = 6;
        } else if (type == VBPBNetworkState.NETWORK_STATE_4G) {
            mNetworkType = 5;
        } else if (type == VBPBNetworkState.NETWORK_STATE_3G) {
            mNetworkType = 2;
        } else if (type == VBPBNetworkState.NETWORK_STATE_2G) {
            mNetworkType = 1;
        } else {
            mNetworkType = 4;
        }
    }

    /**
     * Builds one full request head; tag and moduleId appear only in the log line. The login map
     * must be reloaded first because createLoginTokenInfo reads sLoginInfoMap; the remaining
     * sections do not depend on each other and are each timed separately.
     */
    RequestHead createCommonRequestHead(int tag, String moduleId) {
        long startTime;
        // Loads the stored login info synchronously; whatever this returns, including null,
        // becomes the map used for default tokens in this call and later ones.
        sLoginInfoMap = VBPBKV.getObjSync("vb_wrapperloginservice_atomicinfo", Map.class);

        startTime = VBPBConfig.getTimeStamp();
        List<LoginToken> loginTokenList = createLoginTokenInfo();
        logTimeSpent("loginTokenInfo", startTime);

        startTime = VBPBConfig.getTimeStamp();
        LocationInfo locationInfo = createLocationInfo();
        logTimeSpent("locationInfo", startTime);

        startTime = VBPBConfig.getTimeStamp();
        DeviceInfo deviceInfo = createDeviceInfo();
        logTimeSpent("deviceInfo", startTime);

        startTime = VBPBConfig.getTimeStamp();
        VersionInfo versionInfo = createVersionInfo();
        logTimeSpent("versionInfo", startTime);

        startTime = VBPBConfig.getTimeStamp();
        NetworkInfo networkInfo = createNetworkInfo();
        logTimeSpent("networkInfo", startTime);

        startTime = VBPBConfig.getTimeStamp();
        FlagInfo flagInfo = createFlagInfo();
        logTimeSpent("flagInfo", startTime);

        startTime = VBPBConfig.getTimeStamp();
        List<PortraitInfo> portraitList = createPortraitInfo();
        logTimeSpent("portraitInfo", startTime);

        startTime = VBPBConfig.getTimeStamp();
        BucketInfo bucket = createBucketInfo();
        logTimeSpent("bucketInfo", startTime);

        startTime = VBPBConfig.getTimeStamp();
        UserStatusInfo userStateInfo = VBPBConfig.getUserStatusInfo();
        logTimeSpent("userStatusInfo", startTime);

        startTime = VBPBConfig.getTimeStamp();
        EnvInfo envInfo = VBPBConfig.getEnvInfo();
        logTimeSpent("envInfo", startTime);

        startTime = VBPBConfig.getTimeStamp();
        Map<String, String> extraRequestHeadMap = VBPBConfig.getExtraRequstHeadMap();
        logTimeSpent("extraRequstHeadMap", startTime);

        startTime = VBPBConfig.getTimeStamp();
        RequestHead head =
                new RequestHead.Builder().login_token(loginTokenList).location_info(locationInfo)
                        .device_info(deviceInfo).version_info(versionInfo).network_info(networkInfo)
                        .flag_info(flagInfo).portrait_info(portraitList).bucket_info(bucket)
                        .user_status_info(userStateInfo).extra_request_head(extraRequestHeadMap)
                        .env_info(envInfo).build();
        logTimeSpent("buildRequestHead", startTime);
        // login tokens are left out of the logged header
        VBPBLog.i("NXNetwork_PB_HeaderConfig", moduleId + "-" + tag + " create common header: "
                + head.newBuilder().login_token(new ArrayList<LoginToken>()).build().toString());
        return head;
    }

    /**
     * Builds a request id from the guid. With guid "abc", timestamp 1000 and tag 7 the result is
     * "abc@1000@7"; an empty guid is replaced with "default", giving "default@1000@7".
     */
    String createUniqueId(int tag) {
        String uniIdLib = getUniqueIdPrefix();
        if (TextUtils.isEmpty(uniIdLib)) {
            String guid = getGuid();
            if (TextUtils.isEmpty(guid) ) {
                guid = "default";
            }

            uniIdLib = createUniqueIdPrefix(guid);;
        }
        return uniIdLib + tag;
    }

    int getAppVerCode() {
        return VBPBVersionInfo.getVersionCode();
    }

    /**
     * Turns a null or empty guid from VBPBConfig into "", so callers such as createUniqueId can
     * test it with TextUtils.isEmpty.
     */
    String getGuid() {
        String guid = VBPBConfig.getGuid();
        if (TextUtils.isEmpty(guid)) {
            return "";
        }
        return guid;
    }

    byte getQmfPlatform() {
        return VBPBConfig.getQmfPlaform();
    }
}
