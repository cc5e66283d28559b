package com.tencent.qqlive.mediaad.view.preroll.offline;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;

/**
 * An order of the offline prerolls: its id, view type, video item (null for an empty order) and
 * the templet item it came in.
 */
public class AdOfflineVideoItemWrapper {
    public String orderId;
    public int viewType;
    public AdInsideVideoItem adItem;
    public AdTempletItem adTempletItem;

    public AdOfflineVideoItemWrapper(String orderId, int viewType, AdInsideVideoItem adItem, AdTempletItem adTempletItem) {
        this.orderId = orderId;
        this.viewType = viewType;
        this.adItem = adItem;
        this.adTempletItem = adTempletItem;
    }
}
