/*
 * Handles schedule reports by formatting every field into one line and writing it to the
 * configured schedule logger under the tag "image_schedule". Byte counts are shown as B, KB or MB
 * and durations as ms or seconds. The nested NoopImageScheduleRecorder ignores every report.
 */
package com.tencent.qqlive.imagelib.inject.base.report;

import com.tencent.qqlive.imagelib.inject.base.ImageScheduleConfig;
import com.tencent.qqlive.imagelib.inject.base.log.IImgScheduleLogger;

/**
 * 不实现report功能，只是recorder
 */

public class DefaultImageScheduleRecorder implements IImageScheduleRecord {
    private final static int KB = 1024;
    private final static int MB = KB * KB;

    /**
     * Integer division truncates: "1536" is above 1024 and prints "1KB". The tests are strict, so
     * "1024" stays "1024B" and 1048576 prints "1024KB". Non-numeric or null input throws
     * NumberFormatException out of onReport.
     */
    private String getSize(String size) {
        int tmp = Integer.parseInt(size);
        if (tmp > MB) {
            return (tmp/MB) + "MB";
        } else if (tmp > KB) {
            return (tmp/KB) + "KB";
        }
        return tmp + "B";
    }

    /**
     * Uses float division above 1000: "1500" prints "1.5s", while "1000" stays "1000ms". It parses
     * the same way as getSize, so bad input throws.
     */
    private String getTime(String time) {
        int tmp = Integer.parseInt(time);
        if (tmp > 1000) {
            return (tmp/1000f) + "s";
        }
        return tmp + "ms";
    }

    @Override
    public void onReport(int eventCode, String msg, String url, String imageType, String loadType, String connectTime,
                         String fetchTime, String fetchSize, String firstFrameSize, String totalSize, String decodeFirstFrameTime, String imageWidth, String imageHeight, String clientIp, String serverIp) {
        IImgScheduleLogger logger = ImageScheduleConfig.getLogger();
        StringBuilder builder = new StringBuilder("eventCode : ").append(eventCode)
                .append(", msg : ").append(msg).append(", url : ");
        builder.append(url).append(", imageType : ").append(imageType).append(", loadType : ");
        builder.append(loadType).append(", connectTime : ");
        // The three time and three size fields must hold integer strings. The remaining string
        // fields are appended as they are, and a null prints as "null".
        builder.append(getTime(connectTime));
        builder.append(", fetchTime : ").append(getTime(fetchTime)).append(", fetchSize : ").append(getSize(fetchSize)).
        append(", firstFrameSize : ").append(getSize(firstFrameSize)).append(", totalSize : ").append(getSize(totalSize));
        builder.append(", decodeFirstFrameTime : ").append(getTime(decodeFirstFrameTime)).append(", imageWidth : ").append(imageWidth).append(", imageHeight : ");
        builder.append(imageHeight).append(", clientIp : ").append(clientIp).append(", serverIp : ");
        builder.append(serverIp);
        logger.log("image_schedule", builder.toString());
    }

    /**
     * Discards every report, for callers that want no recording at all.
     */
    public static class NoopImageScheduleRecorder implements IImageScheduleRecord {
        @Override
        public void onReport(int eventCode, String msg, String url, String imageType, String loadType, String connectTime,
                             String fetchTime, String fetchSize, String firstFrameSize, String totalSize, String decodeFirstFrameTime, String imageWidth, String imageHeight, String clientIp, String serverIp) {

        }
    }
}
