package com.tencent.ads.v2.normalad;

import com.tencent.ads.v2.PlayerAd;

/** An ad shown over the playing video (corner, pause, barrage, ivb, super corner). */
public interface NormalAd extends PlayerAd {
}
