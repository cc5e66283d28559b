package com.tencent.ads.common.dataservice.cache.impl;

public class BlobCacheResponse {
}
