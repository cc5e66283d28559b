/*
 * Lazily created singleton whose init registers this package's media-player and capability
 * factories with QAdManager. After that, ad players and capability objects built through
 * QAdManager are AdMediaPlayer and AdPlayerCapability instances.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import com.tencent.qqlive.playerinterface.QAdManager;
import com.tencent.qqlive.tvkplayer.ad.api.IAdInit;

public class TVKAdInit implements IAdInit {

    private static TVKAdInit mInstance = null;

    private TVKAdInit() {

    }

    public static IAdInit getInstance() {
        if (mInstance == null) {
            synchronized (TVKAdInit.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // creating another instance.
                if (mInstance == null) {
                    mInstance = new TVKAdInit();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void init() {
        QAdManager.setQAdMediaPlayerCreator(new AdMediaPlayerCreator());
        QAdManager.setQAdPlayerCapabilityCreator(new AdPlayerCapabilityCreator());
    }
}
