package com.tencent.ads.v2.normalad;

/** The midroll inserted in the stream; the whole-video ad drives it by calling doRepeatedWork on every tick. */
public interface CMidrollAd extends NormalAd {
    void doRepeatedWork();
}
