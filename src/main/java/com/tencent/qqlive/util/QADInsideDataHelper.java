/*
 * Static helpers that read decoded ad structures (order items, inside-video items, ad requests)
 * through null-guarded field chains and turn a server template list into wrapper lists.
 * convertResponse decodes each template's bytes with bytesToJce, and buildVideoItemWrapper decides
 * whether each video plays from a local cache file. The duration, id and cache helpers then work
 * on that wrapper list by index. makeCoreAction and makeInsidePlayClickReportInfo assemble click
 * action and report data, and watched pids/vids go through the PreVideoWatchedStorage singleton
 * under separate "PID" and "VID" tags. The class keeps no state of its own, and most readers
 * return false, 0, "" or null as soon as a link in the chain is null.
 */
package com.tencent.qqlive.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.mediaad.cache.QAdVideoCache;
import com.tencent.qqlive.mediaad.data.AdInsideEmptyItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.storage.prevideoad.PreVideoWatchedStorage;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoTitle;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdTimeRange;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QADInsideDataHelper {
    private static final String TAG = "QADInsideDataHelper";

    /**
     * bannerType value that isFloatFormAd requires, together with a non-null formInfo.
     */
    public static final int BANNER_TYPE_FLOAT_FORM = 2;
    /**
     * bannerType value that isDownloadGuideAd requires, together with a non-null linkInfo.
     */
    private static final int BANNER_TYPE_DOWNLOAD_GUIDE = 1;
    /**
     * Written into adDownload.downloadType by fakeConvertResponse.
     */
    private static final int DIRCT_DOWNLOAD_AD = 2;
    public static final boolean USE_LOCAL_FAKE_DATA = false;

    /**
     * True only when the order's adAction has actionType 104. A null order or action gives false.
     */
    public static boolean isMiniGame(AdOrderItem adOrderItem) {
        boolean isMiniGame = false;
        if (adOrderItem != null && adOrderItem.adAction != null) {
            isMiniGame = adOrderItem.adAction.actionType == 104;
        }
        return isMiniGame;
    }

    /**
     * Needs actionType 102 and a complete mini-program item: non-null actionItem,
     * adOpenMiniProgram and urlItem, plus a non-empty url and appName. Any missing piece gives
     * false.
     */
    public static boolean isMiniProgram(AdOrderItem adOrderItem) {
        boolean isMiniProgram = false;
        if (adOrderItem != null) {
            AdAction adAction = adOrderItem.adAction;
            if (adAction != null && adAction.actionType == 102) {
                AdActionItem adActionItem = adAction.actionItem;
                if (adActionItem != null) {
                    AdOpenMiniProgramItem adOpenMiniProgramItem = adActionItem.adOpenMiniProgram;
                    if (adOpenMiniProgramItem != null) {
                        AdUrlItem adUrlItem = adOpenMiniProgramItem.urlItem;
                        if (adUrlItem != null && !TextUtils.isEmpty(adUrlItem.url) &&
                                !TextUtils.isEmpty(adAction.actionItem.adOpenMiniProgram.appName)) {
                            isMiniProgram = true;
                        }
                    }
                }
            }
        }
        return isMiniProgram;
    }

    /**
     * 广告是否为下载类型，且内容正确，否则不处理
     */
    public static boolean isDownloadAd(AdOrderItem orderItem) {
        // Only actionType 1 and 2 can pass. Every other type, or a null order, action or
        // actionItem, leaves this false.
        boolean isDownload = false;
        if (orderItem != null && orderItem.adAction != null &&
                orderItem.adAction.actionItem != null) {
            int actionType = orderItem.adAction.actionType;
            // Type 1 passes with either a non-empty download url or a non-empty packageName. Both
            // are read from the same adDownload item, so a null adDownload fails both branches.
            if (actionType == 1) {
                AdDownloadItem adDownloadItem = orderItem.adAction.actionItem.adDownload;
                if ((adDownloadItem != null && adDownloadItem.urlItem != null && !TextUtils.isEmpty(
                        adDownloadItem.urlItem.url)) || (adDownloadItem != null && !TextUtils
                        .isEmpty(adDownloadItem.packageName))) {
                    isDownload = true;
                }
            } else if (actionType == 2) {
                AdOpenAppItem adOpenAppItem = orderItem.adAction.actionItem.adOpenApp;
                if (adOpenAppItem != null) {
                    PackageAction packageAction = adOpenAppItem.packageAction;
                    if (packageAction != null && !TextUtils.isEmpty(packageAction.url)
                            && !TextUtils.isEmpty(adOpenAppItem.packageName)) {
                        isDownload = true;
                    }
                }
            }

        }
        return isDownload;
    }

    /**
     * Chooses the installed-app check by actionType. Any type without a case returns false, and so
     * does a null order or action.
     */
    public static boolean isAppInstalled(Context context, AdOrderItem adOrderItem) {
        boolean isInstalled = false;
        if (adOrderItem != null && adOrderItem.adAction != null) {
            switch (adOrderItem.adAction.actionType) {
                case 1: // 直接下载应用宝的
                    if (adOrderItem.adAction.actionItem != null && adOrderItem.adAction.actionItem.adDownload != null
                            && !TextUtils.isEmpty(adOrderItem.adAction.actionItem.adDownload.packageName)) {
                        // Type 1 passes the download item's versionCode along with the package
                        // name. Type 2 below passes -1 instead.
                        isInstalled = com.tencent.qqlive.qadutils.Utils.isAppInstalled(context, adOrderItem.adAction.actionItem.adDownload.packageName,
                                adOrderItem.adAction.actionItem.adDownload.versionCode);
                    }
                    break;
                case 2: // 打开第三方应用商店
                    if (adOrderItem.adAction.actionItem != null && adOrderItem.adAction.actionItem.adOpenApp != null
                            && !TextUtils.isEmpty(adOrderItem.adAction.actionItem.adOpenApp.packageName)) {
                        isInstalled = com.tencent.qqlive.qadutils.Utils.isAppInstalled(context, adOrderItem.adAction.actionItem.adOpenApp.packageName, -1);
                    }
                    break;
                case 3: // 内购-仅仅用来判断对应应用是否安装
                    // Type 3 ignores the order's own data and checks one fixed package name.
                    isInstalled = com.tencent.qqlive.qadutils.Utils.isAppInstalled(context, "com.jingdong.app.mall", -1);
                    break;
                case 4: // 导流直接打开app
                    if (adOrderItem.adAction.actionItem != null &&
                            adOrderItem.adAction.actionItem.adOpenApp != null) {
                        AdOpenAppItem adOpenAppItem = adOrderItem.adAction.actionItem.adOpenApp;
                        PackageAction packageAction = adOpenAppItem.packageAction;
                        if (packageAction != null) {
                            String packageName = adOpenAppItem.packageName;
                            // Type 4 uses Utils.isAppInstall, not isAppInstalled, and passes the
                            // packageAction url with the package name. Here a null or empty
                            // packageName is not filtered out first.
                            if (com.tencent.qqlive.qadutils.Utils.isAppInstall(context, packageName, packageAction.url)) {
                                isInstalled = true;
                            }
                        }
                    }
                    break;
                case 100: // 内购-仅仅用来判断是否有微信
                case 102: // 小程序
                case 104: // 小游戏
                    // Types 100, 102 and 104 share a single check from ProductFlavorHandler and
                    // ignore the action item.
                    isInstalled = ProductFlavorHandler.isWeixinInstalled();
                    break;
            }
        }
        return isInstalled;
    }

    /**
     * adSubType 0 counts only when the poster allows a skip (skipAdDuration > 0). adSubType 4
     * counts on its own. For example, subtype 0 with skipAdDuration 5 gives true, and subtype 0
     * with skipAdDuration 0 gives false.
     */
    public static boolean isTrueView(AdInsideVideoItem adItem) {
        boolean ret = false;
        if (adItem != null) {
            // trueview adSubType: 0, adSkipBtn: true
            if (adItem.adSubType == 0 && adItem.videoPoster != null &&
                    adItem.videoPoster.skipAdDuration > 0) {
                ret = true;
            }
            // trueview small window
            else if (adItem.adSubType == 4) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * True when the handler is either the open-app or the download handler. A null handler gives
     * false, because instanceof is false for null.
     */
    public static boolean isDownloadable(QAdActionHandler actionHandler) {
        return (actionHandler instanceof QAdOpenAppActionHandler
                || actionHandler instanceof QADDownloadActionHandler);
    }

    /**
     * Works in whole seconds since the epoch. A null timeRange list means the order has no time
     * limit and is valid. An empty list gives false, because no range matches.
     */
    public static boolean isOrderTimeVaild(AdInsideVideoItem adItem) {
        if (null != adItem) {
            if (null == adItem.timeRange) {
                return true;
            }
            long currentTime = System.currentTimeMillis() / 1000L;
            for (AdTimeRange adTimeRange : adItem.timeRange) {
                // Each range is half-open [timeBegin, timeEnd). With begin 100 and end 200, second
                // 199 matches but second 200 does not. Any one matching range is enough.
                if (currentTime >= adTimeRange.timeBegin && currentTime < adTimeRange.timeEnd) {
                    QAdLog.d(TAG, "time is inRange");
                    return true;
                } else {
                    QAdLog.d(TAG, "time is not inRange");
                }
            }
        }
        return false;
    }

    /**
     * Only the last range in the list is consulted, so this relies on the list order. A null or
     * empty list is never expired.
     */
    public static boolean isOrderExpire(AdInsideVideoItem adItem) {
        if (null != adItem) {
            if (null == adItem.timeRange) {
                return false;
            }
            long currentTime = System.currentTimeMillis() / 1000L;
            // Uses a strict greater-than. At exactly the last timeEnd second the order is not yet
            // expired, although isOrderTimeVaild already rejects that second.
            if (adItem.timeRange != null && adItem.timeRange.size() > 0 &&
                    currentTime > adItem.timeRange.get(adItem.timeRange.size() - 1).timeEnd) {
                QAdLog.d(TAG, "time is expire");
                return true;
            }
        }
        return false;
    }

    /**
     * True for any of the three listed codes. isSpecialButton applies it to the report action
     * type.
     */
    public static boolean isActionButton(int el) {
        return el == 1025 || el == 1026 || el == 1021;
    }

    /**
     * A click counts as special when it comes from source 5 or uses one of the action-button
     * report codes.
     */
    private static boolean isSpecialButton(int from, int reportActionType) {
        return from == 5 || isActionButton(reportActionType);
    }

    /**
     * 构建一个QADCoreActionInfo，供QADDownloadActionHandler或QAdOpenAppActionHandler使用
     *
     * @param adItem           adItem
     * @param adRequestId      adRequestId
     * @param action           action 可以直接传null，则使用adItem.orderItem.adAction
     * @param from             点击来源
     * @param reportActionType 点击类型
     */
    public static QADCoreActionInfo makeCoreAction(AdInsideVideoItem adItem, String adRequestId, AdAction action, int from, int reportActionType) {
        QADCoreActionInfo info = new QADCoreActionInfo();
        if (adItem != null && adItem.orderItem != null && adItem.orderItem.adAction != null) {
            // A caller-supplied action overrides the order's own action. The ids, type and share
            // item still come from adItem.
            action = action != null ? action : adItem.orderItem.adAction;
            info.adActionItem = action.actionItem;
            info.eAdActionType = action.actionType;
            info.pageType = action.pageType;
            info.adHalfPageItem = action.adHalfPageItem;
            info.adShareItem = adItem.shareItem;
            info.adType = adItem.orderItem.adType;
            // adid and oid both get the orderId.
            info.adid = info.oid = adItem.orderItem.orderId;
            info.requestId = adRequestId;

            // 是否需要二跳解析
            boolean isNeedParse = action.actionItem != null && action.actionItem.parseType == 1;
            info.isNeedParse = isNeedParse;
            info.effectReport = action.actionReport != null ? action.actionReport.effectReport : null;
            info.from = from;
            info.useOpenFailedAction = true;
            // 不需要二跳解析 或者非特殊点击按钮， 需要出二跳解析提示弹窗
            info.isNeedShowDialogWhenNeedParse = !isNeedParse || !isSpecialButton(from, reportActionType);
            info.reportActionType = reportActionType;

            if (adItem.extraReportItem != null) {
                info.soid = adItem.extraReportItem.soid;
            }
            if (adItem.orderItem.adExperiment != null) {
                info.adExperimentMap = adItem.orderItem.adExperiment;
            }
            if (adItem.orderItem.positionItem != null) {
                info.adPos = adItem.orderItem.positionItem.adSpace;
            }
            info.maxViewItem = adItem.maxViewItem;
        }

        return info;
    }

    /**
     * Empty string when adItem or its videoItem is null.
     */
    private static String getAdVid(AdInsideVideoItem adItem) {
        return adItem != null && adItem.videoItem != null ? adItem.videoItem.vid : "";
    }

    /**
     * The ad id comes from extraReportItem, not from orderItem. It is empty when that item is
     * missing.
     */
    private static String getAdId(AdInsideVideoItem adItem) {
        return adItem != null
                && adItem.extraReportItem != null ? adItem.extraReportItem.adid : "";
    }

    public static String getOrderId(AdInsideVideoItem adItem) {
        return adItem != null && adItem.orderItem != null ? adItem.orderItem.orderId : "";
    }

    /**
     * Adds the videoItem durations of every entry that has one; null entries and entries without a
     * videoItem add 0. A null or empty list gives 0.
     */
    public static int getAllDuration(List<AdVideoItemWrapper> adVideoItemWrapperList) {
        if (adVideoItemWrapperList == null || adVideoItemWrapperList.size() == 0) {
            return 0;
        }

        int duration = 0;
        for (int i = 0; i < adVideoItemWrapperList.size(); i++) {
            if (adVideoItemWrapperList.get(i) != null &&
                    adVideoItemWrapperList.get(i).adItem != null &&
                    adVideoItemWrapperList.get(i).adItem.videoItem != null) {
                duration += adVideoItemWrapperList.get(i).adItem.videoItem.duration;
            }
        }

        return duration;
    }

    /**
     * Array form of the same sum. An empty array also gives 0, because the loop does not run.
     */
    public static int getAllDuration(AdVideoItemWrapper[] adVideoItemWrappers) {
        if (adVideoItemWrappers == null) {
            return 0;
        }

        int duration = 0;
        for (int i = 0; i < adVideoItemWrappers.length; i++) {
            AdVideoItemWrapper adVideoItemWrapper = adVideoItemWrappers[i];
            if (adVideoItemWrapper != null && adVideoItemWrapper.adItem != null
                    && adVideoItemWrapper.adItem.videoItem != null) {
                duration += adVideoItemWrappers[i].adItem.videoItem.duration;
            }
        }

        return duration;
    }

    /**
     * Empty string when the wrapper at index, its adItem, its extraReportItem or the soid itself
     * is null.
     */
    public static String getSOrderId(List<AdVideoItemWrapper> adVideoItemWrapperList, int index) {
        AdVideoItemWrapper adVideoItemWrapper = Utils.get(adVideoItemWrapperList, index);
        return adVideoItemWrapper != null
                && adVideoItemWrapper.adItem != null
                && adVideoItemWrapper.adItem.extraReportItem != null
                && adVideoItemWrapper.adItem.extraReportItem.soid != null ? adVideoItemWrapper.adItem.extraReportItem.soid : "";
    }

    /**
     * Only applies when the item has a longVideoInfo and a non-empty video url; otherwise 0. The
     * result is playDuration clamped to the video duration. For example, duration 30 and
     * playDuration 15 give 15, while playDuration 0 or 40 gives 30.
     */
    public static int getPlayDuration(AdInsideVideoItem adInsideVideoItem) {
        int ret = 0;
        if (adInsideVideoItem != null &&
                adInsideVideoItem.videoPoster != null &&
                adInsideVideoItem.videoPoster.longVideoInfo != null &&
                adInsideVideoItem.videoItem != null &&
                !TextUtils.isEmpty(adInsideVideoItem.videoItem.url)) {
            int playDuration = adInsideVideoItem.videoPoster.longVideoInfo.playDuration;
            int duration = adInsideVideoItem.videoItem.duration;
            // A non-positive or too-large playDuration means the whole video plays.
            // getSkipDuration uses the same test, so the two results add up to duration.
            if (playDuration >= duration || playDuration <= 0) {
                ret = duration;
            } else {
                ret = playDuration;
            }
        }
        return ret;
    }

    /**
     * Complement of getPlayDuration under the same preconditions. For example, duration 30 and
     * playDuration 15 give 15, and playDuration 0 or 30 or more gives 0.
     */
    public static int getSkipDuration(AdInsideVideoItem adInsideVideoItem) {
        int ret = 0;
        if (adInsideVideoItem != null &&
                adInsideVideoItem.videoPoster != null &&
                adInsideVideoItem.videoPoster.longVideoInfo != null &&
                adInsideVideoItem.videoItem != null &&
                !TextUtils.isEmpty(adInsideVideoItem.videoItem.url)) {
            int playDuration = adInsideVideoItem.videoPoster.longVideoInfo.playDuration;
            int duration = adInsideVideoItem.videoItem.duration;
            if (playDuration >= duration || playDuration <= 0) {
                ret = 0;
            } else {
                ret = duration - playDuration;
            }
        }
        return ret;
    }

    /**
     * Adds the durations of entries 0 to index-1, and stops early at the list size. For example,
     * durations 15, 30 and 5 with index 2 give 45. A null list gives 0.
     */
    public static int getPrevAdDuration(List<AdVideoItemWrapper> adVideoItemWrapperList, int index) {
        int duration = 0;

        if (adVideoItemWrapperList != null) {
            for (int i = 0; i < index && i < adVideoItemWrapperList.size(); i++) {
                AdVideoItemWrapper adVideoItemWrapper = adVideoItemWrapperList.get(i);
                if (adVideoItemWrapper != null && adVideoItemWrapper.adItem != null) {
                    AdVideoItem videoItem = adVideoItemWrapper.adItem.videoItem;
                    if (videoItem != null) {
                        duration += videoItem.duration;
                    }
                }
            }
        }

        return duration;
    }

    /**
     * Adds getSkipDuration for the entry at index and every entry after it. An index at or past
     * the list size returns 0, and so does a null list.
     */
    public static int getRemainAdSkipDuration(List<AdVideoItemWrapper> adVideoItemWrapperList, int index) {
        int skipDuration = 0;

        if (adVideoItemWrapperList != null) {
            if (index >= adVideoItemWrapperList.size()) {
                return 0;
            }
            for (int i = index; i < adVideoItemWrapperList.size(); i++) {
                AdVideoItemWrapper adVideoItemWrapper = adVideoItemWrapperList.get(i);
                if (adVideoItemWrapper != null && adVideoItemWrapper.adItem != null) {
                    skipDuration += QADInsideDataHelper.getSkipDuration(adVideoItemWrapper.adItem);
                }
            }
        }

        return skipDuration;
    }

    /**
     * Only adType 5 counts.
     */
    public static boolean isOralBroadcastAd(AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null
                && adInsideVideoItem.orderItem != null
                && 5 == adInsideVideoItem.orderItem.adType;
    }

    public static boolean isFullScreenClickable(AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null && adInsideVideoItem.videoPoster != null && adInsideVideoItem.videoPoster.enableScreenClick;
    }

    /**
     * pageType 3 or 4 qualify; any other value, or a missing order or action, gives false.
     */
    public static boolean isAutoOpenHalfLandPage(AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null
                && adInsideVideoItem.orderItem != null
                && adInsideVideoItem.orderItem.adAction != null
                && (adInsideVideoItem.orderItem.adAction.pageType == 3
                || adInsideVideoItem.orderItem.adAction.pageType == 4);
    }

    /**
     * 区分 DownloadGuideInfo 的一种描述
     */
    public static boolean isDownloadGuideAd(AdInsideVideoItem adInsideVideoItem) {
        // Needs both a non-null linkInfo and bannerType BANNER_TYPE_DOWNLOAD_GUIDE. Either one
        // alone is not enough.
        return adInsideVideoItem != null && adInsideVideoItem.linkInfo != null && adInsideVideoItem.bannerType == BANNER_TYPE_DOWNLOAD_GUIDE;
    }

    /**
     * 是否是短视频浮层广告
     *
     * @return true为短视频浮层，false不为短视频浮层
     */
    public static boolean isFloatFormAd(AdInsideVideoItem item) {
        // Needs both a non-null formInfo and bannerType BANNER_TYPE_FLOAT_FORM.
        return null != item && item.formInfo != null && item.bannerType == BANNER_TYPE_FLOAT_FORM;
    }

    /**
     * Needs a maxViewItem whose showType is 1.
     */
    public static boolean isMaxViewAd(AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null && adInsideVideoItem.maxViewItem != null && 1 == adInsideVideoItem.maxViewItem.showType;
    }

    /**
     * 获取视频贴片按钮的AdAction
     */
    public static AdAction getButtonAction(AdInsideVideoItem adInsideVideoItem) {
        // Reads the poster's button action. getPosterAction below reads the order's action
        // instead, so the two can differ for the same item.
        if (adInsideVideoItem != null && adInsideVideoItem.videoPoster != null) {
            return adInsideVideoItem.videoPoster.buttonAction;
        }
        return null;
    }

    /**
     * 获取当前item的AdAction
     */
    public static AdAction getPosterAction(AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null && adInsideVideoItem.orderItem != null ? adInsideVideoItem.orderItem.adAction : null;
    }


    /**
     * 获取当前item的下载信息
     */
    public static AdDownloadItem getDownloadItem(AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null && adInsideVideoItem.orderItem != null
                && adInsideVideoItem.orderItem.adAction != null
                && adInsideVideoItem.orderItem.adAction.actionItem != null ?
                adInsideVideoItem.orderItem.adAction.actionItem.adDownload : null;
    }


    /**
     * 获取当前item的上报参数
     */
    public static Map<String, String> getOperationReportMap(AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null && adInsideVideoItem.extraReportItem != null ? adInsideVideoItem.extraReportItem.operationReportMap : null;
    }

    /**
     * 是否是会员
     */
    public static boolean isVip(AdInsideVideoRequest adInsideVideoRequest) {
        // Local value compared against adVipState. State 2 alone makes this true. State 3 counts
        // only together with adPlayMode 3, offlineVideoType 3 and requestAdType 1, and both
        // adOfflineInfo and adPageInfo must be present.
        int AD_VIP_STATE_ALL = 3;
        return null != adInsideVideoRequest &&
                (adInsideVideoRequest.adVipState == 2 ||
                        (adInsideVideoRequest.adVipState == AD_VIP_STATE_ALL &&
                                adInsideVideoRequest.adOfflineInfo != null &&
                                adInsideVideoRequest.adPageInfo != null &&
                                adInsideVideoRequest.adPageInfo.adPlayMode == 3 &&
                                adInsideVideoRequest.adOfflineInfo.offlineVideoType == 3 &&
                                adInsideVideoRequest.requestAdType == 1));
    }

    /**
     * 获取请求的清晰度
     */
    public static String getDefinition(AdInsideVideoRequest adInsideVideoRequest) {
        return adInsideVideoRequest != null && adInsideVideoRequest.adVideoInfo != null ?
                adInsideVideoRequest.adVideoInfo.defn : "";
    }

    /**
     * 免流广告requestBean
     */
    public static int getFreeFlowType(AdInsideVideoRequest adInsideVideoRequest) {
        // 0 when the request or its freeFlowItem is null.
        return adInsideVideoRequest != null && adInsideVideoRequest.freeFlowItem != null ?
                adInsideVideoRequest.freeFlowItem.flowType : 0;
    }

    /**
     * get offline request adType
     */
    public static int getOfflineType(AdInsideVideoRequest adInsideVideoRequest) {
        // 0 when the request or its adOfflineInfo is null.
        return adInsideVideoRequest != null && adInsideVideoRequest.adOfflineInfo != null ?
                adInsideVideoRequest.adOfflineInfo.offlineVideoType : 0;
    }

    /**
     * Duration of the single entry at index. A null list, an index with no entry, or a missing
     * videoItem gives 0.
     */
    public static int getOidDuration(List<AdVideoItemWrapper> adVideoItemWrapperList, int index) {
        if (adVideoItemWrapperList == null) {
            return 0;
        }

        AdVideoItemWrapper adVideoItemWrapper = Utils.get(adVideoItemWrapperList, index);
        return adVideoItemWrapper != null
                && adVideoItemWrapper.adItem != null
                && adVideoItemWrapper.adItem.videoItem != null ?
                adVideoItemWrapper.adItem.videoItem.duration : 0;
    }

    /**
     * Compares packageName case-insensitively with the package of the order's download item (type
     * 1) or open-app item (type 2). An empty packageName never matches.
     */
    public static boolean isCurrentAdDownload(AdInsideVideoItem adInsideVideoItem, String packageName) {
        AdOrderItem adOrderItem;
        AdAction adAction;
        if (adInsideVideoItem != null
                && (adOrderItem = adInsideVideoItem.orderItem) != null
                && (adAction = adOrderItem.adAction) != null) {
            // A type-1 mismatch does not return here. It falls through to the type-2 test, which
            // then fails because actionType is 1.
            if (adAction.actionType == 1) {
                AdActionItem actionItem = adAction.actionItem;
                if (actionItem != null && actionItem.adDownload != null) {
                    String appPkg = adAction.actionItem.adDownload.packageName;
                    if (!TextUtils.isEmpty(packageName) && packageName.equalsIgnoreCase(appPkg)) {
                        return true;
                    }
                }
            }
            return adAction.actionType == 2 && adAction.actionItem != null && adAction.actionItem.adOpenApp != null
                    && !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageName)
                    && !TextUtils.isEmpty(packageName) && packageName.equalsIgnoreCase(adAction.actionItem.adOpenApp.packageName);
        }
        return false;
    }

    /**
     * True only when every wrapper has isCache set, as decided in buildVideoItemWrapper. A null or
     * empty array gives false, so a list with no ads never counts as fully cached.
     */
    public static boolean isAllAdVideoCached(AdVideoItemWrapper[] adVideoItemWrapperList) {
        if (adVideoItemWrapperList == null || adVideoItemWrapperList.length == 0) {
            return false;
        }

        // 如果广告中有非cache，那么就不能使用缓存
        for (AdVideoItemWrapper item : adVideoItemWrapperList) {
            if (!item.isCache) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same sum as getPrevAdDuration over entries 0 to index-1, but each entry is read through
     * Utils.get. An index below 1 returns 0 at once.
     */
    public static int getPlayedDuration(List<AdVideoItemWrapper> adVideoItemWrapperList, int index) {
        int duration = 0;
        if (index < 1) {
            return duration;
        }

        for (int i = 0; i < index; i++) {
            AdVideoItemWrapper adVideoItemWrapper = Utils.get(adVideoItemWrapperList, i);

            duration += adVideoItemWrapper != null
                    && adVideoItemWrapper.adItem != null
                    && adVideoItemWrapper.adItem.videoItem != null ?
                    adVideoItemWrapper.adItem.videoItem.duration : 0;
        }

        return duration;
    }

    /**
     * Empty or null pids are not stored. Pids and vids are kept apart in storage by the "PID" and
     * "VID" tags.
     */
    public static void putWatchedPid(String pid) {
        // 存储当前播放pid
        if (!TextUtils.isEmpty(pid)) {
            PreVideoWatchedStorage.getInstance().putWatchedId(pid, "PID");
        }
    }

    /**
     * The stored list can be null, and then the answer is false.
     */
    public static boolean isPlaySamePid(String pid) {
        ArrayList<String> watchedPids = getWatchedPids();
        return watchedPids != null && watchedPids.contains(pid);
    }

    /**
     * Only non-empty vids are stored, under the "VID" tag that getWatchedVids reads back.
     */
    public static void putWatchedVid(String vid) {
        if (!TextUtils.isEmpty(vid)) {
            QAdLog.d(TAG, "存储当前播放已缓存vid " + vid);
            PreVideoWatchedStorage.getInstance().putWatchedId(vid, "VID");
        }
    }

    public static boolean isPlaySameVid(String vid) {
        ArrayList<String> watchedVids = getWatchedVids();
        return watchedVids != null && watchedVids.contains(vid);
    }

    /**
     * May return null. Callers in this class check for that before calling contains.
     */
    @Nullable
    public static ArrayList<String> getWatchedVids() {
        return PreVideoWatchedStorage.getInstance().getWatchedIds("VID");
    }

    @Nullable
    private static ArrayList<String> getWatchedPids() {
        return PreVideoWatchedStorage.getInstance().getWatchedIds("PID");
    }

    /**
     * Checks the entry through Utils.get, then reads it again with list.get. The second read is
     * reached only when the first returned a wrapper.
     */
    public static String getAdVid(List<AdVideoItemWrapper> adVideoItemWrapperList, int index) {
        AdVideoItemWrapper adVideoItemWrapper = Utils.get(adVideoItemWrapperList, index);
        return adVideoItemWrapper == null ? "" : getAdVid(adVideoItemWrapperList.get(index).adItem);
    }

    /**
     * Returns the ad id from the entry's extraReportItem, or "" when the entry or that item is
     * missing.
     */
    public static String getAdId(List<AdVideoItemWrapper> adVideoItemWrapperList, int index) {
        AdVideoItemWrapper adVideoItemWrapper = Utils.get(adVideoItemWrapperList, index);
        return adVideoItemWrapper == null ? "" : getAdId(adVideoItemWrapperList.get(index).adItem);
    }

    public static String getOrderId(List<AdVideoItemWrapper> adVideoItemWrapperList, int index) {
        AdVideoItemWrapper adVideoItemWrapper = Utils.get(adVideoItemWrapperList, index);
        return adVideoItemWrapper != null
                && adVideoItemWrapper.adItem != null
                && adVideoItemWrapper.adItem.orderItem != null ?
                adVideoItemWrapper.adItem.orderItem.orderId : "";
    }

    /**
     * Returns the numeric adType as a string, so a missing entry ("") can be told apart from an
     * adType of 0 ("0").
     */
    public static String getOrderAdType(List<AdVideoItemWrapper> adVideoItemWrapperList, int index) {
        AdVideoItemWrapper adVideoItemWrapper = Utils.get(adVideoItemWrapperList, index);
        return adVideoItemWrapper != null
                && adVideoItemWrapper.adItem != null
                && adVideoItemWrapper.adItem.orderItem != null ?
                String.valueOf(adVideoItemWrapper.adItem.orderItem.adType) : "";
    }

    /**
     * Defaults to 1. It becomes 3 only for actionType 2 or 4, and only when the action has a
     * non-null actionItem.
     */
    public static int getFromId(AdInsideVideoItem item) {
        int id = 1;
        if (item != null && item.orderItem != null
                && item.orderItem.adAction != null
                && item.orderItem.adAction.actionItem != null) {
            int type = item.orderItem.adAction.actionType;
            if (type == 2 || type == 4) id = 3;
        }
        return id;
    }

    /**
     * 是否是明星微视频
     */
    public static boolean isWarnerVideo(AdInsideVideoItem item) {
        // adSubType 1 only. A null item maps to subtype 0, so it gives false.
        return getAdSubType(item) == 1;
    }

    private static int getAdSubType(AdInsideVideoItem item) {
        return item != null ? item.adSubType : 0;
    }

    /**
     * Decodes data into the caller's struct with UTF-8 strings and returns that same object. A
     * null data or obj gives null, and that is the only null result in non-debug builds.
     */
    public static <T extends JceStruct> T bytesToJce(byte[] data, T obj) {
        if (data != null && obj != null) {
            try {
                JceInputStream inputStream = new JceInputStream(data);
                inputStream.setServerEncoding("UTF-8");
                obj.readFrom(inputStream);
            } catch (Exception e) {
                QAdLog.e(TAG, e);
                if (QADUtilsConfig.isDebug()) {
                    throw e;
                }
            }
            return obj;
        }
        return null;
    }

    /**
     * A null adItem gives null. Otherwise adItem.orderItem is passed on as is, even if it is null.
     */
    public static QAdReportBaseInfo makeInsidePlayClickReportInfo(AdInsideVideoItem adItem, String adRequestId, QAdStandardClickReportInfo.ClickExtraInfo extraInfo,
                                                                  boolean isClick, int posLen, Map<String, String> vrReportParams) {
        if (adItem == null) {
            return null;
        }
        // 1 marks a real click and 2 anything else. This is the clickType given to
        // createClickReportInfo.
        int clickType = isClick ? 1 : 2;
        // adRequestId加密
        adRequestId = QADAdxEncryDataUtils.encryDataWithRequestId(adRequestId);
        return QAdStandardClickReportInfo.createClickReportInfo(adItem.orderItem, posLen, clickType, extraInfo, adRequestId, vrReportParams);
    }

    /**
     * Logs only in debug builds. freeFlowItem and adPageInfo are serialized with Gson, and each is
     * left out when null.
     */
    public static void printRequest(AdInsideVideoRequest adInsideVideoRequest) {
        if (adInsideVideoRequest != null && QADUtilsConfig.isDebug()) {
            Gson gson = new Gson();
            StringBuilder builder = new StringBuilder("pre ad request = {");
            builder.append("requestAdType:");
            builder.append(adInsideVideoRequest.requestAdType);
            builder.append(",");
            builder.append("adVipState:");
            builder.append(adInsideVideoRequest.adVipState);
            builder.append(",");
            if (adInsideVideoRequest.freeFlowItem != null) {
                builder.append("freeFlowItem:");
                builder.append(gson.toJson(adInsideVideoRequest.freeFlowItem));
                builder.append(",");
            }
            if (adInsideVideoRequest.adPageInfo != null) {
                builder.append("adPageInfo:");
                builder.append(gson.toJson(adInsideVideoRequest.adPageInfo));
            }
            builder.append("}");
            QAdLog.d(TAG, builder.toString());
        }
    }

    /**
     * Walks the templates in order. Video templates (viewType 4) go into mAdVideoItemList and
     * empty templates (viewType 3) go into adInsideEmptyItemWrapperList. Each entry keeps its
     * position in adList as originalIndex. A null adList or mAdVideoItemList does nothing.
     */
    public static void convertResponse(ArrayList<AdTempletItem> adList, List<AdVideoItemWrapper>
            mAdVideoItemList, List<AdInsideEmptyItemWrapper> adInsideEmptyItemWrapperList, String videoDefinition, boolean isFullAd) {
        if (adList == null || mAdVideoItemList == null) {
            return;
        }
        AdTempletItem templetItem;
        for (int i = 0; i < adList.size(); i++) {
            templetItem = adList.get(i);
            if (templetItem != null) {
                int viewType = templetItem.viewType;
                // bytesToJce returns null only when the template's data is null, so such templates
                // are dropped. Other templates are appended even if their decode failed outside
                // debug builds.
                if (viewType == 4) {
                    AdInsideVideoItem adItem = QADInsideDataHelper.bytesToJce(templetItem.data, new AdInsideVideoItem());
                    if (adItem != null) {
                        mAdVideoItemList.add(buildVideoItemWrapper(adItem, videoDefinition, i, isFullAd));
                    }
                } else if (adInsideEmptyItemWrapperList != null && viewType == 3) {
                    AdInsideEmptyItem adInsideEmptyItems = QADInsideDataHelper.bytesToJce(templetItem.data, new AdInsideEmptyItem());
                    if (adInsideEmptyItems != null) {
                        AdInsideEmptyItemWrapper adInsideEmptyItemWrapper = new AdInsideEmptyItemWrapper();
                        adInsideEmptyItemWrapper.originalIndex = i;
                        adInsideEmptyItemWrapper.insideEmptyItem = adInsideEmptyItems;
                        adInsideEmptyItemWrapperList.add(adInsideEmptyItemWrapper);
                    }
                }
            }
        }
    }

    /**
     * Only source 1 needs this report.
     */
    public static boolean needReportFinalDp3(int from) {
        return from == 1;
    }

    /**
     * Builds one AdInsideVideoItem from literal values and appends its wrapper without going
     * through buildVideoItemWrapper. It has actionType 1 with a package name and download url, so
     * isDownloadAd is true. It has adSubType 0 with skipAdDuration 5, so isTrueView is true.
     * enableScreenClick is set, so isFullScreenClickable is true.
     */
    private static void fakeConvertResponse(List<AdVideoItemWrapper> mAdVideoItemList) {
        AdInsideVideoItem mockInsideVideoItem = new AdInsideVideoItem();
        mockInsideVideoItem.orderItem = new AdOrderItem();
        mockInsideVideoItem.orderItem.orderId = "4398294";
        mockInsideVideoItem.orderItem.adType = 1;
        mockInsideVideoItem.orderItem.adAction = new AdAction();
        mockInsideVideoItem.orderItem.adAction.actionType = 1;
        mockInsideVideoItem.orderItem.adAction.actionItem = new AdActionItem();
        mockInsideVideoItem.orderItem.adAction.actionItem.adDownload = new AdDownloadItem();
        mockInsideVideoItem.orderItem.adAction.actionItem.adDownload.downloadType = DIRCT_DOWNLOAD_AD;
        mockInsideVideoItem.orderItem.adAction.actionItem.adDownload.appName = "wechat";
        mockInsideVideoItem.orderItem.adAction.actionItem.adDownload.packageName = "com.tencent.mm";
        mockInsideVideoItem.orderItem.adAction.actionItem.adDownload.appIconUrl = "https://avatar.example/icon.jpg";
        mockInsideVideoItem.orderItem.adAction.actionItem.adDownload.urlItem = new AdUrlItem("http://download.example/16891/9D60CB1BA20E6EC8AD30483F223CA197.apk?fsname=com%2Etencent%2Empay%5F2%2E2%2E1%5F1.apk");

        // 视频信息
        mockInsideVideoItem.videoItem = new AdVideoItem();
        mockInsideVideoItem.videoItem.duration = 15;
        mockInsideVideoItem.videoItem.url = "http://video-cdn.example/qqlive/201808/BRDS_20180829163449499.mp4";
        mockInsideVideoItem.videoItem.height = 360;
        mockInsideVideoItem.videoItem.width = 640;
        mockInsideVideoItem.videoItem.md5 = "2e3918351279e35f8eede11b74cea3ec";
        mockInsideVideoItem.videoItem.vid = "d02008dxnxo";

        mockInsideVideoItem.videoPoster = new AdInsideVideoPoster();
        mockInsideVideoItem.videoPoster.titleInfo = new AdInsideVideoTitle();
        mockInsideVideoItem.videoPoster.titleInfo.dspName = "DSPNAME-WARNER";
        mockInsideVideoItem.videoPoster.titleInfo.fullTitle = "轻触视频，了解更多";
        mockInsideVideoItem.videoPoster.titleInfo.fullUnInstallTitle = "轻触视频，下载应用";
        mockInsideVideoItem.videoPoster.titleInfo.shortTitle = "打开应用";
        mockInsideVideoItem.videoPoster.titleInfo.shortUnInstallTitle = "下载应用";

        mockInsideVideoItem.videoPoster.skipAdtitle = "你可在__second__秒后关闭广告";
        mockInsideVideoItem.videoPoster.skipAdSubtitle = "关闭广告";
        mockInsideVideoItem.videoPoster.skipAdDuration = 5;
        mockInsideVideoItem.videoPoster.enableScreenClick = true;
        mockInsideVideoItem.videoPoster.actionButtonType = 2;

        mockInsideVideoItem.adSubType = 0;//TureView
        // DownloadGuide
        mockInsideVideoItem.linkInfo = new AdLinkInfo();
        mockInsideVideoItem.linkInfo.imageUrl = "https://avatar.example/icon.jpg";
        mockInsideVideoItem.linkInfo.isValid = true;
        mockInsideVideoItem.linkInfo.startCount = 4.5f;
        mockInsideVideoItem.linkInfo.title = "联动广告位";
        mockInsideVideoItem.linkInfo.subTitle = "广告∙教育∙";
        mockInsideVideoItem.linkInfo.buttonTitle = "[下载]";

        mockInsideVideoItem.richMediaItem = new AdRichMediaItem();
        mockInsideVideoItem.richMediaItem.isValid = true;
        mockInsideVideoItem.richMediaItem.zipFailedSkipAd = true;
        mockInsideVideoItem.richMediaItem.richMediaUrl = "http://res-cdn.example/qqlive/res/WxRedEnvelopeH5_v1.0Beta01/index.html";
        mockInsideVideoItem.richMediaItem.richMediaParams = "oid=80000036&loc=LV_1001_YDLDVi_LD&orderfile=http%3A%2F%2Fvideo-cdn.example%2Fqqlive%2F&vid=&get_type=1&c_type=0&button_name=Come+On!&vparams=%7B%22spec_report%22%3A%22Y%22%7D&richdata=%7B%22loc%22%3A%22LV_1001_YDLDVi_LD%22%2C%22oid%22%3A%2280000036%22%2C%22orderfile%22%3A%22http%3A%2F%2Fvideo-cdn.example%2Fqqlive%2F%22%2C%22plugins%22%3A%7B%22click_text_desc%22%3A%22%22%2C%22fullscreen_click%22%3A%22N%22%2C%22greetingType%22%3A%22%22%2C%22open_app%22%3A%7B%22enable%22%3A0%7D%2C%22open_mini_program%22%3A%7B%22enable%22%3A0%7D%2C%22plugType%22%3A%22interactive%22%2C%22randomShow%22%3A%22N%22%2C%22redEnvelopeType%22%3A%22RealTime%22%2C%22res%22%3A%5B%7B%22content%22%3A%22http%3A%2F%2Fres-cdn.example%2Fpretest%2Fqqlive%2F201810%2Fd076a80ef407ab0e55904e85cb25eab5.png%22%2C%22link%22%3A%22https%3A%2F%2Fapps.example%2Fapp%2Fid0000000000%22%2C%22sameLink%22%3A%22N%22%7D%5D%2C%22richMediaUrl%22%3A%22http%3A%2F%2Fres-cdn.example%2Fqqlive%2Fres%2FWxRedEnvelopeH5_v1.0Beta01%2Findex.html%22%2C%22safeInterface%22%3A%22N%22%2C%22share_landing_page%22%3A%7B%22abstract%22%3A%22%22%2C%22is_custom%22%3A%22N%22%2C%22logo%22%3A%22%22%2C%22title%22%3A%22%22%2C%22url%22%3A%22%22%7D%2C%22showType%22%3A%22redEnvelope%22%2C%22switchTime%22%3A5000%2C%22trueview%22%3A%22N%22%2C%22videoHeight%22%3A428%2C%22videoWidth%22%3A761%7D%2C%22vid%22%3A%22%22%7D";
        mAdVideoItemList.add(new AdVideoItemWrapper(mockInsideVideoItem));
    }

    /**
     * A null adItem gives null. convertResponse never passes one, because it checks the decoded
     * item first.
     */
    private static AdVideoItemWrapper buildVideoItemWrapper(AdInsideVideoItem adItem, String videoDefinition, int index, boolean isFullAd) {
        AdVideoItemWrapper adVideoItemWrapper;
        // The wrapper records the requested definition and the template position. The cache
        // decision below runs only when the item has a videoItem.
        if (adItem != null) {
            adVideoItemWrapper = new AdVideoItemWrapper(adItem);
            adVideoItemWrapper.definition = videoDefinition;
            adVideoItemWrapper.originalIndex = index;
            if (adItem.videoItem != null) {
                // The max-view flag is passed to both cache file name lookups, together with vid,
                // definition and isFullAd.
                boolean isMaxView = QADInsideDataHelper.isMaxViewAd(adItem);
                final String cachePath = QAdVideoCache.getCacheFileName(adItem.videoItem.vid, videoDefinition, isFullAd, isMaxView);
                // The cache is used only when caching is allowed by config and a non-empty cache
                // file name comes back. An empty name means the video streams from its url.
                boolean isCache = QAdInsideConfigHelper.isVideoCacheAllowed() && !TextUtils.isEmpty(cachePath);
                QAdLog.d(TAG, "vid = " + adItem.videoItem.vid + ", isCache = " + isCache + ", isMaxView = " + isMaxView);
                adVideoItemWrapper.isCache = isCache;
                if (isCache) {
                    // Rewrites the item's own video url in place to the local cache path, so
                    // anything later reading adItem.videoItem.url gets the file path.
                    adItem.videoItem.url = cachePath;
                }
                // When not cached, cachePath still gets the file name from getVideoFileName,
                // computed from the same inputs.
                adVideoItemWrapper.cachePath = isCache ? cachePath
                        : QAdVideoCache.getVideoFileName(adItem.videoItem.vid, videoDefinition, isFullAd, isMaxView);
                QAdLog.d(TAG, "vid = " + adItem.videoItem.vid + ", cachePath = " + adVideoItemWrapper.cachePath);
            }
        } else {
            adVideoItemWrapper = null;
        }
        return adVideoItemWrapper;
    }

}
