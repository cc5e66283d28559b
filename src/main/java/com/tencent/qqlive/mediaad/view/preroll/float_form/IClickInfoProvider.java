/*
 * Supplies the ClickExtraInfo attached to a click CGI report.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form;

import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

/**
 * 点击额外参数的提供者，用于点击CGI上报
 */
public interface IClickInfoProvider {
    QAdStandardClickReportInfo.ClickExtraInfo getClickExtraInfo();
}
