package com.tencent.qqlive.mediaad.cache.anchor;

public class AnchorRequestParams {
}
