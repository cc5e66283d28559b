/*
 * Static helpers that read PB ad messages into the forms the action and report code use. The
 * report getters look up an AdOrderItem's report_dict by report type. They return the first report
 * or the full list, either as PB messages or converted to JCE through JCEConvertManager, plus the
 * custom reporter map. The action getters check AdAction.action_type, decode the Any payload with
 * PBParseUtils.parseAnyData, and copy selected fields into PBExternalFormAction,
 * PBIntelligentJumpAction or PBAdVnAction beans. Two small functions map the cast policy between
 * the PB enum and an int flag.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter;

import com.tencent.qqlive.ona.protocol.jce.AdProfileExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdComponentType;
import com.tencent.qqlive.protocol.pb.AdExternalComponentItem;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPreloadItem;
import com.tencent.qqlive.protocol.pb.AdReportList;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.protocol.pb.AdVnAction;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.protocol.pb.AdWebPreloadItem;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.VideoCastPolicy;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBAdVnAction;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBExternalFormAction;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBIntelligentJumpAction;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * PB数据转换
 */
public class PBConvertUtils {

    /**
     * 获取Jce格式的补充信息
     */
    public static AdProfileExtraInfo getAdProfileExtraInfo(AdOrderItem pbAdOrderItem) {
        // Returns null only when the order or its preload item is missing. A preload item without
        // a webview preload item still yields an AdProfileExtraInfo, with its fields left unset.
        if (pbAdOrderItem == null || pbAdOrderItem.preload_item == null) {
            return null;
        }
        AdWebPreloadItem adWebPreloadItem = pbAdOrderItem.preload_item.webview_preload_item;
        AdProfileExtraInfo adProfileExtraInfo = new AdProfileExtraInfo();
        if (adWebPreloadItem != null) {
            adProfileExtraInfo.creativeId = adWebPreloadItem.creative_id;
            adProfileExtraInfo.enablePreload = QAdPBParseUtils.toBoolean(adWebPreloadItem.enable_preload);
            adProfileExtraInfo.destUrlList = QADUtil.toArrayList(adWebPreloadItem.dest_url_list);
        }
        return adProfileExtraInfo;
    }

    /**
     * 获取上报信息(PB格式数据)
     *
     * @param adOrderItem 广告信息
     * @param adReportType 上报类型
     */
    public static com.tencent.qqlive.protocol.pb.AdReport getPBAdReport(AdOrderItem adOrderItem, AdReportType adReportType) {
        // report_dict is keyed by the numeric value of the report type. Any missing input or an
        // empty dictionary gives null.
        if (adOrderItem == null || adReportType == null || AdCoreUtils.isEmpty(adOrderItem.report_dict)) {
            return null;
        }
        com.tencent.qqlive.protocol.pb.AdReport adReport = null;
        // 获取对应的上报列表
        AdReportList adReportList = adOrderItem.report_dict.get(adReportType.getValue());
        if (adReportList != null && !AdCoreUtils.isEmpty(adReportList.report_list)) {
            List<com.tencent.qqlive.protocol.pb.AdReport> adReportLists = adReportList.report_list;
            // 上报这里只取第一个，多个则忽略
            adReport = adReportLists.get(0);
        }

        // This also covers a null first entry in the list.
        if (adReport == null) {
            return null;
        }

        return adReport;
    }

    /**
     * 获取上报数据列表
     * @param adOrderItem 广告信息
     * @param adReportType 上报类型
     */
    public static List<com.tencent.qqlive.protocol.pb.AdReport> getPBAdReportList(AdOrderItem adOrderItem, AdReportType adReportType) {
        if (adOrderItem == null || adReportType == null || AdCoreUtils.isEmpty(adOrderItem.report_dict)) {
            return null;
        }

        // 获取对应的上报列表
        AdReportList adReportList = adOrderItem.report_dict.get(adReportType.getValue());
        if (adReportList != null && !AdCoreUtils.isEmpty(adReportList.report_list)) {
            List<com.tencent.qqlive.protocol.pb.AdReport> adReportLists = adReportList.report_list;
            // Returns the message's own list rather than a copy, so callers see the same instance.
            return adReportLists;
        }

        return null;
    }

