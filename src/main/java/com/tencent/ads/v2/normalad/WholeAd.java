package com.tencent.ads.v2.normalad;

/** The ad over the whole video that runs its super corner and stream midroll ads. */
public interface WholeAd extends NormalAd {
}
