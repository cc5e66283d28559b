/*
 * Defines the play status strings exchanged with devices and translates DLNA integer states into
 * them. The STATUS_ names are incoming cast states that ProjectionUtil.getPlayStatus maps onto the
 * other names.
 */
package com.lanvenex.projection.common.util;

public class ProjectionPlayStatus {
    public static final String PLAY = "play";
    public static final String PAUSE = "pause";
    public static final String COMPLETE = "complete";
    public static final String ERROR = "error";
    public static final String START = "start";
    public static final String STOP = "stop";
    public static final String START_BUFFER = "start_buffer";
    public static final String END_BUFFER = "end_buffer";
    public static final String IDEL = "idle";
    public static final String SWITCH_DEF = "switch_def";
    public static final String EXIT = "exit";
    public static final String AD_PLAY = "ad_play";
    public static final String AD_END = "ad_end";
    /**
     * The value is mixed case, and equals comparisons against it are case-sensitive.
     */
    public static final String OPEN_PLAY = "open_Play";
    /**
     * STATUS_ERROR, STATUS_EXIT, STATUS_PLAY and STATUS_PAUSE hold the same text as ERROR, EXIT,
     * PLAY and PAUSE, so string comparisons cannot tell these pairs apart.
     */
    public static final String STATUS_ERROR = "error";
    public static final String STATUS_EXIT = "exit";
    public static final String STATUS_PLAY = "play";
    public static final String STATUS_PAUSE = "pause";
    public static final String STATUS_CACHE = "cache";
    public static final String STATUS_AD = "ad";
    public static final String STATUS_FORBIDDEN = "forbidden";
    public static final String NO_AUTH = "no_auth";

    public static final int DLNA_STATUS_IDLE = 0; // 未就绪
    public static final int DLNA_STATUS_PREPARING = 1; // 加载中
    public static final int DLNA_STATUS_PAUSED = 2; // 已经暂停
    public static final int DLNA_STATUS_PLAYING = 3; // 播放中
    public static final int DLNA_STATUS_STOPPED = 4; // 已经停止
    public static final int DLNA_STATUS_ERROR = 5; // 播放异常

    /**
     * Maps 0 to 5 onto idle, start_buffer, pause, play, stop and error. Any other number, such as
     * -1 or 9, also yields idle, so an idle result does not tell apart state 0 from an unknown
     * state. Example: 1 returns start_buffer.
     */
    public static String getStatusFromDlna(int status) {
        switch (status) {
            case DLNA_STATUS_IDLE:
                return IDEL;
            case DLNA_STATUS_PREPARING:
                return START_BUFFER;
            case DLNA_STATUS_PAUSED:
                return PAUSE;
            case DLNA_STATUS_PLAYING:
                return PLAY;
            case DLNA_STATUS_STOPPED:
                return STOP;
            case DLNA_STATUS_ERROR:
                return ERROR;
            default:
                return IDEL;
        }
    }
}
