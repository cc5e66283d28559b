package com.tencent.qqlive.playerinterface;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Makes the ad manager of one player.
 */
public class QAdManagerFactory {
    public static IQAdManager createAdManager(Context context, ViewGroup playerView) {
        return new QAdManager(context, playerView);
    }
}