    /**
     * 获取上报信息(Jce格式数据)
     *
     * @param adOrderItem 广告信息
     * @param adReportType 上报类型
     */
    public static AdReport getJCEAdReport(AdOrderItem adOrderItem, AdReportType adReportType) {
        if (adOrderItem == null || adReportType == null || AdCoreUtils.isEmpty(adOrderItem.report_dict)) {
            return null;
        }
        AdReport adReport = null;
        // 获取对应的上报列表
        AdReportList adReportList = adOrderItem.report_dict.get(adReportType.getValue());
        if (adReportList != null && !AdCoreUtils.isEmpty(adReportList.report_list)) {
            // Only the first entry is converted, as in getPBAdReport. Conversion goes through
            // JCEConvertManager, so a report type without a converter throws in debug builds.
            com.tencent.qqlive.protocol.pb.AdReport pbAdReport = adReportList.report_list.get(0);
            if (pbAdReport == null) {
                return null;
            }
            adReport = JCEConvertManager.get().convert(pbAdReport);
        }
        return adReport;
    }

    /**
     * 获取上报列表（Jce格式数据）
     * @param adOrderItem 广告信息
     * @param adReportType 上报类型
     */
    public static List<AdReport> getJCEAdReportList(AdOrderItem adOrderItem, AdReportType adReportType) {
        if (adOrderItem == null || adReportType == null || AdCoreUtils.isEmpty(adOrderItem.report_dict)) {
            return null;
        }
        AdReportList adReportList = adOrderItem.report_dict.get(adReportType.getValue());
        if (adReportList != null && !AdCoreUtils.isEmpty(adReportList.report_list)) {
            List<com.tencent.qqlive.protocol.pb.AdReport> adReportLists = adReportList.report_list;
            if(AdCoreUtils.isEmpty(adReportLists)) {
                return null;
            }
            List<AdReport> adReportListJCE = new ArrayList<>();
            // Entries that convert to null are dropped, so the result can be shorter than the
            // input. Three reports with one failed conversion give a list of two, and if all fail
            // the result is an empty list, not null.
            for(com.tencent.qqlive.protocol.pb.AdReport adReport : adReportLists) {
                AdReport adReportResult = JCEConvertManager.get().convert(adReport);
                if(adReportResult != null) {
                    adReportListJCE.add(adReportResult);
                }
            }
            return adReportListJCE;
        }
        return null;
    }

    /**
     * 获取上报的自定义数据部分
     *
     * @param adOrderItem 广告信息
     * @param adReportType 上报类型
     */
    public static Map<String, String> getSpaReportMap(AdOrderItem adOrderItem, AdReportType adReportType) {
        Map<String, String> spaReportMap = null;
        if (adOrderItem != null && adReportType != null && !AdCoreUtils.isEmpty(adOrderItem.report_dict)) {
            // 获取对应的上报列表
            AdReportList adReportList = adOrderItem.report_dict.get(adReportType.getValue());
            if (adReportList != null) {
                // The custom reporter_dict is returned whenever the type's entry exists, even if
                // its report_list is empty.
                spaReportMap = adReportList.reporter_dict;
            }
        }
        return spaReportMap;
    }

    /**
     * 获取插入Native组件的数据
     */
    public static PBExternalFormAction getPBExternalFormAction(AdAction adAction) {
        PBExternalFormAction externalFormAction = null;
        AdExternalComponentItem adExternalComponentItem = null;
        if (adAction != null && adAction.data != null &&
                adAction.action_type != null && adAction.action_type == AdActionType.AD_ACTION_TYPE_EXTERNAL_CMP) {
            adExternalComponentItem = PBParseUtils.parseAnyData(AdExternalComponentItem.class, adAction.data);
            if (adExternalComponentItem == null) {
                return null;
            }

            externalFormAction = new PBExternalFormAction();
            // A missing component_type becomes 0. That value matches none of the three types
            // QADExternalFormActionHandler knows, so neither a report-type rewrite nor a page jump
            // follows.
            externalFormAction.type =
                    adExternalComponentItem.component_type != null ? adExternalComponentItem.component_type.getValue() : 0;
            externalFormAction.h5Url = adExternalComponentItem.url;
            externalFormAction.tel = adExternalComponentItem.tel;
        }
        return externalFormAction;
    }

