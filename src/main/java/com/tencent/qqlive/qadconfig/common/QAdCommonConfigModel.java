/*
 * Keeps the ad SDK's remote configuration in two halves that meet only in QADStorage. On the fetch
 * side, sendRequest posts an AdCommonConfigRequest, and onLoadFinish hands a successful response
 * to the IConfigLoadFinish listener. storetToCache then writes every field present in the
 * response's JSON under a flat key. On the read side, loadFromCache reads every key back with a
 * built-in default and replaces the configData snapshot that all getters read. The ConfigKey
 * strings serve both as JSON field names and as storage keys. Until loadFromCache has run, the
 * section getters return null and getConfigId returns "0".
 */
package com.tencent.qqlive.qadconfig.common;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigRequest;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;
import com.tencent.qqlive.qadconfig.adInfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdConfigData;
import com.tencent.qqlive.qadconfig.adInfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdMindInfoConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdRichMediaConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdSpeechReConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdWvpConfig;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.EncryptUtil;
import com.tencent.qqlive.qadstorage.QADStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Typed on AdCommonConfigResponse and also implements IModelListener, so the instance can receive
 * the results of the requests it sends through onLoadFinish.
 */
public class QAdCommonConfigModel extends AdCommonModel<AdCommonConfigResponse> implements AbstractModel.IModelListener {
    private static final String TAG = "QAdCommonConfigModel";
    /**
     * Replaced as a whole by each loadFromCache call and never edited by the response path. It is
     * null before the first load, which is why every getter checks it.
     */
    private QAdConfigData configData;

    /**
     * Set once in the constructor and may be null. It is told only about successful responses, so
     * a caller that needs to react to failures gets nothing through it.
     */
    private IConfigLoadFinish listener;

    /**
     * Package-private, so only code in this package can create the model. The instance passes
     * itself to register before any request is sent, so it is already in place as the listener
     * when the first sendRequest result arrives.
     */
    QAdCommonConfigModel(IConfigLoadFinish l) {
        listener = l;
        register(this);
    }

    /**
     * 远程配置拉取完成回调类
     */
    public interface IConfigLoadFinish {
        /**
         * Receives errCode 0 and the raw response, and is called before the response is written to
         * storage. isCache is passed through unchanged from onLoadFinish.
         */
        void onConfigLoadFinsh(int errCode, boolean isCache, AdCommonConfigResponse response);
    }

    /**
     * 配置Key
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigKey {
        /**
         * Every constant is used twice: as the field name looked up in the response JSON and as
         * the QADStorage key. Renaming a value therefore changes both, and any value stored under
         * the old name can no longer be read. Storage keys are flat. Section names such as
         * splashConfig only select a JSON object and never become part of a stored key.
         */
        String ConfigKey_configId = "configId";
        // appConfig
        String ConfigKey_appConfig = "appConfig";
        /**
         * Stored as the text of a JSON array, for example ["a","b"], and turned back into a list
         * of strings by initAppConfig.
         */
        String ConfigKey_AppConformWhiteList = "appJumpNativeAppConformWhiteList";
        String ConfigKey_TeensModeAppLimitEnable = "teensModeAppLimitEnable";
        String ConfigKey_RedirectNumUnInstallApp = "redirectNumUnInstallApp";
        String ConfigKey_TuringDIDSDKEnable = "turingDIDSDKEnable";
        String ConfigKey_EnableMiniProgramPreload = "enableMiniProgramPreload";
        // feedAdConfig
        String ConfigKey_feedAdConfig = "feedAdConfig";
        /**
         * The value starts with a capital A. JSON field lookup is case-sensitive, so the server
         * must send exactly this spelling.
         */
        String ConfigKey_adDetailRequestMaxPageCount = "AdDetailRequestMaxPageCount";
        String ConfigKey_enableDeepLinkOpenAppAd = "enableDeepLinkOpenAppAd";
        String ConfigKey_freshDataListMaxCount = "freshDataListMaxCount";
        String ConfigKey_enableNewExposureReport = "enableNewExposureReport";
        // wvpConfig
        String ConfigKey_wvpConfig = "wvpConfig";
        String ConfigKey_enableLandingPagePreload = "enableLandingPagePreload";
        String ConfigKey_landingPagePreloadType = "landingPagePreloadType";
        String ConfigKey_landingPagePreloadMaterialValidTime = "landingPagePreloadMaterialValidTime";
        String ConfigKey_onlyWifi = "onlyWifi";
        String ConfigKey_enforceSysWebview = "enforceSysWebview";

        // SplashConfig
        String ConfigKey_splashConfig = "splashConfig";
        String ConfigKey_enableNewSdk = "enableNewSdk";
        String ConfigKey_splashAdClose = "splashAdClose";
        String ConfigKey_splashRealtimePollTimeout = "splashRealtimePollTimeout";
        /**
         * The prefix is spelled Configkey_ with a lowercase k, unlike its neighbours. Both the
         * reader and the writer refer to it by that spelling.
         */
        String Configkey_splashRealtimePollMaxRetryTimes = "splashRealtimePollMaxRetryTimes";
        String ConfigKey_splashPreloadTimeout = "splashPreloadTimeout";
        String ConfigKey_splashPreloadRetryTimes = "splashPreloadRetryTimes";
        String ConfigKey_splashJumpNativeAppWhiteList = "splashJumpNativeAppWhiteList";
        String ConfigKey_splashPreloadInterval = "splashPreloadInterval";
        String ConfigKey_splashDp3ReportInterval = "splashDp3ReportInterval";
        String ConfigKey_splashPreloadDelay = "splashPreloadDelay";
        String ConfigKey_miniProgramDialogTimeout = "miniProgramDialogTimeout";
        String ConfigKey_enableHotLaunchSplashAd = "enableHotLaunchSplashAd";
        String ConfigKey_isLandscapeHotStartSplashOpen = "isLandscapeHotStartSplashOpen";
        String ConfigKey_enableContinueTransfer = "enableContinueTransfer";
        String ConfigKey_hotLaunchAdMinbackgroundTime = "hotLaunchAdMinbackgroundTime";
        String ConfigKey_hotLaunchAdTotalTimeoutIntervalMS = "hotLaunchAdTotalTimeoutIntervalMS";
        String ConfigKey_coldLaunchAdTotalTimeoutIntervalMS = "coldLaunchAdTotalTimeoutIntervalMS";
        String ConfigKey_splashLinkADFocusSeekMaxTimeANDPlayDurationGap = "splashLinkADFocusSeekMaxTimeANDPlayDurationGap";
        String ConfigKey_splashLinkADFocusCanInsertDeadTime = "splashLinkADFocusCanInsertDeadTime";
        String ConfigKey_isRealtimeBestOrderEnable = "isRealtimeBestOrderEnable";
        String ConfigKey_enableSkipFirstOrderInNoResource = "enableSkipFirstOrderInNoResource";
        String ConfigKey_isSplashForbiddenEncryptData = "isSplashForbiddenEncryptData";
        String ConfigKey_isSplashUseNewEncryptData = "isSplashUseNewEncryptData";

        // landingViewConfig
        String ConfigKey_landingViewConfig = "landingViewConfig";
        /**
         * The Java name reads appLike, but the JSON field and the storage key are
         * appLinkRegexList.
         */
        String ConfigKey_appLikeRegexList = "appLinkRegexList";
        String ConfigKey_enableLandingViewAllShare = "enableLandingViewAllShare";
        String ConfigKey_browserShouldLeaveApplication = "browserShouldLeaveApplication";
        String ConfigKey_shouldUseInAppstore = "shouldUseInAppstore";
        String ConfigKey_enableLandingViewBlockAppJump = "enableLandingViewBlockAppJump";
        String ConfigKey_landingViewAppWhitelist = "landingViewAppWhitelist";
        String ConfigKey_enablewkwebview = "enablewkwebview";
        String ConfigKey_useX5 = "useX5";
        String ConfigKey_preloadDomainWhitelist = "preloadDomainWhitelist";
        String ConfigKey_appStoreDomainWhitelist = "appStoreDomainWhitelist";
        String ConfigKey_useAppStore = "useAppStore";

        // speechRecognizeConfig
        String ConfigKey_speechRecognizeConfig = "speechRecognizeConfig";
        String ConfigKey_voiceAdAppKeys = "voiceAdAppKeys";
        String ConfigKey_voiceAdTokenUrl = "voiceAdTokenUrl";
        String ConfigKey_voiceAdRecognizeUrl = "voiceAdRecognizeUrl";
        /**
         * The Java name says voiceAdConfig, but the JSON field and the storage key are
         * voiceConfig.
         */
        String ConfigKey_voiceAdConfig = "voiceConfig";

        // richMediaConfig
        String ConfigKey_richMediaConfig = "richMediaConfig";
        String ConfigKey_insideVideoRichAdTimeOutInterval = "insideVideoRichAdTimeOutInterval";
        String ConfigKey_insideVideoMaxRichMediaFiles = "insideVideoMaxRichMediaFiles";
        String ConfigKey_splashRichAdTimeoutInterval = "splashRichAdTimeoutInterval";
        String ConfigKey_enableBlockWebviewAlert = "enableBlockWebviewAlert";
        String ConfigKey_shareScript = "shareScript";
        /**
         * Holds URL-encoded JSON text exactly as received. Decoding into regex-to-url pairs
         * happens only when initRichMediaConfig reads it.
         */
        String ConfigKey_h5Resource = "h5Resource";
        String ConfigKey_anchorRichAdTimeOutInterval = "anchorRichAdTimeOutInterval";

        // mindInfoConfig
        String ConfigKey_mindInfoConfig = "mindInfoConfig";
        String ConfigKey_platForm = "platForm";
        String ConfigKey_clientVersion = "clientVersion";
        String ConfigKey_encryptVersion = "encryptVersion";
        String ConfigKey_mediaServer = "mediaServer";

