/*
 * Gathers what the split video page needs from a protobuf feed ad and packs it into
 * AdSplitPageParams. The constructor runs parseData once. That caches the order item, the report
 * key and params, the converted JCE reports and action, and the channel and sequence values from
 * the click SPA report map. buildParams then combines these cached values with the vid, title,
 * image, advertiser and order-item getters that each subclass supplies. The app getters re-read
 * the converted action on every call and branch on its type: 1 uses the download item, while 2 and
 * 4 use the open-app item.
 */
package com.tencent.qqlive.qadreport.adaction.splitpageaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadreport.util.SpaUrlUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.utils.AppUtils;

import java.util.Map;

public abstract class QAdSplitPageParamsBaseGetter {
    private Context mContext;
    private String mAdReportParams;
    private String mAdReportKey;
    private AdReport mEffectReport;
    private AdReport mClickReport;
    private AdReport mPlayReport;
    private AdAction mAdAction;
    private String mChannelId;
    private int mPos;
    private int mAbsPos;
    private long mPlayTime;
    private int mActionType;
    private QAdStandardClickReportInfo.ClickExtraInfo mExtraInfo;
    //jd packageAction里的包名
    private String mJDPackageName;
    //pb对象
    private AdOrderItem mAdPBOrderItem;

    /**
     * parseData runs here, before any subclass constructor body, so it may only fill base fields;
     * subclass fields are still unset at this point.
     */
    public QAdSplitPageParamsBaseGetter(Context context, int actionType, AdFeedInfo adPBFeedInfo,
                                        QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
                                        long playedTs) {
        mActionType = actionType;
        mExtraInfo = clickExtraInfo;
        mContext = context;
        mPlayTime = playedTs;
        parseData(adPBFeedInfo);
    }

    /**
     * Returns null when the subclass vid is empty, so callers must handle a null result. The
     * channel id string is turned into an int, with 0 passed to QADUtil.parseInt as the fallback.
     */
    public AdSplitPageParams buildParams() {
        //如果没有vid，不要拉起视频页
        if (TextUtils.isEmpty(getVid())) {
            QAdLog.w("UVFocusSplitPageParamsGetter", "vid is empty, return null.");
            return null;
        }
        return new AdSplitPageParams.Builder().setAdReportParams(getAdReportParams())
                .setAdEffectReport(getAdEffectReport())
                .setAdClickReport(getAdClickReport())
                .setAdPlayReport(getAdPlayReport())
                .setAdReportKey(getAdReportKey())
                .setAbsSeq(getAbsSeq())
                .setAdPos(getAdPos())
                .setAdId(getAdId())
                .setSeq(getSeq())
                .setImgUrl(getImgUrl())
                .setUrl(getUrl())
                .setVid(getVid())
                .setPlayTime(getPlayTime())
                .setAppInstalled(isAppInstalled())
                .setVideoTitle(getVideoTitle())
                .setPackageActionUrl(getPackageActionUrl())
                .setCoordinatesStr(getCoordinatesStr())
                .setPackageName(getPackageName())
                .setAppName(getAppName())
                .setAdLandType(getAdType())
                .setOpenFrom(getOpenFrom())
                .setNeedShowDialog(isNeedShowDialog())
                .setChannelId(QADUtil.parseInt(getChannelId(), 0))
                .setAdExperimentMap(getAdExperimentMap())
                .setClickExtraInfo(mExtraInfo)
                .setActType(mActionType)
                .setDstLinkUrlAppendParams(getDstLinkUrlAppendParams())
                .setAdOrderItem(getAdOrderItem())
                .setAdAdvertiserInfo(getAdAdvertiserInfo())
                .build();
    }

    /**
     * With no action the landing type is 0. Type 107 is reported as 3, so 107 gives 3, while 2
     * stays 2.
     */
    private int getAdType() {
        if (mAdAction == null) {
            return 0;
        }
        int adActionType = mAdAction.actionType;
        //107按3处理
        if (107 == adActionType) {
            adActionType = 3;
        }
        return adActionType;
    }

    private String getAdPos() {
        return "";
    }

