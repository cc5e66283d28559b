/*
 * Turns an anchor ad response into report wrappers and passes them to
 * QAdAnchorDp3Helper.reportAllDp3ReceiveAD as one batched receive report. doReport walks every
 * templet of every anchor item and picks a builder by the anchor's adType. Each builder decodes
 * the templet bytes into the struct for the one viewType it accepts, or treats viewType 3 as an
 * empty container. Unmatched ad or view types and null decode results add nothing. Non-empty
 * wrappers pass 0 as the last argument to getDp3ReportWrapper, and empty containers pass 1.
 */
package com.tencent.qqlive.report.anchor_ad.dp3;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoInsertReporterItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;

import java.util.ArrayList;

public class QAdAnchorDp3ReceiveAd {

    public static void doReport(AdInsideAnchorResponse anchorResponse, QAdRequestInfo adRequestInfo) {
        // A null response or empty anchor list reports nothing. If every item is later skipped, an
        // empty list is still handed over, and the batch task then returns without flushing.
        if (anchorResponse == null || AdCoreUtils.isEmpty(anchorResponse.anchorItemList)) {
            return;
        }
        ArrayList<QAdAnchorReportDataWrapper> anchorReportDataWrappers = new ArrayList<QAdAnchorReportDataWrapper>();
        for (AdAnchorItem item : anchorResponse.anchorItemList) {
            // A null anchor item or null templet list skips only that anchor; the rest of the
            // response is still processed.
            if (item == null || item.templetItemList == null) {
                continue;
            }

            for (AdTempletItem templetItem : item.templetItemList) {
                QAdAnchorReportDataWrapper dataWrapper = null;
                // With no default branch, any other adType drops its templets silently. For
                // example, adType 7 with templet viewType 5 yields null, because only the adType
                // 11 builder accepts viewType 5.
                switch (item.adType) {
                    case 7://角标
                        dataWrapper = getCornerReceiveAdDp3ReportWrapper(item, templetItem, adRequestInfo);
                        if(dataWrapper != null) {
                            anchorReportDataWrappers.add(dataWrapper);
                        }
                        break;
                    case 11://超级角标
                        dataWrapper = getSuperCornerReceiveAdDp3ReportWrapper(item, templetItem, adRequestInfo);
                        if(dataWrapper != null) {
                            anchorReportDataWrappers.add(dataWrapper);
                        }
                        break;
                    case 3://贴中播实体贴片
                        dataWrapper = getMidAdReceiveAdDp3ReportWrapper(item, templetItem, adRequestInfo);
                        if(dataWrapper != null) {
                            anchorReportDataWrappers.add(dataWrapper);
                        }
                        break;
                    // adType 16 and adType 14 share the same builder, so both expect viewType 8 or
                    // the empty-container viewType 3.
                    case 16:
                        dataWrapper = getInsertionReceiveAdDp3ReportWrapper(item, templetItem, adRequestInfo);
                        if(dataWrapper != null) {
                            anchorReportDataWrappers.add(dataWrapper);
                        }
                        break;
                    case 14:
                        dataWrapper = getInsertionReceiveAdDp3ReportWrapper(item, templetItem, adRequestInfo);
                        if(dataWrapper != null) {
                            anchorReportDataWrappers.add(dataWrapper);
                        }
                        break;
                    case 13://边看边买广告
                        dataWrapper = getBuyWhileWatchReceiveAdDp3ReportWrapper(item, templetItem, adRequestInfo);
                        if(dataWrapper != null) {
                            anchorReportDataWrappers.add(dataWrapper);
                        }
                        break;
                }
            }

        }

        // The list is local and not touched after this call, and the batch task locks on it while
        // iterating.
        QAdAnchorDp3Helper.reportAllDp3ReceiveAD(anchorReportDataWrappers, adRequestInfo);
    }

    private static QAdAnchorReportDataWrapper getCornerReceiveAdDp3ReportWrapper(AdAnchorItem anchorItem, AdTempletItem templetItem, QAdRequestInfo adRequestInfo) {
        QAdAnchorReportDataWrapper dataWrapper = null;
        // A null templet item yields null, so the caller adds nothing for it.
        if (templetItem != null) {
            if (templetItem.viewType == 6/*普通角标*/) {
                // bytesToJce fills a fresh instance from the raw templet bytes; a null result
                // means no wrapper is built for this templet.
                AdInsideNormalCornerItem cornerItem = Utils.bytesToJce(templetItem.data, new AdInsideNormalCornerItem());
                if (cornerItem != null) {
                    // The wrapper takes its extra report and order items from the decoded corner
                    // struct, with 0 marking a non-empty ad.
                    dataWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(cornerItem.extraReportItem, cornerItem.orderItem, anchorItem, adRequestInfo, 0);
                }
            } else if (templetItem.viewType == 3) {//空容器
                dataWrapper = getEmptyDp3ReportWrapper(anchorItem, templetItem, adRequestInfo);
            }
        }

        return dataWrapper;
    }

