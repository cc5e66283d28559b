/*
 * Serves the ad SDK's settings from one lazily created, process-wide instance. Most getters read
 * the core ConfigService by path on every call and fall back to a hard-coded default, so their
 * results follow the latest fetched config without local caching. A static block builds the
 * default server URLs from a few domain suffixes and switches to a client-supplied domain for the
 * TV app. A private SharedPreferences file, opened by init once a Context exists, holds the last
 * ad play time and a cookie. Offline CPD rules are parsed on first use and again on config change,
 * and update refreshes the core config before pruning caches on a background thread.
 */
package com.tencent.ads.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.adcore.common.configservice.ConfigChangeListener;
import com.tencent.adcore.common.configservice.ConfigService;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.ads.offline.OfflineRule;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.Utils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered with the config service in the constructor, so onConfigChange runs whenever the
 * shared config is refreshed.
 */
public class AdConfig implements ConfigChangeListener {

    private static final String TAG = "AdConfig";
    /**
     * These four are not final because the static block replaces them with client-domain variants
     * for the TV app; the other domains are final and are assigned once, after that replacement.
     */
    private static String T_DOMAIN, P_DOMAIN, C_DOMAIN, NEWS_DOMAIN;
    private static final String LIVES_DOMAIN, LIVEP_DOMAIN, DP3_DOMAIN;
    private static final String VV_DOMAIN, AID_DOMAIN;
    /**
     * All of these are assigned in the static block near the end of the class, from domains
     * computed there, so they already reflect the TV client-domain switch.
     */
    private static final String DEFAULT_DP3_INSTANT_URL, DEFAULT_EXCEPTION_URL, DEFAULT_MONITOR_URL, DEFAULT_CONFIG_URL,
            DEFAULT_FEEDBACK, DEFAULT_DISLIKE_URL, DEFAULT_PLAY_STREAM_START_URL, DEFAULT_PLAY_STREAM_COMPLETE_URL,
            DEFAULT_FREQ_URL, DEFAULT_SECCLICK, DEFAULT_MEDIA_URL, DEFAULT_ADID_URL, DEFAULT_EXPOSURE_URL, DEFAULT_CLICK_URL,
            DEFAULT_MIND_URL, DEFAULT_LVIEW_URL, DEFAULT_PIC_MONITOR_URL;
    private static final String DEFAULT_DSR_URL = "api.weixin.qq.com/semantic/voicereco";
    private static final String DEFAULT_DSR_AUTH_URL = "api.weixin.qq.com/cgi-bin/token";
    /**
     * Name of the private SharedPreferences file that init opens.
     */
    private static final String AdConfiguration = "ads.service.AdConfiguration";
    /**
     * Stays false until init finds a non-null Context, so a later init call can still succeed.
     */
    private boolean isInit = false;
    /**
     * Null until init succeeds, so the cookie and last-play-time methods can only run after init
     * has seen a Context.
     */
    private SharedPreferences mPreferences;
    private static AdConfig INSTANCE;
    /**
     * Null until the first parse; the parse reuses this list, clearing it instead of replacing it.
     */
    private ArrayList<OfflineRule> offlineRules;
    private ConfigService configService;
    /**
     * When non-null it takes precedence over the configured oid URL in getOidUrl; setting it back
     * to null restores the configured value.
     */
    private String debugOidUrl;

    /**
     * Hooks into the core config first, so change notifications and error pings are wired before
     * init runs; if no Context is set yet, the instance still exists but its preferences stay
     * unopened.
     */
    private AdConfig() {
        configService = AdCoreConfig.getInstance().getConfigService();
        configService.addListener(this);        // 配置动态改变的监听器
        // Forwards exception and feedback pings raised by the core config layer to AdPing, so
        // those reports go out through this SDK's ping paths.
        AdCoreConfig.getInstance().addYingGuangErrorListener(new ConfigService.YingGuangErrorListener() {
            @Override
            public void onDoExcptionPing(Throwable throwable, String params) {
                AdPing.doExcptionPing(throwable, params);
            }

            @Override
            public void onDoFeedBackPing(String domain, int eventId) {
                AdPing.doFeedbackPing(domain, eventId);
            }
        });
        init();
    }

