package com.tencent.ads.v2.normalad;

/** The super corner ad; the whole-video ad drives it by calling doRepeatedWork on every tick. */
public interface SuperCornerAd extends NormalAd {
    void doRepeatedWork();
}
