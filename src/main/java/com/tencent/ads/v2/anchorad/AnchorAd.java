package com.tencent.ads.v2.anchorad;

public interface AnchorAd {
}
