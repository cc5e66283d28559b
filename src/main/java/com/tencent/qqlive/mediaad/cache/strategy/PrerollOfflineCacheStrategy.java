package com.tencent.qqlive.mediaad.cache.strategy;

public class PrerollOfflineCacheStrategy {
}
