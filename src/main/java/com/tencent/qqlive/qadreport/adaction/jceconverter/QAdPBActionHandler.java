/*
 * Builds the QADCoreActionInfo that describes one ad click from a protobuf ad order and action.
 * The action, share item and half-page item are converted to their JCE forms through
 * JCEConvertManager. Reports, profile info and typed sub-actions are pulled out through
 * PBConvertUtils. The two private helpers decide whether a confirmation dialog is shown when the
 * action's URL must be parsed first.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBAdVnAction;

public class QAdPBActionHandler {
    /**
     * True when from is 5 or when the report action type is one of the button codes listed in
     * isActionButton.
     */
    private static boolean isSpecialButton(final int from,int reportActionType) {
        return (from == 5) || isActionButton(reportActionType);
    }

    /**
     * A null order or action yields an empty info object rather than null. Otherwise every field
     * is filled from the inputs, and the JCE action is converted once and read three times.
     */
    public static QADCoreActionInfo makeCoreAction(final AdOrderItem adOrder, final AdAction adAction, final AdShareItem adShareItem,
                                                   final String requestId, final int videoType, final int from, final int reportActionType,
                                                   final boolean isNeedParse, boolean showCardPauseForDownload, VideoReportInfo vrReportInfo) {
        QADCoreActionInfo item = new QADCoreActionInfo();
        if (adOrder == null || adAction == null) {
            return item;
        }
        com.tencent.qqlive.ona.protocol.jce.AdAction jceAdAction = JCEConvertManager.get().convert(adAction);
        PBAdVnAction pbAdVnAction = PBConvertUtils.getPBAdVnAction(adOrder, adAction);
        item.adShareItem = JCEConvertManager.get().convert(adShareItem);
        item.adHalfPageItem = JCEConvertManager.get().convert(adAction.half_page_item);
        item.adActionItem = jceAdAction.actionItem;
        item.pageType = jceAdAction.pageType;
        item.eAdActionType = jceAdAction.actionType;
        item.adType = videoType;
        // The order id fills both oid and adid.
        item.oid = item.adid = adOrder.order_id;
        item.requestId = requestId;
        item.from = from;
        item.reportActionType = reportActionType;
        // isDownloadWhenNeedParse keeps the caller's flag, while isNeedParse below is derived from
        // the action item's own parse type.
        item.isDownloadWhenNeedParse = isNeedParse;
        // A parse type of 1 is what AdActionConverter.convertParseType produces for
        // AD_PARSE_TYPE_NEED_PARSE.
        boolean isJCEParseUrlNeed = jceAdAction.actionItem != null && jceAdAction.actionItem.parseType == 1;
        item.isNeedParse = isJCEParseUrlNeed;
        // The dialog is suppressed only when parsing is needed and the button is special. For
        // example, parseType 1 with from 5 gives false, and parseType 0 gives true for any from.
        item.isNeedShowDialogWhenNeedParse = !isJCEParseUrlNeed || !isSpecialButton(from,reportActionType);
        item.effectReport = PBConvertUtils.getJCEAdReport(adOrder, AdReportType.AD_REPORT_TYPE_EFFECT);
        item.profileExtraInfo = PBConvertUtils.getAdProfileExtraInfo(adOrder);
        item.pbExternalFormAction = PBConvertUtils.getPBExternalFormAction(adAction);
        item.pbIntelligentJumpAction = PBConvertUtils.getPBIntelligentJumpAction(adAction);
        item.adExperimentMap = adOrder.ad_experiment;
        item.pbAdVnAction = pbAdVnAction;
        item.isAdDownloadPause = showCardPauseForDownload;
        // Only items built past the null check get this flag; the early-return item keeps its
        // default.
        item.usePBConstructor = true;
        item.vrReportInfo = vrReportInfo;
        return item;
    }

    // Report action types that count as button clicks
    private static boolean isActionButton(int reportActionType) {
        return (reportActionType == 1025) ||
                (reportActionType == 1026) ||
                (reportActionType == 1021) ||
                (reportActionType == 1023) ||
                (reportActionType == 1031) ||
                (reportActionType == 1030) ||
                (reportActionType == 1032);
    }

}
