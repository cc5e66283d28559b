package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Hook for the workaround of a vendor-ROM fault around receivers registered from a store. The
 * platforms this build runs on need none, so the receiver is left as registered.
 */
class RemoteServiceExceptionFix {
    static void fix(Context context, BroadcastReceiver receiver) {
    }
}
