package com.tencent.qqlive.mediaad.cache;

public class ModelCachePath {
}