    private int getAbsSeq() {
        return mAbsPos;
    }

    private int getSeq() {
        return mPos;
    }

    private AdReport getAdClickReport() {
        return mClickReport;
    }

    private AdReport getAdPlayReport() {
        return mPlayReport;
    }

    private String getAdReportKey() {
        return mAdReportKey;
    }

    private Map<String, String> getAdExperimentMap() {
        return mAdPBOrderItem != null ? mAdPBOrderItem.ad_experiment : null;
    }

    /**
     * With no order item the ad id is an empty string, not null.
     */
    private String getAdId() {
        return mAdPBOrderItem != null ? mAdPBOrderItem.order_id : "";
    }


    abstract String getVid();

    /**
     * The target is the click report URL, which is empty when the action dict was empty, because
     * the click report is only converted in that branch. It is passed to
     * SpaUrlUtils.makeAdClickUrl together with the action type, channel, seq, abs seq and extra
     * click info.
     */
    private String getUrl() {
        String targetUrl = mClickReport != null ? mClickReport.url : "";
        String channelId = getChannelId();
        String url = SpaUrlUtils.makeAdClickUrl(targetUrl, mActionType, channelId, getSeq(), getAbsSeq(), mExtraInfo);
        return url;
    }

    private String getChannelId() {
        return mChannelId;
    }

    private long getPlayTime() {
        return mPlayTime;
    }

    private AdReport getAdEffectReport() {
        return mEffectReport;
    }

    private String getAdReportParams() {
        return mAdReportParams;
    }

    /**
     * True when AppUtils reports a positive value for the package name or OpenAppUtil.isAppInstall
     * accepts the package-action URL. Either input may be an empty string when the action carries
     * no app data.
     */
    private boolean isAppInstalled() {
        return AppUtils.isAppInstall(getPackageName()) > 0 || OpenAppUtil.isAppInstall(mContext, getPackageActionUrl());
    }

    /**
     * Type 1 reads from the download item, and types 2 and 4 read from the open-app item. Any
     * other type, or a missing item, gives an empty string.
     */
    private String getAppName() {
        if (mAdAction != null && mAdAction.actionItem != null) {
            if (mAdAction.actionType == 1 && mAdAction.actionItem.adDownload != null) {
                return mAdAction.actionItem.adDownload.appName;
            }
            if ((mAdAction.actionType == 2 || mAdAction.actionType == 4)
                    && (mAdAction.actionItem.adOpenApp != null)) {
                return mAdAction.actionItem.adOpenApp.appName;
            }
        }
        return "";
    }

    /**
     * Follows the same split as getAppName, with one extra case: an H5 item whose append params
     * hold a non-empty __ISINSTALL__ value returns mJDPackageName. That field is set only for
     * intelligent-jump actions. Type 1 with no download item also falls through to this H5 check.
     */
    private String getPackageName() {

        if (mAdAction != null && mAdAction.actionItem != null) {
            if (mAdAction.actionType == 1 && mAdAction.actionItem.adDownload != null) {
                return mAdAction.actionItem.adDownload.packageName;
            }
            if ((mAdAction.actionType == 2 || mAdAction.actionType == 4)
                    && mAdAction.actionItem.adOpenApp != null) {
                return mAdAction.actionItem.adOpenApp.packageName;
            }
            if (mAdAction.actionItem.adH5UrlItem != null && mAdAction.actionItem.adH5UrlItem.dstLinkUrlAppendParams != null
                    && !TextUtils.isEmpty(QAdUrlUtil.getKey(mAdAction.actionItem.adH5UrlItem.dstLinkUrlAppendParams, "__ISINSTALL__"))) {
                return mJDPackageName;
            }

        }
        return "";
    }

    /**
     * Reads the open-app package action regardless of action type; any missing level gives an
     * empty string.
     */
    private String getPackageActionUrl() {
        if (mAdAction != null && mAdAction.actionItem != null && mAdAction.actionItem.adOpenApp != null
                && mAdAction.actionItem.adOpenApp.packageAction != null) {
            return mAdAction.actionItem.adOpenApp.packageAction.url;
        }
        return "";
    }

