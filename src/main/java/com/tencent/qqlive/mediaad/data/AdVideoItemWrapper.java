package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;

/**
 * One video ad of a response, with how it plays: its definition, its index in the response, and
 * whether it plays from the video cache (and where its file is, or is to be saved).
 */
public class AdVideoItemWrapper {
    public AdInsideVideoItem adItem;
    public String definition;
    public int originalIndex;
    public boolean isCache;
    public String cachePath;

    public AdVideoItemWrapper(AdInsideVideoItem adItem) {
        this.adItem = adItem;
    }
}
