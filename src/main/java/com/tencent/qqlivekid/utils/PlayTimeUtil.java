/*
 * Tracks daily video watch time against a selected limit, entirely in static state. sSelectDuring
 * holds the limit in milliseconds (negative means not yet loaded, 0 means no limit), sWatchTime
 * the banked time, sTempStartTime the open interval and sStartTime the start of the tracked day.
 * startTiming and stopTiming bank intervals, init and onAppExit restore and save through
 * preferences, and a new local day resets everything. isOutOfControl compares watched time with
 * the limit and latches the result, and showControlView opens TimeControlActivity once unless
 * something blocks it.
 */
package com.tencent.qqlivekid.utils;

import android.content.Context;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.PostureWarnActivity;
import com.tencent.qqlivekid.activity.TimeControlActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.PlayerReport;
import com.tencent.qqlivekid.player.theme.menu.TimeWarningDialog;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

import java.util.TimeZone;

public class PlayTimeUtil {

    /**
     * Set by isOutOfControl once the limit is passed and cleared only by resetTiming.
     */
    private static boolean sIsOutOfControl = false;
    private static boolean sInit = false;
    /**
     * Start of the open watch interval; 0 means none is open.
     */
    private static long sTempStartTime = 0;
    private static long sWatchTime = 0;
    /**
     * First start time of the tracked day, compared with now to detect a new local day.
     */
    private static long sStartTime = 0;
    public final static int SECONDS_IN_DAY = 86400;
    public static final long MILLIS_IN_DAY = SECONDS_IN_DAY * 1000L;

    /**
     * Durations in milliseconds, e.g. 40 * 60 * 1000 = 2400000.
     */
    public static final long D_40_M = 40 * 60 * 1000L;
    public static final long D_30_M = 30 * 60 * 1000L;
    public static final long D_20_M = 20 * 60 * 1000L;
    public static final long D_10_M = 10 * 60 * 1000L;
    public static final long D_60_M = 60 * 60 * 1000L;

    public static long getStartTime() {
        return sStartTime;
    }

    private static boolean sDebug = false;

    /**
     * Keeps showControlView from opening the control screen twice; cleared by init, resetTiming
     * and setIsControlShowing.
     */
    private static boolean sIsControlShowing = false;

    public static long getSelectDuring() {
        // Before init the limit is reread from AppUtils.getDuring on every call.
        if (!sInit) {
            sSelectDuring = AppUtils.getDuring();
        }
        return sSelectDuring;
    }

    /**
     * -1 marks the limit as not yet loaded.
     */
    private static long sSelectDuring = -1;

    public static boolean getIsOutOfControl() {
        return sIsOutOfControl;
    }

    /**
     * Counts the open interval too and never goes below 0: limit 1800000, banked 1000000 and
     * 300000 open give 500000.
     */
    public static long getLeftTime() {
        long time = 0;

        if (sTempStartTime > 0) {
            time = TimeUtils.getNowTime() - sTempStartTime;
        }

        if (sWatchTime + time > sSelectDuring) {
            return 0;
        }

        return sSelectDuring - sWatchTime - time;
    }


    public static long getInterValDays(long time1, long time2) {
        return toDay(time2) - toDay(time1);
    }

    private static long toDay(long millis) {
        return (millis + TimeZone.getDefault().getOffset(millis)) / MILLIS_IN_DAY;
    }


    public static void init() {
        sInit = true;
        sIsControlShowing = false;
        // The limit is loaded only from the -1 sentinel; debug mode forces 10 seconds.
        if (sSelectDuring < 0) {
            sSelectDuring = AppUtils.getDuring();
            if (sDebug) {
                sSelectDuring = 10000;
            }
        }
        // With no positive limit nothing is restored.
        if (sSelectDuring > 0) {
            sIsOutOfControl = AppUtils.getValueFromPreferences(PLAYER_OUT_CONTROL, false);
            // Only empty in-memory values are filled from preferences.
            if (sWatchTime == 0) {
                sWatchTime = AppUtils.getValueFromPreferences(PLAYER_WATCH_TIME, 0L);
            }
            if (sStartTime == 0) {
                sStartTime = AppUtils.getValueFromPreferences(PLAYER_START_TIME, 0L);
            }
            if (sStartTime > 0) {
                // A saved start from an earlier local day discards all saved progress.
                if (!isSameDayOfMillis(sStartTime, TimeUtils.getNowTime())) {
                    resetTiming();
                }
            }
        }

    }

    private static void notifyDetailActivity() {
        BaseActivity activity = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
        if (activity instanceof DetailActivity) {
            DetailActivity detailActivity = (DetailActivity) activity;
            detailActivity.timeOut();
        }
    }

