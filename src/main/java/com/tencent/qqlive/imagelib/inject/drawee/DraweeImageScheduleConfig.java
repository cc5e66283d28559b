package com.tencent.qqlive.imagelib.inject.drawee;

import com.tencent.qqlive.imagelib.inject.base.ImageScheduleConfig;
import com.tencent.qqlive.imagelib.inject.base.ImageScheduleConfigParams;

/**
 * The schedule configuration of drawee views: scheduling is open when the first frame is loaded
 * first.
 */
public class DraweeImageScheduleConfig extends ImageScheduleConfig {
    public static boolean isOpenSchedule() {
        return getScheduleType() == ImageScheduleConfigParams.ScheduleType.LOAD_FIRST_FRAME_FIRST;
    }
}
