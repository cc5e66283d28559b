/*
 * Preloads ad landing-page resources and serves the cached files back to a WebView. A preload
 * creates a Session keyed by a URL or a profile key and asks ProfileMappingLoader for the page's
 * mapping. On success it hands that mapping to ProfileResourceLoader, whose callbacks move the
 * session from mapping load to resource load to finish and forward progress to the caller's
 * PreloadListener. Loaded mappings are cached by key, and makeWebResponseFromProfile searches them
 * when a page requests a resource, counting hits and misses in a ProfileReportData.
 * reportProfilePageLeaveMTA sends those counters as a user event.
 */
package com.tencent.qqlive.qadcore.profile;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.tencent.qqlive.qadconfig.adInfo.QAdWvpConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileLoadListener;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileLoadProvider;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMapping;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMappingItem;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMappingLoader;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileResourceLoader;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton whose session pool, current session and mapping cache are shared between the public
 * entry points and the loader callbacks. The two maps are ConcurrentHashMaps, so each get, put or
 * remove is atomic on its own.
 */
public class ProfileManager {
    private static final String TAG = "ProfileManager";

    /**
     * mta上报字段
     */
    public static final String AD_TYPE = "adType";
    public static final String AD_OID = "oid";
    public static final String AD_CREATIVE_ID = "creativeId";
    public static final String AD_LOAD_COST = "loadCost";
    public static final String AD_STAY_DURATION = "stayDuration";
    public static final String AD_CLICK_ID = "clickId";
    public static final String AD_IS_PRELOAD = "isPreload";
    /**
     * The keys from here through AD_PRELOAD_TO_OPEN_LANDING_DURATION, plus the md5 and
     * request-fail counts, are only sent when the report marks the page as preloaded.
     */
    public static final String AD_MAPPING_TOTAL_COUNT = "mappingTotalCount";
    public static final String AD_RES_TOTAL_COUNT = "resTotalCount";
    public static final String AD_RES_HIT_COUNT = "resHitCount";
    public static final String AD_RES_MISS_COUNT = "resMissCount";
    public static final String AD_RES_HIT_COST = "resHitCost";
    public static final String AD_PRELOAD_TO_OPEN_LANDING_DURATION = "preloadToOpenLandingDuration";
    public static final String AD_RP_KEY = "adReportKey";
    public static final String AD_RP_PARAMS = "adReportParams";
    /**
     * 三个坐标
     */
    public static final String AD_PAGE_FINISH_STEP = "pageFinishStep";
    public static final String AD_FCP = "fcp";
    public static final String AD_FCP_STEP = "fcpStep";
    public static final String AD_LOAD_EVENT_END = "loadEventEnd";
    public static final String AD_LOAD_EVENT_END_STEP = "loadEventEndStep";
    /**
     * WebView核心类型
     */
    public static final String AD_WEBVIEW_CORE_TYPE = "webViewCoreType";
    public static final String AD_RES_HIT_IO_COST = "resHitIoCost";
    /**
     * md5校验失败次数
     */
    public static final String AD_RES_MD5_NOT_MATCH_COUNT = "md5ErrorCount";
    /**
     * 资源请求最终结果失败的次数
     */
    public static final String AD_RES_REQUEST_FAIL_COUNT = "resRequestFailCount";
    /**
     * Event name passed to QAdMTAReportUtils.reportUserEvent when a landing page is left.
     */
    public static final String QADLANDPAGE_LEAVE = "QAdLandPageLeave";