    public static boolean isSameDayOfMillis(long time1, long time2) {
        // Both tests must pass: the instants are less than 24 hours apart and share a local day
        // number, so 23:00 and 01:00 the next day give false.
        final long interval = time1 - time2;
        return interval < MILLIS_IN_DAY && interval > -1 * MILLIS_IN_DAY
                && toDay(time1) == toDay(time2);
    }

    private static final String PLAYER_OUT_CONTROL = "player_out_control";
    private static final String PLAYER_WATCH_TIME = "player_watch_time";
    private static final String PLAYER_START_TIME = "player_start_time";

    public static void onAppExit() {
        stopTiming();
        if (sSelectDuring > 0) {
            AppUtils.setValueToPreferences(PLAYER_OUT_CONTROL, sIsOutOfControl);
            // The start time is saved only together with a nonzero watch time.
            if (sWatchTime > 0) {
                AppUtils.setValueToPreferences(PLAYER_WATCH_TIME, sWatchTime);
                AppUtils.setValueToPreferences(PLAYER_START_TIME, sStartTime);
            }
        }
    }

    public static void resetTiming() {
        sWatchTime = 0;
        sStartTime = 0;
        sTempStartTime = 0;
        sIsOutOfControl = false;
        sIsControlShowing = false;
        AppUtils.setValueToPreferences(PLAYER_OUT_CONTROL, false);
        AppUtils.setValueToPreferences(PLAYER_START_TIME, 0L);
        AppUtils.setValueToPreferences(PLAYER_WATCH_TIME, 0L);
    }

    public static void setSelectDuring(long during) {
        // Changing an existing positive limit clears progress; setting it from -1 or 0 keeps
        // progress.
        if (during != sSelectDuring && sSelectDuring > 0) {
            resetTiming();
        }
        sSelectDuring = during;
    }


    public static void startTiming() {
        // Closing any open interval first means a repeated start banks the elapsed time instead of
        // dropping it.
        stopTiming();
        if (sSelectDuring > 0) {
            if (sStartTime > 0) {
                // A start from an earlier day resets progress and begins the new day at now.
                if (!isSameDayOfMillis(sStartTime, TimeUtils.getNowTime())) {
                    resetTiming();
                    sStartTime = TimeUtils.getNowTime();
                }
            } else {
                sStartTime = TimeUtils.getNowTime();
            }
            sTempStartTime = TimeUtils.getNowTime();
        }

    }

    public static void stopTiming() {
        if (sSelectDuring > 0) {
            // With no open interval, returning avoids adding now minus 0.
            if (sTempStartTime <= 0) {
                return;
            }
            long time = TimeUtils.getNowTime() - sTempStartTime;
            sWatchTime += time;
            sTempStartTime = 0;
        }
    }

    public static boolean isOutOfControl() {
        // Loads the limit lazily, the same way init does.
        if (sSelectDuring < 0) {
            sSelectDuring = AppUtils.getDuring();
            if (sDebug) {
                sSelectDuring = 10000;
            }
        }

        if (sSelectDuring == 0) {
            return false;
        }

        // While TimeWarningDialog.isEnteringSetting is set, the limit is never reported as
        // reached.
        if (TimeWarningDialog.isEnteringSetting) {
            return false;
        }

        // Once latched, the result stays true until resetTiming.
        if (sIsOutOfControl) {
            return sIsOutOfControl;
        }
        long time = 0;

        if (sTempStartTime > 0) {
            time = TimeUtils.getNowTime() - sTempStartTime;
        }


        // Strictly greater: limit 1800000 with 1700000 banked and 100001 open returns true, while
        // exactly 1800000 does not.
        if (sWatchTime + time > sSelectDuring) {
            sIsOutOfControl = true;
            return sIsOutOfControl;
        }
        return false;
    }

    public static void showControlView(Context context, BaseController con) {
        // The screen is skipped if the control or posture screen is already on top, in listening
        // mode, if it is already showing, or without a context.
        if (ActivityListManager.getTopActivity() instanceof TimeControlActivity) {
            return;
        }
        if (ActivityListManager.getTopActivity() instanceof PostureWarnActivity) {
            return;
        }
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            return;
        }
        if (sIsControlShowing) {
            return;
        }
        if (context == null) {
            return;
        }
        // The flag is set before the screen opens, so any call made meanwhile returns early.
        sIsControlShowing = true;
        TimeControlActivity.show(context);
        notifyDetailActivity();
        PlayerReport.reportUiDisplayDetailTimewarning(con);
    }

    /**
     * Clearing this lets showControlView open the control screen again.
     */
    public static void setIsControlShowing(boolean isControlShowing) {
        sIsControlShowing = isControlShowing;
    }
}
