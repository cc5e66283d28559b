/*
 * Reads ad data from one AdInsideVideoItem given at construction, along with a play time, a
 * Context and a report base info, and hands each value an in-video split page needs through its
 * own getter. Each getter walks the item's nested order, position, action and exposure objects,
 * checking each for null. When any link in that chain is missing it returns 0, an empty string or
 * null. The actionType checks in getAppName, getPackageName and isNeedShowDialog decide which
 * nested item supplies app data. isAppInstalled combines getPackageName and getPackageActionUrl
 * with two install checks, and getUrl rebuilds the report URL from the base info. No field is
 * reassigned after construction, so the getters can be called in any order.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.utils.AppUtils;

import java.util.Map;

public class QAdInsideSplitPageParamsGetter {
    /**
     * Source for every getter except getUrl and getPlayTime; when null, each of those getters
     * returns its default.
     */
    private AdInsideVideoItem mAdInsideVideoItem;
    /**
     * Returned unchanged by getPlayTime and read nowhere else.
     */
    private long mPlayTime;
    /**
     * Only used by isAppInstalled for the action-URL install check.
     */
    private Context mContext;
    /**
     * Only read by getUrl; when null, getUrl parses an empty string instead of a report URL.
     */
    private QAdReportBaseInfo mAdReportBaseInfo;

    public QAdInsideSplitPageParamsGetter(Context context, AdInsideVideoItem adInsideVideoItem, long playTime, QAdReportBaseInfo baseInfo) {
        mAdInsideVideoItem = adInsideVideoItem;
        mContext = context;
        mPlayTime = playTime;
        mAdReportBaseInfo = baseInfo;
    }

    /**
     * Returns positionItem.absPosition, while getSeq returns positionItem.position; both give 0
     * when the item, order or position is missing.
     */
    public int getAbsSeq() {
        int absSeq = 0;
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.positionItem != null) {
            absSeq = mAdInsideVideoItem.orderItem.positionItem.absPosition;
        }
        return absSeq;
    }

    public String getAdId() {
        String adId = "";
        // The "" default only covers a missing item or order; an order whose orderId is null makes
        // this return null.
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null) {
            adId = mAdInsideVideoItem.orderItem.orderId;
        }
        return adId;
    }

    public int getSeq() {
        int seq = 0;
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.positionItem != null) {
            seq = mAdInsideVideoItem.orderItem.positionItem.position;
        }
        return seq;
    }

    public String getAdPos() {
        String adPos = "";
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.positionItem != null) {
            adPos = mAdInsideVideoItem.orderItem.positionItem.adSpace;
        }
        return adPos;
    }

    public String getAdReportKey() {
        String adReporKey = "";
        // Uses the same guard chain as getAdReportParams, getAdEffectReport and getAdClickReport,
        // all stopping at adAction.actionReport.
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.adAction != null && mAdInsideVideoItem.orderItem.adAction.actionReport != null) {
            adReporKey = mAdInsideVideoItem.orderItem.adAction.actionReport.adReportKey;
        }
        return adReporKey;
    }

    public String getAdReportParams() {
        String adReporPaKey = "";
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.adAction != null && mAdInsideVideoItem.orderItem.adAction.actionReport != null) {
            adReporPaKey = mAdInsideVideoItem.orderItem.adAction.actionReport.adReportParams;
        }
        return adReporPaKey;
    }

    public AdReport getAdEffectReport() {
        // The report getters return null rather than an empty AdReport, so callers must check
        // before use.
        AdReport effectReport = null;
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.adAction != null && mAdInsideVideoItem.orderItem.adAction.actionReport != null) {
            effectReport = mAdInsideVideoItem.orderItem.adAction.actionReport.effectReport;
        }
        return effectReport;
    }

    public AdReport getAdClickReport() {
        AdReport clickReport = null;
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.adAction != null && mAdInsideVideoItem.orderItem.adAction.actionReport != null) {
            clickReport = mAdInsideVideoItem.orderItem.adAction.actionReport.clickReport;
        }
        return clickReport;
    }

    public AdReport getAdPlayReport() {
        AdReport playReport = null;
        // Unlike the effect and click reports, the playback report comes from exposureItem rather
        // than adAction.actionReport.
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.exposureItem != null) {
            playReport = mAdInsideVideoItem.orderItem.exposureItem.playbackReport;
        }
        return playReport;
    }

    public int getAdType() {
        // 0 when the action is absent; the same actionType chooses the branch in getAppName and
        // getPackageName and sets isNeedShowDialog.
        int adType = 0;
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.adAction != null) {
            adType = mAdInsideVideoItem.orderItem.adAction.actionType;
        }
        return adType;
    }

    public String getAppName() {
        String appName = "";
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.adAction != null) {
            // actionType 1 reads adDownload, while types 2 and 4 read adOpenApp; any other type,
            // or a missing sub-item, leaves "". For example, actionType 4 with adOpenApp present
            // and adDownload null yields adOpenApp.appName.
            if (mAdInsideVideoItem.orderItem.adAction.actionType == 1
                    && mAdInsideVideoItem.orderItem.adAction.actionItem != null
                    && mAdInsideVideoItem.orderItem.adAction.actionItem.adDownload != null) {
                appName = mAdInsideVideoItem.orderItem.adAction.actionItem.adDownload.appName;
            } else if ((mAdInsideVideoItem.orderItem.adAction.actionType == 2
                    || mAdInsideVideoItem.orderItem.adAction.actionType == 4)
                    && mAdInsideVideoItem.orderItem.adAction.actionItem != null
                    && mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp != null) {
                appName = mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp.appName;
            }
        }
        return appName;
    }

    public String getPackageName() {
        String packageName = "";
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.adAction != null) {
            // The first two branches match getAppName, so a download or open-app order gives a
            // package name from the same sub-item as its app name.
            if (mAdInsideVideoItem.orderItem.adAction.actionType == 1
                    && mAdInsideVideoItem.orderItem.adAction.actionItem != null
                    && mAdInsideVideoItem.orderItem.adAction.actionItem.adDownload != null) {
                packageName = mAdInsideVideoItem.orderItem.adAction.actionItem.adDownload.packageName;
            } else if ((mAdInsideVideoItem.orderItem.adAction.actionType == 2
                    || mAdInsideVideoItem.orderItem.adAction.actionType == 4)
                    && mAdInsideVideoItem.orderItem.adAction.actionItem != null
                    && mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp != null) {
                packageName = mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp.packageName;
            } else if (mAdInsideVideoItem.orderItem.adAction.actionItem != null
                    && mAdInsideVideoItem.orderItem.adAction.actionItem.adH5UrlItem != null
                    && mAdInsideVideoItem.orderItem.adAction.actionItem.adH5UrlItem.dstLinkUrlAppendParams != null
                    && mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp != null
                    && !TextUtils.isEmpty(mAdInsideVideoItem.orderItem.adAction.actionItem.adH5UrlItem.dstLinkUrlAppendParams.get("__ISINSTALL__"))) {
                packageName = mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp.packageName;
            }
        }
        return packageName;
    }
    
    public String getPackageActionUrl() {
        String url = "";
        // Ignores actionType, so this can return a URL even when getPackageName returns "".
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.adAction != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp.packageAction != null) {
            url = mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp.packageAction.url;
        }
        return url;
    }

    public String getChannelId() {
        String channelId = "";
        // Taken from positionItem, like the seq, absSeq and adPos getters.
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.positionItem != null) {
            channelId = mAdInsideVideoItem.orderItem.positionItem.channelId;
        }
        return channelId;
    }

    public String getUrl() {
        String url = mAdReportBaseInfo != null ? mAdReportBaseInfo.getReportUrl() : "";
        // Splits the URL into its header and a parameter map so one parameter can be set and the
        // URL rebuilt.
        String urlHeader = QAdUrlUtil.getUrlHeader(url);
        Map<String, String> urlParams = QAdUrlUtil.getUrlParams(url);
        // A null parameter map makes this return "" instead of the original URL.
        if (urlParams == null) {
            return "";
        } else {
            // Map.put replaces any rt value already in the parsed parameters, so the rebuilt URL
            // carries rt=1.
            urlParams.put("rt", "1");
            return QAdUrlUtil.parseMapToURL(urlHeader, urlParams);
        }
    }

    public String getVid() {
        String vid = "";
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.videoItem != null) {
            vid = mAdInsideVideoItem.videoItem.vid;
        }
        return vid;
    }

    public String getVideoTitle() {
        String title = "";
        return title;
    }

    public String getImgUrl() {
        String imgUrl = "";
        return imgUrl;
    }

    public long getPlayTime() {
        return mPlayTime;
    }

    public boolean isAppInstalled() {
        String packageName = getPackageName();
        String actionUrl = getPackageActionUrl();
        // Either check is enough: a positive AppUtils result for the package name, or OpenAppUtil
        // reporting the package action URL as installed.
        if (AppUtils.isAppInstall(packageName) > 0 || OpenAppUtil.isAppInstall(mContext, actionUrl)) {
            return true;
        } else {
            return false;
        }
    }

    public String getCoordinatesStr() {
        String coordinatesStr = "";
        // Same guard chain as getPackageActionUrl, ending at adOpenApp.packageAction.
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.adAction != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem != null && mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp != null
                && mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp.packageAction != null) {
            coordinatesStr = mAdInsideVideoItem.orderItem.adAction.actionItem.adOpenApp.packageAction.coordinatesStr;
        }
        return coordinatesStr;
    }

    public boolean isNeedShowDialog() {
        boolean isNeedShowDialog = false;
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.orderItem != null && mAdInsideVideoItem.orderItem.adAction != null) {
            // True only for actionType 2 or 4, the same types for which getAppName and
            // getPackageName read adOpenApp.
            isNeedShowDialog = mAdInsideVideoItem.orderItem.adAction.actionType == 2
                    || mAdInsideVideoItem.orderItem.adAction.actionType == 4;
        }
        return isNeedShowDialog;
    }
    
    public Map<String, String> getDstLinkUrlAppendParams() {
    	Map<String, String> dstLinkUrlAppendParams = null;
    	if( mAdInsideVideoItem != null
    	&& mAdInsideVideoItem.orderItem != null 
    	&& mAdInsideVideoItem.orderItem.adAction != null 
    	&& mAdInsideVideoItem.orderItem.adAction.actionItem != null 
    	&& mAdInsideVideoItem.orderItem.adAction.actionItem.adH5UrlItem != null ) {
    		// Returns the item's own map object rather than a copy, so caller changes show up in
    		// getPackageName's "__ISINSTALL__" check.
    		dstLinkUrlAppendParams = mAdInsideVideoItem.orderItem.adAction.actionItem.adH5UrlItem.dstLinkUrlAppendParams;
    	}
    	return dstLinkUrlAppendParams;
    }
    
    public Map<String, String> getAdExperimentMap() {
        Map<String, String> adExperimentMap = null;//绑定实验
        if( mAdInsideVideoItem != null
        && mAdInsideVideoItem.orderItem != null 
        ) {
            // Null when the item or order is missing; otherwise the order's adExperiment map as
            // stored, which may itself be null.
            adExperimentMap = mAdInsideVideoItem.orderItem.adExperiment;
        }
        return adExperimentMap;
    }
}
