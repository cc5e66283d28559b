package com.tencent.qqlive.mediaad.view.anchor.data;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;

/**
 * What an anchor (corner) ad view shows: the order and the request it came from.
 */
public class QAdAnchorInfo {
    public AdOrderItem adOrderItem;
    public QAdRequestInfo adRequestInfo;
}
