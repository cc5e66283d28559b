/*
 * Declares the constant vocabulary for ad reporting: two endpoint URLs, event-name strings,
 * parameter-key strings, and small sets of coded string and int values. The constants are grouped
 * into nested annotation types that declare no elements, so each type serves only as a namespace,
 * as in AdReporterKey.KADReporter_QAdMaxViewPlay. Members of an annotation type are implicitly
 * public static final. With literal initializers they are compile-time constants, and the Java
 * compiler copies them into every class that reads them. No state is shared and no call order
 * exists, but a changed value reaches a caller only after that caller is recompiled.
 */
package com.tencent.qqlive.qaddefine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The outer class holds only constants and nested types and declares no constructor, so the
 * compiler gives it a public no-argument one; an instance can be created but carries nothing.
 */
public class QAdReportDefine {

    /**
     * Despite the HOST in its name, this holds a complete URL including a path; as a static final
     * String with a literal value it is inlined at each use, so editing it requires rebuilding
     * every class that reads it.
     */
    public static final String DP3_HOST_URL = "http://stats.example/stdlog";
    /**
     * Shares scheme and host with DP3_HOST_URL and differs only in the last path segment; neither
     * constant is built from the other, so a host change has to be made in both.
     */
    public static final String DP3_EXCEPTION_URL = "http://stats.example/exception";

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdReporterKey
    {
        /**
         * Constant names and values do not always match: this value starts with ADInside while the
         * name has no such part, so searching logged or received data must use the string value,
         * not the constant name.
         */
        String KADReporter_AdSkipVideoAdReport = "ADInsideSkipVideoAdReport";
        String KADReporter_AdSkipVideoAdReportError = "ADInsideSkipVideoAdReportError";
        String KADReporter_AdVideoPlaybackReport = "ADInsideAdVideoPlaybackReport";
        String KADReporter_AdVideoPlaybackReportError = "ADInsideAdVideoPlaybackReportError";
        String KADReporter_AdVideoPlaybackStuckReport = "ADInsideAdVideoPlaybackStuckReport";
        /**
         * Both the KADReporter_ and kQAdReporter_ prefixes occur in this type; the prefix has no
         * effect on the value, which is the only reliable identity of an event.
         */
        String KADReporter_ADFocusWatchFullClickEventReport = "ADFocusWatchFullClickEventReport";
        String KADReporter_ADShortVideoAdClickVolumnBtnEvent = "ADShortVideoAdClickVolumnBtnEvent";
        String KADReporter_ADPreloadImageAdLoadAdListSuccessReport = "ADPreloadImageAdLoadAdListSuccessReport";
        String KADReporter_ADPrerollFullSreenBannerShow = "ADPrerollFullSreenBannerShow";
        String KADReporter_ADPrerollVerticalBannerShow = "ADPrerollVerticalBannerShow";
        String KADReporter_ADPrerollFullSreenBannerClosedByUser = "ADPrerollFullSreenBannerClosedByUser";
        String KADReporter_QAdFocusUIElementClick = "QAdFocusUIElementClick";
        String KADReporter_QAdFocusMaskShow      = "QAdFocusMaskShow";


        /**
         * In this group each value equals the constant name with its KADReporter_ prefix removed,
         * and outcomes come in pairs, such as PreloadSuccess with PreloadFail and
         * PreloadVideoSuccess with PreloadVideoFail, so adding an outcome usually means adding its
         * counterpart too.
         */
        String KADReporter_QAdMaxViewSmallScreenExposure = "QAdMaxViewSmallScreenExposure";
        String KADReporter_QAdMaxViewSmallScreenClick = "QAdMaxViewSmallScreenClick";
        String KADReporter_QAdMaxViewFullScreenClick = "QAdMaxViewFullScreenClick";
        String KADReporter_QAdMaxViewPlay = "QAdMaxViewPlay";
        String KADReporter_QAdMaxViewPlayStart = "QAdMaxViewPlayStart";
        String KADReporter_QAdMaxViewPlayFinish = "QAdMaxViewPlayFinish";
        String KADReporter_QAdMaxViewPlayNotFinish = "QAdMaxViewPlayNotFinish";
        String KADReporter_QAdMaxViewPlaySkip = "QAdMaxViewPlaySkip";
        String KADReporter_QAdMaxViewPlayReturn = "QAdMaxViewPlayReturn";
        String KADReporter_QAdMaxViewAutoOpenLandPage = "QAdMaxViewAutoOpenLandPage";
        String KADReporter_QAdMaxViewAutoOpenFullLandPage = "QAdMaxViewAutoOpenFullLandPage";
        String KADReporter_QAdMaxViewNotAutoOpenLandPage = "QAdMaxViewNotAutoOpenLandPage";
        String KADReporter_QAdMaxViewPlayWithoutCacheVideo = "QAdMaxViewPlayWithoutCacheVideo";
        String KADReporter_QAdMaxViewPlayWithCacheVideo = "QAdMaxViewPlayWithCacheVideo";
        String KADReporter_QAdMaxViewPreloadStart = "QAdMaxViewPreloadStart";
        String KADReporter_QAdMaxViewPreloadSuccess = "QAdMaxViewPreloadSuccess";
        String KADReporter_QAdMaxViewPreloadFail = "QAdMaxViewPreloadFail";
        String KADReporter_QAdMaxViewPreloadVideoSuccess = "QAdMaxViewPreloadVideoSuccess";
        String KADReporter_QAdMaxViewPreloadVideoFail = "QAdMaxViewPreloadVideoFail";

        /**
         * The last two entries of this group use the shorter SplashLink stem rather than
         * SplashLinkage, in both the names and the values, so a prefix match on QAdSplashLinkage
         * will not catch them.
         */
        String KADReporter_QAdSplashLinkageSplashEndInsertSuc = "QAdSplashLinkageSplashEndInsertSuc";
        String KADReporter_QAdSplashLinkageSplashEndInsertFail = "QAdSplashLinkageSplashEndInsertFail";
        String KADReporter_QAdSplashLinkageAnimation = "QAdSplashLinkageAnimation";
        String KADReporter_QAdSplashLinkageAnimationFailed = "QAdSplashLinkageAnimationFailed";
        String KADReporter_QAdSplashLinkageAnimationException = "QAdSplashLinkageAnimationException";
        String KADReporter_QAdSplashLinkageShowState = "QAdSplashLinkageShowState";
        String KADReporter_QAdSplashLinkageVolumeButtonClicked = "QAdSplashLinkageVolumeButtonClicked";
        String KADReporter_QAdSplashLinkageStartRequest = "QAdSplashLinkageStartRequest";
        String KADReporter_QAdSplashLinkageRequestSuccess = "QAdSplashLinkageRequestSuccess";
        String KADReporter_QAdSplashLinkageRequestFail = "QAdSplashLinkageRequestFail";
        String KADReporter_QAdSplashLinkVidStart = "QAdSplashLinkVidStart" ;
        String KADReporter_QAdSplashLinkFocusReplaceEventReport = "QAdSplashLinkFocusReplaceEventReport";

        /**
         * These three values share the QAdRateRequest stem and differ only in the last word, so a
         * prefix match on that stem catches all of them.
         */
        String KADReporter_QAdRateRequestSuccess = "QAdRateRequestSuccess" ;
        String KADReporter_QAdRateRequestFail = "QAdRateRequestFail" ;
        String KADReporter_QAdRateRequestStart = "QAdRateRequestStart";

        /**
         * Values here equal the name suffix; the stinger entries and the gesture view and
         * recognize entries share the QADSplashGesture stem, so that stem alone cannot tell them
         * apart.
         */
        String KADReporter_QADSplashGestureStingerVideoPreload = "QADSplashGestureStingerVideoPreload";
        String KADReporter_QADSplashGestureStingerVideoNotPreload = "QADSplashGestureStingerVideoNotPreload" ;
        String KADReporter_QADSplashGestureStingerVideoPlayUnfinished = "QADSplashGestureStingerVideoPlayUnfinished" ;
        String KADReporter_QADSplashGestureStingerVideoPlayFinished = "QADSplashGestureStingerVideoPlayFinished" ;
        String KADReporter_QADSplashGestureStingerMuteClick = "QADSplashGestureStingerMuteClick" ;
        String KADReporter_QADSplashGestureStingerBannerClick = "QADSplashGestureStingerBannerClick" ;
        String KADReporter_QADSplashGestureStingerFullScreenClick = "QADSplashGestureStingerFullScreenClick" ;
        String KADReporter_QADSplashGestureViewAdded = "QADSplashGestureViewAdded" ;
        String KADReporter_QADSplashGestureViewRemoved = "QADSplashGestureViewRemoved" ;
        String KADReporter_QADSplashGestureRecognizeStart = "QADSplashGestureRecognizeStart" ;
        String KADReporter_QADSplashGestureRecognizeSuccess = "QADSplashGestureRecognizeSuccess" ;
        String KADReporter_QADSplashGestureRecognizeFail = "QADSplashGestureRecognizeFail";

        /**
         * Each value equals the constant name after the KADReporter_ prefix, with no ADInside or
         * QAd part added.
         */
        String KADReporter_QADFollowUMaterialNotExist = "QADFollowUMaterialNotExist" ;
        String KADReporter_QADFollowUResNotReady = "QADFollowUResNotReady" ;
        String KADReporter_QADFollowUIconExp = "QADFollowUIconExp" ;
        String KADReporter_QADFollowUIconComeOut = "QADFollowUIconComeOut";
        String KADReporter_QADFollowUIconClick = "QADFollowUIconClick" ;
        String KADReporter_QADFollowUIconRemoved = "QADFollowUIconRemoved" ;

        /**
         * The names in this block say AdPause but the values start with ADInside, and word order
         * can differ: kQAdReporter_AdPauseDownloadFailedImageReport holds
         * ADInsideAdDownloadImageFailedReport.
         */
        String kQAdReporter_AdPauseDownloadImageFinishedReport = "ADInsideAdDownloadImageFinishedReport";
        String kQAdReporter_AdPauseDownloadFailedImageReport = "ADInsideAdDownloadImageFailedReport";
        String kQAdReporter_AdPauseDisplayLossReport = "ADInsidePauseAdDisplayLossReport";
        String kQAdReporter_AdPauseCloseReasonReport = "ADInsidePauseAdCloseReasonReport";
        String kQAdReporter_AdPauseControllerStepReport = "ADInsidePauseAdControllerStepReport";

        /**
         * Most values here equal the name suffix, but the preload entries do not:
         * KADReporter_QAdVideoAdPreloadSuccess holds QAdVideoAdRequestPreloadSuccess and
         * KADReporter_QAdVideoAdPreloadRequest holds QAdVideoAdStartPreloadRequest.
         */
        String KADReporter_QAdVideoAdStartRequest = "QAdVideoAdStartRequest";
        String KADReporter_QAdVideoAdStartLoad = "QAdVideoAdStartLoad";
        String KADReporter_QAdVideoAdCalled = "QAdVideoAdCalled";
        String KADReporter_QAdVideoAdPrepared = "QAdVideoAdPrepared";
        String KADReporter_QAdVideoAdFirstFramePlay = "QAdVideoAdFirstFramePlay";
        String KADReporter_QAdVideoAdPlayFinished  = "QAdVideoAdPlayFinished";
        String KADReporter_QAdVideoAdPlayFailed = "QAdVideoAdPlayFailed";
        String KADReporter_QAdVideoAdCanelPlay = "QAdVideoAdCanelPlay";
        String KADReporter_QAdVideoAdRequestSuccess = "QAdVideoAdRequestSuccess";
        String KADReporter_QAdVideoAdRequestFailed = "QAdVideoAdRequestFailed";
        String KADReporter_QAdVideoAdPreloadSuccess = "QAdVideoAdRequestPreloadSuccess";
        String KADReporter_QAdVideoAdPreloadFailed = "QAdVideoAdRequestPreloadFailed";
        String KADReporter_QAdVideoAdPreloadRequest = "QAdVideoAdStartPreloadRequest";
        /**
         * The five FreeAd values differ only in the middle word, such as Audio, FeedStyle,
         * ContinuePlay, Offline, PlayMode or Crash, so each must be matched exactly rather than by
         * suffix.
         */
        String KADReporter_QAdVideoAdAudioFreeAd = "QAdVideoAdAudioFreeAd";
        String KADReporter_QAdVideoAdFeedStyleFreeAd = "QAdVideoAdFeedStyleFreeAd";
        String KADReporter_QAdVideoAdContinuePlayFreeAd = "QAdVideoAdContinuePlayFreeAd";
        String KADReporter_QAdVideoAdOfflineFreeAd = "QAdVideoAdOfflineFreeAd";
        String KADReporter_QAdVideoAdPlayModeFreeAd = "QAdVideoAdPlayModeFreeAd";
        String KADReporter_QAdVideoAdCrashFreeAd = "QAdVideoAdCrashFreeAd";

        /**
         * This pair follows the pattern used through much of this type, where an event value and
         * its Error variant share a stem and the variant adds Error at the end.
         */
        String kQAdReporter_AdCommonDP3Report = "AdCommonDP3Report";
        String kQAdReporter_AdCommonDP3ReportError = "AdCommonDP3ReportError";

        /**
         * The failure counterpart of ADInsideAdLoadAdListSuccessReport is
         * ADInsideAdLoadAdListFailReportError, not a plain Fail value, so pairs in this type
         * cannot be derived by swapping one word.
         */
        String KADReporter_ADInsideAdLoadAdListSuccessReport = "ADInsideAdLoadAdListSuccessReport";
        String KADReporter_ADInsideAdLoadAdListFailReportError = "ADInsideAdLoadAdListFailReportError";
        String KADReporter_ADInsideAdResponseErrorReport = "ADInsideAdResponseErrorReport";

        String kQAdReporter_ADInsidePauseAdShowDurationBeforeClick = "ADInsidePauseAdShowDurationBeforeClick";
        String kQAdReporter_AdClickCloseButtonReport = "ADInsideAdClickCloseButtonReport";

        String kQADReporter_ADAnchorAdLoadAdListSuccessReport = "ADAnchorAdLoadAdListSuccessReport";

        String kQAdReporter_AdExposureEventReport = "ADInsideExposureEventReport";
        String kQAdReporter_AdExposureEventReportError = "ADInsideExposureEventReportError";

        /**
         * The leading lowercase k is part of the string value itself, not only of the constant
         * name, and equals comparisons are case-sensitive.
         */
        String kQAdReporter_AdkFeedAdsExposureEventReport = "kFeedAdsExposureEventReport";
        String kQAdReporter_kFeedAdsGetEventReport = "kFeedAdsGetEventReport";

        String kQAdReporter_AdAllExposureEventReport = "ADInsideAllExposureEventReport";

        String kQAdReporter_AdFeedbackReport = "ADInsideFeedbackReport";
        String kQAdReporter_AdFeedbackReportError = "ADInsideAdFeedbackReportError";
        String kQAdReporter_AdClickPauseTipsReport = "ADInsideAdClickPauseTipsReport";
        String kQAdReporter_AdAnchorAdMonitorReport = "ADAnchorAdMonitorReport";

        String kQAdReporter_AdEmptyEventReport = "ADInsideAdEmptyEventReport";
        String kQAdReporter_AdEmptyEventReportError = "ADInsideAdEmptyEventReportError";

        String kQAdReporter_ADInsidePauseAdControllerDestroy = "ADInsidePauseAdControllerDestroy";

        String KADReporter_ADInsideLiveCornerAdPurePlotReceiveReport = "ADInsideLiveCornerAdPurePlotReceiveReport";

        String kQAdReporter_AdThirdPartyReportError = "ADInsideThirdPartyReportError";
        String KADReporter_ADInsideAdVideoNetworkChange = "ADInsideAdVideoNetworkChange";
        String kQAdReporter_QADPrerollAdBeforeLoadLoss = "QADPrerollAdBeforeLoadLoss";
        String kQAdReporter_QADPrerollAdAfterLoadLoss = "QADPrerollAdAfterLoadLoss";

        String KADReporter_ADInsideAdDownloadResourceFinishedReport = "ADInsideAdDownloadResourceFinishedReport";
        String KADReporter_ADInsideAdDownloadResourceFailedReport = "ADInsideAdDownloadResourceFailedReport";

        String KADReporter_ADInsideAdPlayScreenMode = "ADInsideAdPlayScreenMode";

        String kQAdReporter_AdEffectClickEventReport = "ADInsideEffectClickEventReport";
        String kQAdReporter_AdEffectClickEventReportError = "ADInsideEffectClickEventReportError";

        /**
         * The three ADInsideClickEventReport values differ only by suffix: none, NoCharge, or
         * Error; the QAdUNIADClickEventReport value uses a separate stem.
         */
        String kQAdReporter_AdClickReport = "ADInsideClickEventReport";
        String kQAdReporter_AdClickReportNoCharge = "ADInsideClickEventReportNoCharge";
        String kQAdReporter_AdClickReportError = "ADInsideClickEventReportError";
        String kQAdReporter_QAdUNIADClickEventReport = "QAdUNIADClickEventReport";

        String kQAdReporter_AdLoadAdSuccessReport = "ADInsideAdLoadAdSuccessReport";

        /**
         * In the MiniGame group each value equals the name suffix. It has
         * QAdMiniGameOpenFailCgiNotOk, which the MiniPrograms group below lacks.
         */
        String kQAdReporter_QAdMiniGameOpenSuccess = "QAdMiniGameOpenSuccess";
        String kQAdReporter_QAdMiniGameOpenFail = "QAdMiniGameOpenFail";
        String kQAdReporter_QAdMiniGameDialogShow = "QAdMiniGameDialogShow";
        String kQAdReporter_QAdMiniGameDialogCancel = "QAdMiniGameDialogCancel";
        String kQAdReporter_QAdMiniGameDialogConfirm = "QAdMiniGameDialogConfirm";
        String kQAdReporter_QAdMiniGameCgiFail = "QAdMiniGameCgiFail";
        String kQAdReporter_QAdMiniGameNoDialog = "QAdMiniGameNoDialog";
        String kQAdReporter_QAdMiniGameWxNotInstalled = "QAdMiniGameWxNotInstalled";
        String kQAdReporter_QAdMiniGameOpenFailCgiNotOk = "QAdMiniGameOpenFailCgiNotOk";

        /**
         * The MiniPrograms group mirrors the MiniGame one but adds QAdMiniProgramsDialogTimeout
         * and has no CgiNotOk entry, so the two groups cannot be handled by swapping the stem
         * alone.
         */
        String kQAdReporter_QAdMiniProgramsOpenSuccess = "QAdMiniProgramsOpenSuccess";
        String kQAdReporter_QAdMiniProgramsOpenFail = "QAdMiniProgramsOpenFail";
        String kQAdReporter_QAdMiniProgramsCgiFail = "QAdMiniProgramsCgiFail";
        String kQAdReporter_QAdMiniProgramsNoDialog = "QAdMiniProgramsNoDialog";
        String kQAdReporter_QAdMiniProgramsDialogShow = "QAdMiniProgramsDialogShow";
        String kQAdReporter_QAdMiniProgramsDialogCancel = "QAdMiniProgramsDialogCancel";
        String kQAdReporter_QAdMiniProgramsDialogConfirm = "QAdMiniProgramsDialogConfirm";
        String kQAdReporter_QAdMiniProgramsDialogTimeout = "QAdMiniProgramsDialogTimeout";
        String kQAdReporter_QAdMiniProgramsWxNotInstalled = "QAdMiniProgramsWxNotInstalled";

        String KADReporter_ADInsideAdVideoRemainCountButtonClickReport = "ADInsideAdVideoRemainCountButtonClickReport";
        String kQAdReporter_ADFloatFormReport = "ADFloatFormReport";
        String kQAdReporter_ADFloatFormReportError = "ADFloatFormReportError";

        String kQAdReporter_PreAdFunnelReport = "PreAdFunnelReport";
        String kQAdReporter_PreAdFunnelReportError = "PreAdFunnelReportError";

        /**
         * The five splash values start with AdSplash and equal their name suffixes; the error
         * entry ends in DP3ReportError, echoing the AdCommonDP3ReportError form.
         */
        String kQAdReporter_AdSplashSelectOnlineSPACost = "AdSplashSelectOnlineSPACost";
        String kQAdReporter_AdSplashSelectOnlineCPMCost = "AdSplashSelectOnlineCPMCost";
        String kQAdReporter_AdSplashKilledByWelcomeActivityTimeout = "AdSplashKilledByWelcomeActivityTimeout";
        String kQAdReporter_AdSplashSelectOrderSucc = "AdSplashSelectOrderSucc";
        String kQAdReporter_AdSplashSelectOrderEmpty = "AdSplashSelectOrderEmpty";
        String kQAdReporter_AdSplashDP3ReportError = "AdSplashDP3ReportError";
    }

