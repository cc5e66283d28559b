package com.tencent.qqlive.report.video_ad.dp3;

/**
 * MTA events of the mid video ad's DP3 codes (the 2xxx codes its controller adds): each is
 * reported under its own key; other codes are not.
 */
public class MidAdMTAEventConverter implements IVideoAdMTAEventConverter {
    @Override
    public String getMTAEventKey(int errorCode) {
        return errorCode >= 2000 && errorCode < 3000 ? "QAdMidAdDp3_" + errorCode : null;
    }
}
