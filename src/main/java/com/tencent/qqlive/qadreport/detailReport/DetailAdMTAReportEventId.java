package com.tencent.qqlive.qadreport.detailReport;

/**
 * 和详情页广告相关的上报事件Id
 */
public interface DetailAdMTAReportEventId {

    /**
     * 请求发起
     */
    String DETAIL_REQUEST_START                                    = "QAdDetailRequestStart";

    /**
     * 请求失败
     */
    String DETAIL_REQUEST_FAILED                                   = "QAdDetailRequestFail";

    /**
     * 请求成功
     */
    String DETAIL_REQUEST_SUCCESS                                  = "QAdDetailRequestSuccess";

    /**
     * 广告位未拉取
     */
    String AD_NOT_PULL                                             = "QAdDetailAdNoPull";

    /**
     * 底层广告请求发起
     */
    String AD_REQUEST_START                                        = "QAdDetailAdPullRequestStart";

    /**
     * 底层广告请求失败
     */
    String AD_REQUEST_FAILED                                       = "QAdDetailAdPullRequestFailed";

    /**
     * 底层广告请求成功
     */
    String AD_REQUEST_SUCCESS                                      = "QAdDetailAdPullRequestSuccess";

    /**
     * 广告丢单上报
     */
    String AD_LOSS_REASON                                          = "QAdLossReport";
}