    private static QAdAnchorReportDataWrapper getSuperCornerReceiveAdDp3ReportWrapper(AdAnchorItem anchorItem, AdTempletItem templetItem, QAdRequestInfo adRequestInfo) {
        QAdAnchorReportDataWrapper dataWrapper = null;
        if (templetItem != null) {
            if (templetItem.viewType == 5/*超级角标*/) {
                // Same decode-then-wrap flow as the normal corner, but it accepts only viewType 5
                // and the AdInsideCornerItem struct.
                AdInsideCornerItem cornerItem = Utils.bytesToJce(templetItem.data, new AdInsideCornerItem());
                if (cornerItem != null) {
                    dataWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(cornerItem.extraReportItem, cornerItem.orderItem, anchorItem, adRequestInfo, 0);
                }
            } else if (templetItem.viewType == 3) {//空容器
                dataWrapper = getEmptyDp3ReportWrapper(anchorItem, templetItem, adRequestInfo);
            }
        }

        return dataWrapper;
    }

    private static QAdAnchorReportDataWrapper getMidAdReceiveAdDp3ReportWrapper(AdAnchorItem anchorItem, AdTempletItem templetItem, QAdRequestInfo adRequestInfo) {
        QAdAnchorReportDataWrapper dataWrapper = null;
        if (templetItem != null) {
            if (templetItem.viewType == 4) {
                // Accepts only viewType 4, decoded as AdInsideVideoItem, plus the empty-container
                // case.
                AdInsideVideoItem videoItem = Utils.bytesToJce(templetItem.data, new AdInsideVideoItem());
                if (videoItem != null) {
                    dataWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(videoItem.extraReportItem, videoItem.orderItem, anchorItem, adRequestInfo, 0);
                }
            } else if (templetItem.viewType == 3) {//空容器
                dataWrapper = getEmptyDp3ReportWrapper(anchorItem, templetItem, adRequestInfo);
            }
        }

        return dataWrapper;
    }

    private static QAdAnchorReportDataWrapper getInsertionReceiveAdDp3ReportWrapper(AdAnchorItem anchorItem, AdTempletItem templetItem, QAdRequestInfo adRequestInfo) {
        QAdAnchorReportDataWrapper dataWrapper = null;
        if (templetItem != null) {
            if (templetItem.viewType == 8) {
                // Accepts only viewType 8, decoded as AdInsideVideoInsertReporterItem.
                AdInsideVideoInsertReporterItem reporterItem = Utils.bytesToJce(templetItem.data, new AdInsideVideoInsertReporterItem());
                if (reporterItem != null) {
                    dataWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(reporterItem.extraReportItem, reporterItem.orderItem, anchorItem, adRequestInfo, 0);
                }
            } else if (templetItem.viewType == 3) {//空容器
                dataWrapper = getEmptyDp3ReportWrapper(anchorItem, templetItem, adRequestInfo);
            }
        }

        return dataWrapper;
    }

    private static QAdAnchorReportDataWrapper getBuyWhileWatchReceiveAdDp3ReportWrapper(AdAnchorItem anchorItem, AdTempletItem templetItem, QAdRequestInfo adRequestInfo) {
        QAdAnchorReportDataWrapper dataWrapper = null;
        if (templetItem != null) {
            if (templetItem.viewType == 7) {
                // Accepts only viewType 7, decoded as AdInsideAnchorRichMediaItem.
                AdInsideAnchorRichMediaItem richMediaItem = Utils.bytesToJce(templetItem.data, new AdInsideAnchorRichMediaItem());
                if (richMediaItem != null) {
                    dataWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(richMediaItem.extraReportItem, richMediaItem.orderItem, anchorItem, adRequestInfo, 0);
                }
            } else if (templetItem.viewType == 3) {//空容器
                dataWrapper = getEmptyDp3ReportWrapper(anchorItem, templetItem, adRequestInfo);
            }
        }

        return dataWrapper;
    }

    private static QAdAnchorReportDataWrapper getEmptyDp3ReportWrapper(AdAnchorItem anchorItem, AdTempletItem templetItem, QAdRequestInfo adRequestInfo) {
        QAdAnchorReportDataWrapper dataWrapper = null;
        // Unlike the other builders, this one also rejects a null adRequestInfo, so empty
        // containers are never reported without request info.
        if (anchorItem == null || templetItem == null || adRequestInfo == null) {
            return null;
        }
        AdInsideEmptyItem emptyItem = Utils.bytesToJce(templetItem.data, new AdInsideEmptyItem());
        if (emptyItem == null) {
            return null;
        }
        // A new extra report item is created here instead of one being read from the decoded
        // struct; the struct supplies only the order item.
        AdInSideExtraReportItem extraReportItem = new AdInSideExtraReportItem();
        extraReportItem.needOperationReport = true;//空容器需要上报空广数据
        // The last argument 1 separates empty-container wrappers from the 0 used by every other
        // builder.
        dataWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(extraReportItem, emptyItem.orderItem, anchorItem, adRequestInfo, 1);
        return dataWrapper;
    }
}
