package com.tencent.ads.v2.normalad;

/** The corner sign ad. */
public interface CornerAd extends NormalAd {
}
