/*
 * Names the parameter keys attached to detail-page ad tracking events, plus fixed string values
 * for the ad type and for the not-requested and lost-ad reason codes; DetailAdMTAReporter fills
 * its maps with these keys.
 */
package com.tencent.qqlive.qadreport.detailReport;

/**
 * All values are plain strings put directly into event maps, so DETAIL_AD_TYPE and the reason
 * codes are text, not numbers.
 */
public interface DetailAdMTAReportParams {
    /**
     * 栏目ID
     */
    String CID              = "cid";
    /**
     * 数据ID
     */
    String LID              = "lid";
    /**
     * 视频vid
     */
    String VID              = "vid";
    /**
     * 错误码
     */
    String ERROR_CODE       = "errorCode";
    /**
     * 不拉广告的原因，正常拉取底层广告不会使用
     */
    String REASON       = "reason";

    /**
     * 广告类型
     */
    String AD_TYPE       = "adType";

    /**
     * 底层广告信息
     */
    String AD_ITEM_REPORT_LIST       = "adItemReportList";

    /**
     * 广告上游丢单，上报广告订单号
     */
    String ORDER_ID       = "orderId";
    /**
     * 广告上报参数
     */
    String AD_REPORT_PARAMS       = "adReportParams";

    /**
     * 详情页广告广告类型
     */
    String DETAIL_AD_TYPE = "109";

    /**
     * 详情页广告不请求原因
     */
    interface AdNotRequestReason {
        /**
         * 详情页不调用
         */
        String DETAIL_PAGE_NOT_REQUEST = "1";
    }

    /**
     * 详情页广告丢单原因
     */
    interface AdLossReason {
        /**
         * 缓存没用
         */
        String CACHE_NO_USE = "1";
    }
}
