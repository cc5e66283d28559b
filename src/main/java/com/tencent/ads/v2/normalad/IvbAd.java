package com.tencent.ads.v2.normalad;

/** The interactive (ivb) ad. */
public interface IvbAd extends NormalAd {
}