    /**
     * Action ids are held as decimal strings and are not in ascending order of declaration. An int
     * id must be turned into a string before comparing with equals; for example,
     * String.valueOf(191) gives "191", which matches kQAdActionIdSecondCallAPPSuccess.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdReporterEffect
    {
        String kQAdActionIdCallAPPSuccess  = "187";

        String kAdActionIdSecondCallAPPConfirm  = "195";
        String kAdActionIdSecondCallAPPCancel  = "196";
        String kQAdActionIdSecondCallAPPSuccess  = "191";

        String kQAdActionIdDownloadGuideOpenAppSuccess = "253";

        String kQAdActionIdLinkageOpenAppSuccess = "257";

        String kAdActionIdVideoAdDetailActionButtonClick = "231";
    }

    /**
     * Both this type and AdReporterParams declare a field named kQAdReporterParamKey_ReportKey,
     * here holding adReportKey and there holding reportKey, so the qualifying type decides which
     * string a caller actually uses.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdReporterParamKey
    {
        String kQAdReporterParamKey_ReportKey      =    "adReportKey";
        String kQAdReporterParamKey_ReportParam      =    "adReportParams";
    }

    /**
     * 真实参数key
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface  AdReporterParams
    {
        String kQAdReporterParamKey_ReportUrl = "reportUrl";       //上报URL
        String kQAdReporterParamKey_ActionID      = "actionID";                              //动作ID
        String kQAdReporterParamKey_ActionType      = "actionType";
        String kQAdReporterParamKey_VidoeType = "vidoeType";
        String kQAdReporterParamKey_Vid           = "vid";
        String kQAdReporterParamKey_Previd        =    "previd";
        String kQAdReporterParamKey_Orientation   =    "orientation";
        String kQAdReporterParamKey_Cause = "cause";
        String kQAdReporterParamKey_CoverId = "coverId";
        String kQAdReporterParamKey_Pid   =    "pid";

        String kQAdReporterParamKey_Lid   =    "lid";
        String kQAdReporterParamKey_Uoid   =    "uoid";

        /**
         * adId is a separate key from adId_end and adId_fail below, which the existing comments
         * mark as arrays; a lookup under one never returns the others.
         */
        String kQAdReporterParamKey_Adid   =    "adId";
        String kQAdReporterParamKey_AdType    =  "adType";
        String kQAdReporterParamKey_OrderType    =  "orderType";
        String kQAdReporterParamKey_AdPos   =    "adPos";                   //ADPosID
        String kQAdReporterParamKey_FeedsStyle = "feedsStyle";
        /**
         * playTime and duration are different strings from play_time and duration_time a few
         * entries below, so camelCase and snake_case versions are separate keys.
         */
        String kQAdReporterParamKey_PlayTime     =   "playTime";
        String kQAdReporterParamKey_DurationTime = "duration";
        String kQAdReporterParamKey_UNIAdType = "UNIAdType";
        String kQAdReporterParamKey_UNIClickStep = "UNIClickStep";

