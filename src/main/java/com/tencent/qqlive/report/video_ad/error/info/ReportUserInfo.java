package com.tencent.qqlive.report.video_ad.error.info;

import com.tencent.qqlive.report.video_ad.report.info.QAdUserReportInfo;

/**
 * The user an ad error happened to, as the ad error report sends it: the ad report's user info.
 */
public class ReportUserInfo extends QAdUserReportInfo {
}
