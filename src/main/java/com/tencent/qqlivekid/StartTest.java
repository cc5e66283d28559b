/*
 * Logs elapsed milliseconds since a shared start timestamp: the timestamp is set when the class
 * loads and reset by start(), and each d() call logs a name and description with the difference.
 */
package com.tencent.qqlivekid;

import android.app.Activity;

import com.tencent.qqlivekid.raft.log.LogService;

public class StartTest {

    private static final String TAG = "StartTest";

    public static long sStartTime = System.currentTimeMillis();


    public static void d(Activity context, String desc){
        String name = context.getClass().getSimpleName();
        d(name, desc);
    }

    public static void start(){
        sStartTime = System.currentTimeMillis();
        d("application", "start");
    }

    public static void d(String name, String desc){
        LogService.d(TAG, name + " " + desc + " t= " + (System.currentTimeMillis() - sStartTime));
    }
}
