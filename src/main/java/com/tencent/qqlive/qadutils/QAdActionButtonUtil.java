package com.tencent.qqlive.qadutils;

import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdOpenAppAction;
import com.tencent.qqlive.qadcommon.action_button.QAdActionWrapper;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * Reads the action of a feed ad's button: what it downloads or opens, and its texts and icons.
 * An action title holds the default text (first_title), the text once the app is installed
 * (second_title), and the icon urls for both (third_title, fourth_title).
 */
public class QAdActionButtonUtil {
    private static final String WX_PACKAGE_NAME = "com.tencent.mm";

    public static boolean isDownloadAd(QAdActionWrapper wrapper) {
        return wrapper != null && wrapper.mAdActionType == AdActionType.AD_ACTION_TYPE_DOWNLOAD;
    }

    /**
     * The download of a download action, or of an open-app action that downloads when the app is
     * missing; else null.
     */
    public static AdDownloadAction getAdDownloadAction(QAdActionWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        if (wrapper.mAdActionData instanceof AdDownloadAction) {
            return (AdDownloadAction) wrapper.mAdActionData;
        }
        if (wrapper.mAdActionData instanceof AdOpenAppAction) {
            return ((AdOpenAppAction) wrapper.mAdActionData).download_item;
        }
        return null;
    }

    /**
     * The url that opens the app of an open-app action; else null.
     */
    public static String getOpenUrl(QAdActionWrapper wrapper) {
        if (wrapper != null && wrapper.mAdActionData instanceof AdOpenAppAction) {
            return ((AdOpenAppAction) wrapper.mAdActionData).open_url;
        }
        return null;
    }

    /**
     * True for an action that opens WeChat (or a mini program in it) when WeChat is installed.
     */
    public static boolean isOpenWxAppInstall(QAdActionWrapper wrapper) {
        if (wrapper == null || (wrapper.mAdActionType != AdActionType.AD_ACTION_TYPE_OPEN_WX
                && wrapper.mAdActionType != AdActionType.AD_ACTION_TYPE_OPEN_MINIPROGRAM)) {
            return false;
        }
        return AdCoreUtils.isAppInstalled(QADUtilsConfig.getAppContext(), WX_PACKAGE_NAME);
    }

    public static String getAdActionDefaultTip(AdActionTitle title) {
        return title == null ? null : title.first_title;
    }

    public static String getAdActionOpenTip(AdActionTitle title) {
        return title == null ? null : title.second_title;
    }

    public static String getAdActionDefaultIcon(AdActionTitle title) {
        return title == null ? null : title.third_title;
    }

    public static String getAdActionOpenIcon(AdActionTitle title) {
        return title == null ? null : title.fourth_title;
    }

    /**
     * The local icon of the button (or of the end mask's button) while its icon url loads.
     */
    public static int getDefaultIcon(QAdActionWrapper wrapper, boolean isMask) {
        if (isDownloadAd(wrapper)) {
            return R.drawable.pause_ad_action_icon_download;
        }
        return isMask ? R.drawable.feed_ad_enter_mask : R.drawable.feed_ad_enter;
    }
}
