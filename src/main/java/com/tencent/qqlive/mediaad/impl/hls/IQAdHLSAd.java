package com.tencent.qqlive.mediaad.impl.hls;

public interface IQAdHLSAd {
}
