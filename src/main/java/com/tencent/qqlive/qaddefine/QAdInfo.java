/*
 * Defines integer codes for ad show-up reporting and for exposure types, grouped in
 * source-retained annotation interfaces.
 */
package com.tencent.qqlive.qaddefine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdInfo {
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdShowUpReportType {
        /**
         * Uses the same three values, 1000 to 1002, in the same order as AdExposureType.
         */
        int kQAdShowUpReportType_ShowUp = 1000;
        int kQAdShowUpReportType_EffectShowUp = 1001;
        int kQAdShowUpReportType_Effect50AND1 = 1002;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdExposureType {
        /** 使用曝光类型 */
        int kQAdExposureType_OriginExposure = 1000;
        int kQAdExposureType_EffectExposure = 1001;
        int kQAdExposureType_Effect50AND1Exposure = 1002;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdxEXP {
        /**
         * Here effect is 0 and origin is 1, the reverse of their order in AdExposureType, so
         * translating between the two needs an explicit mapping.
         */
        int kQAdExposureType_adx_EffectExposure = 0;
        int kQAdExposureType_adx_OriginExposure = 1;

    }

    /**
     * 曝光类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExposureReportType {

        /**
         * The three exposure report types are 0 to 2.
         */
        int TYPE_50And1 = 0;

        int TYPE_Stage = 1;

        int TYPE_Play = 2;

    }
}
