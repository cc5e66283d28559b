/*
 * Bundles one config id with a config object for each ad area; no field has an initializer, so
 * each starts null and readers must check before use.
 */
package com.tencent.qqlive.qadconfig.adInfo;

public class QAdConfigData {
    public String configId;
    public QAdAppConfig appConfig;
    public QAdSplashConfig splashConfig;
    public QAdLoadingViewConfig loadingViewConfig;
    public QAdServerInfoConfig serverInfoConfig;
    public QAdMindInfoConfig mindInfoConfig;
    public QAdFeedAdConfig feedAdConfig;
    public QAdSpeechReConfig speechReConfig;
    public QAdRichMediaConfig richMediaConfig;
    public QAdWvpConfig wvpConfig;
    public QAdInsideVideoConfig insideVideoConfig;
}
