package com.tencent.ads.v2.videoad;

public interface PrerollAd {
}
