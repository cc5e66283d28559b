/*
 * Chooses the order of cache and server for one lview request.
 */
package com.tencent.ads.common.dataservice.lives;

public enum CacheType {
    CACHE_FIRST, DISABLED, HTTP_FIRST
}