    /**
     * 预加载会话状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        /**
         * Values run 1 to 4 in lifecycle order, so preload treats any status at or above
         * Status_finish as a session that may be replaced.
         */
        int Status_MappingLoad = 1;
        int Status_ResourceLoad = Status_MappingLoad + 1;
        int Status_finish = Status_ResourceLoad + 1;
        int Status_Cancel = Status_finish + 1;
    }

    private static ProfileManager mInstance;

    /**
     * Created lazily under the class lock, so concurrent first calls still get one instance.
     */
    public static synchronized ProfileManager getInstance() {
        if (mInstance == null) {
            mInstance = new ProfileManager();
        }
        return mInstance;
    }

    /**
     * 会话信息
     */
    private static class Session {
        public String url;
        public PreloadListener listener;
        public @Status
        int status;
        /**
         * Wall-clock time the mapping load started, set in onLoadStart and later copied into the
         * mapping's preloadStartTime.
         */
        public long time;

        /**
         * 加载mapping所用的profileKey提供者
         */
        public ProfileLoadProvider provider;

        /**
         * status starts at 0, below every Status value, until preload sets Status_MappingLoad.
         * provider stays null for sessions started from a plain URL.
         */
        public Session(String url, PreloadListener listener) {
            this.url = url;
            this.listener = listener;
        }
    }

    /**
     * 会话池
     */
    private final ConcurrentHashMap<String, Session> mRunningSession = new ConcurrentHashMap<>();

    /**
     * 最新会话
     */
    private Session mCurrentSession;

    /**
     * key==url mapping缓存
     */
    private final ConcurrentHashMap<String, ProfileMapping> mMappingMap =
            new ConcurrentHashMap<String, ProfileMapping>();

    /**
     * The inherited onLoadStart and onLoadFailed fire during the mapping phase. The inherited
     * onLoadFinish fires once the whole resource load ends, with an empty string as the result.
     * The methods below report individual resources.
     */
    public interface PreloadListener extends ProfileLoadListener<String> {

        /**
         * mapping文件下载完毕后的资源下载
         */
        void onResourceLoadStart(String url);

        void onResourceLoadFinish(String url, Object resource);

        void onResourceLoadFailed(String url, int erroCode);
    }

    /**
     * 中断拉取
     */
    private void abortLoad(Session session) {
        // Only the loader for the session's current phase is aborted; status 0, finished and
        // cancelled sessions are left alone. For a URL-started session the provider passed here is
        // null.
        if (session == null) {
            return;
        }
        if (session.status == Status.Status_MappingLoad) {
            QAdLog.d(TAG, "abortLoad mapping load");
            ProfileMappingLoader.getInstance().abortLoad(session.provider);
        } else if (session.status == Status.Status_ResourceLoad) {
            QAdLog.d(TAG, "abortLoad resource load");
            ProfileResourceLoader.getInstance().abortLoad();
        }
    }

    /**
     * 中断外层预加载
     */
    public void abortCurrentLoad() {
        // The session is neither removed from the pool nor given a new status here.
        abortLoad(mCurrentSession);
        QAdLog.d(TAG, "abortCurrentLoad: " + (mCurrentSession == null ? "null" : mCurrentSession.url));
    }

    private Context mContext;

    public Context getContext() {
        // Falls back to AdCoreUtils.CONTEXT when init has not been called.
        return mContext == null ? AdCoreUtils.CONTEXT : mContext;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * 根据配置文件判断是否开启Web页预加载功能
     */
    public boolean isConfigEnable() {
        // Preloading is allowed only when a WVP config exists and has enableLandingPagePreload
        // set, and, if onlyWifi is set, the device is on Wi-Fi.
        QAdWvpConfig config = QAdCommonConfigManager.shareInstance().getWvpConfig();
        if (config == null) {
            return false;
        } else if (!config.enableLandingPagePreload) {
            return false;
        }

        if (config.onlyWifi && !ProfileUtils.isWifi()) {
            return false;
        } else {
            return true;
        }
    }

    public void preload(String orderId, String creativeId, ArrayList<String> webPageUrls, PreloadListener listener) {
        QAdLog.i(TAG, "preload - orderId:" + orderId + ", creativeId:" + creativeId + ", destUrls:" + webPageUrls);
        // QAdProfileModel's profileKey() becomes the session key and the mapping cache key.
        QAdProfileModel profileModel = new QAdProfileModel(orderId, creativeId, webPageUrls);
        preload(profileModel, listener);
    }

    public void preload(String url, PreloadListener listener) {
        QAdLog.i(TAG, "preload: " + url);
        Session session = new Session(url, listener);
        // A key with a live entry in the pool is not restarted, and the new listener gets no
        // callbacks. Sessions leave the pool once their mapping phase succeeds or fails, so a
        // request whose mapping is still loading is what blocks a second one. For example, an old
        // status of Status_MappingLoad (1) blocks the request, while Status_finish (3) lets it
        // replace the old session.
        Session old = mRunningSession.get(url);
        if (old == null || old.status >= Status.Status_finish) {
            // The previous current session is aborted even when it used a different key.
            abortLoad(mCurrentSession);
            session.status = Status.Status_MappingLoad;
            // All sessions share mappingLoadListener. Its callbacks find this session again by
            // looking up the reported key in mRunningSession.
            ProfileMappingLoader.getInstance().loadMapping(url, mappingLoadListener);
            mRunningSession.put(url, session);
            mCurrentSession = session;
            QAdLog.d(TAG, "preloadUrl: " + url);
        } else {
            QAdLog.w(TAG, "same preload running: " + url);
        }

    }

    /**
     * Same flow as preload(String, ...), but keyed by profileKey(). It stores the provider so that
     * abortLoad can cancel this mapping request.
     */
    private void preload(ProfileLoadProvider profileModel, PreloadListener listener) {
        if (profileModel == null) {
            return;
        }
        String profileKey = profileModel.profileKey();
        Session session = new Session(profileKey, listener);
        Session old = mRunningSession.get(profileKey);
        if (old == null || old.status >= Status.Status_finish) {
            abortLoad(mCurrentSession);
            session.status = Status.Status_MappingLoad;
            session.provider = profileModel;
            ProfileMappingLoader.getInstance().loadMapping(profileModel, mappingLoadListener);
            mRunningSession.put(profileKey, session);
            mCurrentSession = session;
            QAdLog.d(TAG, "preloadUrl: " + profileKey);
        } else {
            QAdLog.w(TAG, "same preload running: " + profileKey);
        }

    }

    /**
     * 提前准备mapping文件
     */
    public void prepareMapping(String url) {
        QAdLog.d(TAG, "prepareMapping: " + url);

        // The current preload is aborted even when the mapping is already cached and nothing new
        // starts.
        abortLoad(mCurrentSession);

        ProfileMapping mappings = mMappingMap.get(url);
        List<ProfileMappingItem> mappingItems = mappings != null ? mappings.mappingItems : null;
        // A cached mapping with a null item list counts as absent and triggers a fresh preload
        // with no listener.
        if (mappingItems == null) {
            preload(url, null);
        }
    }

    /**
     * Each callback ignores a key with no session, or whose session has left the mapping phase.
     * Late callbacks from a replaced or finished request therefore do nothing.
     */
    private final ProfileLoadListener<ProfileMapping> mappingLoadListener = new ProfileLoadListener<ProfileMapping>() {
        @Override
        public void onLoadStart(String url) {
            Session session = mRunningSession.get(url);
            if (session == null || session.status != Status.Status_MappingLoad) {
                return;
            }
            // Start time of the mapping load, later carried into the result as preloadStartTime.
            session.time = System.currentTimeMillis();
            if (session.listener != null) {
                session.listener.onLoadStart(url);
            }
            QAdLog.d(TAG, "mapping load start: " + url);
        }

        @Override
        public void onLoadFinish(String url, ProfileMapping result) {
            Session session = mRunningSession.get(url);
            if (session == null || session.status != Status.Status_MappingLoad) {
                return;
            }
            // A null result or item list only logs; the session's status and pool entry are left
            // as they are, and no listener method is called.
            if (result == null || result.mappingItems == null) {
                QAdLog.w(TAG, "mapping load finish: result is null or mapping items null");
            } else {
                result.preloadStartTime = session.time;
                // The status must change before loadResource, because PreloadResourceLoadListener
                // ignores callbacks unless the session is in Status_ResourceLoad.
                session.status = Status.Status_ResourceLoad;
                ProfileResourceLoader.getInstance().loadResource(result, new PreloadResourceLoadListener(session));

                // remove(key, value) drops only this exact session, so a newer session under the
                // same key survives. After this the session lives on only through its
                // PreloadResourceLoadListener.
                mRunningSession.remove(url, session);
                // Cached for getPreloadItem, getPreloadMapping and prepareMapping; a later load
                // for the same key overwrites it.
                mMappingMap.put(url, result);
                QAdLog.d(TAG, "mapping load finish: " + url + ", mapping items size: " + result.mappingItems.size());
            }
        }

        @Override
        public void onLoadFailed(String url, int erroCode) {
            Session session = mRunningSession.get(url);

            if (session == null || session.status != Status.Status_MappingLoad) {
                return;
            }
            // Marked finished and removed from the pool, so a later preload of the same key can
            // start.
            session.status = Status.Status_finish;
            if (session.listener != null) {
                session.listener.onLoadFailed(url, erroCode);
            }
            mRunningSession.remove(url, session);
            QAdLog.w(TAG, "mapping load failed: " + url + ", code:" + erroCode);
        }
    };

    /**
     * Holds one session for one resource load. The status check gates the per-resource callbacks;
     * onStart and onFinish run whatever the status.
     */
    class PreloadResourceLoadListener implements ProfileResourceLoader.ResourceLoadListener {
        private Session session;

        public PreloadResourceLoadListener(Session session) {
            this.session = session;
        }

        @Override
        public void onStart() {
            QAdLog.d(TAG, "resource load onStart: " + session.url);
        }

        @Override
        public void onLoadStart(String url) {
            if (session == null || session.status != Status.Status_ResourceLoad) {
                return;
            }
            if (session.listener != null) {
                session.listener.onResourceLoadStart(url);
            }
            QAdLog.d(TAG, "resource load onLoadStart: " + url);
        }

        @Override
        public void onFinish() {
            if (session.listener != null) {
                // Reports overall completion through the inherited onLoadFinish, with the session
                // key and an empty string.
                session.listener.onLoadFinish(session.url, "");
            }
            QAdLog.d(TAG, "resource load onFinish: " + session.url);
        }

        @Override
        public void onLoadFinish(String url, File file) {
            QAdLog.d(TAG, "resource load onLoadFinish: " + url);
            if (session == null || session.status != Status.Status_ResourceLoad) {
                return;
            }
            // The first resource to finish or fail sets Status_finish. The status checks then drop
            // every later onLoadStart, onLoadFinish and onLoadFailed for this session.
            session.status = Status.Status_finish;
            if (session.listener != null) {
                session.listener.onResourceLoadFinish(url, file);
            }
        }

        @Override
        public void onLoadFailed(String url, int erroCode) {
            QAdLog.w(TAG, "resource load onLoadFailed: " + url + ", code:" + erroCode);
            if (session == null || session.status != Status.Status_ResourceLoad) {
                return;
            }
            session.status = Status.Status_finish;
            if (session.listener != null) {
                session.listener.onResourceLoadFailed(url, erroCode);
            }
        }
    }

    /**
     * Scans the cached mapping for pageUrl in order and returns the first item whose URL equals
     * destUrl exactly. A URL that differs only in its query string is a miss.
     */
    public ProfileMappingItem getPreloadItem(String pageUrl, String destUrl) {
        if (TextUtils.isEmpty(pageUrl)
                || TextUtils.isEmpty(destUrl)) {
            QAdLog.w(TAG, "getPreloadItem fail, mainUrl:" + pageUrl + ", resUrl:" + destUrl);
            return null;
        }

        ProfileMapping preloadMapping = getPreloadMapping(pageUrl);
        List<ProfileMappingItem> mappingItems = preloadMapping != null ? preloadMapping.mappingItems : null;
        if (mappingItems != null) {
            for (ProfileMappingItem mappingItem : mappingItems) {
                if (mappingItem == null) {
                    continue;
                }
                if (mappingItem.getUrl().equals(destUrl)) {
                    QAdLog.i(TAG, "getPreloadItem success resUrl:" + destUrl);
                    return mappingItem;
                }
            }
        }
        QAdLog.w(TAG, "getPreloadItem fail, not found mainUrl:" + pageUrl + ", resUrl:" + destUrl);
        return null;
    }

    /**
     * pageUrl must be the same key the session used: the raw URL, or the QAdProfileModel
     * profileKey.
     */
    public ProfileMapping getPreloadMapping(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            QAdLog.w(TAG, "getProloadItems fail, mainUrl:" + pageUrl);
            return null;
        }
        return mMappingMap.get(pageUrl);
    }

    /**
     * 获取本地资源，并构造sys和x5使用的WebResourceResponse
     */
    public static Object makeWebResponseFromProfile(String destUrl, boolean isSysWeb,
                                                    String profileKey, ProfileReportData profileReportData){
        // profileReportData is dereferenced on every path except the empty-key return. Each other
        // null return adds exactly 1 to resMissCount. For example, if the file vanishes between
        // exists() and opening the stream, the FileNotFoundException is caught and counted as one
        // miss below.
        try {
            if (TextUtils.isEmpty(profileKey)) {
                QAdLog.w(TAG, "makeWebResponseFromProfile - profileKey is null");
                return null;
            }
            ProfileManager manager = ProfileManager.getInstance();
            ProfileMappingItem item = manager.getPreloadItem(profileKey, destUrl);
            if (null == item) {
                profileReportData.resMissCount++;
                QAdLog.w(TAG, "makeWebResponseFromProfile - getPreloadItem return null"
                        +" (h:" + profileReportData.resHitCount + ",m:" + profileReportData.resMissCount + "): " + destUrl);
                return null;
            }
            File file = item.getCacheFile();
            if (null == file || !file.exists()) {
                profileReportData.resMissCount++;
                QAdLog.w(TAG, "makeWebResponseFromProfile - profile res miss"
                        +"(h:" + profileReportData.resHitCount + ",m:" + profileReportData.resMissCount + "): " + destUrl);
                return null;
            }
            // The stream adds its IO time to profileReportData when the WebView closes it.
            ProfileResourceInputStream inputStream = new ProfileResourceInputStream(file, destUrl,
                    isSysWeb, profileReportData);
            // Both branches count a hit and add the item's cost. They differ only in which
            // WebResourceResponse class is built: android.webkit for the system WebView, the smtt
            // interface otherwise. That is why the method returns Object.
            if (isSysWeb) {
                profileReportData.resHitCount++;
                profileReportData.resHitCost += item.getCost();

                QAdLog.i(TAG, "makeWebResponseFromProfile - sysWeb, profile res hit"
                        +"(h:" + profileReportData.resHitCount + ",m:"+ profileReportData.resMissCount + "): " + destUrl);

                // The response is always served as 200 "OK" with UTF-8 encoding, using the MIME
                // type and headers stored on the mapping item.
                return new WebResourceResponse(item.getMimeType(), "utf-8",
                        200, "OK", item.getHeaders(), inputStream);
            } else {
                profileReportData.resHitCount++;
                profileReportData.resHitCost += item.getCost();

                QAdLog.i(TAG, "makeWebResponseFromProfile - x5Web, profile res hit"
                        +"(h:" + profileReportData.resHitCount + ",m:"+ profileReportData.resMissCount + "): " + destUrl);

                return new com.tencent.smtt.export.external.interfaces.WebResourceResponse(item.getMimeType(),
                        "utf-8", 200, "OK", item.getHeaders(), inputStream);
            }
        } catch (Throwable e) {
            QAdLog.w(TAG, e, "makeWebResponseFromProfile - Read cache file error");
        }
        profileReportData.resMissCount++;
        QAdLog.w(TAG, "makeWebResponseFromProfile - profile res miss"
                +"(h:" + profileReportData.resHitCount + ",m:" + profileReportData.resMissCount + "): " + destUrl);

        return null;
    }

    public static void reportProfilePageLeaveMTA(ProfileReportData reportData) {
        if(reportData == null) {
            return;
        }
        // Common fields are sent for every page. Numeric fields are turned into strings by
        // appending "".
        HashMap<String, String> params = new HashMap<>();
        params.put(ProfileManager.AD_TYPE, reportData.adType);
        params.put(ProfileManager.AD_OID, reportData.oid);
        params.put(ProfileManager.AD_CREATIVE_ID, reportData.creativeId);
        params.put(ProfileManager.AD_LOAD_COST, reportData.loadCost + "");
        params.put(ProfileManager.AD_STAY_DURATION, reportData.stayDuration + "");
        params.put(ProfileManager.AD_CLICK_ID, reportData.clickId);
        params.put(ProfileManager.AD_IS_PRELOAD, reportData.isPreload + "");
        // Preload counters are included only when isPreload equals 1; any other value sends just
        // the common fields.
        if(reportData.isPreload == 1) {
            params.put(ProfileManager.AD_MAPPING_TOTAL_COUNT, reportData.mappingTotalCount + "");
            params.put(ProfileManager.AD_RES_TOTAL_COUNT, reportData.resTotalCount + "");
            params.put(ProfileManager.AD_RES_HIT_COUNT, reportData.resHitCount + "");
            params.put(ProfileManager.AD_RES_MISS_COUNT, reportData.resMissCount + "");
            params.put(ProfileManager.AD_RES_HIT_COST, reportData.resHitCost+ "");
            params.put(ProfileManager.AD_PRELOAD_TO_OPEN_LANDING_DURATION,
                    reportData.preloadToOpenLandingDuration+ "");
            params.put(ProfileManager.AD_RES_MD5_NOT_MATCH_COUNT, reportData.resMd5NotMatchCount + "");
            params.put(ProfileManager.AD_RES_REQUEST_FAIL_COUNT, reportData.resRequestFailCount + "");
        }
        params.put(ProfileManager.AD_PAGE_FINISH_STEP, reportData.pageFinishSteps());
        params.put(ProfileManager.AD_RP_KEY, reportData.adReportKey);
        params.put(ProfileManager.AD_RP_PARAMS, reportData.adReportParams);
        params.put(ProfileManager.AD_FCP, reportData.fcp);
        params.put(ProfileManager.AD_FCP_STEP, reportData.fcpStep());
        params.put(ProfileManager.AD_LOAD_EVENT_END, reportData.loadEventEnd);
        params.put(ProfileManager.AD_LOAD_EVENT_END_STEP, reportData.loadEventEndStep());
        params.put(ProfileManager.AD_WEBVIEW_CORE_TYPE, String.valueOf(reportData.webViewCoreType));
        // The page-finish, fcp and load-event steps come from ProfileReportData helpers; the IO
        // cost is whatever resHitIoCost.toString() produces.
        params.put(ProfileManager.AD_RES_HIT_IO_COST, reportData.resHitIoCost.toString());

        //上报mta
        QAdMTAReportUtils.reportUserEvent(QADLANDPAGE_LEAVE, params);
        QAdLog.i(TAG, "reportProfilePageLeaveMTA reportData - " + params);
    }
}
