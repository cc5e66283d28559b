package com.tencent.ads.common.dataservice.cache;

public interface CacheService {
}
