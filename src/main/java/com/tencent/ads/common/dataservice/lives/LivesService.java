package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.common.dataservice.DataService;

/** Runs lview ad requests, from the server or the cache as the request's cache type says. */
public interface LivesService extends DataService<LivesRequest, LivesResponse> {
}
