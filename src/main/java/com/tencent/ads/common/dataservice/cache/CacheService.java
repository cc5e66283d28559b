package com.tencent.ads.common.dataservice.cache;

import com.tencent.ads.common.dataservice.DataService;
import com.tencent.ads.common.dataservice.Request;

/** Keeps answers by their request's url, with a store time and an expiry. */
public interface CacheService extends DataService<Request, CacheResponse> {
    CacheResponse execSync(Request req);

    Object get(Request req);

    String getExtra(Request req);

    /** When the answer was stored, 0 for none. */
    long getTime(Request req);

    boolean put(Request req, Object obj, String extra, long exptime);

    void remove(Request req);

    boolean touch(Request req, long exptime);
}
