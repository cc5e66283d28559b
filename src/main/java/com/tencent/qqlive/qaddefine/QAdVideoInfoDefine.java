/*
 * Collects enumerated constants for the video info model: stream format, play mode, VIP state,
 * screen mode, feed style, offline type, pause-ad kind and ad slot type. Each group is a
 * source-retained annotation interface whose members are implicit constants. Most values are ints,
 * and several ranges leave gaps.
 */
package com.tencent.qqlive.qaddefine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * QAdVideoInfo中用到的枚举定义
 *
 */
public class QAdVideoInfoDefine {

    /**
     * Mixes types: the first four members are the ints 0 to 3, while QADdtype_Audio is the String
     * "audio" and cannot be compared with them as an int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdVType {
        int QADdtype_Unknown = 0;
        int QADdtype_MP4 = 1;
        int QADdtype_P2p = 2;
        int QADdtype_Hls = 3;
        String QADdtype_Audio = "audio";
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdPlayMode{
        /**
         * The codes skip 5, 7 and 9, and the last entries run from 10 to 15.
         */
        int QADPlayMode_Unknown = 0;
        int QADPlayMode_Normal = 1;
        int QADPlayMode_Live = 2;
        int QADPlayMode_Offline = 3;
        int QADPlayMode_Close = 4;
        int QADPlayMode_DLNA = 6;
        int QADPlayMode_Hotspot = 8;
        int QADPlayMode_WhyMeDetail = 10;
        int QADPlayMode_WhyMeTab = 11;
        int QADPlayMode_MultiCameraVideo = 12;
        int QADPlayMode_HotSpot_Normal = 13;
        int QADPlayMode_HotSpot_Live = 14;
        int QADPlayMode_VerticalVideo = 15;//验明正身播放器
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdVipState{
        /**
         * Each trailing comment comes before its semicolon, which sits on the next line. The
         * values 11 and -1 fall outside the run 0 to 2.
         */
        int QAdVipStateNotLogin = 0  /// 没有 login
        ;
        int QAdVipStateLogin = 1  /// login
        ;
        int QAdVipStateHollyWoodVip = 2  /// hvip
        ;
        int QAdVipStateHollyWoodVipSupplementary = 11  /// hvip期间用户过了任务
        ;
        int QAdVipStateUnknown = -1;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdPlayerScreenMode{
        int QADPlayerScreenMode_UnKnown = 0;
        int QADPlayerScreenMode_Small = 1;
        int QADPlayerScreenMode_FullScreen = 2;
        int QADPlayerScreenMode_PortraitFull = 3;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdFeedStyle{
        int QADFeedStyle_Unknown = 0;
        int QADFeedStyle_Normal = 1;
        int QADFeedStyle_NoAd = 2;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdOfflineType{
        /**
         * Declared out of value order; by value they are 0 online, 1 wifi, 2 wwan, 3 no network.
         */
        int QADOfflineType_NotNetwork = 3;
        int QADOfflineType_Online = 0;
        int QADOfflineType_Wifi = 1;
        int QADOfflineType_WWan = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PauseAdType {
        /** 未知*/
        int UNKNOWN_PAUSE_AD = 0;
        /**GP广告（整屏暂停）*/
        int GP_PAUSE_AD = 1;
        /**SPA广告(悬浮条)*/
        int SPA_PAUSE_AD = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdType {
        /**
         * Values run from 0 to 18, but 17 is unused and so is every number between 16 and 18.
         * CreativeInsertion at 14 is declared after LiveCorner at 15.
         */
        int QADType_Unknown   = 0;
        int QADType_Pre       = 1;
        int QADType_Pause     = 2;
        int QADType_Middle    = 3;
        int QADType_Back      = 4;
        int QADType_OralBroadcast = 5;
        int QADType_Ivb       = 6;
        int QADType_Corner    = 7;
        int QADType_Barrage   = 8;          ///< 弹幕
        int QADType_Loading       = 9;      ///< 视频加载广告
        int QADType_ProgressBar   = 10;
        int QADType_SuperCorner   = 11;
        int QADType_Definition    = 12;
        int QADType_BuyWhileWatch = 13;
        int QADType_LiveCorner    = 15;     ///< 直播角标
        int QADType_CreativeInsertion = 14; ///< 植入广告
        int QADType_VideoIn       = 16;
        int QADType_Hls       = 18;
    }

}