        // serverInfoConfig
        String ConfigKey_serverInfoConfig = "serverInfoConfig";
        /**
         * For this group, storetToCache removes the stored value when the field is missing from
         * serverInfoConfig. The next load then falls back to the built-in default.
         */
        String ConfigKey_prerollAdDomain = "prerollAdDomain";
        String ConfigKey_adServerDomain = "adServerDomain";
        String ConfigKey_dp3ServerUrl = "dp3ServerUrl";
        String ConfigKey_wisdomServerUrl = "wisdomServerUrl";
        String ConfigKey_emptyReportUrl = "emptyReportUrl";
        String ConfigKey_reportUrl = "reportUrl";
        String ConfigKey_checkAppInstallStateConfig = "checkAppInstallStateConfig";
        String ConfigKey_needCheckPkgList = "needCheckPkgList";

        // insideVideoAdConfig
        String ConfigKey_insideVideoAdConfig = "insideVideoAdConfig";
        /**
         * Every value in this group is written with getInt, getBoolean or getString. A value of
         * the wrong type therefore throws and stops the rest of storetToCache.
         */
        String ConfigKey_crashFreeAdInterval = "crashFreeAdInterval";
        String ConfigKey_vidFreeAdInterval = "vidFreeAdInterval";
        String ConfigKey_liveVidFreeAdInterval = "liveVidFreeAdInterval";
        String ConfigKey_enableVideoCache = "enableVideoCache";
        String ConfigKey_maxCacheResponseListTimes = "maxCacheResponseListTimes";
        String ConfigKey_maxVideoCacheExpirtedTime = "maxVideoCacheExpirtedTime";
        String ConfigKey_maxVideoCacheCount = "maxVideoCacheCount";
        String ConfigKey_maxCanvasPreloadPageCount = "maxCanvasPreloadPageCount";
        String ConfigKey_warnerAlertViewMessage = "warnerAlertViewMessage";
        String ConfigKey_anchorAdBatchUpdateStepInterval = "anchorAdBatchUpdateStepInterval";
        String ConfigKey_anchorAdPreUpdateInterval = "anchorAdPreUpdateInterval";
        String ConfigKey_anchorAdUpdateTimeOutInterval = "anchorAdUpdateTimeOutInterval";
        String ConfigKey_anchorAdCacheExpireTime = "anchorAdCacheExpireTime";
        String ConfigKey_prerollPreloadAdInterval = "prerollPreloadAdInterval";
        String ConfigKey_postrollLoadAdInterval = "postrollLoadAdInterval";
        String ConfigKey_midrollCountDownDuration = "midrollCountDownDuration";
        String ConfigKey_loadAdTimeoutInterval = "loadAdTimeoutInterval";
        String ConfigKey_offlineLoadAdTimeoutInterval = "offlineLoadAdTimeoutInterval";
        String ConfigKey_prerollOfflineAdVideoMiniDuration = "prerollOfflineAdVideoMiniDuration";
        String ConfigKey_preloadImageAdUpdateRequestInterval = "preloadImageAdUpdateRequestInterval";
        String ConfigKey_prerollofflineAdVideoRequestInterval = "prerollofflineAdVideoRequestInterval";
        String ConfigKey_interactAdVideoMaxShowInterval = "interactAdVideoMaxShowInterval";
        String ConfigKey_adVideoPreLoadInterval = "adVideoPreLoadInterval";
        String ConfigKey_enableInteractVideoAd = "enableInteractVideoAd";
        String ConfigKey_enableMaxView = "enableMaxView";
        String ConfigKey_enableMaxViewPreload = "enableMaxViewPreload";
        String ConfigKey_maxViewPreloadDelayDuration = "maxViewPreloadDelayDuration";
        String ConfigKey_maxViewPreloadMaxNumber = "maxViewPreloadMaxNumber";
        String ConfigKey_maxViewScaleAnimDelay = "maxViewScaleAnimDelay";
    }

    /**
     * Copies the field into a local first, so the null check and the dereference use the same
     * snapshot even if loadFromCache swaps it in between. The other section getters follow the
     * same pattern.
     */
    QAdAppConfig getAppConfig() {
        QAdConfigData configData = this.configData;
        return configData == null ? null : configData.appConfig;
    }

    QAdFeedAdConfig getFeedAdConfig() {
        QAdConfigData configData = this.configData;
        return configData == null ? null : configData.feedAdConfig;
    }

    QAdWvpConfig getWvpConfig() {
        QAdConfigData configData = this.configData;
        return configData == null ? null : configData.wvpConfig;
    }

    QAdSpeechReConfig getSpeechReConfig() {
        QAdConfigData configData = this.configData;
        return configData == null ? null : configData.speechReConfig;
    }

    QAdMindInfoConfig getMindInfoConfig() {
        QAdConfigData configData = this.configData;
        return configData == null ? null : configData.mindInfoConfig;
    }

    QAdSplashConfig getSplashConfig() {
        QAdConfigData configData = this.configData;
        return configData == null ? null : configData.splashConfig;
    }

    QAdLoadingViewConfig getLoadingViewConfig() {
        QAdConfigData configData = this.configData;
        return configData == null ? null : configData.loadingViewConfig;
    }

    QAdRichMediaConfig getRichMediaConfig() {
        QAdConfigData configData = this.configData;
        return configData == null ? null : configData.richMediaConfig;
    }

    QAdServerInfoConfig getServerInfoConfig() {
        QAdConfigData configData = this.configData;
        return configData == null ? null : configData.serverInfoConfig;
    }

    QAdInsideVideoConfig getInsideVideoConfig() {
        QAdConfigData configData = this.configData;
        return configData == null ? null : configData.insideVideoConfig;
    }

    /**
     * Builds a new snapshot from storage alone; nothing is fetched here. On a first run with empty
     * storage, every section holds only the defaults written into the init methods. Values saved
     * by storetToCache become visible only when this method runs again, because the response path
     * never touches configData.
     */
    void loadFromCache() {
        this.configData = new QAdConfigData();
        // Falls back to "0", the same value getConfigId reports before any load. A fresh install
        // and an unloaded model therefore report the same id.
        configData.configId = QADStorage.get(ConfigKey.ConfigKey_configId,"0");
        // Each init method reads only its own keys and returns a new object. No assignment here
        // depends on another, so their order can change freely.
        configData.splashConfig = initSplashConfig();
        configData.loadingViewConfig = initDefaultLoadingViewConfig();
        configData.mindInfoConfig = initDefaultMindInfoConfig();
        configData.richMediaConfig = initRichMediaConfig();
        configData.speechReConfig = initSpeechReConfig();
        configData.serverInfoConfig = initServerInfoConfig();
        configData.insideVideoConfig = initInsideVideoConfig();
        configData.appConfig = initAppConfig();
        configData.feedAdConfig = initFeedAdConfig();
        configData.wvpConfig = initWvpConfig();
    }

    /**
     * Returns "0" when no snapshot exists yet. Otherwise it returns the id stored by the last
     * response that carried a configId.
     */
    String getConfigId(){
        QAdConfigData configData = this.configData;
        return configData == null ? "0" : configData.configId;
    }

    //-------------- AdCommonModel --------------
    @Override
    protected Object sendRequest() {
        // Each call builds a new request with a fresh UUID as requestId. The instance passes
        // itself to the helper, so the response comes back through onLoadFinish. The helper's
        // return value is handed back unchanged.
        QAdLog.i(TAG, "sendRequest");
        AdCommonConfigRequest request = new AdCommonConfigRequest();
        request.requestId = AdCoreUtils.getUUID();
        return QAdRequestHelper.sendJceRequest(request, this);
    }

    //-------------- QAdConfig Parser--------------
    private QAdAppConfig initAppConfig() {
        // Starts from a new QAdAppConfig. Any list that is not parsed keeps whatever that class
        // sets by default.
        QAdAppConfig config = new QAdAppConfig();

        // The whitelist was saved as JSON array text. Null or empty text skips parsing entirely.
        String appConform = QADStorage.get(ConfigKey.ConfigKey_AppConformWhiteList, null);
        if (appConform != null && appConform.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(appConform);
                // A stored empty array is skipped the same way, so the list field is left as
                // QAdAppConfig set it.
                if (jsonArray.length() != 0) {
                    int len = jsonArray.length();
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < len; ++i) {
                        // If any element fails to read, the exception jumps past the assignment
                        // below. The field never receives a half-filled list.
                        strings.add(jsonArray.getString(i));
                    }
                    config.appJumpNativeAppConformWhiteList = strings;
                }
            } catch (JSONException e) {
                // A bad whitelist is only logged. The scalar fields below are still read, so one
                // corrupt entry does not cost the rest of the section.
                QAdLog.e(TAG, "parse appJumpNativeAppConformWhiteList error, msg=" + e.getMessage());
            }
        }

        config.teensModeEnable = QADStorage.get(ConfigKey.ConfigKey_TeensModeAppLimitEnable, false);
        // Defaults to 5 when the key was never stored. storetToCache also uses 5 as its optInt
        // fallback, so a non-numeric value in a response ends up as 5 too.
        config.numUnInstallApp = QADStorage.get(ConfigKey.ConfigKey_RedirectNumUnInstallApp, 5);
        config.turingDIDSDKEnable = QADStorage.get(ConfigKey.ConfigKey_TuringDIDSDKEnable, false);
        // Defaults to true here, and the writer's optBoolean fallback is also true. An unreadable
        // value and a missing key behave the same.
        config.enableMiniProgramPreload = QADStorage.get(ConfigKey.ConfigKey_EnableMiniProgramPreload, true);
        return config;
    }

    private QAdFeedAdConfig initFeedAdConfig() {
        QAdFeedAdConfig config = new QAdFeedAdConfig();

        // Defaults: 10 pages for detail requests and 6 for the fresh data list, whenever the
        // response never carried these fields.
        config.adDetailRequestMaxPageCount = QADStorage.get(ConfigKey.ConfigKey_adDetailRequestMaxPageCount, 10);
        config.enableDeepLinkOpenAppAd = QADStorage.get(ConfigKey.ConfigKey_enableDeepLinkOpenAppAd, true);
        config.freshDataListMaxCount = QADStorage.get(ConfigKey.ConfigKey_freshDataListMaxCount, 6);
        config.enableNewExposureReport = QADStorage.get(ConfigKey.ConfigKey_enableNewExposureReport, false);
        return config;
    }

    private QAdWvpConfig initWvpConfig() {
        QAdWvpConfig config = new QAdWvpConfig();

        // Preloading is on by default. storetToCache writes this key with optBoolean and no
        // fallback, so a present but non-boolean value is stored as false.
        config.enableLandingPagePreload = QADStorage.get(ConfigKey.ConfigKey_enableLandingPagePreload, true);
        config.landingPagePreloadType = QADStorage.get(ConfigKey.ConfigKey_landingPagePreloadType, "");
        // storetToCache writes this key with optLong. A present but non-numeric value is stored as
        // 0 and then replaces the 28800 default.
        config.landingPagePreloadMaterialValidTime = QADStorage.get(ConfigKey.ConfigKey_landingPagePreloadMaterialValidTime, 28800);
        // Defaults to true. As with the other wvp flags, a non-boolean value in a response is
        // stored as false.
        config.onlyWifi = QADStorage.get(ConfigKey.ConfigKey_onlyWifi, true);
        config.enforceSysWebview = QADStorage.get(ConfigKey.ConfigKey_enforceSysWebview, false);
        return config;
    }

    private QAdSpeechReConfig initSpeechReConfig() {
        // All four fields fall back to built-in values, so a fresh install still gets a complete
        // speech configuration.
        QAdSpeechReConfig config = new QAdSpeechReConfig();

        // Starts as an empty string rather than null. If decoding fails below, the QADStorage
        // fallback is still a non-null string.
        String defaultkeys = "";
        try {
            // The built-in default is kept Base64-encoded and then passed through
            // EncryptUtil.decode. Only the resulting text is used. UTF-8 is a charset every Java
            // platform must support, so the catch below is not expected to run.
            byte[] decodeData = EncryptUtil.base64Decode("fA5rEA5hDmLi4Mgt/DzG3s0IA9v/f9FZ2uYvzxyVXBcJHLv00UG6DAY7RECCGrqqzddk+OUbh5I=".getBytes("UTF-8"));
            byte[] decryptedData = EncryptUtil.decode(decodeData);
            // This build's EncryptUtil key is not the one the text was encoded with: null, no default.
            if (decryptedData != null) {
                defaultkeys = new String(decryptedData, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            QAdLog.e(TAG, "parse voiceAdAppKeys error, msg=" + e.getMessage());
        }
        // A value saved from a response always takes precedence over the decoded default.
        config.voiceAdAppKeys = QADStorage.get(ConfigKey.ConfigKey_voiceAdAppKeys, defaultkeys);
        String defaultRecognizeUrl = "https://api.weixin.qq.com/semantic/voicereco";
        // These fixed endpoints apply only until speechRecognizeConfig supplies its own.
        // storetToCache saves whatever string arrives, with no emptiness check.
        config.voiceAdRecognizeUrl = QADStorage.get(ConfigKey.ConfigKey_voiceAdRecognizeUrl, defaultRecognizeUrl);
        String defaultTokenUrl = "https://api.weixin.qq.com/cgi-bin/token";
        config.voiceAdTokenUrl = QADStorage.get(ConfigKey.ConfigKey_voiceAdTokenUrl,defaultTokenUrl);
        String defaultVoiceAdConfig = "";
        // Defaults to an empty string. The voiceConfig text is stored and returned as received,
        // without being parsed here.
        config.voiceAdConfig = QADStorage.get(ConfigKey.ConfigKey_voiceAdConfig, defaultVoiceAdConfig);
        return config;
    }

    private QAdLoadingViewConfig initDefaultLoadingViewConfig() {
        // Reads three JSON-array lists and several flags. Each list is parsed on its own, so a
        // corrupt list leaves the others and the flags intact.
        QAdLoadingViewConfig config = new QAdLoadingViewConfig();

        // Same pattern as the app whitelist: null or empty text, or an empty array, leaves
        // appLinkRegexList as QAdLoadingViewConfig initialises it.
        String appLink = QADStorage.get(ConfigKey.ConfigKey_appLikeRegexList, null);
        if (appLink != null && appLink.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(appLink);
                if (jsonArray.length() != 0) {
                    int len = jsonArray.length();
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < len; ++i) {
                        strings.add(jsonArray.getString(i));
                    }
                    config.appLinkRegexList = strings;
                }
            } catch (JSONException e) {
                QAdLog.e(TAG, "parse appLinkRegexList error, msg=" + e.getMessage());
            }
        }

        // The two share-related flags default to false and the two app-store and block-jump flags
        // to true. storetToCache writes these with getBoolean, so only readable booleans ever
        // reach storage.
        config.enableLandingViewAllShare = QADStorage.get(ConfigKey.ConfigKey_enableLandingViewAllShare, false);
        config.browserShouldLeaveApplication = QADStorage.get(ConfigKey.ConfigKey_browserShouldLeaveApplication, false);
        config.shouldUseInAppstore = QADStorage.get(ConfigKey.ConfigKey_shouldUseInAppstore, true);
        config.enableLandingViewBlockAppJump = QADStorage.get(ConfigKey.ConfigKey_enableLandingViewBlockAppJump, true);

        // The landing-view app whitelist follows the same parse rules as appLinkRegexList:
        // assignment happens only after every element has been read.
        String appWhiteList = QADStorage.get(ConfigKey.ConfigKey_landingViewAppWhitelist, null);
        if (appWhiteList != null && appWhiteList.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(appWhiteList);
                if (jsonArray.length() != 0) {
                    int len = jsonArray.length();
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < len; ++i) {
                        strings.add(jsonArray.getString(i));
                    }
                    config.landingViewAppWhitelist = strings;
                }
            } catch (JSONException e) {
                QAdLog.e(TAG, "parse landingViewAppWhitelist error, msg=" + e.getMessage());
            }
        }
        // Both web view flags default to false. useX5 is written with optBoolean, so a bad value
        // in a response is stored as false rather than aborting the save.
        config.enablewkwebview = QADStorage.get(ConfigKey.ConfigKey_enablewkwebview, false);
        config.useX5 = QADStorage.get(ConfigKey.ConfigKey_useX5, false);
        // Parsed into landingPagePreloadDomainWhiteList. The field name differs from the storage
        // key preloadDomainWhitelist.
        String whiteDomain = QADStorage.get(ConfigKey.ConfigKey_preloadDomainWhitelist,null);
        if (whiteDomain != null && whiteDomain.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(whiteDomain);
                if (jsonArray.length() != 0) {
                    int len = jsonArray.length();
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < len; ++i) {
                        strings.add(jsonArray.getString(i));
                    }
                    config.landingPagePreloadDomainWhiteList = strings;
                }
            } catch (JSONException e) {
                QAdLog.e(TAG, "parse landingPagePreloadDomainWhiteList error, msg=" + e.getMessage());
            }
        }

        // Parsed under looser rules than the other lists. Only null is skipped, every Exception is
        // caught, empty entries are dropped, and the list is assigned even when it ends up empty.
        String appstorefio = QADStorage.get(ConfigKey.ConfigKey_appStoreDomainWhitelist,null);
        if (appstorefio != null) {
            try {
                JSONArray jsonArray = new JSONArray(appstorefio);
                ArrayList<String> whiteDomainList = new ArrayList<>();
                // Example: stored text ["a.com","","b.com"] yields a two-entry list, a.com and
                // b.com, because TextUtils.isEmpty filters out the blank middle entry.
                for(int k = 0,len = jsonArray.length(); k < len; k++){
                    String  domain = jsonArray.getString(k);
                    if(!TextUtils.isEmpty(domain)){
                        whiteDomainList.add(domain);
                    }
                }
                // Unlike the other lists, an empty result is still assigned. A stored [] therefore
                // produces an empty list rather than leaving the field untouched.
                config.domainWhitelistCanCallAppStoreJsapi = whiteDomainList;
            } catch (Exception e) {
                QAdLog.e(TAG, "parse appStoreDomainWhitelist error, msg=" + e.getMessage());
            }
        }
        // Defaults to true and is written with optBoolean(…, true). A missing key and a
        // non-boolean value both end up true.
        config.useAppStore = QADStorage.get(ConfigKey.ConfigKey_useAppStore,true);

        return config;
    }

    private QAdMindInfoConfig initDefaultMindInfoConfig() {
        // Mind-info defaults apply until a response carries mindInfoConfig. platForm is then
        // written with getInt, and the other fields with getString.
        QAdMindInfoConfig config = new QAdMindInfoConfig();

        config.platForm = QADStorage.get(ConfigKey.ConfigKey_platForm, 10403);
        config.clientVersion = QADStorage.get(ConfigKey.ConfigKey_clientVersion, "1.0");
        config.encryptVersion = QADStorage.get(ConfigKey.ConfigKey_encryptVersion, "1.0");
        // Built-in media server used until storetToCache saves a mediaServer string. Any non-null
        // string, including an empty one, replaces it.
        String mediaUrl = "http://vv.media.example/getvmind?otype=xml&";
        config.mediaServer =QADStorage.get(ConfigKey.ConfigKey_mediaServer,mediaUrl);
        return config;
    }

    private QAdSplashConfig initSplashConfig() {
        // Every splash field has a read default here. A few of the writer's fallbacks differ from
        // these, which matters only when a response sends a value of the wrong type.
        QAdSplashConfig config = new QAdSplashConfig();

        // Reads true when the key was never stored. The writer's optBoolean fallback is false, so
        // a non-boolean enableNewSdk in a response turns the flag off.
        config.enableNewSDK = QADStorage.get(ConfigKey.ConfigKey_enableNewSdk, true);
        config.splashAdClose = QADStorage.get(ConfigKey.ConfigKey_splashAdClose, false);

        // Stored under enableHotLaunchSplashAd but assigned to isHotStartSplashOpen. The config
        // field and the key do not share a name.
        config.isHotStartSplashOpen = QADStorage.get(ConfigKey.ConfigKey_enableHotLaunchSplashAd, false);

        config.isLandscapeHotStartSplashOpen = QADStorage.get(ConfigKey.ConfigKey_isLandscapeHotStartSplashOpen,false);

        config.enableContinueTransfer = QADStorage.get(ConfigKey.ConfigKey_enableContinueTransfer,true);

        // The default is 600. The writer's optInt fallback is also 600, so an unreadable number
        // leaves the effective value unchanged.
        config.hotLaunchAdMinbackgroundTime = QADStorage.get(ConfigKey.ConfigKey_hotLaunchAdMinbackgroundTime,600);

        config.hotLaunchAdTotalTimeoutIntervalMS = QADStorage.get(ConfigKey.ConfigKey_hotLaunchAdTotalTimeoutIntervalMS,1000);

        config.coldLaunchAdTotalTimeoutIntervalMS = QADStorage.get(ConfigKey.ConfigKey_coldLaunchAdTotalTimeoutIntervalMS,1000);

        // The default is 5 * 1000 = 5000, the same product the writer uses as its optInt fallback.
        config.splashLinkADFocusSeekMaxTimeANDPlayDurationGap = QADStorage.get(ConfigKey.ConfigKey_splashLinkADFocusSeekMaxTimeANDPlayDurationGap,5 * 1000);

        // The default is 10 * 60 * 1000 = 600000. The writer uses the same expression as its
        // fallback, so both paths agree.
        config.splashLinkADFocusCanInsertDeadTime = QADStorage.get(ConfigKey.ConfigKey_splashLinkADFocusCanInsertDeadTime,10 * 60 * 1000);

        config.isRealtimeBestOrderEnable = QADStorage.get(ConfigKey.ConfigKey_isRealtimeBestOrderEnable,false);

        config.splashRealtimePollTimeout = QADStorage.get(ConfigKey.ConfigKey_splashRealtimePollTimeout, 1000);
        // Uses the Configkey_ spelling of the key constant. The default of 3 matches the writer's
        // fallback.
        config.splashRealtimePollMaxRetryTimes = QADStorage.get(ConfigKey.Configkey_splashRealtimePollMaxRetryTimes, 3);
        config.splashPreloadTimeout = QADStorage.get(ConfigKey.ConfigKey_splashPreloadTimeout, 30);
        config.splashPreloadRetryTimes = QADStorage.get(ConfigKey.ConfigKey_splashPreloadRetryTimes, 3);

        // There is no default whitelist. Unless a response has stored a non-empty array,
        // splashJumpNativeAppWhiteList keeps QAdSplashConfig's own value.
        String defaultWhiteList = null;
        String appJumpNativeAppWhiteList = QADStorage.get(ConfigKey.ConfigKey_splashJumpNativeAppWhiteList, defaultWhiteList);
        if (appJumpNativeAppWhiteList != null && appJumpNativeAppWhiteList.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(appJumpNativeAppWhiteList);
                if (jsonArray.length() != 0) {
                    int len = jsonArray.length();
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < len; ++i) {
                        strings.add(jsonArray.getString(i));
                    }
                    // Assigned only after every element is read, so a JSONException partway
                    // through leaves the field untouched.
                    config.splashJumpNativeAppWhiteList = strings;
                }
            } catch (JSONException e) {
                QAdLog.e(TAG, "parse splashJumpNativeAppWhiteList error, msg=" + e.getMessage());
            }
        }

        // The defaults 600, 120, 3 and 15 are the same numbers the writer passes as optInt
        // fallbacks for these four keys.
        config.splashPreloadInterval = QADStorage.get(ConfigKey.ConfigKey_splashPreloadInterval, 600);
        config.splashDp3ReportInterval = QADStorage.get(ConfigKey.ConfigKey_splashDp3ReportInterval, 120);
        config.splashPreloadDelay = QADStorage.get(ConfigKey.ConfigKey_splashPreloadDelay, 3);
        config.miniProgramDialogTimeout = QADStorage.get(ConfigKey.ConfigKey_miniProgramDialogTimeout, 15);

        config.enableSkipFirstOrderInNoResource = QADStorage.get(ConfigKey.ConfigKey_enableSkipFirstOrderInNoResource,false);

        // Both encryption flags default to false, and the writer falls back to false too. They
        // switch on only when a response sends true.
        config.isSplashForbiddenEncryptData = QADStorage.get(ConfigKey.ConfigKey_isSplashForbiddenEncryptData,false);
        config.isSplashUseNewEncryptData = QADStorage.get(ConfigKey.ConfigKey_isSplashUseNewEncryptData,false);

        return config;
    }

    private QAdRichMediaConfig initRichMediaConfig() {
        // The four numeric defaults (4, 30, 30 and 2) hold until richMediaConfig supplies
        // integers. The writer uses getInt for them.
        QAdRichMediaConfig config = new QAdRichMediaConfig();
        config.insideVideoRichAdTimeOutInterval = QADStorage.get(ConfigKey.ConfigKey_insideVideoRichAdTimeOutInterval, 4);
        config.insideVideoMaxRichMediaFiles = QADStorage.get(ConfigKey.ConfigKey_insideVideoMaxRichMediaFiles, 30);
        config.anchorRichAdTimeOutInterval = QADStorage.get(ConfigKey.ConfigKey_anchorRichAdTimeOutInterval, 30);
        config.splashRichAdTimeoutInterval = QADStorage.get(ConfigKey.ConfigKey_splashRichAdTimeoutInterval, 2);
        config.enableBlockWebviewAlert = QADStorage.get(ConfigKey.ConfigKey_enableBlockWebviewAlert, false);
        // shareScript is kept as raw text. It is stored and returned as received, with no decoding
        // or parsing.
        config.shareScript = QADStorage.get(ConfigKey.ConfigKey_shareScript,"");
        // The stored value is URL-encoded JSON. An empty or missing value skips parsing and leaves
        // config.h5Resource as the class creates it.
        String h5ResourceMapping = QADStorage.get(ConfigKey.ConfigKey_h5Resource, "");
        if (!TextUtils.isEmpty(h5ResourceMapping)) {
            try {
                // Decoding must come before parsing, because the stored text is in URL-encoded
                // form. For example, %5B becomes [ and %7B becomes {.
                String urlDecode = URLDecoder.decode(h5ResourceMapping,"UTF-8");
                JSONArray array = new JSONArray(urlDecode);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // getString throws when regex or url is missing. The catch then stops the
                    // loop, but pairs already put into the map stay there. With three entries
                    // where the second lacks url, only the first is kept.
                    String regex = jsonObject.getString("regex");
                    String url = jsonObject.getString("url");
                    // Pairs with an empty regex or an empty url are skipped and parsing continues.
                    // A missing field, by contrast, ends the loop.
                    if (!TextUtils.isEmpty(regex) && !TextUtils.isEmpty(url)) {
                        config.h5Resource.put(regex,url);
                    }
                }
            } catch (Exception e) {
                // Any failure, whether URL decoding, JSON syntax or a missing field, is caught
                // here. Nothing is logged through QAdLog, and the method still returns the config.
                e.printStackTrace();
            }
        }
        return config;
    }

    private QAdServerInfoConfig initServerInfoConfig() {
        // Five endpoint defaults, each replaced only by a non-empty value from serverInfoConfig.
        // When storetToCache removes a key because the field was missing, the default returns on
        // the next load.
        QAdServerInfoConfig config = new QAdServerInfoConfig();
        String prerollAdDomainUrl = "http://lives.ads.example";
        config.prerollAdDomain = QADStorage.get(ConfigKey.ConfigKey_prerollAdDomain, prerollAdDomainUrl);
        String adServerDomainUrl = "http://news.ads.example";
        config.adServerDomain = QADStorage.get(ConfigKey.ConfigKey_adServerDomain, adServerDomainUrl);
        String dp3ServerUrl = "http://dp3.ads.example/stdlog";
        config.dp3ServerUrl = QADStorage.get(ConfigKey.ConfigKey_dp3ServerUrl, dp3ServerUrl);
        String wisdomServerUrl = "http://p.ads.example/ping?t=s";
        config.wisdomServerUrl = QADStorage.get(ConfigKey.ConfigKey_wisdomServerUrl, wisdomServerUrl);
        String emptyServerUrl = "http://p.ads.example/p?";
        config.emptyReportUrl = QADStorage.get(ConfigKey.ConfigKey_emptyReportUrl, emptyServerUrl);
        return config;
    }

    private QAdInsideVideoConfig initInsideVideoConfig() {
        QAdInsideVideoConfig config = new QAdInsideVideoConfig();
        // crashFreeAdInterval, liveVidFreeAdInterval and vidFreeAdInterval all default to 600.
        config.crashFreeAdInterval = QADStorage.get(ConfigKey.ConfigKey_crashFreeAdInterval, 600);
        config.liveVidFreeAdInterval = QADStorage.get(ConfigKey.ConfigKey_liveVidFreeAdInterval, 600);
        config.vidFreeAdInterval = QADStorage.get(ConfigKey.ConfigKey_vidFreeAdInterval, 600);


        config.maxCacheResponseListTimes = QADStorage.get(ConfigKey.ConfigKey_maxCacheResponseListTimes, 3);
        config.enableVideoCache = QADStorage.get(ConfigKey.ConfigKey_enableVideoCache, true);
        // Defaults: 21 for cache expiry, 30 for the cache count and 2 for canvas preload pages.
        // The writer stores them with getInt, so fractional values arrive truncated.
        config.maxVideoCacheExpirtedTime = QADStorage.get(ConfigKey.ConfigKey_maxVideoCacheExpirtedTime, 21);
        config.maxVideoCacheCount = QADStorage.get(ConfigKey.ConfigKey_maxVideoCacheCount, 30);
        config.maxCanvasPreloadPageCount = QADStorage.get(ConfigKey.ConfigKey_maxCanvasPreloadPageCount, 2);

        // The default is a fixed Chinese notice text. It is replaced by warnerAlertViewMessage
        // from a response, and even an empty string from the server replaces it, because the
        // writer stores any string.
        String messages= "为了给星河影音用户提供更多优质美剧，应版权方要求，VIP会员在观看该版权美剧时无法免广告（《吸血鬼日记》《破产姐妹》《无耻之徒》等）。我们会为VIP会员用户继续争取免广告权益，请你继续支持，谢谢！";
        config.warnerAlertViewMessage = QADStorage.get(ConfigKey.ConfigKey_warnerAlertViewMessage, messages);
        // The default is 10 * 60 = 600. The anchor-ad step, timeout and expiry defaults follow:
        // 300, 2 and 7.
        config.anchorAdPreUpdateInterval = QADStorage.get(ConfigKey.ConfigKey_anchorAdPreUpdateInterval, 10 * 60);
        config.anchorAdBatchUpdateStepInterval = QADStorage.get(ConfigKey.ConfigKey_anchorAdBatchUpdateStepInterval, 300);
        config.anchorAdUpdateTimeOutInterval = QADStorage.get(ConfigKey.ConfigKey_anchorAdUpdateTimeOutInterval, 2);
        config.anchorAdCacheExpireTime = QADStorage.get(ConfigKey.ConfigKey_anchorAdCacheExpireTime, 7);
        // Defaults: 120 for preroll preload, 4 for postroll load and 10 for the midroll countdown.
        config.prerollPreloadAdInterval = QADStorage.get(ConfigKey.ConfigKey_prerollPreloadAdInterval, 120);
        config.postrollLoadAdInterval = QADStorage.get(ConfigKey.ConfigKey_postrollLoadAdInterval, 4);
        config.midrollCountDownDuration = QADStorage.get(ConfigKey.ConfigKey_midrollCountDownDuration, 10);

        // The online load timeout defaults to 4 and the offline one to 2.
        config.loadAdTimeoutInterval = QADStorage.get(ConfigKey.ConfigKey_loadAdTimeoutInterval, 4);
        config.offlineLoadAdTimeoutInterval = QADStorage.get(ConfigKey.ConfigKey_offlineLoadAdTimeoutInterval, 2);

        // The default is 5 * 60 = 300. The image-ad update and offline preroll request intervals
        // follow with 12 and 2.
        config.prerollOfflineAdVideoMiniDuration = QADStorage.get(ConfigKey.ConfigKey_prerollOfflineAdVideoMiniDuration, 5 * 60);
        config.preloadImageAdUpdateRequestInterval = QADStorage.get(ConfigKey.ConfigKey_preloadImageAdUpdateRequestInterval, 12);
        config.prerollofflineAdVideoRequestInterval = QADStorage.get(ConfigKey.ConfigKey_prerollofflineAdVideoRequestInterval, 2);

        // 播放中互动广告配置
        config.interactAdVideoMaxShowInterval = QADStorage.get(ConfigKey.ConfigKey_interactAdVideoMaxShowInterval, 2 * 60);
        // The interact-ad show interval above defaults to 2 * 60 = 120, this preload interval to
        // 10, and interactive ads are enabled by default.
        config.adVideoPreLoadInterval = QADStorage.get(ConfigKey.ConfigKey_adVideoPreLoadInterval, 10);
        config.enableInteractVideoAd = QADStorage.get(ConfigKey.ConfigKey_enableInteractVideoAd, true);

        // MaxView 配置
        config.enableMaxView = QADStorage.get(ConfigKey.ConfigKey_enableMaxView, true);
        // MaxView is enabled with preload by default, with a delay of 20, a cap of 15 and an
        // animation delay of 500.
        config.enableMaxViewPreload = QADStorage.get(ConfigKey.ConfigKey_enableMaxViewPreload, true);
        config.maxViewPreloadDelayDuration = QADStorage.get(ConfigKey.ConfigKey_maxViewPreloadDelayDuration, 20);
        config.maxViewPreloadMaxNumber = QADStorage.get(ConfigKey.ConfigKey_maxViewPreloadMaxNumber, 15);
        config.maxViewScaleAnimDelay = QADStorage.get(ConfigKey.ConfigKey_maxViewScaleAnimDelay, 500);

        return config;
    }

    /**
     * Acts only on errCode 0 with an AdCommonConfigResponse payload. Any other result, including a
     * failed request or a different payload type, is dropped without calling the listener and
     * without touching storage.
     */
    @Override
    public void onLoadFinish(AbstractModel model, final int errCode, final boolean isCache, Object object) {
        QAdLog.i(TAG, "onLoadFinish errCode = "+ errCode);
        if (errCode == 0 && object instanceof AdCommonConfigResponse) {
            final AdCommonConfigResponse response = (AdCommonConfigResponse) object;
            // The listener runs before storage is written. A listener that calls loadFromCache
            // right away still reads the values saved by the previous response.
            if(listener != null){
                listener.onConfigLoadFinsh(errCode,isCache,response);
            }
            // The raw JSON is logged at debug level only when present. The null check applies to
            // logging, not to the save below.
            if(response.configJson != null) {
                QAdLog.d(TAG, "configJson = " + response.configJson);
            }
            // Only storage is written. configData keeps the old snapshot until loadFromCache runs
            // again, so the getters do not see this response yet.
            storetToCache(response);
        }
    }

    /**
     * Saves each field present in configJson into QADStorage under its ConfigKey name. A missing
     * field leaves the stored value alone, except in serverInfoConfig. Sections run in a fixed
     * order inside one try block. A JSONException in any section skips all later sections, while
     * writes already made stay saved.
     */
    private void storetToCache(AdCommonConfigResponse response) {
        // Checks the response's own errCode, which is separate from the errCode passed to
        // onLoadFinish. Both must be 0 for anything to be saved.
        if (response != null && response.errCode == 0) {
            try {
                // Throws when configJson is not a JSON object. The outer catch then handles it and
                // nothing at all is saved.
                JSONObject configJson = new JSONObject(response.configJson);
                try {
                    // The id is written first, so it is saved even if a later section aborts the
                    // rest. getString also turns a numeric id into its text.
                    if (configJson.has(ConfigKey.ConfigKey_configId)) {
                        String configId = configJson.getString(ConfigKey.ConfigKey_configId);
                        if (configId != null) {
                            QADStorage.put(ConfigKey.ConfigKey_configId, configId);
                        }
                    }
                    if (configJson.has(ConfigKey.ConfigKey_appConfig)) {
                        // getJSONObject throws if appConfig is present but not an object. That
                        // would skip splash and every section after it.
                        JSONObject appConfig = configJson.getJSONObject(ConfigKey.ConfigKey_appConfig);
                        if (appConfig != null) {
                            if (appConfig.has(ConfigKey.ConfigKey_AppConformWhiteList)) {
                                JSONArray appJumpNativeAppConformWhiteList = appConfig.getJSONArray(ConfigKey.ConfigKey_AppConformWhiteList);
                                // An empty array is not saved, so a previously stored whitelist
                                // stays in effect. A response cannot clear this list by sending
                                // [].
                                if (appJumpNativeAppConformWhiteList != null && appJumpNativeAppConformWhiteList.length() != 0) {
                                    QADStorage.put(ConfigKey.ConfigKey_AppConformWhiteList, appJumpNativeAppConformWhiteList.toString());
                                }
                            }
                            if(appConfig.has(ConfigKey.ConfigKey_TeensModeAppLimitEnable)){
                                // optBoolean never throws. A non-boolean value is saved as its
                                // fallback, false here, and processing continues.
                                QADStorage.put(ConfigKey.ConfigKey_TeensModeAppLimitEnable,appConfig.optBoolean(ConfigKey.ConfigKey_TeensModeAppLimitEnable,false));
                            }
                            if(appConfig.has(ConfigKey.ConfigKey_RedirectNumUnInstallApp)){
                                QADStorage.put(ConfigKey.ConfigKey_RedirectNumUnInstallApp,appConfig.optInt(ConfigKey.ConfigKey_RedirectNumUnInstallApp,5));
                            }
                            if(appConfig.has(ConfigKey.ConfigKey_TuringDIDSDKEnable)){
                                QADStorage.put(ConfigKey.ConfigKey_TuringDIDSDKEnable,appConfig.optBoolean(ConfigKey.ConfigKey_TuringDIDSDKEnable,false));
                            }
                            if(appConfig.has(ConfigKey.ConfigKey_EnableMiniProgramPreload)){
                                QADStorage.put(ConfigKey.ConfigKey_EnableMiniProgramPreload,appConfig.optBoolean(ConfigKey.ConfigKey_EnableMiniProgramPreload,true));
                            }

                        }
                    }
                    if (configJson.has(ConfigKey.ConfigKey_splashConfig)) {
                        // From here on, splash values use optBoolean and optInt, so only a
                        // non-object splashConfig or a non-array whitelist can abort the save.
                        JSONObject splashConfig = configJson.getJSONObject(ConfigKey.ConfigKey_splashConfig);
                        if (splashConfig != null) {
                            if (splashConfig.has(ConfigKey.ConfigKey_enableNewSdk)) {
                                // Falls back to false, while initSplashConfig reads true for a
                                // missing key. A malformed enableNewSdk therefore switches the new
                                // SDK off.
                                QADStorage.put(ConfigKey.ConfigKey_enableNewSdk, splashConfig.optBoolean(ConfigKey.ConfigKey_enableNewSdk,false));
                            }
                            if (splashConfig.has(ConfigKey.ConfigKey_splashAdClose)) {
                                QADStorage.put(ConfigKey.ConfigKey_splashAdClose, splashConfig.optBoolean(ConfigKey.ConfigKey_splashAdClose,false));
                            }
                            if (splashConfig.has(ConfigKey.ConfigKey_splashRealtimePollTimeout)) {
                                QADStorage.put(ConfigKey.ConfigKey_splashRealtimePollTimeout, splashConfig.optInt(ConfigKey.ConfigKey_splashRealtimePollTimeout,250));
                            }
                            if (splashConfig.has(ConfigKey.Configkey_splashRealtimePollMaxRetryTimes)) {
                                QADStorage.put(ConfigKey.Configkey_splashRealtimePollMaxRetryTimes, splashConfig.optInt(ConfigKey.Configkey_splashRealtimePollMaxRetryTimes,3));
                            }
                            if (splashConfig.has(ConfigKey.ConfigKey_splashPreloadTimeout)) {
                                QADStorage.put(ConfigKey.ConfigKey_splashPreloadTimeout, splashConfig.optInt(ConfigKey.ConfigKey_splashPreloadTimeout,30));
                            }
                            if (splashConfig.has(ConfigKey.ConfigKey_splashPreloadRetryTimes)) {
                                QADStorage.put(ConfigKey.ConfigKey_splashPreloadRetryTimes, splashConfig.optInt(ConfigKey.ConfigKey_splashPreloadRetryTimes,3));
                            }
                            if (splashConfig.has(ConfigKey.ConfigKey_splashJumpNativeAppWhiteList)) {
                                // getJSONArray throws if the whitelist is not an array, which ends
                                // processing of every later section. An empty array is skipped and
                                // the old list stays.
                                JSONArray appJumpNativeAppWhiteList = splashConfig.getJSONArray(ConfigKey.ConfigKey_splashJumpNativeAppWhiteList);
                                if (appJumpNativeAppWhiteList != null && appJumpNativeAppWhiteList.length() != 0) {
                                    QADStorage.put(ConfigKey.ConfigKey_splashJumpNativeAppWhiteList, appJumpNativeAppWhiteList.toString());
                                }
                            }
                            if (splashConfig.has(ConfigKey.ConfigKey_splashPreloadInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_splashPreloadInterval, splashConfig.optInt(ConfigKey.ConfigKey_splashPreloadInterval, 600));
                            }
                            if (splashConfig.has(ConfigKey.ConfigKey_splashDp3ReportInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_splashDp3ReportInterval, splashConfig.optInt(ConfigKey.ConfigKey_splashDp3ReportInterval, 120));
                            }
                            if (splashConfig.has(ConfigKey.ConfigKey_splashPreloadDelay)) {
                                QADStorage.put(ConfigKey.ConfigKey_splashPreloadDelay, splashConfig.optInt(ConfigKey.ConfigKey_splashPreloadDelay, 3));
                            }
                            if (splashConfig.has(ConfigKey.ConfigKey_miniProgramDialogTimeout)) {
                                QADStorage.put(ConfigKey.ConfigKey_miniProgramDialogTimeout, splashConfig.optInt(ConfigKey.ConfigKey_miniProgramDialogTimeout, 15));
                            }
                            if (splashConfig.has(ConfigKey.ConfigKey_enableHotLaunchSplashAd)){
                                QADStorage.put(ConfigKey.ConfigKey_enableHotLaunchSplashAd,splashConfig.optBoolean(ConfigKey.ConfigKey_enableHotLaunchSplashAd,false));
                            }
                            if(splashConfig.has(ConfigKey.ConfigKey_isLandscapeHotStartSplashOpen)){
                                QADStorage.put(ConfigKey.ConfigKey_isLandscapeHotStartSplashOpen,splashConfig.optBoolean(ConfigKey.ConfigKey_isLandscapeHotStartSplashOpen,false));
                            }
                            if(splashConfig.has(ConfigKey.ConfigKey_enableContinueTransfer)){
                                QADStorage.put(ConfigKey.ConfigKey_enableContinueTransfer,splashConfig.optBoolean(ConfigKey.ConfigKey_enableContinueTransfer,false));
                            }
                            if(splashConfig.has(ConfigKey.ConfigKey_hotLaunchAdMinbackgroundTime)){
                                QADStorage.put(ConfigKey.ConfigKey_hotLaunchAdMinbackgroundTime,splashConfig.optInt(ConfigKey.ConfigKey_hotLaunchAdMinbackgroundTime,600));
                            }
                            if(splashConfig.has(ConfigKey.ConfigKey_hotLaunchAdTotalTimeoutIntervalMS)){
                                QADStorage.put(ConfigKey.ConfigKey_hotLaunchAdTotalTimeoutIntervalMS,splashConfig.optInt(ConfigKey.ConfigKey_hotLaunchAdTotalTimeoutIntervalMS,1000));
                            }
                            if(splashConfig.has(ConfigKey.ConfigKey_splashLinkADFocusSeekMaxTimeANDPlayDurationGap)){
                                // The fallback is 5 * 1000 = 5000, and the one below is 10 * 60 *
                                // 1000 = 600000. Both match the read defaults in initSplashConfig.
                                QADStorage.put(ConfigKey.ConfigKey_splashLinkADFocusSeekMaxTimeANDPlayDurationGap,splashConfig.optInt(ConfigKey.ConfigKey_splashLinkADFocusSeekMaxTimeANDPlayDurationGap,5 * 1000));
                            }
                            if(splashConfig.has(ConfigKey.ConfigKey_splashLinkADFocusCanInsertDeadTime)){
                                QADStorage.put(ConfigKey.ConfigKey_splashLinkADFocusCanInsertDeadTime,splashConfig.optInt(ConfigKey.ConfigKey_splashLinkADFocusCanInsertDeadTime,10 * 60 * 1000));
                            }
                            if(splashConfig.has(ConfigKey.ConfigKey_isRealtimeBestOrderEnable)){
                                QADStorage.put(ConfigKey.ConfigKey_isRealtimeBestOrderEnable,splashConfig.optBoolean(ConfigKey.ConfigKey_isRealtimeBestOrderEnable,false));
                            }

                            // The cold-launch timeout is handled after isRealtimeBestOrderEnable.
                            // The position in this chain matters only for which writes survive an
                            // earlier exception.
                            if(splashConfig.has(ConfigKey.ConfigKey_coldLaunchAdTotalTimeoutIntervalMS)){
                                QADStorage.put(ConfigKey.ConfigKey_coldLaunchAdTotalTimeoutIntervalMS,splashConfig.optInt(ConfigKey.ConfigKey_coldLaunchAdTotalTimeoutIntervalMS,1000));
                            }

                            if(splashConfig.has(ConfigKey.ConfigKey_enableSkipFirstOrderInNoResource)){
                                QADStorage.put(ConfigKey.ConfigKey_enableSkipFirstOrderInNoResource,splashConfig.optBoolean(ConfigKey.ConfigKey_enableSkipFirstOrderInNoResource,false));
                            }

                            if(splashConfig.has(ConfigKey.ConfigKey_isSplashForbiddenEncryptData)){
                                QADStorage.put(ConfigKey.ConfigKey_isSplashForbiddenEncryptData,splashConfig.optBoolean(ConfigKey.ConfigKey_isSplashForbiddenEncryptData,false));
                            }
                            if(splashConfig.has(ConfigKey.ConfigKey_isSplashUseNewEncryptData)){
                                QADStorage.put(ConfigKey.ConfigKey_isSplashUseNewEncryptData,splashConfig.optBoolean(ConfigKey.ConfigKey_isSplashUseNewEncryptData,false));
                            }

                        }
                    }
                    if (configJson.has(ConfigKey.ConfigKey_landingViewConfig)) {
                        // Landing-view flags mostly use getBoolean. A value org.json cannot read
                        // as a boolean, such as "yes", throws and aborts all remaining sections.
                        JSONObject landingViewConfig = configJson.getJSONObject(ConfigKey.ConfigKey_landingViewConfig);
                        if (landingViewConfig != null) {
                            if (landingViewConfig.has(ConfigKey.ConfigKey_appLikeRegexList)) {
                                JSONArray appLinkRegexList = landingViewConfig.getJSONArray(ConfigKey.ConfigKey_appLikeRegexList);
                                if (appLinkRegexList != null && appLinkRegexList.length() != 0) {
                                    QADStorage.put(ConfigKey.ConfigKey_appLikeRegexList, appLinkRegexList.toString());
                                }
                            }
                            if (landingViewConfig.has(ConfigKey.ConfigKey_enableLandingViewAllShare)) {
                                // getBoolean accepts true, false and their string forms. Any other
                                // value throws, so this flag is never saved with a guessed value.
                                QADStorage.put(ConfigKey.ConfigKey_enableLandingViewAllShare, landingViewConfig.getBoolean(ConfigKey.ConfigKey_enableLandingViewAllShare));
                            }
                            if (landingViewConfig.has(ConfigKey.ConfigKey_browserShouldLeaveApplication)) {
                                QADStorage.put(ConfigKey.ConfigKey_browserShouldLeaveApplication, landingViewConfig.getBoolean(ConfigKey.ConfigKey_browserShouldLeaveApplication));
                            }
                            if (landingViewConfig.has(ConfigKey.ConfigKey_shouldUseInAppstore)) {
                                QADStorage.put(ConfigKey.ConfigKey_shouldUseInAppstore, landingViewConfig.getBoolean(ConfigKey.ConfigKey_shouldUseInAppstore));
                            }
                            if (landingViewConfig.has(ConfigKey.ConfigKey_enableLandingViewBlockAppJump)) {
                                QADStorage.put(ConfigKey.ConfigKey_enableLandingViewBlockAppJump, landingViewConfig.getBoolean(ConfigKey.ConfigKey_enableLandingViewBlockAppJump));
                            }
                            if (landingViewConfig.has(ConfigKey.ConfigKey_landingViewAppWhitelist)) {
                                JSONArray landingViewAppWhitelist = landingViewConfig.getJSONArray(ConfigKey.ConfigKey_landingViewAppWhitelist);
                                if (landingViewAppWhitelist != null && landingViewAppWhitelist.length() != 0) {
                                    QADStorage.put(ConfigKey.ConfigKey_landingViewAppWhitelist, landingViewAppWhitelist.toString());
                                }
                            }

                            if (landingViewConfig.has(ConfigKey.ConfigKey_enablewkwebview)) {
                                QADStorage.put(ConfigKey.ConfigKey_enablewkwebview, landingViewConfig.getBoolean(ConfigKey.ConfigKey_enablewkwebview));
                            }

                            if (landingViewConfig.has(ConfigKey.ConfigKey_useX5)) {
                                // Unlike its neighbours, useX5 is read with optBoolean. A
                                // malformed value is saved as false and does not stop the save.
                                QADStorage.put(ConfigKey.ConfigKey_useX5, landingViewConfig.optBoolean(ConfigKey.ConfigKey_useX5,false));
                            }

                            if(landingViewConfig.has(ConfigKey.ConfigKey_preloadDomainWhitelist)){
                                JSONArray landingViewPreloadWhitelist = landingViewConfig.getJSONArray(ConfigKey.ConfigKey_preloadDomainWhitelist);
                                if (landingViewPreloadWhitelist != null && landingViewPreloadWhitelist.length() != 0) {
                                    QADStorage.put(ConfigKey.ConfigKey_preloadDomainWhitelist, landingViewPreloadWhitelist.toString());
                                }
                            }

                            // An empty app-store domain array is not saved, even though
                            // initDefaultLoadingViewConfig would accept an empty list. The
                            // previous whitelist stays in effect.
                            if(landingViewConfig.has(ConfigKey.ConfigKey_appStoreDomainWhitelist)){
                                JSONArray landingViewAppStoreWhitelist = landingViewConfig.getJSONArray(ConfigKey.ConfigKey_appStoreDomainWhitelist);
                                if (landingViewAppStoreWhitelist != null && landingViewAppStoreWhitelist.length() != 0) {
                                    QADStorage.put(ConfigKey.ConfigKey_appStoreDomainWhitelist, landingViewAppStoreWhitelist.toString());
                                }
                            }

                            if(landingViewConfig.has(ConfigKey.ConfigKey_useAppStore)) {
                                // Falls back to true, matching the read default, so a malformed
                                // useAppStore leaves app-store use on.
                                QADStorage.put(ConfigKey.ConfigKey_useAppStore,landingViewConfig.optBoolean(ConfigKey.ConfigKey_useAppStore, true));
                            }
                        }
                    }

                    if (configJson.has(ConfigKey.ConfigKey_speechRecognizeConfig)) {
                        // Speech values use getString, which also turns numbers and booleans into
                        // text, so any present scalar is saved as a string.
                        JSONObject speechRecognizeConfig = configJson.getJSONObject(ConfigKey.ConfigKey_speechRecognizeConfig);
                        if (speechRecognizeConfig != null) {
                            if (speechRecognizeConfig.has(ConfigKey.ConfigKey_voiceAdAppKeys)) {
                                String voiceAdAppKeys = speechRecognizeConfig.getString(ConfigKey.ConfigKey_voiceAdAppKeys);
                                if (voiceAdAppKeys != null) {
                                    // There is no emptiness check here, unlike serverInfoConfig.
                                    // An empty string from the server replaces the decoded default
                                    // keys.
                                    QADStorage.put(ConfigKey.ConfigKey_voiceAdAppKeys, voiceAdAppKeys);
                                }
                            }
                            if (speechRecognizeConfig.has(ConfigKey.ConfigKey_voiceAdTokenUrl)) {
                                String voiceAdTokenUrl = speechRecognizeConfig.getString(ConfigKey.ConfigKey_voiceAdTokenUrl);
                                if (voiceAdTokenUrl != null) {
                                    QADStorage.put(ConfigKey.ConfigKey_voiceAdTokenUrl, voiceAdTokenUrl);
                                }
                            }
                            if (speechRecognizeConfig.has(ConfigKey.ConfigKey_voiceAdRecognizeUrl)) {
                                String voiceAdRecognizeUrl = speechRecognizeConfig.getString(ConfigKey.ConfigKey_voiceAdRecognizeUrl);
                                if (voiceAdRecognizeUrl != null) {
                                    QADStorage.put(ConfigKey.ConfigKey_voiceAdRecognizeUrl, voiceAdRecognizeUrl);
                                }
                            }

                            if (speechRecognizeConfig.has(ConfigKey.ConfigKey_voiceAdConfig)) {
                                String voiceAdConfig = speechRecognizeConfig.getString(ConfigKey.ConfigKey_voiceAdConfig);
                                if (voiceAdConfig != null) {
                                    QADStorage.put(ConfigKey.ConfigKey_voiceAdConfig, voiceAdConfig);
                                }
                            }
                        }
                    }
                    if (configJson.has(ConfigKey.ConfigKey_richMediaConfig)) {
                        // Rich-media numbers use getInt. org.json also accepts numeric strings and
                        // truncates fractions, so 4.7 or "4.7" is saved as 4.
                        JSONObject richMediaConfig = configJson.getJSONObject(ConfigKey.ConfigKey_richMediaConfig);
                        if (richMediaConfig != null) {
                            if (richMediaConfig.has(ConfigKey.ConfigKey_insideVideoRichAdTimeOutInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_insideVideoRichAdTimeOutInterval, richMediaConfig.getInt(ConfigKey.ConfigKey_insideVideoRichAdTimeOutInterval));
                            }
                            if (richMediaConfig.has(ConfigKey.ConfigKey_insideVideoMaxRichMediaFiles)) {
                                QADStorage.put(ConfigKey.ConfigKey_insideVideoMaxRichMediaFiles, richMediaConfig.getInt(ConfigKey.ConfigKey_insideVideoMaxRichMediaFiles));
                            }
                            if (richMediaConfig.has(ConfigKey.ConfigKey_splashRichAdTimeoutInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_splashRichAdTimeoutInterval, richMediaConfig.getInt(ConfigKey.ConfigKey_splashRichAdTimeoutInterval));
                            }
                            if (richMediaConfig.has(ConfigKey.ConfigKey_enableBlockWebviewAlert)) {
                                // getBoolean here means a non-boolean value aborts the remaining
                                // rich-media fields and every later section.
                                QADStorage.put(ConfigKey.ConfigKey_enableBlockWebviewAlert, richMediaConfig.getBoolean(ConfigKey.ConfigKey_enableBlockWebviewAlert));
                            }
                            if (richMediaConfig.has(ConfigKey.ConfigKey_shareScript)) {
                                QADStorage.put(ConfigKey.ConfigKey_shareScript, richMediaConfig.getString(ConfigKey.ConfigKey_shareScript));
                            }
                            if (richMediaConfig.has(ConfigKey.ConfigKey_h5Resource)) {
                                // The h5Resource text is saved exactly as received. URL decoding
                                // and JSON parsing wait until initRichMediaConfig, so a malformed
                                // value fails there, not here.
                                QADStorage.put(ConfigKey.ConfigKey_h5Resource, richMediaConfig.getString(ConfigKey.ConfigKey_h5Resource));
                            }
                            if (richMediaConfig.has(ConfigKey.ConfigKey_anchorRichAdTimeOutInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_anchorRichAdTimeOutInterval, richMediaConfig.getInt(ConfigKey.ConfigKey_anchorRichAdTimeOutInterval));
                            }

                        }
                    }
                    if (configJson.has(ConfigKey.ConfigKey_mindInfoConfig)) {
                        // platForm is read with getInt and the three strings with getString. A
                        // missing field leaves its stored value unchanged.
                        JSONObject mindInfoConfig = configJson.getJSONObject(ConfigKey.ConfigKey_mindInfoConfig);
                        if (mindInfoConfig != null) {
                            if (mindInfoConfig.has(ConfigKey.ConfigKey_platForm)) {
                                QADStorage.put(ConfigKey.ConfigKey_platForm, mindInfoConfig.getInt(ConfigKey.ConfigKey_platForm));
                            }
                            if (mindInfoConfig.has(ConfigKey.ConfigKey_clientVersion)) {
                                String clientVersion = mindInfoConfig.getString(ConfigKey.ConfigKey_clientVersion);
                                if (clientVersion != null) {
                                    QADStorage.put(ConfigKey.ConfigKey_clientVersion, clientVersion);
                                }
                            }
                            if (mindInfoConfig.has(ConfigKey.ConfigKey_encryptVersion)) {
                                String encryptVersion = mindInfoConfig.getString(ConfigKey.ConfigKey_encryptVersion);
                                if (encryptVersion != null) {
                                    QADStorage.put(ConfigKey.ConfigKey_encryptVersion, encryptVersion);
                                }
                            }
                            if (mindInfoConfig.has(ConfigKey.ConfigKey_mediaServer)) {
                                String mediaServer = mindInfoConfig.getString(ConfigKey.ConfigKey_mediaServer);
                                if (mediaServer != null) {
                                    QADStorage.put(ConfigKey.ConfigKey_mediaServer, mediaServer);
                                }
                            }
                        }
                    }
                    if (configJson.has(ConfigKey.ConfigKey_serverInfoConfig)) {
                        // Each server field follows three rules. A non-empty value is saved. An
                        // empty value leaves the old one. A missing field removes the key. For
                        // example, {"adServerDomain":""} keeps the previous domain but drops the
                        // stored prerollAdDomain, dp3ServerUrl, wisdomServerUrl and
                        // emptyReportUrl.
                        JSONObject serverInfoConfig = configJson.getJSONObject(ConfigKey.ConfigKey_serverInfoConfig);
                        if (serverInfoConfig != null) {
                            if (serverInfoConfig.has(ConfigKey.ConfigKey_prerollAdDomain)) {
                                String prerollAdDomain = serverInfoConfig.getString(ConfigKey.ConfigKey_prerollAdDomain);
                                if (prerollAdDomain != null && prerollAdDomain.length() > 0) {
                                    QADStorage.put(ConfigKey.ConfigKey_prerollAdDomain, prerollAdDomain);
                                }
                            } else {
                                // Removing the key rather than writing a value makes
                                // initServerInfoConfig fall back to its built-in default on the
                                // next load.
                                QADStorage.remove(ConfigKey.ConfigKey_prerollAdDomain);
                            }
                            if (serverInfoConfig.has(ConfigKey.ConfigKey_adServerDomain)) {
                                String adServerDomain = serverInfoConfig.getString(ConfigKey.ConfigKey_adServerDomain);
                                if (adServerDomain != null && adServerDomain.length() > 0) {
                                    QADStorage.put(ConfigKey.ConfigKey_adServerDomain, adServerDomain);
                                }
                            } else {
                                QADStorage.remove(ConfigKey.ConfigKey_adServerDomain);
                            }
                            if (serverInfoConfig.has(ConfigKey.ConfigKey_dp3ServerUrl)) {
                                String dp3ServerUrl = serverInfoConfig.getString(ConfigKey.ConfigKey_dp3ServerUrl);
                                if (dp3ServerUrl != null && dp3ServerUrl.length() > 0) {
                                    QADStorage.put(ConfigKey.ConfigKey_dp3ServerUrl, dp3ServerUrl);
                                }
                            } else {
                                QADStorage.remove(ConfigKey.ConfigKey_dp3ServerUrl);
                            }
                            if (serverInfoConfig.has(ConfigKey.ConfigKey_wisdomServerUrl)) {
                                String wisdomServerUrl = serverInfoConfig.getString(ConfigKey.ConfigKey_wisdomServerUrl);
                                if (wisdomServerUrl != null && wisdomServerUrl.length() > 0) {
                                    QADStorage.put(ConfigKey.ConfigKey_wisdomServerUrl, wisdomServerUrl);
                                }
                            } else {
                                QADStorage.remove(ConfigKey.ConfigKey_wisdomServerUrl);
                            }
                            if (serverInfoConfig.has(ConfigKey.ConfigKey_emptyReportUrl)) {
                                String emptyReportUrl = serverInfoConfig.getString(ConfigKey.ConfigKey_emptyReportUrl);
                                // TextUtils.isEmpty gives the same null-or-zero-length test that
                                // the other server fields spell out by hand.
                                if (!TextUtils.isEmpty(emptyReportUrl)) {
                                    QADStorage.put(ConfigKey.ConfigKey_emptyReportUrl, emptyReportUrl);
                                }
                            } else {
                                QADStorage.remove(ConfigKey.ConfigKey_emptyReportUrl);
                            }
                         }
                    }
                    if (configJson.has(ConfigKey.ConfigKey_insideVideoAdConfig)) {
                        // Inside-video values use getInt, getBoolean and getString throughout. One
                        // value of the wrong type stops this section and the feed and wvp sections
                        // after it.
                        JSONObject insideVideoAdConfig = configJson.getJSONObject(ConfigKey.ConfigKey_insideVideoAdConfig);
                        if (insideVideoAdConfig != null) {
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_crashFreeAdInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_crashFreeAdInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_crashFreeAdInterval));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_vidFreeAdInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_vidFreeAdInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_vidFreeAdInterval));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_liveVidFreeAdInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_liveVidFreeAdInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_liveVidFreeAdInterval));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_enableVideoCache)) {
                                QADStorage.put(ConfigKey.ConfigKey_enableVideoCache, insideVideoAdConfig.getBoolean(ConfigKey.ConfigKey_enableVideoCache));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_maxCacheResponseListTimes)) {
                                QADStorage.put(ConfigKey.ConfigKey_maxCacheResponseListTimes, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_maxCacheResponseListTimes));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_maxVideoCacheExpirtedTime)) {
                                QADStorage.put(ConfigKey.ConfigKey_maxVideoCacheExpirtedTime, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_maxVideoCacheExpirtedTime));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_maxVideoCacheCount)) {
                                QADStorage.put(ConfigKey.ConfigKey_maxVideoCacheCount, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_maxVideoCacheCount));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_maxCanvasPreloadPageCount)) {
                                QADStorage.put(ConfigKey.ConfigKey_maxCanvasPreloadPageCount, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_maxCanvasPreloadPageCount));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_warnerAlertViewMessage)) {
                                // Any string, including an empty one, is saved and later replaces
                                // the built-in notice.
                                QADStorage.put(ConfigKey.ConfigKey_warnerAlertViewMessage, insideVideoAdConfig.getString(ConfigKey.ConfigKey_warnerAlertViewMessage));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_anchorAdBatchUpdateStepInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_anchorAdBatchUpdateStepInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_anchorAdBatchUpdateStepInterval));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_anchorAdPreUpdateInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_anchorAdPreUpdateInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_anchorAdPreUpdateInterval));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_anchorAdUpdateTimeOutInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_anchorAdUpdateTimeOutInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_anchorAdUpdateTimeOutInterval));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_anchorAdCacheExpireTime)) {
                                QADStorage.put(ConfigKey.ConfigKey_anchorAdCacheExpireTime, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_anchorAdCacheExpireTime));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_prerollPreloadAdInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_prerollPreloadAdInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_prerollPreloadAdInterval));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_postrollLoadAdInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_postrollLoadAdInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_postrollLoadAdInterval));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_midrollCountDownDuration)) {
                                QADStorage.put(ConfigKey.ConfigKey_midrollCountDownDuration, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_midrollCountDownDuration));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_loadAdTimeoutInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_loadAdTimeoutInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_loadAdTimeoutInterval));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_offlineLoadAdTimeoutInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_offlineLoadAdTimeoutInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_offlineLoadAdTimeoutInterval));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_prerollOfflineAdVideoMiniDuration)) {
                                QADStorage.put(ConfigKey.ConfigKey_prerollOfflineAdVideoMiniDuration, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_prerollOfflineAdVideoMiniDuration));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_preloadImageAdUpdateRequestInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_preloadImageAdUpdateRequestInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_preloadImageAdUpdateRequestInterval));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_prerollofflineAdVideoRequestInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_prerollofflineAdVideoRequestInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_prerollofflineAdVideoRequestInterval));
                            }

                            // The interact-ad and MaxView fields follow the same rule: saved only
                            // when present, with getInt truncating fractional numbers.
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_interactAdVideoMaxShowInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_interactAdVideoMaxShowInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_interactAdVideoMaxShowInterval));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_adVideoPreLoadInterval)) {
                                QADStorage.put(ConfigKey.ConfigKey_adVideoPreLoadInterval, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_adVideoPreLoadInterval));
                            }

                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_enableInteractVideoAd)) {
                                QADStorage.put(ConfigKey.ConfigKey_enableInteractVideoAd, insideVideoAdConfig.getBoolean(ConfigKey.ConfigKey_enableInteractVideoAd));
                            }

                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_enableMaxView)) {
                                QADStorage.put(ConfigKey.ConfigKey_enableMaxView, insideVideoAdConfig.getBoolean(ConfigKey.ConfigKey_enableMaxView));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_enableMaxViewPreload)) {
                                QADStorage.put(ConfigKey.ConfigKey_enableMaxViewPreload, insideVideoAdConfig.getBoolean(ConfigKey.ConfigKey_enableMaxViewPreload));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_maxViewPreloadDelayDuration)) {
                                QADStorage.put(ConfigKey.ConfigKey_maxViewPreloadDelayDuration, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_maxViewPreloadDelayDuration));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_maxViewPreloadMaxNumber)) {
                                QADStorage.put(ConfigKey.ConfigKey_maxViewPreloadMaxNumber, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_maxViewPreloadMaxNumber));
                            }
                            if (insideVideoAdConfig.has(ConfigKey.ConfigKey_maxViewScaleAnimDelay)) {
                                QADStorage.put(ConfigKey.ConfigKey_maxViewScaleAnimDelay, insideVideoAdConfig.getInt(ConfigKey.ConfigKey_maxViewScaleAnimDelay));
                            }
                         }
                    }
                    if (configJson.has(ConfigKey.ConfigKey_feedAdConfig)) {
                        // Feed values use getInt and getBoolean. This section runs only if every
                        // earlier section finished without an exception.
                        JSONObject feedConfig = configJson.getJSONObject(ConfigKey.ConfigKey_feedAdConfig);
                        if (feedConfig != null) {
                            if (feedConfig.has(ConfigKey.ConfigKey_adDetailRequestMaxPageCount)) {
                                QADStorage.put(ConfigKey.ConfigKey_adDetailRequestMaxPageCount, feedConfig.getInt(ConfigKey.ConfigKey_adDetailRequestMaxPageCount));
                            }
                            if (feedConfig.has(ConfigKey.ConfigKey_enableDeepLinkOpenAppAd)) {
                                QADStorage.put(ConfigKey.ConfigKey_enableDeepLinkOpenAppAd, feedConfig.getBoolean(ConfigKey.ConfigKey_enableDeepLinkOpenAppAd));
                            }
                            if (feedConfig.has(ConfigKey.ConfigKey_freshDataListMaxCount)) {
                                QADStorage.put(ConfigKey.ConfigKey_freshDataListMaxCount, feedConfig.getInt(ConfigKey.ConfigKey_freshDataListMaxCount));
                            }
                            if (feedConfig.has(ConfigKey.ConfigKey_enableNewExposureReport)) {
                                QADStorage.put(ConfigKey.ConfigKey_enableNewExposureReport, feedConfig.getBoolean(ConfigKey.ConfigKey_enableNewExposureReport));
                            }
                        }
                    }
                    if(configJson.has(ConfigKey.ConfigKey_wvpConfig)){
                        // optJSONObject returns null rather than throwing when wvpConfig is not an
                        // object, so a malformed wvp section is skipped quietly.
                        JSONObject wvpConfig = configJson.optJSONObject(ConfigKey.ConfigKey_wvpConfig);
                        if(wvpConfig != null){
                            if(wvpConfig.has(ConfigKey.ConfigKey_enableLandingPagePreload)){
                                // optBoolean with no fallback yields false for a non-boolean
                                // value. onlyWifi and enforceSysWebview below are handled the same
                                // way.
                                QADStorage.put(ConfigKey.ConfigKey_enableLandingPagePreload, wvpConfig.optBoolean(ConfigKey.ConfigKey_enableLandingPagePreload));
                            }
                            if(wvpConfig.has(ConfigKey.ConfigKey_landingPagePreloadType)){
                                // optString turns non-string values into text. A number such as 2
                                // is therefore saved as "2".
                                QADStorage.put(ConfigKey.ConfigKey_landingPagePreloadType, wvpConfig.optString(ConfigKey.ConfigKey_landingPagePreloadType));
                            }
                            if(wvpConfig.has(ConfigKey.ConfigKey_landingPagePreloadMaterialValidTime)){
                                // optLong yields 0 when the value cannot be read as a number, and
                                // that 0 is saved over any earlier value.
                                QADStorage.put(ConfigKey.ConfigKey_landingPagePreloadMaterialValidTime, wvpConfig.optLong(ConfigKey.ConfigKey_landingPagePreloadMaterialValidTime));
                            }
                            if(wvpConfig.has(ConfigKey.ConfigKey_onlyWifi)){
                                QADStorage.put(ConfigKey.ConfigKey_onlyWifi,wvpConfig.optBoolean(ConfigKey.ConfigKey_onlyWifi));
                            }
                            if(wvpConfig.has(ConfigKey.ConfigKey_enforceSysWebview)){
                                QADStorage.put(ConfigKey.ConfigKey_enforceSysWebview,wvpConfig.optBoolean(ConfigKey.ConfigKey_enforceSysWebview));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Catches the first JSONException from any section. Fields already written by
                    // then stay in storage, so a partly bad response still updates the earlier
                    // sections.
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                // Reached only when configJson itself is not a JSON object. In that case nothing
                // has been saved.
                e.printStackTrace();
            }
        } else {
            // Logged when the response is null or carries a non-zero errCode of its own. Storage
            // is left exactly as it was.
            QAdLog.e(TAG, "storetToCache failed！ response not right!");
        }
    }
}