    private String getCoordinatesStr() {
        if (mAdAction != null && mAdAction.actionItem != null && mAdAction.actionItem.adOpenApp != null
                && mAdAction.actionItem.adOpenApp.packageAction != null) {
            return mAdAction.actionItem.adOpenApp.packageAction.coordinatesStr;
        }
        return "";
    }

    /**
     * A dialog is requested only for types 2 and 4, the same types that read the open-app item.
     */
    private boolean isNeedShowDialog() {
        if (mAdAction != null && (mAdAction.actionType == 2 || mAdAction.actionType == 4)) {
            return true;
        }
        return false;
    }

    abstract String getVideoTitle();

    abstract String getImgUrl();

    public AdOrderItem getAdOrderItem() {
        return null;
    }

    abstract AdAdvertiserInfo getAdAdvertiserInfo();

    //外跳参数获取逻辑
    private Map<String, String> getDstLinkUrlAppendParams() {
        if (mAdAction != null && mAdAction.actionItem != null
                && mAdAction.actionItem.adH5UrlItem != null) {
            return mAdAction.actionItem.adH5UrlItem.dstLinkUrlAppendParams;
        }
        return null;
    }

    private int getOpenFrom() {
        return 0;
    }

    /**
     * A null feed info leaves every parsed field at its default. The params then carry null
     * reports, sequence values of 0 and a landing type of 0.
     */
    private void parseData(AdFeedInfo adPBFeedInfo) {

        if (adPBFeedInfo == null) {
            return;
        }
        mAdPBOrderItem = adPBFeedInfo.order_item;
        if (mAdPBOrderItem != null) {
            mAdReportParams = mAdPBOrderItem.ad_report_param;
            mAdReportKey = mAdPBOrderItem.ad_report_key;
        }
        // Reports and the action are converted only when the action dict is non-empty. Otherwise
        // the effect, click and play reports and mAdAction stay null, even if an order item
        // exists.
        if (!AdCoreUtils.isEmpty(adPBFeedInfo.action_dict)) {
            // Only the poster-field entry of the dict is used.
            com.tencent.qqlive.protocol.pb.AdAction adPBAction = adPBFeedInfo.action_dict.get(AdActionField.AD_ACTION_FIELD_POSTER.getValue());
            mEffectReport = PBConvertUtils.getJCEAdReport(mAdPBOrderItem, AdReportType.AD_REPORT_TYPE_EFFECT);
            mClickReport = PBConvertUtils.getJCEAdReport(mAdPBOrderItem, AdReportType.AD_REPORT_TYPE_CLICK);
            mPlayReport = PBConvertUtils.getJCEAdReport(mAdPBOrderItem, AdReportType.AD_REPORT_TYPE_PLAY_BACK);
            mAdAction = (AdAction) JCEConvertManager.get().convert(adPBAction);

            // For intelligent-jump actions, the package name is taken from the AdWebAction decoded
            // from the action data. Undecodable data gives an empty string.
            if (adPBAction != null && adPBAction.action_type == AdActionType.AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP) {
                AdWebAction adPBWebAction = QAdPBParseUtils.parseAnyData(AdWebAction.class, adPBAction.data);
                mJDPackageName = adPBWebAction != null ? adPBWebAction.package_name : "";
            }

        }
        // Read whether or not the action dict is empty. For example, __SEQ__ "3" and __ABS_SEQ__
        // "12" give mPos 3 and mAbsPos 12. An empty map leaves the channel null and both positions
        // at 0.
        Map<String, String> spaMap = PBConvertUtils.getSpaReportMap(mAdPBOrderItem, AdReportType.AD_REPORT_TYPE_CLICK);
        if (!AdCoreUtils.isEmpty(spaMap)) {
            mChannelId = spaMap.get("__CHANNEL_ID__");
            mPos = QADUtil.parseInt(spaMap.get("__SEQ__"), 0);
            mAbsPos = QADUtil.parseInt(spaMap.get("__ABS_SEQ__"), 0);
        }
    }
}
