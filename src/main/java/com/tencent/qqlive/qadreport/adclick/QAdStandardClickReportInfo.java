/*
 * Builds the click report of an ad from a jce order and sends it through
 * QAdReporter.reportClickEvent. The factory takes the click report, ids, position and encrypted
 * data from the order, and keeps the action type, return type, click position and extra params.
 * buildReportBody puts those values into the body from buildCommonBody in place of their macros,
 * and reportParams merges them with the superclass params.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The click report of an ad: the click url of its action report, with where and how it was
 * clicked.
 */
public class QAdStandardClickReportInfo extends QADStandardReportBaseInfo {
    /**
     * Where on the ad the click was, and the size of the clicked view, in pixels.
     */
    public static class ClickExtraInfo implements Cloneable {
        /**
         * -999 marks a coordinate that was not set; width and height default to 0.
         */
        public int downX = -999;
        public int downY = -999;
        public int upX = -999;
        public int upY = -999;
        public int width;
        public int height;

        @Override
        public ClickExtraInfo clone() {
            try {
                return (ClickExtraInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                return new ClickExtraInfo();
            }
        }
    }

    /**
     * The ad type of the unified ad platform, reported with the click.
     */
    public int uniAdType;
    /**
     * Written into __ACT_TYPE__ and also reported as actType.
     */
    private int actionType;
    /**
     * Only written into __RETURN_TYPE__.
     */
    private int returnType;
    private ClickExtraInfo clickExtraInfo;
    private Map<String, String> otherReportParams;

    private QAdStandardClickReportInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                                       String adReportParams, String channelId, String encryptData) {
        super(adReport, adId, adPos, adReportKey, adReportParams, channelId, encryptData);
    }

    public static QAdStandardClickReportInfo createClickReportInfo(AdOrderItem orderItem, int actionType, int returnType,
                                                                   ClickExtraInfo extraInfo, String encryptData) {
        // Same as the full factory, with no extra report params.
        return createClickReportInfo(orderItem, actionType, returnType, extraInfo, encryptData, null);
    }

    /**
     * Returns null when the order has no action report.
     */
    public static QAdStandardClickReportInfo createClickReportInfo(AdOrderItem orderItem, int actionType, int returnType,
                                                                   ClickExtraInfo extraInfo, String encryptData,
                                                                   Map<String, String> otherReportParams) {
        // Needs the order's action report, whose clickReport is the one used; without a position
        // item, ad pos and channel are empty and the positions stay unset.
        if (orderItem == null || orderItem.adAction == null || orderItem.adAction.actionReport == null) {
            return null;
        }
        AdActionReport actionReport = orderItem.adAction.actionReport;
        AdPositionItem positionItem = orderItem.positionItem;
        QAdStandardClickReportInfo info = new QAdStandardClickReportInfo(actionReport.clickReport, orderItem.orderId,
                positionItem == null ? "" : positionItem.adSpace, actionReport.adReportKey, actionReport.adReportParams,
                positionItem == null ? "" : positionItem.channelId, encryptData);
        if (positionItem != null) {
            info.mPos = positionItem.position;
            info.mAbsPos = positionItem.absPosition;
        }
        info.actionType = actionType;
        info.returnType = returnType;
        // Extra info and params are kept by reference, so later changes to them show in the
        // report.
        info.clickExtraInfo = extraInfo;
        info.otherReportParams = otherReportParams;
        return info;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getPos() {
        return mPos;
    }

    public ClickExtraInfo getClickExtraInfo() {
        return clickExtraInfo;
    }

    public Map<String, String> getOtherReportParams() {
        return otherReportParams;
    }

    @Override
    public String buildReportBody() {
        String body = buildCommonBody();
        if (body == null) {
            return null;
        }
        // Without click info, every coordinate macro becomes -999 and width and height become 0.
        ClickExtraInfo extra = clickExtraInfo != null ? clickExtraInfo : new ClickExtraInfo();
        return body.replace("__ACT_TYPE__", String.valueOf(actionType))
                .replace("__RETURN_TYPE__", String.valueOf(returnType))
                .replace("__DOWN_X__", String.valueOf(extra.downX))
                .replace("__DOWN_Y__", String.valueOf(extra.downY))
                .replace("__UP_X__", String.valueOf(extra.upX))
                .replace("__UP_Y__", String.valueOf(extra.upY))
                .replace("__WIDTH__", String.valueOf(extra.width))
                .replace("__HEIGHT__", String.valueOf(extra.height));
    }

    @Override
    public String buildReportDomain() {
        return buildCommonDomain();
    }

    @Override
    public HashMap<String, String> reportParams() {
        // The order sets precedence: otherReportParams can replace adId, adPos and actType, and
        // the superclass params replace all of them.
        HashMap<String, String> params = new HashMap<>();
        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }
        params.put("actType", String.valueOf(actionType));
        if (otherReportParams != null) {
            params.putAll(otherReportParams);
        }
        params.putAll(super.reportParams());
        return params;
    }

    @Override
    public void sendReport(ReportListener listener) {
        // Sent as a click event, with the inherited retry flag.
        QAdReporter.reportClickEvent(this, needRetry, listener);
    }
}
