/*
 * Waits until the cookie, free-flag (upc) and VIP settings have all been reported, then notifies
 * one listener. Each onConfig method sets its flag and calls the synchronized checkConfigFinish,
 * which sets sIsConfigFinish once and returns early afterwards, so it notifies at most once.
 * setFinishListener replays the notification for a listener that is set after completion.
 * sHasConfigUpc starts true, so in practice only cookie and VIP are awaited.
 */
package com.tencent.qqlivekid.offline.service.manager;

import com.tencent.qqlivekid.raft.log.LogService;

public class P2PConfigFinishManager {

    private static boolean sHasConfigCookie;
    private static boolean sHasConfigUpc = true;
    private static boolean sHasConfigVIP;
    public static boolean sIsConfigFinish;

    private static IP2PConfigFinishListener sFinishListener;

    private static synchronized void checkConfigFinish() {
        if (sIsConfigFinish) {
            return;
        }
        if (sHasConfigUpc && sHasConfigCookie && sHasConfigVIP) {
            sIsConfigFinish = true;
            notifyFinish();
        }
    }

    private static void notifyFinish() {
        LogService.i("offline_cache_tag", "notifyP2PConfigFinish");
        // The listener is copied to a local first, so a concurrent setFinishListener cannot turn
        // it null between the check and the call.
        IP2PConfigFinishListener finishListener = sFinishListener;
        if (finishListener != null) {
            finishListener.onP2PConfigFinish();
        }
    }

    public static void onConfigCookie() {
        sHasConfigCookie = true;
        LogService.i("offline_cache_tag", "onConfigCookie");
        checkConfigFinish();
    }

    public static void onConfigFreeFlag() {
        sHasConfigUpc = true;
        LogService.i("offline_cache_tag", "onConfigFreeFlag");
        checkConfigFinish();
    }

    public static void onConfigVip() {
        sHasConfigVIP = true;
        LogService.i("offline_cache_tag", "onConfigVip");
        checkConfigFinish();
    }

    public static void setFinishListener(
            IP2PConfigFinishListener finishListener) {
        sFinishListener = finishListener;
        if (sIsConfigFinish) {
            notifyFinish();
        }
    }

    public interface IP2PConfigFinishListener {

        void onP2PConfigFinish();
    }
}
