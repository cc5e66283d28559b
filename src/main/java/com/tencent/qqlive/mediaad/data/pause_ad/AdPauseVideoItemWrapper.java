/*
 * Holds one pause-ad video together with its order. QAdPauseDataHelper fills in the definition and
 * cache fields after construction.
 */
package com.tencent.qqlive.mediaad.data.pause_ad;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;

public class AdPauseVideoItemWrapper {
    public AdVideoItem mAdVideoItem;
    public AdOrderItem mAdOrderItem;
    public String definition;
    public String cachePath;
    public boolean isCache;

    public AdPauseVideoItemWrapper(AdOrderItem adOrderItem, AdVideoItem adVideoItem){
        mAdOrderItem = adOrderItem;
        mAdVideoItem = adVideoItem;
    }
}
