package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.view.ErrorCode;

/**
 * Work done on a lview answer off the main thread: loading its creatives (an error stops the
 * request) and turning it into the ad response the handler gets.
 */
public interface AsyncInjector {
    ErrorCode fetchFodder(VideoInfo videoInfo);

    Object convertResponse(LivesRequest request, VideoInfo videoInfo);
}
