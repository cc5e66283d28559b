package com.tencent.qqlivekid.offline.client.util;

import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;

/**
 * The offline service finishes its start-up (the download event manager) once the home screen is
 * up and the service is bound: whichever comes last asks the service to check. When the service
 * hands the check back (onCheckFinalInitByOuter), the client tells it to finish.
 */
public class OfflineFinalInitChecker {
    private static boolean sHomeActivityCreated;
    private static boolean sServiceConnected;
    private static boolean sFromUser;

    public static synchronized void onHomeActivityCreate(boolean fromUser) {
        sHomeActivityCreated = true;
        sFromUser = fromUser;
        check();
    }

    public static synchronized void onOfflineServiceConnected() {
        sServiceConnected = true;
        check();
    }

    public static void onCheckFinalInitByOuter() {
        OfflineCacheManager.handleFinalInit();
    }

    private static void check() {
        if (sHomeActivityCreated && sServiceConnected) {
            OfflineCacheManager.checkFinalInit(sFromUser);
        }
    }
}
