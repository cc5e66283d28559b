package com.tencent.ads.plugin;

import com.tencent.adcore.plugin.AdCoreRichMediaAdView;
import com.tencent.ads.data.AdTickerInfo;

/** A player ad that plays rich media creatives; it also tells the ticker of the current ad. */
public interface RichMediaAdView extends AdCoreRichMediaAdView {
    AdTickerInfo getTickerInfo();
}
