/*
 * Extends the normal ad with a listener that receives its barrage view, and start, stop, pause and
 * resume calls.
 */
package com.tencent.ads.v2.normalad;

import com.tencent.ads.v2.normalad.barrage.AdBarrageListener;

/** The barrage (bullet comment) ad. */
public interface BarrageAd extends NormalAd {
    void setAdBarrageListener(AdBarrageListener listener);

    void start();

    void stop();

    void pause();

    void resume();
}
