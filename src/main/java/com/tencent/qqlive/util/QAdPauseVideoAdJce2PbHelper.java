/*
 * Turns a JCE ad action into the pb-based action wrapper, but only for download-style actions
 * whose type code is 1, 2 or 4. convertActionWrapperFromJce checks isDownloadType, maps the
 * numeric code to an AdActionType, and asks convertAdActionDataFromJce for the payload. That
 * method picks the right JCE download item and passes it to convertAdDownloadAction. A null input
 * or any other action type yields a null wrapper, while a null item further down leaves only the
 * wrapper's data null.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdCustomActionButtonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.ona.protocol.jce.RemindInstallItem;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdDownloadReminder;
import com.tencent.qqlive.protocol.pb.AdDownloadType;
import com.tencent.qqlive.qadcommon.action_button.QAdActionWrapper;

public class QAdPauseVideoAdJce2PbHelper {
    /**
     * For type 2, for example, it builds a wrapper typed AD_ACTION_TYPE_OPEN_APP. Its data comes
     * from the download item nested in the open-app item.
     */
    public static QAdActionWrapper convertActionWrapperFromJce(AdAction jceAdAction) {
        QAdActionWrapper actionWrapper = null;
        if (jceAdAction != null && isDownloadType(jceAdAction)) {
            final AdActionType adActionType = convertAdActionTypeFromJce(jceAdAction.actionType);
            // The title slot is passed as null, so the wrapper carries only the action type and
            // the download data.
            actionWrapper = new QAdActionWrapper(adActionType, 
                    null, 
                    convertAdActionDataFromJce(jceAdAction));
        }
        return actionWrapper;
    }

    /**
     * Declared as returning Object, but it returns only an AdDownloadAction or null. It repeats
     * the caller's type check, so a direct call with any other type also gets null.
     */
    public static Object convertAdActionDataFromJce(AdAction jceAdAction) {
        AdDownloadAction adDownloadAction = null;
        if (jceAdAction != null) {
            if (isDownloadType(jceAdAction)) {
                final AdActionItem actionItem = jceAdAction.actionItem;
                if (actionItem != null) {
                    // Type 1 carries its download item directly, while types 2 and 4 reach it
                    // through adOpenApp. A null adOpenApp leaves the result null.
                    if(jceAdAction.actionType == 1){
                        adDownloadAction = convertAdDownloadAction(actionItem.adDownload);
                    } else {
                        final AdOpenAppItem adOpenApp = actionItem.adOpenApp;
                        if(adOpenApp != null) {
                            adDownloadAction = convertAdDownloadAction(adOpenApp.downloadItem);
                        }
                    }

                }
            }
        }
        return adDownloadAction;
    }

    public static AdDownloadAction convertAdDownloadAction(AdDownloadItem jceAdDownloadItem) {
        if (jceAdDownloadItem == null) {
            return null;
        }
        final AdUrlItem url = jceAdDownloadItem.urlItem;
        final RemindInstallItem remindInstallItem = jceAdDownloadItem.remindInstallItem;
        // The reminder is optional, and without a remind item the action is built with a null
        // reminder. A remindInstallType of exactly 1 maps to true; any other value maps to false.
        AdDownloadReminder adDownloadReminder = null;
        if (remindInstallItem != null) {
            adDownloadReminder = new AdDownloadReminder(
                    remindInstallItem.remindInstallType == 1,
                    remindInstallItem.remindTime,
                    remindInstallItem.remindTitle);
        }
        // The URL item is required: if it is null, the whole action is null even when the reminder
        // and the other fields are present. The raw downloadType code is converted through
        // AdDownloadType.fromValue.
        return url != null ? new AdDownloadAction(
                AdDownloadType.fromValue(jceAdDownloadItem.downloadType),
                url.url,
                jceAdDownloadItem.packageName,
                jceAdDownloadItem.appIconUrl,
                jceAdDownloadItem.appName,
                jceAdDownloadItem.versionCode,
                jceAdDownloadItem.channelId,
                jceAdDownloadItem.autoDownload,
                jceAdDownloadItem.autoInstall,
                adDownloadReminder) : null;
    }

    public static boolean isDownloadType(AdAction jceAdAction) {
        if (jceAdAction != null) {
            final int actionType = jceAdAction.actionType;
            // Type 3 and every code from 100 up are excluded here, so they never produce a
            // download action in this helper.
            return actionType == 1 || actionType == 2 || actionType == 4;
        } else {
            return false;
        }
    }

    public static AdActionType convertAdActionTypeFromJce(int jceActionType) {
        AdActionType actionType;
        // Maps each known JCE code, 0 to 4 and 100 to 107, to its pb enum. Any other code,
        // including a negative one, becomes AD_ACTION_TYPE_UNKNOWN instead of failing.
        switch (jceActionType) {
            case 0:
                actionType = AdActionType.AD_ACTION_TYPE_OPEN_H5;
                break;
            case 1:
                actionType = AdActionType.AD_ACTION_TYPE_DOWNLOAD;
                break;
            case 2:
                actionType = AdActionType.AD_ACTION_TYPE_OPEN_APP;
                break;
            case 3:
                actionType = AdActionType.AD_ACTION_TYPE_OPEN_JDH5;
                break;
            case 4:
            	actionType = AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP;
            	break;
            case 100:
                actionType = AdActionType.AD_ACTION_TYPE_OPEN_WX;
                break;
            case 101:
                actionType = AdActionType.AD_ACTION_TYPE_OPEN_NATIVE_PAGE;
                break;
            case 102:
                actionType = AdActionType.AD_ACTION_TYPE_OPEN_MINIPROGRAM;
                break;
            case 103:
                actionType = AdActionType.AD_ACTION_TYPE_OPEN_CANVAS;
                break;
            case 104:
                actionType = AdActionType.AD_ACTION_TYPE_OPEN_MINI_GAME;
                break;
            case 105:
                actionType = AdActionType.AD_ACTION_TYPE_VN;
                break;
            case 106:
                actionType = AdActionType.AD_ACTION_TYPE_EXTERNAL_CMP;
                break;
            case 107:
                actionType = AdActionType.AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP;
                break;
            default:
                actionType = AdActionType.AD_ACTION_TYPE_UNKNOWN;
        }
        return actionType;
    }

    public static AdActionTitle convertAdActionTitleFromJce(AdCustomActionButtonInfo actionButtonInfo) {
        if (actionButtonInfo == null) {
            return null;
        }
        // Only the uninstall title and the title are carried over. The last two constructor
        // arguments are filled with empty strings.
        return new AdActionTitle(actionButtonInfo.uninstallTitle, actionButtonInfo.title,"","");
    }
}
