package com.tencent.ads.provider;

import com.tencent.adcore.data.SpaParams;

/** The host's landing pages for spa ads, handed in through AdManager.setSpaLandingPageProvider. */
public interface SpaLandingPageProvider {
    /** True when the host opened the page for the download info. */
    boolean jumpToSpaLandingPage(String dlInfo, SpaParams spaParams);
}
