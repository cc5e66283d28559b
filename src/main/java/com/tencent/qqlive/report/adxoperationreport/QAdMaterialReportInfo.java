package com.tencent.qqlive.report.adxoperationreport;

import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdxPauseOrderItem;

/**
 * What the ADX operation monitor reports of an ad's material: order, ad id, ad video, whether it
 * is rich media, and the material's URL.
 */
public class QAdMaterialReportInfo {
    public String mOrderId;
    public String mAdid;
    public String mAdVid;
    public boolean mIsMaterial;
    public String mPlayUrl;

    /**
     * The material of a pause image ad; its picture is the material URL.
     */
    public static QAdMaterialReportInfo createMaterialReportInfoWithAdxPauseItem(AdInsideCoolAdxPauseItem item) {
        QAdMaterialReportInfo info = new QAdMaterialReportInfo();
        if (item == null) {
            return info;
        }
        AdxPauseOrderItem orderItem = item.adxOrderItem;
        if (orderItem != null) {
            if (orderItem.pauseOrderItem != null && orderItem.pauseOrderItem.orderItem != null) {
                info.mOrderId = orderItem.pauseOrderItem.orderItem.orderId;
            }
            if (orderItem.extraReportItem != null) {
                info.mAdid = orderItem.extraReportItem.adid;
            }
            info.mIsMaterial = orderItem.richMediaItem != null && orderItem.richMediaItem.isValid;
        }
        if (item.poster != null) {
            info.mPlayUrl = item.poster.imageUrl;
        }
        return info;
    }
}