    /**
     * Synchronized lazy creation keeps a single instance even when several threads call this
     * first.
     */
    public static final synchronized AdConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdConfig();
        }
        return INSTANCE;
    }

    /**
     * Idempotent after the first success; when AdCoreUtils.CONTEXT is still null it does nothing
     * and leaves isInit false, so a later call can retry.
     */
    public synchronized void init() {
        if (!isInit) {
            SLog.d(TAG, "init");
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                mPreferences = context.getSharedPreferences(AdConfiguration, Context.MODE_PRIVATE);
                isInit = true;
            }
        }
    }

    public void setDebugOidUrl(String debugOidUrl) {
        this.debugOidUrl = debugOidUrl;
    }

    public int getReportRate() {
        return configService.getInt("/root/controller/report", 100);
    }

    public int getReportRateNonVideo() {
        return configService.getInt("/root/controller/reportNonVideo", 100);
    }

    /**
     * The TV app always gets true, whatever the config says.
     */
    public boolean isAllNetworkAd() {
        if (AdCoreSetting.getApp() == AdCoreSetting.APP.TV) {
            return true;
        }
        return configService.getBoolean("/root/controller/allNetworkAd", true);
    }

    public int getFeedsNoAdLimit() {
        // Negative values fall back to 1, while 0 is passed through unchanged.
        int ad = configService.getInt("/root/controller/adCountInFeeds", 1);
        if (ad < 0) {
            ad = 1;
        }
        return ad;
    }

    public int getPvType() {
        return configService.getInt("/root/controller/pvType", 0);
    }

    public int getClickShowTime() {
        return configService.getInt("/root/controller/showtime", 1);
    }

    public int getMonitorInterval() {
        return configService.getInt("/root/controller/monitorInterval", 180);
    }

    public String getMonitorUrl() {
        return configService.getString("/root/server/log", DEFAULT_MONITOR_URL);
    }

    public int getDuration() {
        return configService.getInt("/root/controller/duration", 180);
    }

    public int getFrequency() {
        return configService.getInt("/root/controller/frequency", 0);
    }

    public int getVidPlayInterval() {
        return configService.getInt("/root/controller/vidPlayInterval", 600);
    }

    public int getLiveVidPlayInterval() {
        return configService.getInt("/root/controller/liveVidPlayInterval", 600);
    }

    public int getTotalTimeout() {
        return configService.getInt("/root/controller/totaltimeout", 4);
    }

    public int getRichMediaTimeout() {
        return configService.getInt("/root/controller/richmediatimeout", 4);
    }

    @Deprecated
    public int getEmptyPingPercent() {
        // Values outside 0..100 become 1; for example, a configured 150 or -5 both return 1.
        int percent = configService.getInt("/root/controller/emptyReportPercent", 1);
        if (percent < 0 || percent > 100) {
            percent = 1;
        }
        return percent;
    }

    public int getPreloadChannelLimit() {
        return configService.getInt("/root/controller/preloadChannelLimit", 3);
    }

    public int getFocusAdEmptyPingPosition() {
        return configService.getInt("/root/controller/focusAdEmptyPingPosition", 2);
    }

    public int getDeviceLevel() {
        return configService.getInt("/root/controller/deviceLevel", 21);
    }

    public String getSkipAdText() {
        return configService.getString("/root/controller/skipAdText", "");
    }

    public String getSkipAdTextPostVipCommend() {
        return configService.getString("/root/controller/skipAdTextPostVipCommend", "");
    }

    public String getDefn() {
        return configService.getString("/root/controller/defn", "shd");
    }

    public String getFeatureList() {
        // Entries are separated by semicolons and hold "type,enabled,head,tail"; getFeatureListMap
        // parses this string on every call.
        return configService.getString("/root/controller/featurelist", "WC,true,10000,0;WI,true,10000,15000;WJ,true,10000,15000;LWJ,true,15,1800;WBS,true,10000,15000;");
    }

    public boolean isFullScreen() {
        return configService.getBoolean("/root/controller/fullsreen", true);
    }

    public boolean isOpenAd() {
        return configService.getBoolean("/root/controller/ad", true);
    }

    public boolean isOpenClick() {
        return configService.getBoolean("/root/controller/click", true);
    }

    public boolean isOpenCache() {
        return configService.getBoolean("/root/controller/cache", false);
    }

    public boolean isOpenSkip() {
        return configService.getBoolean("/root/controller/skip", true);
    }

    public boolean isTestUser() {
        return configService.getBoolean("/root/controller/testuser", false);
    }

    public boolean isAllowVideoAdUseX5() {
        return configService.getBoolean("/root/controller/isAllowVideoAdUseX5", true);
    }

    public boolean isAllowIvbAdUseX5() {
        return configService.getBoolean("/root/controller/isAllowIvbAdUseX5", true);
    }

    public boolean isAllowPauseAdUseX5() {
        return configService.getBoolean("/root/controller/isAllowPauseAdUseX5", true);
    }

    public boolean isAllowCornerAdUseX5() {
        return configService.getBoolean("/root/controller/isAllowCornerAdUseX5", true);
    }

    public boolean isEnableWhyme() {
        return configService.getBoolean("/root/controller/enableWhyme", false);
    }

    public boolean isEnableVideoCache() {
        return configService.getBoolean("/root/controller/enableVideoCache", true);
    }

    public boolean isEnableCellularOffline() {
        return configService.getBoolean("/root/controller/enableCellularOffline", true);
    }

    public boolean isEnableClose() {
        return configService.getBoolean("/root/controller/enableClose", false);
    }

    public boolean isEnableVideoFocus() {
        return configService.getBoolean("/root/controller/enableVideoFocus", true);
    }

    public boolean isJoinAnchorAd() {
        return configService.getBoolean("/root/controller/unifiedRequestForTimePointAd", true);
    }

    public boolean isEnableJumpAdPage() {
        return configService.getBoolean("/root/controller/enableJumpAdpage", true);
    }

    public boolean isEnableWSJ() {
        return configService.getBoolean("/root/controller/enableWSJ", true);
    }

    public boolean isEnableWD() {
        return configService.getBoolean("/root/controller/enablewd", true);
    }

    public boolean isEnableWSJAdMark() {
        return configService.getBoolean("/root/controller/enableWSJAdMark", false);
    }

    public boolean isEnableAdjustVolume() {
        return configService.getBoolean("/root/controller/enableAdjustVolume", true);
    }

    public String getAdTypesUseNewAdView() {
        return configService.getString("/root/controller/adTypesUseNewAdView", "WL,WC,WZ,WH,WI,WBS,WJ,WD,WSJ");
    }

    public String getCompleteVideoUIChannels() {
        return configService.getString("/root/controller/completeVideoUIChannels", "100165,110216,100159,100179,100102,100104,100108");
    }

    public String getMmaConfig() {
        return AdCoreConfig.getInstance().getMmaConfig();
    }

    public String getConfigUrl() {
        return configService.getString("/root/server/config", DEFAULT_CONFIG_URL);
    }

    public String getLviewUrl() {
        return configService.getString("/root/server/lviewUrl", DEFAULT_LVIEW_URL);
    }

    public String getLivepDomain() {
        return LIVEP_DOMAIN;
    }

    public String getFreqUrl() {
        return configService.getString("/root/server/frequency", DEFAULT_FREQ_URL);
    }

    public String getMediaUrl() {
        return configService.getString("/root/server/mediahls", DEFAULT_MEDIA_URL);
    }

    public String getSecClick() {
        return configService.getString("/root/server/secclick", DEFAULT_SECCLICK);
    }

    public String getAdidUrl() {
        return configService.getString("/root/server/adid", DEFAULT_ADID_URL);
    }

    public String getMindUrl() {
        return configService.getString("/root/server/mindUrl", DEFAULT_MIND_URL);
    }

    public String getVersion() {
        return AdCoreConfig.getInstance().getVersion();
    }

    public int getMaxRichMediaCacheCount() {
        return configService.getInt("/root/controller/maxRichMediaCacheCount", 30);
    }

    /**
     * Builds the feature map fresh on each call; with the default list, "WI" gives 10000 and an
     * unlisted type gives 0.
     */
    public int getAdHeadDuration(String adType) {
        HashMap<String, AdFeatureInfo> features = getFeatureListMap();
        if (features.get(adType) != null) {
            return features.get(adType).headDuration;
        }
        return 0;
    }

    public int getAdTailDuration(String adType) {
        HashMap<String, AdFeatureInfo> features = getFeatureListMap();
        if (features.get(adType) != null) {
            return features.get(adType).tailDuration;
        }
        return 0;
    }

    public int getMaxVideoCacheCount() {
        return configService.getInt("/root/controller/maxVideoCacheCount", 30);
    }

    /**
     * Read as a double and narrowed to float, so a configured 2.5 returns 2.5f.
     */
    public float getPerTimeout() {
        return (float) configService.getDouble("/root/controller/pertimeout", 2);
    }

    public int getWifiTimeout() {
        return configService.getInt("/root/controller/wifiRequestTimeout", 30);
    }

    /**
     * The channels whose stream ad logs are reported, and for each the ad types:
     * "channel:type,type;channel:type".
     */
    public HashMap<String, ArrayList<String>> getReportChannelType() {
        // Example: "100101:WL,WC;100165:WJ" yields {100101=[WL, WC], 100165=[WJ]}.
        HashMap<String, ArrayList<String>> map = new HashMap<>();
        for (String entry : configService.getString("/root/controller/reportChannelType", "").split(";")) {
            String[] parts = entry.split(":");
            // Entries with no colon, with more than one colon or with an empty channel are
            // skipped, and a repeated channel keeps its last entry.
            if (parts.length == 2 && !parts[0].isEmpty()) {
                map.put(parts[0], new ArrayList<>(java.util.Arrays.asList(parts[1].split(","))));
            }
        }
        return map;
    }

    public int getWwanTimeout() {
        return configService.getInt("/root/controller/wwanRequestTimeout", 30);
    }

    public int getCacheExpiredTime() {
        return configService.getInt("/root/controller/cacheExpiredTime", 7);
    }

    public int getRichMediaCacheExpiredTime() {
        return configService.getInt("/root/controller/richMediaZipExpiredTime", 21);
    }

    public int getVideoCacheExpiredTime() {
        return configService.getInt("/root/controller/videoCacheExpiredTime", 21);
    }

    public String getEnableLandingViewBlockAppJumpSchemes() {
        return configService.getString("/root/controller/enableLandingViewBlockAppJumpWhiteSchemes", "txvideo,tenvideo2,qqlive,weixin,http,mqqapi,vipshop");
    }

    public boolean isEnableLandingViewBlockAppJump() {
        return configService.getBoolean("/root/controller/enableLandingViewBlockAppJump", true);
    }

    public int getSplashInterval() {
        // Default is 600, written as ten times sixty.
        return configService.getInt("/root/controller/splashAdInterval", 10 * 60);
    }

    public boolean useSplashCPM() {
        return configService.getBoolean("/root/controller/useSplashCPM", true);
    }

    public int getSplashWait() {
        return configService.getInt("/root/controller/splashWait", 1000);
    }

    public int getChannelInterval() {
        return configService.getInt("/root/controller/channelAdInterval", 1);
    }

    public int getVideoAdPreloadInterval() {
        return configService.getInt("/root/controller/videoAdPreloadInterval", 24);
    }

    public int getFirstBarrageAdTime() {
        // Zero or negative values fall back to 60, so the result is always positive.
        int time = configService.getInt("/root/controller/firstBarrageAdTime", 60);
        if (time <= 0) {
            time = 60;
        }
        return time;
    }


    public int getBarrageAdTimeInterval() {
        // Zero or negative values fall back to 600, the same as the default.
        int time = configService.getInt("/root/controller/barrageAdTimeInterval", 600);
        if (time <= 0) {
            time = 600;
        }
        return time;
    }

    public int getCrashPlayInterval() {
        return configService.getInt("/root/controller/crashPlayInterval", 600);
    }

    public String getOidUrl() {
        // The debug override wins over both the configured value and DEFAULT_OID_URL.
        if (debugOidUrl != null) {
            return debugOidUrl;
        }
        return configService.getString("/root/server/oid", DEFAULT_OID_URL);
    }

    public String getInstantMonitorUrl() {
        return configService.getString("/root/server/instantMonitorUrl", DEFAULT_DP3_INSTANT_URL);
    }

    public int getAdaptor() {
        return configService.getInt("/root/controller/enableLviewAdaptor", 1);
    }

    public String getSoid() {
        return configService.getString("/root/extra/soid", "");
    }

    public String getExceptionUrl() {
        return configService.getString("/root/server/exceptionurl", DEFAULT_EXCEPTION_URL);
    }

    public String getFeedBack() {
        return configService.getString("/root/config/feedback", DEFAULT_FEEDBACK);
    }

    /**
     * The returned key set belongs to a map rebuilt on this call, so it does not track later
     * config changes; null is returned only when that map is empty.
     */
    public Set<String> getFeatureTypeList() {
        HashMap<String, AdFeatureInfo> featureList = getFeatureListMap();
        if (!featureList.isEmpty()) {
            return featureList.keySet();
        }
        return null;
    }

    /**
     * Unlisted types count as disabled; with the default list, "LWJ" is enabled.
     */
    public boolean isFeatureEnable(String adType) {
        HashMap<String, AdFeatureInfo> featureList = getFeatureListMap();
        if (featureList.get(adType) != null) {
            return featureList.get(adType).enable;
        }
        return false;
    }

    public String getClickUrl() {
        return configService.getString("/root/server/clickUrl", DEFAULT_CLICK_URL);
    }

    public String getTableChannels() {
        return configService.getString("/root/controller/streamTableChannels", "100101,100165");
    }

    public boolean autoplayStreamGif() {
        return configService.getBoolean("/root/controller/autoplayStreamGif", true);
    }

    public String getExposureUrl() {
        return configService.getString("/root/server/exposureUrl", DEFAULT_EXPOSURE_URL);
    }

    public float getOfflineUpdateTime() {
        return (float) configService.getDouble("/root/controller/offlineUpdateTime", 2.0);
    }

    public String getStreamAutoPlayChannels() {
        return configService.getString("/root/controller/streamAutoPlayChannels", "");
    }

    public String getStreamAutoPlayNextChannels() {
        return configService.getString("/root/controller/streamAutoPlayNextChannels", "");
    }

    /**
     * An empty channel id or an empty configured list always gives false.
     */
    public boolean isStreamVideoAutoPlay(String channelId) {
        String channels = getStreamAutoPlayChannels();
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channels)) {
            return false;
        }
        // A plain substring test over the raw configured string, without splitting it on
        // separators.
        return channels.contains(channelId);
    }

    /**
     * Same rule as isStreamVideoAutoPlay, applied to the "next" list.
     */
    public boolean isStreamVideoAutoPlayNext(String vid) {
        String vids = getStreamAutoPlayNextChannels();
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(vids)) {
            return false;
        }
        return vids.contains(vid);
    }

    public boolean isTrueViewAllowed() {
        return configService.getBoolean("/root/controller/trueViewAllowed", true);
    }

    public int getTrueViewSkipPos() {
        return configService.getInt("/root/controller/trueViewSkipPos", 5);
    }

    public int getTrueViewCountLimit() {
        return configService.getInt("/root/controller/trueViewCountLimit", 10);
    }

    /**
     * Rules are semicolon-separated "types,seconds" pairs with types joined by underscores; this
     * class only supplies the string and leaves parsing to its callers.
     */
    public String getTotalTimeoutRule() {
        return configService.getString("/root/controller/totaltimeoutRule", "WC_WJ_WI_WBS_WSJ,3.5;" +
                "WSJ,30;" +
                "WVL_WPB_WDF,30;");
    }

    public boolean isUseMma() {
        return configService.getBoolean("/root/controller/usemma", true);
    }

    public boolean isUseDownloaderSDK() {
        return configService.getBoolean("/root/controller/usedownloderSDK", false);
    }

    public boolean isUseWebp() {
        return configService.getBoolean("/root/controller/usewebp", true);
    }


    public int getCacheVideoTimeout() {
        return configService.getInt("/root/controller/cachedVideoAdTimeout", 2);
    }

    public int getFeedsAdInterVal() {
        return configService.getInt("/root/controller/adIntervalInFeeds", 300);
    }

    public int getFeedsMinWLDuration() {
        // Clamped to 0..5: a configured 7 returns 5 and -3 returns 0.
        int duration = configService.getInt("/root/controller/minWLDurationInFeeds", 0);
        if (duration > 5) {
            duration = 5;
        } else if (duration < 0) {
            duration = 0;
        }
        return duration;
    }

    public String getNonVideoSwitchs() {
        // The default list is empty when getChid returns 62 and "focus,seed,recmd" otherwise; a
        // configured value replaces either default.
        String caseDef = AdCoreSetting.getChid() == 62 ? "" : "focus,seed,recmd";
        return configService.getString("/root/controller/nonVideoSwitch", caseDef);
    }

    public long getLastAdPlayTime() {
        // Returns 0 when no play time has been stored yet; needs a successful init.
        return mPreferences.getLong("adLastPlayTime", 0);
    }

    public void updateLastAdPlayTime() {
        // apply updates the in-memory value at once and writes to disk asynchronously, so a read
        // right after this call sees the new time.
        mPreferences.edit()
                .putLong("adLastPlayTime", System.currentTimeMillis())
                .apply();
    }

    public String getAdSelectorCaption() {
        return configService.getString("/root/controller/adSelectorCaption", "选择喜欢的广告播放吧");
    }

    public int getAdSelectorDuration() {
        return configService.getInt("/root/controller/adSelectorDuration", 5);
    }

    public boolean isAdSelectorEnabled() {
        return configService.getBoolean("/root/controller/adSelectorEnabled", false);
    }

    public String getAdToast() {
        return configService.getString("/root/controller/adToast", "应版权方要求，VIP会员无法免该片广告");
    }

    public boolean useLandingActivity() {
        return configService.getBoolean("/root/controller/useLandingActivity", true);
    }

    public String getAdTypeListOfLoadAdByJce() {
        return configService.getString("/root/controller/adTypeListOfLoadAdByJce", "");
    }

    public String getAdTypeListOfResponseTypeXml() {
        return configService.getString("/root/controller/adTypeListOfResponseTypeXml", "");
    }

    public String getDislikeUrl() {
        return configService.getString("/root/server/dislikeUrl", DEFAULT_DISLIKE_URL);
    }

    /**
     * Stored with apply, so getCookie sees it at once while the disk write finishes later; needs a
     * successful init.
     */
    public void setCookie(String cookie) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("cookie", cookie);
        editor.apply();
    }

    public String getCookie() {
        return mPreferences.getString("cookie", "");
    }

    public String getPicMonitorUrl() {
        return configService.getString("/root/server/monitorUrl", DEFAULT_PIC_MONITOR_URL);
    }

    public String getPatchMd5() {
        return configService.getString("/root/extra/patchMd5Check", "");
    }

    public String getPatchId() {
        return configService.getString("/root/extra/patchIdVersion", "");
    }

    public String getDsrUrl() {
        return configService.getString("/root/server/voiceAdRecognizeUrl", DEFAULT_DSR_URL);
    }

    public String getDsrAuthUrl() {
        return configService.getString("/root/server/voiceAdTokenUrl", DEFAULT_DSR_AUTH_URL);
    }

    public String getDsrConfigs() {
        return configService.getString("/root/controller/voiceAdConfigs", "");
    }

    public String getDsrKeys() {
        return configService.getString("/root/controller/voiceAdAppKeys", "");
    }

    public String getPlayStreamStartUrl() {
        return configService.getString("/root/server/streamPlayStart", DEFAULT_PLAY_STREAM_START_URL);
    }

    public String getPlayStreamCompleteUrl() {
        return configService.getString("/root/server/streamPlayComplete", DEFAULT_PLAY_STREAM_COMPLETE_URL);
    }

    /**
     * Parses a URL-encoded JSON array of objects with "regex" and "url" into a map from regex to
     * url; for example, a decoded '[{"regex":"a.*","url":"u"}]' gives {a.*=u}.
     */
    public HashMap<String, String> getH5Resources() {
        HashMap<String, String> res = new HashMap<>();
        try {
            String info = configService.getString("/root/controller/h5_resource", "");
            // An empty or missing config value returns an empty map without parsing.
            if (!TextUtils.isEmpty(info)) {
                JSONArray resources = new JSONArray(URLDecoder.decode(info, "UTF-8"));
                for (int i = 0; i < resources.length(); i++) {
                    JSONObject object = resources.getJSONObject(i);
                    String regex = object.getString("regex");
                    String url = object.getString("url");
                    // Pairs with an empty regex or url are dropped, and a repeated regex keeps the
                    // last url.
                    if (!TextUtils.isEmpty(regex) && !TextUtils.isEmpty(url)) {
                        res.put(regex, url);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public int getImpressionUnit() {
        return configService.getInt("/root/controller/impressionUnit", 100);
    }

    public int getImpressionRatio() {
        return configService.getInt("/root/controller/impressionRatio", 50);
    }

    public int getImpressionCount() {
        return configService.getInt("/root/controller/impressionCount", 10);
    }


    private static final String PRE_LIVES_DOMAIN;
    public static final String PRE_OID_URL;
    public static final String DEFAULT_OID_URL;

    /**
     * These suffixes are initialized before the static block below runs, because static
     * initializers run in textual order; the block may then replace them for the TV app.
     */
    public static String L_QQ_DOMAIN = ".l.adserver.example";
    private static String QQ_DOMAIN = ".adserver.example";
    public static String VIDEO_QQ_DOMAIN = ".video.adserver.example";

    static {
        T_DOMAIN = "http://t" + L_QQ_DOMAIN;
        P_DOMAIN = "http://p" + L_QQ_DOMAIN;
        C_DOMAIN = "http://c" + L_QQ_DOMAIN;
        NEWS_DOMAIN = "http://news" + L_QQ_DOMAIN;

        String clientDomain = AdCoreSetting.CLIENT_DOMAIN;
        if (AdCoreSetting.getApp() == AdCoreSetting.APP.TV && !TextUtils.isEmpty(clientDomain)) {
            if (!clientDomain.startsWith(".")) {
                clientDomain = "." + clientDomain;
            }
            QQ_DOMAIN = ".play" + clientDomain;
            L_QQ_DOMAIN = ".l" + clientDomain;
            VIDEO_QQ_DOMAIN = ".play" + clientDomain;
            T_DOMAIN = "http://t-l" + QQ_DOMAIN;
            P_DOMAIN = "http://p-l" + QQ_DOMAIN;
            C_DOMAIN = "http://c-l" + QQ_DOMAIN;
            NEWS_DOMAIN = "http://news-l" + QQ_DOMAIN;
        }

        // Computed after the possible TV switch, so the lives, livep, vv and aid hosts use the
        // rewritten suffixes as well.
        LIVES_DOMAIN = "http://lives" + L_QQ_DOMAIN;
        LIVEP_DOMAIN = "http://livep" + L_QQ_DOMAIN;
        DP3_DOMAIN = AdCoreConfig.DP3_DOMAIN;
        VV_DOMAIN = "http://vv" + VIDEO_QQ_DOMAIN;
        AID_DOMAIN = "http://aid" + VIDEO_QQ_DOMAIN;

        // Every default URL below is derived from the domains above; the config service overrides
        // each one through its own path in the matching getter.
        DEFAULT_DP3_INSTANT_URL = DP3_DOMAIN + "/stdlog/?";
        DEFAULT_EXCEPTION_URL = DP3_DOMAIN + "/exception/";
        DEFAULT_MONITOR_URL = DP3_DOMAIN + "/qqvideo/?";
        DEFAULT_CONFIG_URL = DP3_DOMAIN + "/dynamic/?get_type=videosdk&platform=android";
        DEFAULT_FEEDBACK = DP3_DOMAIN + "/confstat/?setconf=videosdk";
        DEFAULT_DISLIKE_URL = P_DOMAIN + "/action?act=unlike_close&";
        DEFAULT_PLAY_STREAM_START_URL = P_DOMAIN + "/action?act=play_start";
        DEFAULT_PLAY_STREAM_COMPLETE_URL = P_DOMAIN + "/action?act=play_complete";
        DEFAULT_OID_URL = LIVES_DOMAIN + "/livemsg?";
        DEFAULT_FREQ_URL = LIVEP_DOMAIN + "/livemsg?o=169";
        DEFAULT_SECCLICK = P_DOMAIN + "/?";
        DEFAULT_MEDIA_URL = VV_DOMAIN + "/getvmind?";
        DEFAULT_ADID_URL = AID_DOMAIN + "/fcgi-bin/aid?";
        DEFAULT_EXPOSURE_URL = P_DOMAIN + "/p?";
        DEFAULT_CLICK_URL = C_DOMAIN + "/lclick?busi=ping&";
        DEFAULT_MIND_URL = P_DOMAIN + "/ping?t=s";
        DEFAULT_LVIEW_URL = NEWS_DOMAIN + "/app?";
        DEFAULT_PIC_MONITOR_URL = DP3_DOMAIN + "/qqnews/?";

        PRE_LIVES_DOMAIN = "http://pressplivew" + L_QQ_DOMAIN;
        PRE_OID_URL = PRE_LIVES_DOMAIN + "/livemsg?";
    }

    /**
     * Rebuilds the map on every call from the current feature string; when a type appears twice,
     * the later entry replaces the earlier one.
     */
    private HashMap<String, AdFeatureInfo> getFeatureListMap() {
        String features = getFeatureList();
        String[] featureList = features.split(";");
        HashMap<String, AdFeatureInfo> info = new HashMap<>();
        for (String feature : featureList) {
            AdFeatureInfo featureInfo = new AdFeatureInfo();
            featureInfo.fromString(feature);
            info.put(featureInfo.adType, featureInfo);
        }
        return info;
    }

    /**
     * Reuses the existing list by clearing it, so references held elsewhere see the new contents
     * instead of a stale copy.
     */
    private void parseOfflineCpdRules() {
        if (offlineRules != null) {
            offlineRules.clear();
        }

        if (offlineRules == null) {
            offlineRules = new ArrayList<>();
        }

        // Each config item is joined with ";" and the trailing separator removed, then the whole
        // string is split again; items ["a;b","c"] thus become three entries: a, b and c.
        ArrayList<String> list = configService.getStringList("/root/controller/offlineCpdStrategy/item[*]");
        StringBuilder info = new StringBuilder();
        if (!Utils.isEmpty(list)) {
            for (String line : list) {
                info.append(line);
                info.append(";");
            }
            info.deleteCharAt(info.length() - 1);
        }
        String rules = info.toString();
        String [] infos = rules.split(";");
        // An empty config list still yields one empty entry after the split, which goes to
        // OfflineRule.parseFromString like any other entry.
        if(Utils.isEmpty(infos)){
            return;
        }
        for (String info1 : infos) {
            if (info1 != null) {
                OfflineRule offlineRule = OfflineRule.parseFromString(info1);
                if (offlineRule != null) {
                    offlineRules.add(offlineRule);
                }
            }
        }
        SLog.d(TAG,"offlineRules: "+offlineRules);
        // When no entry parses into a rule, the built-in defaults from OfflineRule.defaultRules
        // are used, so the list is not left empty by bad or missing config.
        if (Utils.isEmpty(offlineRules)) {
            offlineRules.addAll(OfflineRule.defaultRules());
        }
    }

    /**
     * Parses the rules on first use; after that, only onConfigChange refreshes them, and only when
     * offline ads are supported.
     */
    public OfflineRule getOfflineRule(int durationInSeconds){
        if (offlineRules == null) {
            parseOfflineCpdRules();
        }
        // Iterates over a copy so the loop is not running over the shared list while
        // onConfigChange clears and refills it.
        ArrayList<OfflineRule> rules = new ArrayList<>(offlineRules);
        if (Utils.isEmpty(rules)) {
            return null;
        }
        // The range is minimum-inclusive and maximum-exclusive in minutes, and the first match in
        // list order wins: 150 seconds is 2.5 minutes, which matches a 2-to-5 rule but not a
        // 0-to-2.5 rule.
        float durationInMinutes = durationInSeconds / 60.0f;
        for (OfflineRule rule : rules) {
            if (rule != null && rule.getVideoMaxDura() > durationInMinutes && rule.getVideoMinDura() <= durationInMinutes) {
                return rule;
            }
        }
        return null;
    }

    /**
     * One parsed entry of the feature list; fields missing from an entry keep their defaults of
     * disabled and zero durations.
     */
    static class AdFeatureInfo {
        private String adType;
        private boolean enable = false;
        private int headDuration = 0;
        private int tailDuration = 0;

        /**
         * Example: "LWJ,true,15,1800" gives adType LWJ, enable true, head 15 and tail 1800;
         * "X,yes,abc" gives enable false and head 0, because only the exact text "true" enables a
         * type and non-numeric durations are ignored.
         */
        public void fromString(String info) {
            String[] feature = info.split(",");
            if (feature.length > 0) {
                adType = feature[0];
            }
            if (feature.length > 1) {
                enable = "true".equals(feature[1]);
            }
            if (feature.length > 2) {
                if (Utils.isNumeric(feature[2])) {
                    headDuration = Integer.parseInt(feature[2]);
                }
            }
            if (feature.length > 3) {
                if (Utils.isNumeric(feature[3])) {
                    tailDuration = Integer.parseInt(feature[3]);
                }
            }
        }
    }

    @Override
    public void onConfigChange() {
        SLog.i(TAG, "onConfigChange");
        // Offline rules are reparsed only when offline ads are supported; otherwise the previously
        // parsed list, or null, is kept.
        if (FeatureUtils.isSupportOfflineAd()) {
            parseOfflineCpdRules();
        }
    }

    /**
     * Same as update(false, false): no forced fetch and not a hot update.
     */
    public void update() {
        update(false);
    }

    public void update(boolean forceUpdate) {
        update(forceUpdate, false);
    }

    /**
     * The core config update runs on the calling thread, then file cache pruning is queued on the
     * background pool, so this method returns without waiting for pruning.
     */
    public void update(boolean forceUpdate, boolean hot) {
        AdCoreConfig.getInstance().update(forceUpdate, hot);
        WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                FileCache.updateCacheFiles();

                // 视频的缓存更新
                if (isEnableVideoCache()) {
                    AdVideoCache.updateCacheFiles(getMaxVideoCacheCount(), getVideoCacheExpiredTime());
                }
            }
        });
    }
}
