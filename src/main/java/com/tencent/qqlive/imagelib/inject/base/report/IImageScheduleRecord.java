package com.tencent.qqlive.imagelib.inject.base.report;

/**
 * Receives one report of an image load (sizes in bytes, times in ms, all as strings).
 */
public interface IImageScheduleRecord {
    void onReport(int eventCode, String msg, String url, String imageType, String loadType, String connectTime,
                  String fetchTime, String fetchSize, String firstFrameSize, String totalSize,
                  String decodeFirstFrameTime, String imageWidth, String imageHeight, String clientIp,
                  String serverIp);
}