        String kQAdReporterParamKey_SkipAds = "skipAds";

        String kQAdReporterParamKey_EndPlayTime       =  "play_time";
        String kQAdReporterParamKey_EndDurationTime   = "duration_time";
        String kQAdReporterParamKey_PlayState        = "playState";
        /**
         * This constant and kQAdReporterParamKey_playMode further down hold the same string, so a
         * map entry written under either name is read back through the other.
         */
        String kQAdReporterParamKey_PlayMode        = "playMode";
        String kQAdReporterParamKey_CloseReason             = "closeReason";
        String kQAdReporterParamKey_Reason =    "reason";
        String kQAdReporterParamKey_AdReportReason    = "adReasonList";   //广告不感兴趣列表
        String kQAdReporterParamKey_AdIdEnd    = "adId_end";   //广告id数组
        String kQAdReporterParamKey_AdIdFail    = "adId_fail";   //广告id数组

        String kQAdReporterParamKey_EmptyAdReason    = "emptyAdReason";   // 空广告类型 FEED

        String kQAdReporterParamKey_PreloadAdType = "preloadAdType";

        /**
         * The name says EndPos, but the value is clipPlayTimeEnd, which shares a stem with the
         * clipPlayTime key below yet is a distinct key.
         */
        String kQAdReporterParamKey_EndPos        ="clipPlayTimeEnd";

