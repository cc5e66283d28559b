package com.lanvenex.transmissionsdk.utils;

import com.lanvenex.icsdk.common.ICLog;

/**
 * Log entry of the transmission SDK: every level goes to ICLog, which hands it to the host's log
 * listener when one is set.
 */
public class MyLog {

    public enum LogType {
        VERBOSE, DEBUG, INFOR, WARN, ERROR
    }

    public static void log(LogType type, String tag, String msg) {
        switch (type) {
            case VERBOSE:
                ICLog.v(tag, msg);
                break;
            case DEBUG:
                ICLog.d(tag, msg);
                break;
            case INFOR:
                ICLog.i(tag, msg);
                break;
            case WARN:
                ICLog.w(tag, msg);
                break;
            default:
                ICLog.e(tag, msg);
                break;
        }
    }
}
