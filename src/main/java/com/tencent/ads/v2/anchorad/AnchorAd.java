package com.tencent.ads.v2.anchorad;

import com.tencent.ads.v2.PlayerAd;

/** The ads bound to anchors (scenes) of the video. */
public interface AnchorAd extends PlayerAd {
}
