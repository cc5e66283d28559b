/*
 * Event code strings for the video start and video end events.
 */
package com.lanvenex.transmissionsdk.report.beacon.datong;

public class DtReportEventConst {
    public static final String DT_EVENT_VIDEO_START = "dt_video_start";
    public static final String DT_EVENT_VIDEO_END = "dt_video_end";
}
