/*
 * Supplies the ad SDK's runtime settings: each getter reads a path such as /root/controller/...
 * from a ConfigService built on the app context, passing a hard-coded fallback, and a few getters
 * parse or validate the raw string. Domain URLs are assembled at class load, and on TV builds a
 * static block swaps in a client-supplied domain before the dp3 and vv URLs are derived. One
 * lazily created singleton holds the service. update runs on a worker thread: it refreshes the
 * config from the update URL once the cache has expired, then optionally initialises MMA and
 * reports any failure to the registered error listeners.
 */
package com.tencent.adcore.service;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.adcore.common.configservice.ConfigService;
import com.tencent.adcore.mma.api.Countly;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCoreConfig {

    private static final String TAG = "AdCoreConfig";

    private static final String DEFAULT_DSR_URL = "api.weixin.qq.com/semantic/voicereco";
    private static final String DEFAULT_DSR_AUTH_URL = "api.weixin.qq.com/cgi-bin/token";


    // 这两个值可能会发生变化。
    public static String L_QQ_DOMAIN = ".l.qq.com";
    private static String QQ_DOMAIN = ".qq.com";

    private static String VIDEO_QQ_DOMAIN = ".video.qq.com";
    private static String P_DOMAIN = new StringBuilder("http://p").append(L_QQ_DOMAIN).toString();
    /**
     * C_DOMAIN and NEWS_DOMAIN are built before the static block runs, so they keep the
     * ".l.qq.com" suffix even when the TV branch changes L_QQ_DOMAIN.
     */
    private static String C_DOMAIN = new StringBuilder("http://c").append(L_QQ_DOMAIN).toString();
    private static String NEWS_DOMAIN = new StringBuilder("http://news").append(L_QQ_DOMAIN).toString();

    // TV 端使用客户端配置的域名
    static {
        String clientDomain = AdCoreSetting.CLIENT_DOMAIN;

        // Only TV builds with a non-empty client domain are switched. For example, "example.com"
        // becomes ".example.com", giving L_QQ_DOMAIN ".l.example.com" and QQ_DOMAIN
        // ".play.example.com".
        if (AdCoreSetting.getApp() == AdCoreSetting.APP.TV && !TextUtils.isEmpty(clientDomain)) {
            if (!clientDomain.startsWith(".")) {
                clientDomain = "." + clientDomain;
            }

            L_QQ_DOMAIN = ".l" + clientDomain;
            P_DOMAIN = new StringBuilder("http://p-l").append(QQ_DOMAIN).toString();

            QQ_DOMAIN = ".play" + clientDomain;
            VIDEO_QQ_DOMAIN = ".play" + clientDomain;
        }
    }

    public static final String VV_DOMAIN = new StringBuilder("http://vv").append(VIDEO_QQ_DOMAIN).toString();
    public static final String DP3_DOMAIN = new StringBuilder("http://dp3").append(QQ_DOMAIN).toString();

    /**
     * The default MMA, update, exception and mind URLs derive from DP3_DOMAIN and P_DOMAIN, so
     * they follow the same override.
     */
    private static final String DEFAULT_MMACONFIG = DP3_DOMAIN + "/dynamic/?get_type=videosdk&platform=android_static_mma";

    private static final String DEFAULT_UPDATEURL = DP3_DOMAIN + "/dynamic/?";
    private static final String DEFAULT_EXCEPTION_URL = DP3_DOMAIN + "/exception/";
    private static final String DEFAULT_MIND_URL = P_DOMAIN + "/ping?t=s";

    /**
     * 存放异常错误接口
     */
    private List<ConfigService.YingGuangErrorListener> yingGuangErrorListeners;

    private ConfigService configService;

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, not when
     * AdCoreConfig itself loads.
     */
    private static class AdCoreConfigHolder {

        private static AdCoreConfig INSTANCE = new AdCoreConfig();
    }

    protected AdCoreConfig() {
        // AdCoreUtils.CONTEXT is read here, so it must be set before the first getInstance call.
        configService = new AdCoreConfigService(AdCoreUtils.CONTEXT);
    }

    public static AdCoreConfig getInstance() {
        return AdCoreConfigHolder.INSTANCE;
    }

    public static String getNewsDomain() {
        return NEWS_DOMAIN;
    }

    public static String getVideoQqDomain() {
        return VIDEO_QQ_DOMAIN;
    }

    public static String getcDomain() {
        return C_DOMAIN;
    }

    public static String getlQqDomain() {
        return L_QQ_DOMAIN;
    }

    public static String getpDomain() {
        return P_DOMAIN;
    }

    private void updateMma(boolean useMma) {
        if (useMma) {
            // The MMA config string comes from /root/config/mmaconfig, falling back to the dp3
            // static MMA URL; when it is empty, init is skipped.
            String mmaConfig = getMmaConfig();
            if (!TextUtils.isEmpty(mmaConfig)) {
                try {
                    Countly.sharedInstance().init(AdCoreUtils.CONTEXT, mmaConfig);
                } catch (Throwable e) {
                    SLog.e(TAG, "updateMma error." , e);
                    // Only listeners added through addYingGuangErrorListener get the failure. With
                    // none registered, the error is just logged.
                    if (yingGuangErrorListeners != null) {
                        for (ConfigService.YingGuangErrorListener errorListener : yingGuangErrorListeners) {
                            errorListener.onDoExcptionPing(e, "updateMma error.");
                        }
                    }
                }

            }
        }
    }

    public void addYingGuangErrorListener(ConfigService.YingGuangErrorListener yingGuangErrorListener) {
        if (yingGuangErrorListeners == null) {
            yingGuangErrorListeners = new ArrayList<>();
        }

        yingGuangErrorListeners.add(yingGuangErrorListener);
        // The same listener is also given to the config service, so its failures reach the same
        // receivers; adding a listener twice registers it twice.
        configService.addYingGuangErrorListener(yingGuangErrorListener);
    }

    public int getCanvasPagerPreInitBuffer() {
        return configService.getInt("/root/controller/canvasPagerPreInitBuffer", 2);
    }

    /**
     * 返回某个页面的预加载配置值。
     */
    public int getCanvasPreloadPage(String pageName) {
        String preloadPages = getCanvasPreloadPages();
        if (TextUtils.isEmpty(preloadPages)) {
            return 1;
        }
        try {
            // Entries have the form name-number. For pageName "splash", "splash-2" gives 2.
            String[] pages = preloadPages.split(",");
            for (String page : pages) {
                // WL-1,splash-2,focus-2,stream-1
                if (page.startsWith(pageName)) {
                    // An entry without "-" or with a non-numeric count throws, and the catch
                    // returns 1. No matching entry also gives 1.
                    return Integer.valueOf(page.split("-")[1]);
                }
            }
        } catch (Throwable e) {
            return 1;
        }
        return 1;
    }

    /**
     * 配置页面的预加载，格式：名称-数值，以逗号分隔。
     */
    public String getCanvasPreloadPages() {
        String defaultValue = "WL-1,splash-2,focus-2,stream-1";
        return configService.getString("/root/controller/canvasPreloadPages", defaultValue);
    }

    public ConfigService getConfigService() {
        return configService;
    }

    public String getDsrAuthUrl() {
        String defaultValue = DEFAULT_DSR_AUTH_URL;
        return configService.getString("/root/server/voiceAdTokenUrl", defaultValue);
    }

    public String getDsrConfigs() {
        return configService.getString("/root/controller/voiceAdConfigs", "");
    }

    public String getDsrKeys() {
        return configService.getString("/root/controller/voiceAdAppKeys", "");
    }

    public String getDsrUrl() {
        String defaultValue = DEFAULT_DSR_URL;
        return configService.getString("/root/server/voiceAdRecognizeUrl", defaultValue);
    }

    /**
     * 读取App跳转拦截白名单并返回。
     * @return 跳转拦截白名单，以逗号分隔。
     */
    public String getEnableLandingViewBlockAppJumpSchemes() {
        String defaultValue = "txvideo,tenvideo2,qqlive,weixin,http,mqqapi";
        return configService.getString("/root/controller/enableLandingViewBlockAppJumpWhiteSchemes", defaultValue);
    }

    public String getExceptionUrl() {
        return configService.getString("/root/server/exceptionurl", DEFAULT_EXCEPTION_URL);
    }

    public int getExpiredTime() {
        return configService.getInt("/root/config/expiredtime", 7200);
    }

    public HashMap<String, String> getH5Resources() {
        HashMap<String, String> ret = new HashMap<>();
        try {
            String resources = configService.getString("/root/controller/h5_resource", "");
            if (!TextUtils.isEmpty(resources)) {
                // The stored value is URL-encoded text holding a JSON array of objects with
                // "regex" and "url" fields.
                JSONArray jsonArray = new JSONArray(URLDecoder.decode(resources, "UTF-8"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String regex = jsonObject.getString("regex");
                    String url = jsonObject.getString("url");
                    if (!TextUtils.isEmpty(regex) && !TextUtils.isEmpty(url)) {
                        // Pairs with an empty field are skipped, and a repeated regex keeps the
                        // later url.
                        ret.put(regex , url);
                    }
                }
            }
        } catch (Exception e) {
            // On a decode or JSON error, the pairs collected so far are still returned, so the map
            // may be partial or empty.
            e.printStackTrace();
        }
        return ret;
    }

    public long getLastUpdateTime() {
        return configService.getLastUpdateTime();
    }

    public String getMindUrl() {
        String defaultValue = DEFAULT_MIND_URL;
        return configService.getString("/root/server/mindUrl", defaultValue);
    }

    public String getMmaConfig() {
        return configService.getString("/root/config/mmaconfig", DEFAULT_MMACONFIG);
    }

    public String getOpenAppBlackList() {
        return configService.getString("/root/openAppBlackList", "");
    }

    public int getOpenAppDialogShowDays() {
        return configService.getInt("/root/controller/openAppDialogShowDays", 7);
    }

    public float getPerTimeout() {
        // The value is read as a double and narrowed to float; 2 is the fallback.
        return (float) configService.getDouble("/root/controller/pertimeout", 2);
    }

    public String getShareScript() {
        return configService.getString("/root/controller/shareScript", "");
    }

    public String getUpdateUrl() {
        String defaultValue = DEFAULT_UPDATEURL;
        String string = configService.getString("/root/config/updateurl", defaultValue);
        // A configured value that URLUtil does not accept as a URL is replaced by the dp3 dynamic
        // default.
        return URLUtil.isValidUrl(string) ? string : defaultValue;
    }

    public String getVersion() {
        return configService.getVersion();
    }

    public boolean isEnableAutoshare() {
        return configService.getBoolean("/root/controller/enableAutoShare", true);
    }

    public boolean isEnableInteractiveState() {
        return configService.getBoolean("/root/controller/enableInteractiveState", true);
    }

    public boolean isEnableLandingViewBlockAppJump() {
        return configService.getBoolean("/root/controller/enableLandingViewBlockAppJump", true);
    }

    public boolean isValidAndroidId(String androidId) {
        // Rejects null, IDs under 14 characters, and one fixed ID value, which is compared
        // case-insensitively.
        if (androidId == null || androidId.length() < 14 || androidId.equalsIgnoreCase("9774d56d682e549c")) {
            return false;
        }
        String androidIdBlackList = configService.getString("/root/androidIdBlackList", "");
        // This is a substring test of the upper-cased ID against the raw list text; an empty list
        // accepts every ID that passed the checks above.
        return TextUtils.isEmpty(androidIdBlackList) || !androidIdBlackList.contains(androidId.toUpperCase(Locale.US));
    }

    public boolean isValidImei(String imei) {
        if (imei == null || imei.length() < 12) {
            return false;
        }
        String imeiBlackList = configService.getString("/root/imeiBlackList", "");
        // Same substring test as for Android IDs, after rejecting null and values shorter than 12
        // characters.
        return TextUtils.isEmpty(imeiBlackList) || !imeiBlackList.contains(imei.toUpperCase(Locale.US));
    }

    public boolean isValidMac(String mac) {
        if (mac == null || mac.length() < 12) {
            return false;
        }

        String defaultMmac = "02:00:00:00:00:00,14:F6:5A:8E:8E:67,34:80:B3:3C:40:17";
        // The list is upper-cased before matching, so it agrees with the upper-cased MAC; three
        // addresses are blocked by default.
        String macBlackList = configService.getString("/root/macBlackList", defaultMmac).toUpperCase();

        // A stored empty list disables the MAC blacklist entirely.
        return TextUtils.isEmpty(macBlackList) || !macBlackList.contains(mac.toUpperCase(Locale.US));
    }

    public void update(final boolean ignoreExpiredTime, final boolean useMma) {
        // All of this runs on a pooled worker thread, so the caller returns at once and the
        // refresh happens later.
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {

            @Override
            public void run() {
                boolean canUseMma = useMma || AppAdCoreConfig.getInstance().isUseMma();
                long now = System.currentTimeMillis();
                long lastUpdateTime = getLastUpdateTime();
                long duration = now - lastUpdateTime;
                // The expiry is in seconds and the timestamps are in milliseconds. With the
                // default 7200, a refresh is due once 7,200,000 ms have passed; a last update
                // three hours ago (10,800,000 ms) qualifies.
                boolean shouldUpdate = duration >= getExpiredTime() * 1000 || ignoreExpiredTime;
                boolean isNetworkAvailable = AdCoreSystemUtil.isNetworkAvailable();
                SLog.d(TAG, "update, shouldUpdate: " + shouldUpdate
                        + ", isNetworkAvailable: " + isNetworkAvailable
                        + ", runImmediately: " + ignoreExpiredTime
                        + ", useMma: " + useMma
                        + ", duration: " + (now - lastUpdateTime));
                // Without network, no refresh is made even when ignoreExpiredTime is set.
                if (shouldUpdate && isNetworkAvailable) {
                    configService.refresh(getUpdateUrl());
                }
                // MMA init runs only when the useMma argument is true. It is requested after the
                // refresh call, and MMA reads its config through getMmaConfig.
                boolean update = canUseMma && useMma;
                updateMma(update);
            }
        });
    }

    public boolean useX5() {
        // X5 use is off unless the config turns it on.
        return configService.getBoolean("/root/controller/useX5", false);
    }

}
