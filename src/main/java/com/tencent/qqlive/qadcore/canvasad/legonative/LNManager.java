package com.tencent.qqlive.qadcore.canvasad.legonative;

import android.content.Context;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;

/**
 * The app context of the canvas (lego native) pages: the one the ad modules were given.
 */
public class LNManager {
    public static Context getAppContext() {
        return QADUtilsConfig.getAppContext();
    }
}
