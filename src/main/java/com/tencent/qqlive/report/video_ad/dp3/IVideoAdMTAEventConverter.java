package com.tencent.qqlive.report.video_ad.dp3;

/**
 * Names the MTA event a video ad DP3 error code is also reported as; null or empty for none.
 */
public interface IVideoAdMTAEventConverter {
    String getMTAEventKey(int errorCode);
}
