/*
 * Reports launch metrics for the thread service component to RAFTMeasure through one lazily
 * created instance. A caller marks the start time, then reports the elapsed cost and a success
 * flag. Both reports and the crash-monitor setup in the constructor first fetch the RAFT context
 * and do nothing when it is unavailable.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import android.content.Context;

import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.raft.measure.config.RAFTComConfig;
import com.tencent.raft.raftframework.RAFT;

class RAFTMeasureUtil {

    private static final String COM_NAME = "VBThreadServiceAndroid";
    private static final String SLI_KEY_LAUNCH_COST = "launch_cost";
    private static final String SLI_KEY_LAUNCH_SUCCESS = "launch_success";
    private static final RAFTComConfig COM_CONFIG = new RAFTComConfig(COM_NAME,
            "0.0.3.9");

    private long mStartTime;

    public static RAFTMeasureUtil get(){
        return SingletonHolder.instance;
    }

    /**
     * Any exception from RAFT.getContext() is printed and turned into null, so every caller treats
     * a missing context as "skip reporting".
     */
    private Context getContext(){
        Context context = null;
        try {
            context = RAFT.getContext();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    public void markLaunchStartTime(){
        mStartTime = System.currentTimeMillis();
    }

    public void reportLaunchCostTime(){
        Context context = getContext();
        if(context == null){
            return;
        }
        // Uses the last markLaunchStartTime value; if that was never called, mStartTime is 0 and
        // the cost equals the current epoch milliseconds.
        long cost = System.currentTimeMillis() - mStartTime;
        RAFTMeasure.reportAvg(context,COM_CONFIG,SLI_KEY_LAUNCH_COST,cost);
    }

    public void reportLaunchState(boolean state){
        Context context = getContext();
        if(context == null){
            return;
        }
        RAFTMeasure.reportSuccess(context,COM_CONFIG,SLI_KEY_LAUNCH_SUCCESS,state);
    }

    private RAFTMeasureUtil() {
        Context context = getContext();
        if(context != null){
            //initial crash monitor
            RAFTMeasure.enableCrashMonitor(context,COM_CONFIG);
        }
    }

    /**
     * Holder idiom: the instance, and with it the crash-monitor setup, is created once, on the
     * first get() call.
     */
    private static class SingletonHolder{
        private static final RAFTMeasureUtil instance = new RAFTMeasureUtil();
    }
}
