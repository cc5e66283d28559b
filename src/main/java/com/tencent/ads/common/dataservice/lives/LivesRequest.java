package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.common.dataservice.http.HttpRequest;
import com.tencent.ads.service.AdMonitor;

import java.util.Map;

/**
 * An ad request of the lview (ad list) server: the ad type and params, how its answer comes
 * (json or xml, over http or the host's jce channel), how it uses the cache, and the injector that
 * loads its creatives and turns its answer into the ad response.
 */
public interface LivesRequest extends HttpRequest {
    int adType();

    String adTypeString();

    Map<String, String> params();

    String requestId();

    /** "json" or "xml". */
    String responseType();

    AdMonitor monitor();

    AsyncInjector asyncInjector();

    CacheType cacheType();

    boolean isOffline();

    boolean isContinuePlay();

    boolean isLoadByJce();

    /** The time in ms the whole request, retries included, may take; 0 for no limit. */
    int totalTimeout();
}
