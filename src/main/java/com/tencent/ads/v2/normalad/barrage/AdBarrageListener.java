package com.tencent.ads.v2.normalad.barrage;

/** Told when a barrage ad's view is ready for the host's barrage layer. */
public interface AdBarrageListener {
    void onAdBarrageReceive(AdBarrageView adBarrageView);
}