        String kQAdReporterParamKey_ScreenMode =    "screenMode";
        String kQAdReporterParamKey_ShowType = "showType";

        /**
         * isOffLine and offline are two separate keys that differ in case and prefix; the
         * IsOffLine type further down holds the string values 1 and 0.
         */
        String kQAdReporterParamKey_IsOffLine = "isOffLine";

        String kQAdReporterParamKey_Offline = "offline";

        String kQAdReporterParamKey_DurationBeforeClick = "durationBeforeClick";
        String kQAdReporterParamKey_MutedPlay = "mutedPlay";

        /**
         * The same is_highlight string is also held by
         * QAdMTAReport.kQAdReporterParamKey_QAdFeedReportIsHighLight, so both constants address
         * one key.
         */
        String kQAdReporterParamKey_Is_Highlight = "is_highlight";
        String kQAdReporterParamKey_Interactive_Result = "interactive_result";
        String kQAdReporterParamKey_Index    = "index";
        String kQAdReporterParamKey_ExposureType    = "exposureType";
        /**
         * The value dota_id does not echo the AnchorId name, so searches by name will not find the
         * key in reported data.
         */
        String kQAdReporterParamKey_AnchorId        = "dota_id";
        String kQAdReporterParamKey_ExposureDuation = "exposureDuration";
        String kQAdReporterParamKey_AdSplashStyle   = "adSplashStyle";

