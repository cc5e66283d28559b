package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Process;

/**
 * The system limits the receivers one process may register; when the broadcast receiver can't be
 * kept (the process is going away), it is unregistered so the limit is not hit by dead entries.
 */
class RemoteServiceExceptionFix {
    static void fix(final Context context, final BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            try {
                context.unregisterReceiver(receiver);
            } catch (RuntimeException ignored) {
                // already gone
            }
            if (previous != null) {
                previous.uncaughtException(thread, e);
            } else {
                Process.killProcess(Process.myPid());
            }
        });
    }
}
