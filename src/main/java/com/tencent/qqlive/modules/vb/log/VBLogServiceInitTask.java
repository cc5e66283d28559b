package com.tencent.qqlive.modules.vb.log;

import android.app.Application;
import android.content.Context;

import com.tencent.raft.raftframework.RAFT;

/**
 * Sets up the log module once per process, in the RAFT application, with lines written
 * asynchronously; later calls keep the first set-up.
 */
public class VBLogServiceInitTask {
    private static boolean sIsInit;

    public static synchronized void init(String folderPath, String logFilePrefix, boolean isDebug) {
        if (sIsInit) {
            return;
        }
        Context context = RAFT.getContext();
        VBLog.init(new VBLogConfig()
                .setApplication(context instanceof Application ? (Application) context : null)
                .setFolderPath(folderPath)
                .setLogFilePrefix(logFilePrefix)
                .setDebug(isDebug)
                .setAsyncWrite(true)
                .setOpenLogCheck(isDebug));
        Checker.setFolder(folderPath);
        sIsInit = true;
    }
}