        String kQAdReporterParamKey_ClickX       = "clickX";
        String kQAdReporterParamKey_ClickY       = "clickY";
        /**
         * click_type here and clickType further down are different strings and therefore separate
         * keys.
         */
        String kQAdReporterParamKey_ClickType    = "click_type";
        String kQAdReporterParamKey_FlowId        = "flowId";
        String kQAdReporterParamKey_ErrorCode     = "errorCode";
        String kQAdReporterParamKey_IsDownloaded  = "isDownloaded";

        String kQAdReporterParamKey_ResourceType  = "resourceType";
        String kQAdReporterParamKey_CalculatedMd5  = "calculatedMd5";
        /**
         * This reportKey value is distinct from adReportKey in AdReporterParamKey, so code must
         * qualify the field with the right type.
         */
        String kQAdReporterParamKey_ReportKey  = "reportKey";

        String kQAdReporterParamKey_AdItemReportList  = "adItemReportList";

        String kQAdReporterParamKey_ClickCgiFailType  = "ClickCgiFailType";
        String kQAdReporterParamKey_ClickCgiErrorCode  = "ClickCgiErrorCode";

        String kQAdReporterParamKey_Error = "error"; //通用的error 字段

        String kQAdReporterParamKey_ImageURL = "imageUrl";
        String kQAdReporterParamKey_ImageMd5 = "imageMd5";

