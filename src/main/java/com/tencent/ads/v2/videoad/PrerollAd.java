package com.tencent.ads.v2.videoad;

/** The preroll video ad. */
public interface PrerollAd extends VideoAd {
}
