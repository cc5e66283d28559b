/*
 * Callbacks a pause-ad view raises to its owner for user actions such as retry, close, mute and
 * clicks, and for exposure events; the click callbacks carry report data for building click
 * reports.
 */
package com.tencent.qqlive.mediaad.pause;

import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

/**
 * 暂停广告view事件回调
 */

public interface QAdPauseViewEventListener {

    void onErrorRetryClick();

    void onCloseClick();

    void onTipsClick();

    void onTrafficPlayClick();

    void onMuteClick(boolean isMute);

    void onScreenVertical();

    void onRichMediaClick(String reportParams);

    void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

    void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

    void onAdValidExposure();

    void onAdOriginExposure();
}