        /**
         * Unlike its neighbours this value is made only of digits, but it is still a String
         * compared by equals.
         */
        String kQAdReporterParamKey_PauseFeedbackID = "8001";

        String kQAdReporterParamKey_ClipDuration         = "clipDuration";
        String kQAdReporterParamKey_ClipPlayTime         = "clipPlayTime";

        String kQAdReporterParamKey_RequestId    = "requestId";

        String kQAdReporterParamKey_orderId = "orderId";
        String kQAdReporterParamKey_channelId = "channelId";
        String kQAdReporterParamKey_toChannelId = "toChannelId";
        String kQAdReporterParamKey_downloadVid = "downloadVid";

        String kQAdReporterParamKey_resType = "resType";

        String kQAdReporterParamKey_closeType = "closeType";

        String kQAdReporterParamKey_uniqueId = "uniqueId"; //广告的唯一id

        String kQAdReporterParamKey_PlayTimeInterval = "playTimeInterval";

        String kQAdReporterParamKey_isMute = "isMute";

        /**
         * From here to the end of this type, entries are sorted by the part after the prefix in
         * character-code order, so capitalised names such as ThirdPartyType come before lowercase
         * ones such as adShowFailReason.
         */
        String kQAdReporterParamKey_ActionLayer = "actionLayer";
        String kQAdReporterParamKey_ActionScene = "actionScene";
        String kQAdReporterParamKey_CancelType = "cancelType";
        String kQAdReporterParamKey_CrashTimeInterval = "crashTimeInterval";
        String kQAdReporterParamKey_DisplayLossStep = "displayLossStep";
        String kQAdReporterParamKey_DisplayPeriod = "displayPeriod";
        String kQAdReporterParamKey_ErrorType = "errorType";
        String kQAdReporterParamKey_LoadingTime = "loadingTime";
        String kQAdReporterParamKey_NewNetType = "newNetType";
        String kQAdReporterParamKey_StartTime = "startTime";
        String kQAdReporterParamKey_ThirdPartyType = "thirdPartyType"; //区分SDK与API
        /**
         * This key is a String, while the AdShowFailReason type below holds int codes, so a code
         * has to be converted before it is stored as a string.
         */
        String kQAdReporterParamKey_adShowFailReason = "adShowFailReason";
        String kQAdReporterParamKey_clickType = "clickType";
        String kQAdReporterParamKey_openLandingPage = "openLandingPage";
        String kQAdReporterParamKey_playMode = "playMode";
        String kQAdReporterParamKey_showTime = "showTime";
        String kQAdReporterParamKey_type = "type";
    }

    /**
     * These fields reuse the kQAdReporterParamKey_ prefix, but they hold reason strings; the
     * enclosing type, not the prefix, sets their role.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PauseAdDisplayLossReason
    {
        String kQAdReporterParamKey_MediaPlayerCloseAd = "mediaPlayerClose"; //播放器主动关闭广告
        String kQAdReporterParamKey_ScreenRotate = "screenRotate"; //横屏切出来
        String kQAdReporterParamKey_CloseButtonClick = "closeButtonClick"; //横屏小屏点关闭
    }

    /**
     * Four distinct period strings; the last three end in Finished and differ in their first word,
     * so the values must be matched in full.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PauseAdDisplayPeriod
    {
        String kQAdReporterParamKey_LoadingAd = "loadingAd";
        String kQAdReporterParamKey_FetchImgFinished = "fetchImgFinished";
        String kQAdReporterParamKey_OrgExposureFinished = "orgExposureFinished";
        String kQAdReporterParamKey_EffectExposureFinished = "effectExposureFinished";
    }

    //暂停广告controller内部步骤
    @Retention(RetentionPolicy.SOURCE)
    public @interface PauseAdControllerStep
    {
        /**
         * This type mixes the kQAdReporterParamKey_ and getkQAdReporterParamKey_ prefixes; the
         * prefix has no effect on the value.
         */
        String kQAdReporterParamKey_NotifyPlayerReceiveAd = "notifyPlayerReceiveAd";
        String kQAdReporterParamKey_RequestAd = "requestAd";
        String kQAdReporterParamKey_ResponseAdSucc = "responseAdSucc";
        String kQAdReporterParamKey_ResponseAdFailed = "responseAdFailed";
        String kQAdReporterParamKey_FetchImgRequest = "fetchImgRequest";
        String kQAdReporterParamKey_FetchImgSuccess = "fetchImgSuccess";
        String kQAdReporterParamKey_FetchImgFailed = "fetchImgFailed";
        String getkQAdReporterParamKey_OrgExposure = "orgExposure";
        String getkQAdReporterParamKey_EffectExposure = "effectExposure";
        String getkQAdReporterParamKey_CloseAd = "closeAd";
        /**
         * responseAdSucc, responseAdDisplay and responseAdUnDisplay are three distinct strings, so
         * the two suffixed names are not variants of the same value.
         */
        String kQAdReporterParamKey_ResponseAdSucc_Display = "responseAdDisplay";
        String kQAdReporterParamKey_ResponseAdSucc_UnDisplay = "responseAdUnDisplay";
        String kQAdReporterParamKey_AttachAd = "attachAd";
        String kQAdReporterParamKey_isEmptyOrder = "isEmptyOrder";
        String kQAdReporterParamKey_isPauseAdOrder = "isPauseAdOrder";
    }

    /**
     * Reasons are the digit strings 0 to 3; an int reason must be converted before comparing, for
     * example String.valueOf(2) gives "2", matching kQAdEndReasonDrag, while == on strings
     * compares references.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EndReason
    {
        String kQAdEndReasonNormal = "0";
        String kQAdEndReasonLowerPriority = "1";
        String kQAdEndReasonDrag = "2";
        String kQAdEndReasonExit = "3";
    }

    /**
     * Offline state is encoded as the strings 1 and 0, not as a boolean, so a boolean has to be
     * mapped to one of these constants before it is stored.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IsOffLine
    {
        String kQAdIsOffLine = "1";
        String kQAdNotIsOffLine = "0";
    }

    /**
     * playTime and adType here hold the same strings as the AdReporterParams PlayTime and AdType
     * keys, so either constant addresses the same map entry.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdReportConnectionChange
    {
        String kQAdPlayTime = "playTime";
        String kQAdRemainPlayTime = "remainPlayTime";
        String kQAdAdItemCount = "adItemCount";
        String kQAdCurrentNetStatus = "currentNetStatus";
        String kQAdPreNetStatus = "preNetStatus";
        String kQAdAdType = "adType";
        String kQAdFreeFlowType = "freeFlowType";
    }

    /**
     * This type mixes event values that keep a leading lowercase k, such as
     * kTeenGuardianLaunchAppEventName, with plain parameter names such as packageName and
     * schemeUrl.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GuardianModeReport
    {
        String kGuardianOpen = "teenGuardianOpen";
        String kGuardianLaunchAppEventName = "kTeenGuardianLaunchAppEventName";
        String kGuardianDownloadAppEventName = "kTeenGuardianDownloadAppEventName";
        String kGuardianInstallAppEventName = "kTeenGuardianInstallAppEventName";
        String kGuardianUpdateSplashAdPreload = "kTeenGuardianUpdateSplashAdPreload";
        String kGuardianPackageName = "packageName";
        String kGuardianSchemeUrl = "schemeUrl";
    }

    /**
     * 广告展示失败原因
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface  AdShowFailReason
    {
        int kQAdReporterParamKey_AdOutOfDate = 1; //广告过期
        int kQAdReporterParamKey_AdIsMutex = 2;
        int kQAdReporterParamKey_OpenGlInitError = 3;

        int kQAdReporterParamKey_PlayerError = 4;

        int kQAdReporterParamKey_DownloadResourceFail = 5;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface  InteractAdCloseReason
    {
        int kQAdReporterParamKey_closeByUser = 1;                 //用户主动关闭插屏
        int kQAdReporterParamKey_closeComplete = 2;              //自动播放完成
        int kQAdReporterParamKey_closeForOutOfTime = 3;   // 超时
        int kQAdReporterParamKey_closeForSmallScreen = 4;   //小屏模式下关闭
        int kQAdReporterParamKey_closeForNetChange = 5;   // 网络原因关闭
        int kQAdReporterParamKey_other = 0;            //其他关闭原因
        int kQAdReporterParamKey_closeForPip = 7;            //pip模式下关闭
        int kQAdReporterParamKey_closeForNoNetWork = 8; //无网络关闭
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ThirdPartyType {
        String SDK = "SDK";
        String API = "API";

    }

    /**
     * 点击步骤
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface  QAdClickStepType
    {
        int QAdClickStepType_total = 1; //点击后广告集中处理启动落地页之前，
        int QAdClickStepType_Split = 2; //点击后广告业务层拆分点击之前
        int QAdClickStepType_ActionHandler = 3; //actionhandler启动，之后各个的action各自处理
        int QAdClickStepType_QADWebActionHandler = 4; //落地页
        int QAdClickStepType_QADDownloadActionHandler = 5; //下载
        int QAdClickStepType_QAdOpenAppActionHandler = 6; // 打开App
        int QAdClickStepType_QAdDoubleLinkOpenAppActionHandler = 7; // 双链路打开App
        int QAdClickStepType_QAdNoActionHandler = 8; //不跳转
        int QAdClickStepType_QAdNativeActionHandler = 9; //Native
        int QAdClickStepType_QADMiniProgramActionHandler = 10; //MiniProgram
        int QAdClickStepType_QADCanvasActionHandler = 11; //Canvas
        int QAdClickStepType_QADMiniGameActionHandler = 12; //MiniGame
        int QAdClickStepType_QADVnActionHandler = 13; //Vn
        int QAdClickStepType_QADExternalFormActionHandler = 14; //外链表单
        int QAdClickStepType_QADIntelligentJumpActionHandler = 15; //智能跳转
        int QAdClickStepType_QAdSplitPageActionHandler = 16; //分页跳转
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface  QAdUNIAdType
    {
        int QAdUNIType_unknow = 0;
        int QAdUNIType_Image = 1;
        int QAdUNIType_video = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface  QAdShowLayer
    {
        int QAdShowLayer_Unknow = 0; //未知
        int QAdShowLayer_Normal = 1; //普通
        int QAdShowLayer_Mask = 2; // 非全屏非竖屏中有多层结构的广告
        int QAdShowLayer_Immersive_Vertical = 3; //沉浸页竖屏普通广告
        int QAdShowLayer_Immersive_Mask = 4; //沉浸页竖屏多层结构广告
        int QAdShowLayer_Fullscreen = 5; // 全屏普通广告
        int QAdShowLayer_Fullscreen_Mask = 6; // 全屏多层结构广告
        int QAdShowLayer_SplitPage_Mask = 7; // 分页多层结构广告
        int QAdShowLayer_Fullscreen_Card = 8; //全屏卡片广告
        int QAdShowLayer_Immersive_Card = 9; //沉浸页竖屏卡片广告
        int QAdShowLayer_Normal_Head_Card = 10; //头部卡片广告
    }


    /**
     * Declared on the outer class rather than in a nested type; the value emptyReportType differs
     * from the emptyAdReason key in AdReporterParams.
     */
    public static final String SPLASH_EMPTY_TYPE = "emptyReportType";

    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdMTAReport
    {
        // 广告UI 表现
        String getkQAdReporterParamKey_QAdShowFail = "QAdShowFail";
        String getkQAdReporterParamKey_QAdLossReport = "QAdLossReport";
        String getkQAdReporterParamKey_QAdActionBtnShowStart = "QAdActionBtnShowStart";
        String getkQAdReporterParamKey_QAdActionBtnShowSuccess = "QAdActionBtnShowSuccess";
        // 下载/安装
        String getkQAdReporterParamKey_Install_Complete = " game_apk_install_complete";
        // 曝光与跳转弹窗
        String getkQAdReporterParamKey_QADInsideExposureFail = "ADInsideExposureFail";
        /**
         * These values start with ADInside, while the AdReporterKey exposure values end in
         * EventReport, so the two sets are different strings.
         */
        String getkQAdReporterParamKey_QADInsideExposureEnd = "ADInsideExposureEnd";
        String getkQAdReporterParamKey_QAdOpenAppJumpSuccess = "QAdOpenAppJumpSuccess";
        String getkQAdReporterParamKey_QAdOpenAppJumpFail = "QAdOpenAppJumpFail";
        String getkQAdReporterParamKey_QAdOpenAppDialogConfirm = "QAdOpenAppDialogConfirm";
        String getkQAdReporterParamKey_QAdOpenAppDialogCancel = "QAdOpenAppDialogCancel";
        String getkQAdReporterParamKey_QAdMiniJumpSuccess = "QAdMiniJumpSuccess";
        String getkQAdReporterParamKey_QAdMiniJumpFail = "QAdMiniJumpFail";
        String getkQAdReporterParamKey_QAdMiniDialogCancel = "QAdMiniDialogCancel";
        String getkQAdReporterParamKey_QAdMiniDialogConfirm = "QAdMiniDialogConfirm";
        // feed 回调
        String kQAdReporterParamKey_QAdFeedWindowVisibleChangeCall = "QAdFeedWindowVisibleChangeCall";
        String kQAdReporterParamKey_QAdFeedViewExposureCall = "QAdFeedViewExposureCall";
        String kQAdReporterParamKey_QAdFeedChannelChangeCall = "QAdFeedChannelChangeCall";
        // feed 广告item解析错误
        String  kQAdReporterParamKey_QAdFeedParseErrorReport = "QAdFeedParseErrorReport";

        // 资源下载
        String kQAdReporterParamKey_QAdResourceDownloadSuccess = "QAdResourceDownloadSuccess";
        /**
         * The resource download values share the QAdResourceDownload stem and differ in the last
         * word: Success, Fail or Start.
         */
        String kQAdReporterParamKey_QAdResourceDownloadFail = "QAdResourceDownloadFail";
        String kQAdReporterParamKey_QAdResourceDownloadStart = "QAdResourceDownloadStart";

        /**
         * Both values share the QAdUnifyAnchorAdPullRequest stem; only Fail and Start exist here,
         * with no success value.
         */
        String kQAdReporterParamKey_QAdUnifyAnchorAdPullRequestFail = "QAdUnifyAnchorAdPullRequestFail";
        String kQAdReporterParamKey_QAdUnifyAnchorAdPullRequestStart = "QAdUnifyAnchorAdPullRequestStart";

        // 插屏上报
        String kQAdReporterParamKey_QAdInteractPlayFail = "QAdInteractPlayFail";
        /**
         * Each insert-screen value here starts with QAdInteract, and the preload entries come in
         * the same start, success and fail form as other preload groups.
         */
        String kQAdReporterParamKey_QAdInteractPlayCompleted = "QAdInteractPlayCompleted";
        String kQAdReporterParamKey_QAdInteractStartPreload = "QAdInteractStartPreload";
        String kQAdReporterParamKey_QAdInteractPreloadSuccess = "QAdInteractPreloadSuccess";
        String kQAdReporterParamKey_QAdInteractPreloadFail = "QAdInteractPreloadFail";
        String kQAdReporterParamKey_QAdInteractExprosure = "QAdInteractExprosure";



        /**
         * These four page keys use lowercase snake_case, unlike the camelCase event values above
         * them.
         */
        String kQAdReporterParamKey_CUR_PG = "cur_pg";
        String kQAdReporterParamKey_REF_PG = "ref_pg";
        String kQAdReporterParamKey_PAGE_DETAIL = "page_detail";
        String kQAdReporterParamKey_PGID = "pgid";

        String kQAdReporterParamKey_QAdFeedReportTime = "reportTime";
        /**
         * Holds the same is_highlight string as
         * AdReporterParams.kQAdReporterParamKey_Is_Highlight, so both constants address one key.
         */
        String kQAdReporterParamKey_QAdFeedReportIsHighLight = "is_highlight";
    }

}
