package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.data.VideoInfo;

/** Reads a lview answer; null when it cannot. */
public interface LivesAdParser {
    VideoInfo parse(byte[] response);
}
