package com.tencent.qqlive.report.video_ad.error.info;

import com.tencent.qqlive.report.video_ad.report.info.QAdVideoReportInfo;

/**
 * The video an ad error happened on, as the ad error report sends it: the ad report's video info.
 */
public class ReportVideoInfo extends QAdVideoReportInfo {
}
