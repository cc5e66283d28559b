package com.tencent.qqlive.moduleupdate.api;

import android.content.Context;

import com.tencent.qqlive.moduleupdate.TVKUpdateLibHelper;

/**
 * Entry point of the player's native module update: starts it once for the process.
 */
public class TVKUpdateLibManager {

    private static final TVKUpdateLibManager INSTANCE = new TVKUpdateLibManager();

    private TVKUpdateLibManager() {
    }

    public static TVKUpdateLibManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        TVKUpdateLibHelper.initUpdateLib(context);
    }
}
