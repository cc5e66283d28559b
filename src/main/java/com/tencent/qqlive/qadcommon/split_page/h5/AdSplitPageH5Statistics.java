/*
 * Collects timing and ad-identity data for an ad landing page shown in a web view and sends it as
 * user events through QAdMTAReportUtils. setData loads the ad fields and experiment flag from the
 * page parameters. Start hooks (onCreate, onResume, onH5PageStarted) store the current time, and
 * the matching end hooks (onDestroy, onPause, onH5PageFinished) subtract it from the time at that
 * moment. reportEvent then sends that difference together with the identifier map from
 * getReportParams. A special URL that carries a click id instead triggers an effect report through
 * EffectReporter.
 */
package com.tencent.qqlive.qadcommon.split_page.h5;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.report.EffectReporter;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class AdSplitPageH5Statistics {
    private static final String AD_CLICK_ID = "clickId";
    private static final String AD_ID = "adId";
    private static final String AD_POS = "adPos";
    private static final String AD_RP_KEY = "adReportKey";
    private static final String AD_RP_PARAMS = "adReportParams";
    private static final String AD_USE_WEB_APP = "adUseWebApp";
    private static final String EVENT_DURATION = "adPageTime";
    private static final String QAD_LANDING_PAGE_DESTROY = "QAdLandPageEscape";
    private static final String QAD_LANDING_PAGE_LOADING_TIME = "QAdLandPageLoadingTime";
    private static final String QAD_LANDING_PAGE_PAUSE = "QAdLandPagePause";
    public static final String SPA_EXPERIMENT_ID = "92289";
    private static final String SPA_EXPERIMENT_ID_YES_VALUE = "1";
    private static final String TAG = "AdSplitPageH5Statistics";
    /**
     * Lazily filled by getAdClickId from the current URL's query when setData did not provide it.
     */
    private String adClickId;
    private AdReport adEffectReport;
    private String adId;
    private String adPos;
    private String adReportKey;
    private String adReportParams;
    private String mUrl;
    /**
     * Start timestamps in epoch milliseconds; each is read by exactly one end hook, and a start
     * that has not run yet leaves the value at 0.
     */
    private long mLoadingTimeMs = 0;
    private long mEscapedTimeMs = 0;
    private long mUserStayTimeMs = 0;
    /**
     * Set by setUserHasOp and never cleared, so one touch suppresses the escape event for the rest
     * of this object's life.
     */
    private boolean userHasOp = false;
    private boolean useWebApp = false;

    public AdSplitPageH5Statistics() {
    }

    /**
     * Returns the cached id and only parses mUrl while the cache is empty; a URL without the
     * parameter leaves it null, so a later call retries once onH5UrlUpdated changes mUrl.
     */
    private String getAdClickId() {
        if (TextUtils.isEmpty(adClickId) && (mUrl != null)) {
            adClickId = Uri.parse(mUrl).getQueryParameter("qz_gdt");
        }
        return adClickId;
    }

    /**
     * Null or empty fields are left out rather than sent as empty strings, while adUseWebApp is
     * always present as "true" or "false".
     */
    private Map<String, String> getReportParams() {
        Map<String, String> params = new HashMap<>();
        String clickId = getAdClickId();
        if (!TextUtils.isEmpty(adReportParams)) {
            params.put(AD_RP_PARAMS, adReportParams);
        }
        if (!TextUtils.isEmpty(adReportKey)) {
            params.put(AD_RP_KEY, adReportKey);
        }
        if (!TextUtils.isEmpty(adPos)) {
            params.put(AD_POS, adPos);
        }
        if (!TextUtils.isEmpty(adId)) {
            params.put(AD_ID, adId);
        }
        if (!TextUtils.isEmpty(clickId)) {
            params.put(AD_CLICK_ID, clickId);
        }
        params.put(AD_USE_WEB_APP, String.valueOf(useWebApp));
        return params;
    }

    /**
     * useWebApp becomes true only when the map holds exactly "1" under SPA_EXPERIMENT_ID; nothing
     * resets it to false, so a later setData with another map cannot turn it off.
     */
    private void parseExperimentMap(Map<String, String> expMap) {
        if (expMap != null && expMap.containsKey(SPA_EXPERIMENT_ID) &&
                SPA_EXPERIMENT_ID_YES_VALUE.equals(expMap.get(SPA_EXPERIMENT_ID))) {
            useWebApp = true;
        }
    }

    private void reportEvent(String eventID, long duration) {
        QAdLog.i(TAG, "Event = " + eventID + "; duration = " + duration);
        Map<String, String> params = new HashMap<>();
        // The duration key never collides with getReportParams keys, so putAll cannot overwrite
        // it.
        params.put(EVENT_DURATION, String.valueOf(duration));
        params.putAll(getReportParams());
        QAdMTAReportUtils.reportUserEvent(eventID, params);
    }

    void onCreate() {
        mEscapedTimeMs = System.currentTimeMillis();
    }

    /**
     * Sends the time since onCreate only when the user never touched the page; e.g. created at
     * 1000 ms and destroyed at 4000 ms with no touch sends 3000.
     */
    void onDestroy() {
        if (!userHasOp) {
            reportEvent(QAD_LANDING_PAGE_DESTROY, System.currentTimeMillis() - mEscapedTimeMs);
        }
    }

    void onH5PageFinished() {
        // Relies on onH5PageStarted having stored the start; if it has not, the start is 0 and the
        // duration equals the current epoch time.
        reportEvent(QAD_LANDING_PAGE_LOADING_TIME, System.currentTimeMillis() - mLoadingTimeMs);
    }

    void onH5PageStarted() {
        mLoadingTimeMs = System.currentTimeMillis();
    }

    void onH5UrlUpdated(String url) {
        mUrl = url;
    }

    void onLauchfromApp(String clickId) {
        // Only a non-empty click id produces an effect report, which uses the ad fields stored by
        // setData and the effect type 187 as a string.
        if (!TextUtils.isEmpty(clickId)) {
            String effectType = String.valueOf(187);
            EffectReporter.reportEffectAndThirdParty(adId, adEffectReport, adPos, effectType,
                    clickId, adReportKey, adReportParams);
        }
    }

    void onPause() {
        // Measures the stay since the most recent onResume, so each pause reports only the latest
        // visible stretch.
        reportEvent(QAD_LANDING_PAGE_PAUSE, System.currentTimeMillis() - mUserStayTimeMs);
    }

    void onResume() {
        mUserStayTimeMs = System.currentTimeMillis();
    }

    void onStartSpecialUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String clickId = null;
            // A parse failure is logged and leaves clickId null, which onLauchfromApp ignores; a
            // URL without video_ad_click_id likewise reports nothing.
            try {
                Uri uri = Uri.parse(url);
                clickId = uri.getQueryParameter("video_ad_click_id");
            } catch (Exception e) {
                QAdLog.e(TAG, e);
            }
            onLauchfromApp(clickId);
        }
    }

    void setData(AdSplitPageParams params) {
        // Null params leave every field unchanged, including any URL set through onH5UrlUpdated.
        if (params != null) {
            mUrl = params.getUrl();
            parseExperimentMap(params.getAdExperimentMap());
            adReportParams = params.getAdReportParams();
            adReportKey = params.getAdReportKey();
            adPos = params.getAdPos();
            adId = params.getAdId();
            adEffectReport = params.getAdEffectReport();
        }
    }

    void setUserHasOp() {
        userHasOp = true;
    }
}
