/*
 * Holds the start types, end types and report map keys shared by the VR play report classes.
 */
package com.tencent.qqlive.qadreport.universal.report.vr;

/**
 * Function: vr播放常量类
 */
class Constants
{
    interface StartType
    {
        int START = 0;
        int RESUME = 1;
        int RESTART = 2;
    }
    /**
     * VRFinishPlayReport uses COMPLETE for event 4 and FAILED for every other event.
     */
    interface EndType
    {
        int FAILED = 1;
        int COMPLETE = 2;
    }

    interface VRReportKeys
    {
        String START_TYPE = "start_type";
        String AD_PLAY_TIME = "ad_playtime";
        String EXIT_POSITION = "ad_exit_position";
        String PLAY_TIME = "playtime";
        String END_TYPE = "end_type";
    }
}
