package com.tencent.ads.common.offlineservice;

import java.util.List;

/** Fetches and keeps ads for videos the user downloads, to play them offline. */
public interface OfflineService {
    void update(OfflineVideoInfo video);

    void update(List<OfflineVideoInfo> videos);
}
