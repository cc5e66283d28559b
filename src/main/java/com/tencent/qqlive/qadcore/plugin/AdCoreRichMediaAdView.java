package com.tencent.qqlive.qadcore.plugin;

public interface AdCoreRichMediaAdView {
}