    /**
     * 获取打开微信行为数据
     * @param adAction 广告交互action
     */
    public static AdWebAction getPBOpenWXAction(AdAction adAction) {
        if (adAction != null && adAction.data != null &&
                adAction.action_type != null && adAction.action_type == AdActionType.AD_ACTION_TYPE_OPEN_WX) {
            // Returns the decoded PB message itself, with no conversion.
            AdWebAction jce = PBParseUtils.parseAnyData(AdWebAction.class, adAction.data);
            return jce;
        }
        return null;
    }

    /**
     * 获取智能跳转行为数据
     */
    public static PBIntelligentJumpAction getPBIntelligentJumpAction(AdAction adAction) {
        PBIntelligentJumpAction intelligentJumpAction = null;
        AdWebAction adWebAction = null;
        if (adAction != null && adAction.data != null &&
                adAction.action_type != null && adAction.action_type == AdActionType.AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP) {
            adWebAction = PBParseUtils.parseAnyData(AdWebAction.class, adAction.data);
            if (adWebAction == null) {
                return null;
            }

            // Only the append-parameter map and the package name are carried over from the decoded
            // AdWebAction.
            intelligentJumpAction = new PBIntelligentJumpAction();
            intelligentJumpAction.dstLinkUrlAppendParams = adWebAction.dst_link_url_append_params;
            intelligentJumpAction.pkgName = adWebAction.package_name;
        }
        return intelligentJumpAction;
    }

    public static PBAdVnAction getPBAdVnAction(AdOrderItem adOrderItem, AdAction adAction) {
        PBAdVnAction adVnAction = null;
        // adOrderItem must be non-null even though it only supplies preload data.
        if(adOrderItem != null && adAction != null && adAction.data != null &&
                adAction.action_type != null && adAction.action_type == AdActionType.AD_ACTION_TYPE_VN) {
            AdVnAction vnAction = PBParseUtils.parseAnyData(AdVnAction.class, adAction.data);
            if(vnAction == null) {
                return null;
            }

            adVnAction = new PBAdVnAction();
            adVnAction.advertiserId = vnAction.advertiser_id;
            adVnAction.vnCanvasContent = vnAction.vn_canvas_content;

            // The preload fields are left unset when the order has no webview preload item.
            if(adOrderItem.preload_item != null && adOrderItem.preload_item.webview_preload_item != null) {
                adVnAction.enablePreload = QAdPBParseUtils.toBoolean(adOrderItem.preload_item.webview_preload_item.enable_preload);
                AdWebPreloadItem webviewPreloadItem = adOrderItem.preload_item.webview_preload_item;
                adVnAction.destUrlList = webviewPreloadItem.dest_url_list;
                adVnAction.creativeId = webviewPreloadItem.creative_id;
            }
        }

        return adVnAction;
    }

    /**
     * 是否需要允许投屏,1为不允许,0为允许
     */
    public static int castPolicyToJce(VideoCastPolicy castPolicy) {
        // Only DISALLOW maps to 1; ALLOW and null both map to 0.
        return castPolicy == VideoCastPolicy.VIDEO_CAST_POLICY_DISALLOW ? 1 : 0;
    }

    /**
     * 是否需要允许投屏,枚举值
     */
    public static VideoCastPolicy castPolicyToPB(int castPolicy) {
        // Only 1 maps to DISALLOW, and any other value, such as 0 or 2, maps to ALLOW. As a
        // result, castPolicyToPB(castPolicyToJce(null)) returns ALLOW.
        return castPolicy == 1 ? VideoCastPolicy.VIDEO_CAST_POLICY_DISALLOW : VideoCastPolicy.VIDEO_CAST_POLICY_ALLOW;
    }
}
