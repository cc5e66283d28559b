/*
 * Null-tolerant static accessors that pull report fields out of a corner-player info object, a
 * report data wrapper or an ad request. Each returns a fixed fallback (0, -1, null, "0" or an
 * empty string) when any link in its chain is missing, so callers can pass whatever they hold
 * without checking it first. No state is kept between calls; getGuid reads the device-info
 * singleton.
 */
package com.tencent.qqlive.report.anchor_ad;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.qadcommon.manager.QAdDeviceInfoManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdAnchorReportDataHelper {
    // 直播事件消息中广告位置的字段名
    private static final String ADSPOT = "adspot";

    public static int getUserClose(QAdCornerPlayerInfo playerInfo) {
        // Returns 1 only when the player info exists and its close button is shown. A null info
        // counts as 0, the same as a hidden button.
        if (playerInfo != null && playerInfo.isShowCloseBtn()) {
            return 1;
        }

        return 0;
    }

    public static float getInterval(QAdCornerPlayerInfo playerInfo) {
        return playerInfo == null ? 0 : playerInfo.getInterval();
    }

    public static float getPosX(QAdCornerPlayerInfo playerInfo) {
        return playerInfo == null ? 0 : playerInfo.getPosX();
    }

    public static float getPosY(QAdCornerPlayerInfo playerInfo) {
        return playerInfo == null ? 0 : playerInfo.getPosY();
    }

    public static long getPlayTime(QAdCornerPlayerInfo playerInfo) {
        return playerInfo == null ? 0 : playerInfo.getPlayTime();
    }

    public static String getPlayVidTime(QAdAnchorReportDataWrapper wrapper) {
        return wrapper == null ? null : wrapper.playVidTime;
    }

    public static QAdRequestInfo getRequestInfo(QAdAnchorReportDataWrapper wrapper) {
        return wrapper == null ? null : wrapper.adRequestInfo;
    }

    public static boolean needDP3Report(QAdAnchorReportDataWrapper wrapper) {
        // True only when the wrapper, its order item and its extra report item are all present and
        // the extra item asks for operation reporting. This is stricter than the wrapper's own
        // check, which does not look at the order item.
        return !(wrapper == null ||
                wrapper.adOrderItem == null ||
                wrapper.adInSideExtraReportItem == null ||
                !wrapper.adInSideExtraReportItem.needOperationReport);
    }

    public static String getSoid(QAdAnchorReportDataWrapper wrapper) {
        // Soid comes from the extra report item, but it is returned only when the order item is
        // present too; otherwise the result is null.
        return !(wrapper == null ||
                wrapper.adOrderItem == null ||
                wrapper.adInSideExtraReportItem == null) ?
                wrapper.adInSideExtraReportItem.soid : null;
    }

    public static String getGuid() {
        return QAdDeviceInfoManager.getInstance().getGuid();
    }

    public static int getAllOidDuration(QAdAnchorReportDataWrapper wrapper) {
        // The anchor point's range length is rangeEnd minus rangeBegin, so 30 to 120 gives 90. A
        // missing wrapper, anchor item or point item gives 0.
        return !(wrapper == null ||
                wrapper.adAnchorItem == null ||
                wrapper.adAnchorItem.pointItem == null) ?
                wrapper.adAnchorItem.pointItem.rangeEnd - wrapper.adAnchorItem.pointItem.rangeBegin
                : 0;
    }

    public static String getAnchorId(QAdAnchorReportDataWrapper wrapper) {
        return !(wrapper == null ||
                wrapper.adAnchorItem == null ||
                wrapper.adAnchorItem.pointItem == null) ?
                wrapper.adAnchorItem.pointItem.anchorId
                : null;
    }

    // 根据订单的广告类型得到展示位置id
    public static int getDisplayId(QAdAnchorReportDataWrapper wrapper) {
        // Several ad types share an id: 16, 11 and 14 give 2, 13 and 6 give 1, and 7 gives 0, so
        // adType 11 returns 2. Any other type, or a missing wrapper or order item, gives -1.
        if (wrapper != null && wrapper.adOrderItem != null) {
            switch (wrapper.adOrderItem.adType) {
                case 16:
                case 11:
                case 14:
                    return 2;
                case 13:
                    return 1;
                case 7:
                    return 0;
                case 6:
                    return 1;
                default:
                    return -1;
            }
        }
        return -1;
    }

    public static int getLiveCornerDisplayId(QAdCornerPlayerInfo playerInfo) {
        // Player type 1 maps to 1 and type 2 maps to 0. Any other type, or a null info, gives -1,
        // the same sentinel that getDisplayId uses.
        if (playerInfo != null) {
            final int type = playerInfo.getType();
            if (type == 1) {
                return 1;
            } else if (type == 2) {
                return 0;
            }
        }

        return -1;
    }

    public static String getOrderId(QAdAnchorReportDataWrapper wrapper) {
        return !(wrapper == null || wrapper.adOrderItem == null) ? wrapper.adOrderItem.orderId : null;
    }

    public static String getLivePid(QAdRequestInfo requestInfo) {
        // The fallback is an empty string rather than null, so the result can go straight into a
        // report. An empty livepId falls back to the same empty string.
        return !(requestInfo == null || requestInfo.adVideoInfo == null || TextUtils.isEmpty(requestInfo.adVideoInfo.livepId))
                ? requestInfo.adVideoInfo.livepId : "";
    }

    public static String getLiveSpot(QAdRequestInfo requestInfo) {
        if (requestInfo != null && requestInfo.liveEventMsgInfo != null && !TextUtils.isEmpty(requestInfo.liveEventMsgInfo.eventMsg)) {
            // Parses the live event message as JSON and reads its adspot field. optString gives an
            // empty string when the field is absent, and malformed JSON is caught here and also
            // gives an empty string, so the method never throws JSONException.
            try {
                return (new JSONObject(requestInfo.liveEventMsgInfo.eventMsg)).optString(ADSPOT);
            } catch (JSONException e) {
                return "";
            }
        }

        return "";
    }

    public static String getOrderAdType(QAdAnchorReportDataWrapper wrapper) {
        // The ad type is sent as decimal text, with "0" when there is no order item.
        return !(wrapper == null || wrapper.adOrderItem == null) ? String.valueOf(wrapper.adOrderItem.adType) : String.valueOf(0);
    }

    public static Map<String, String> getOperationReportMap(QAdAnchorReportDataWrapper wrapper) {
        // Uses the same presence rule as getSoid: the map is returned only when the order item
        // also exists, otherwise null.
        return !(wrapper == null || wrapper.adOrderItem == null || wrapper.adInSideExtraReportItem == null) ? wrapper.adInSideExtraReportItem.operationReportMap : null;
    }
}
