package com.tencent.ads.data;

public class CacheHit {
}
