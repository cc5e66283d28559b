package com.tencent.qqlive.mediaad.view;

public interface QAdView {
}
