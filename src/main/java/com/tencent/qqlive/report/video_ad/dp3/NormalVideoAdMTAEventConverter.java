package com.tencent.qqlive.report.video_ad.dp3;

/**
 * MTA events of the front and back video ads' DP3 codes (the 3xxx codes their controllers add):
 * each is reported under its own key; other codes are not.
 */
public class NormalVideoAdMTAEventConverter implements IVideoAdMTAEventConverter {
    @Override
    public String getMTAEventKey(int errorCode) {
        return errorCode >= 3000 && errorCode < 4000 ? "QAdVideoAdDp3_" + errorCode : null;
    }
}
