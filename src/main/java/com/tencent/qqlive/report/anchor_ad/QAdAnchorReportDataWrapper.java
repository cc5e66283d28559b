/*
 * Carries the pieces an anchor-ad report needs as public fields that the report data helper reads:
 * anchor item, order item, extra report item, play time text, request info and an isEmpty flag.
 * The static getDp3ReportWrapper factories build a wrapper only when the extra report item asks
 * for operation reporting. In every other case they return null, so callers must check the result
 * before reporting.
 */
package com.tencent.qqlive.report.anchor_ad;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;

public class QAdAnchorReportDataWrapper {
    public AdAnchorItem adAnchorItem;
    public AdOrderItem adOrderItem;
    public AdInSideExtraReportItem adInSideExtraReportItem;
    public String playVidTime;
    public QAdRequestInfo adRequestInfo;
    /**
     * Set only by the six-argument constructor or by direct assignment; the other constructors
     * leave it at 0.
     */
    public int isEmpty;

    /**
     * Leaves every field at its default, for callers that fill the public fields themselves.
     */
    public QAdAnchorReportDataWrapper() {
    }

    private QAdAnchorReportDataWrapper(AdAnchorItem anchorItem,
                                       AdOrderItem orderInfo,
                                       AdInSideExtraReportItem sideExtraReportItem,
                                       String playVidTime,
                                       QAdRequestInfo requestInfo)
    {
        this.adAnchorItem = anchorItem;
        this.adOrderItem = orderInfo;
        this.adInSideExtraReportItem = sideExtraReportItem;
        this.playVidTime = playVidTime;
        this.adRequestInfo = requestInfo;
    }

    private static boolean needDP3Report(AdInSideExtraReportItem sideExtraReportItem) {
        // This is the gate for both factories. A null extra report item counts as not needing a
        // report.
        return sideExtraReportItem != null && sideExtraReportItem.needOperationReport;
    }

    public static QAdAnchorReportDataWrapper getDp3ReportWrapper(AdInSideExtraReportItem sideExtraReportItem,
                                                                 AdOrderItem adOrderItem,
                                                                 AdAnchorItem adAnchorItem,
                                                                 QAdRequestInfo requestInfo,
                                                                 int isEmpty) {
        // This factory always sets playVidTime to the string "0", whatever the caller holds.
        return needDP3Report(sideExtraReportItem) ?
                new QAdAnchorReportDataWrapper(adAnchorItem, adOrderItem, sideExtraReportItem, String.valueOf(0),requestInfo,isEmpty): null;
    }

    private QAdAnchorReportDataWrapper(AdAnchorItem anchorItem,
                                       AdOrderItem orderInfo,
                                       AdInSideExtraReportItem sideExtraReportItem,
                                       String playVidTime,
                                       QAdRequestInfo requestInfo,
                                       int isEmpty)
    {
        this.adAnchorItem = anchorItem;
        this.adOrderItem = orderInfo;
        this.adInSideExtraReportItem = sideExtraReportItem;
        this.playVidTime = playVidTime;
        this.adRequestInfo = requestInfo;
        this.isEmpty = isEmpty;
    }



    public static QAdAnchorReportDataWrapper getDp3ReportWrapper(AdInSideExtraReportItem sideExtraReportItem, AdOrderItem adOrderItem, AdAnchorItem adAnchorItem, QAdRequestInfo requestInfo) {
        // Same as the overload above but without isEmpty, which therefore stays 0.
        return needDP3Report(sideExtraReportItem) ? new QAdAnchorReportDataWrapper(adAnchorItem, adOrderItem, sideExtraReportItem, String.valueOf(0),requestInfo) : null;
    }
}
