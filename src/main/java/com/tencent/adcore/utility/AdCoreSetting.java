package com.tencent.adcore.utility;

import android.text.TextUtils;

/**
 * The SDK's global settings: the channel id (chid) the host app set, the app that chid stands
 * for, the SDK version and the client's domain.
 */
public class AdCoreSetting {
    public static String SDK_VERSION = "1.0.0";
    public static String CLIENT_DOMAIN = "";

    /** The host apps the SDK tells apart; only those with a known chid are matched from one. */
    public enum APP {
        VIDEO(0), MUSIC(1), SPORTS(8), NEWS(-1), TV(-1), SUKAN(-1), WUTUOBANG(-1), QQCOMIC(-1), OTHER(-1);

        private final int chid;

        APP(int chid) {
            this.chid = chid;
        }

        static APP fromChid(int chid) {
            for (APP app : values()) {
                if (app.chid >= 0 && app.chid == chid) {
                    return app;
                }
            }
            return OTHER;
        }
    }

    private static int sChid = 0;
    private static APP sApp = APP.VIDEO;

    /** Takes the chid as the host passes it (a number; AppTadConfig.APPTYPE gives its number). */
    public static synchronized void initAdSetting(String chid) {
        if (TextUtils.isEmpty(chid)) {
            return;
        }
        try {
            sChid = Integer.parseInt(chid.trim());
            sApp = APP.fromChid(sChid);
        } catch (NumberFormatException e) {
            SLog.e("AdCoreSetting", "invalid chid: " + chid);
        }
    }

    public static int getChid() {
        return sChid;
    }

    public static APP getApp() {
        return sApp;
    }

    public static void enableAdLog(boolean enable) {
        SLog.setDebug(enable);
    }
}
