/*
 * Turns an ad feed item's action dictionary into a map from action field to a wrapper that holds
 * the action type, the raw action and its decoded payload, then answers lookups on that map.
 * convertResponse walks action_dict, turns each integer key into an AdActionField and decodes each
 * payload through parseAdAction, which picks the protobuf message class from the action type. The
 * download helpers treat the download, open-app and double-link open-app types as downloads.
 * getAdDownloadAction returns the decoded payload for the download type, or the embedded
 * download_item for the two open-app types.
 */
package com.tencent.qqlive.qadutils;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdExternalComponentItem;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdJumpAction;
import com.tencent.qqlive.protocol.pb.AdOpenAppAction;
import com.tencent.qqlive.protocol.pb.AdOpenCanvasAction;
import com.tencent.qqlive.protocol.pb.AdOpenWxProgramAction;
import com.tencent.qqlive.protocol.pb.AdVnAction;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.qadcommon.action_button.QAdActionWrapper;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

import java.util.HashMap;
import java.util.Map;

public class QAdUNDataHelper {
    public static final String TAG = "QAdUNDataHelper";

    /**
     * Returns 2 for any non-empty text and 1 for null or "".
     */
    public static int convertFeedUNIType(String text) {
        if (!TextUtils.isEmpty(text)) {
            return 2;
        }
        return 1;
    }

    public static Map<AdActionField, QAdActionWrapper> convertResponse(AdFeedInfo adFeedInfo) {
        Map<AdActionField, QAdActionWrapper> mAdActionWrapperMap = new HashMap<>();
        // A null feed or an empty dictionary yields an empty map, never null.
        if (!(adFeedInfo == null || AdCoreUtils.isEmpty(adFeedInfo.action_dict))) {
            for (Map.Entry<Integer, AdAction> entry : adFeedInfo.action_dict.entrySet()) {
                AdActionField fromValue = AdActionField.fromValue(entry.getKey().intValue());
                AdAction adAction = entry.getValue();
                // Decoding runs before the null check below, so parseAdAction must accept null
                // itself. A payload that fails to decode or has an unlisted type is stored as null
                // inside an otherwise valid wrapper.
                Object parseAdAction = parseAdAction(adAction);
                // Entries whose key gives no enum constant, or whose action is null, are dropped.
                if (!(fromValue == null || adAction == null)) {
                    mAdActionWrapperMap.put(fromValue, new QAdActionWrapper(adAction.action_type, adAction, parseAdAction));
                }
            }
        }
        return mAdActionWrapperMap;
    }

    /**
     * Returns null for a null or empty map, as well as for a field that has no entry.
     */
    public static QAdActionWrapper getAdActionWrapper(Map<AdActionField, QAdActionWrapper> map, AdActionField adActionField) {
        if (AdCoreUtils.isEmpty(map)) {
            return null;
        }
        return map.get(adActionField);
    }

    public static AdDownloadAction getAdDownloadAction(QAdActionWrapper qAdActionWrapper) {
        if (isDownloadAd(qAdActionWrapper)) {
            // The cast relies on parseAdAction having decoded this type as AdDownloadAction (or
            // null), so wrappers built elsewhere must follow the same pairing.
            if (qAdActionWrapper.mAdActionType == AdActionType.AD_ACTION_TYPE_DOWNLOAD) {
                return (AdDownloadAction) qAdActionWrapper.mAdActionData;
            }
            if (qAdActionWrapper.mAdActionType == AdActionType.AD_ACTION_TYPE_OPEN_APP || qAdActionWrapper.mAdActionType == AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP) {
                Object actionData = qAdActionWrapper.mAdActionData;
                // The instanceof check also covers a payload left null by a failed decode.
                if (actionData instanceof AdOpenAppAction) {
                    return ((AdOpenAppAction) actionData).download_item;
                }
            }
        }
        return null;
    }

    public static boolean hasDownloadAd(Map<AdActionField, QAdActionWrapper> map) {
        if (!AdCoreUtils.isEmpty(map)) {
            // Stops at the first download-type wrapper; null values count as non-download.
            for (QAdActionWrapper wrapper : map.values()) {
                if (isDownloadAd(wrapper)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isDownloadAd(QAdActionWrapper qAdActionWrapper) {
        return qAdActionWrapper != null && (qAdActionWrapper.mAdActionType == AdActionType.AD_ACTION_TYPE_DOWNLOAD || qAdActionWrapper.mAdActionType == AdActionType.AD_ACTION_TYPE_OPEN_APP || qAdActionWrapper.mAdActionType == AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP);
    }

    private static Object parseAdAction(AdAction adAction) {
        // Cases that share a message class decode the same way. Any exception thrown while
        // decoding yields null, just as a null action, a null type or an unlisted type does.
        if (adAction == null || adAction.action_type == null) {
            return null;
        }
        try {
            switch (adAction.action_type) {
                case AD_ACTION_TYPE_OPEN_H5:
                case AD_ACTION_TYPE_OPEN_JDH5:
                case AD_ACTION_TYPE_UNIVERSAL_LINK:
                case AD_ACTION_TYPE_OPEN_WX:
                case AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP:
                    return QAdPBParseUtils.parseAnyData(AdWebAction.class, adAction.data);
                case AD_ACTION_TYPE_DOWNLOAD:
                    return QAdPBParseUtils.parseAnyData(AdDownloadAction.class, adAction.data);
                case AD_ACTION_TYPE_OPEN_APP:
                case AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP:
                    return QAdPBParseUtils.parseAnyData(AdOpenAppAction.class, adAction.data);
                case AD_ACTION_TYPE_OPEN_NATIVE_PAGE:
                    return QAdPBParseUtils.parseAnyData(AdJumpAction.class, adAction.data);
                case AD_ACTION_TYPE_OPEN_MINIPROGRAM:
                case AD_ACTION_TYPE_OPEN_MINI_GAME:
                    return QAdPBParseUtils.parseAnyData(AdOpenWxProgramAction.class, adAction.data);
                case AD_ACTION_TYPE_OPEN_CANVAS:
                    return QAdPBParseUtils.parseAnyData(AdOpenCanvasAction.class, adAction.data);
                case AD_ACTION_TYPE_VN:
                    return QAdPBParseUtils.parseAnyData(AdVnAction.class, adAction.data);
                case AD_ACTION_TYPE_EXTERNAL_CMP:
                    return QAdPBParseUtils.parseAnyData(AdExternalComponentItem.class, adAction.data);
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
