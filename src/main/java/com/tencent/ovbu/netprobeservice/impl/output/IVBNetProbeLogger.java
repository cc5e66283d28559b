package com.tencent.ovbu.netprobeservice.impl.output;

/**
 * The app's logger for the net probe; priority follows android.util.Log.
 */
public interface IVBNetProbeLogger {
    void log(int priority, String tag, String msg);
}
