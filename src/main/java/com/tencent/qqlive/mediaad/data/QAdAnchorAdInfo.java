/*
 * Event payload that identifies an anchor ad by type, order id and anchor id, with an optional
 * sub-type and a flag for hiding the whole super corner.
 */
package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.qadcore.event.IQAdEventObject;

public class QAdAnchorAdInfo extends IQAdEventObject {
    public String orderId;
    public String anchorId;
    public int adType;
    public int subType;
    public boolean shouldHideWholeSuperCorner;

    /**
     * subType stays 0 with this constructor.
     */
    public QAdAnchorAdInfo(int adType, String orderId, String anchorId) {
        shouldHideWholeSuperCorner = false;
        this.adType = adType;
        this.orderId = orderId;
        this.anchorId = anchorId;
    }

    public QAdAnchorAdInfo(int adType, String orderId, String anchorId, int subAdType) {
        shouldHideWholeSuperCorner = false;
        this.adType = adType;
        this.orderId = orderId;
        this.anchorId = anchorId;
        this.subType = subAdType;
    }

    /**
     * subType stays 0, and the flag is taken from the argument rather than set to false.
     */
    public QAdAnchorAdInfo(int adType, String orderId, String anchorId, boolean shouldHideWholeSuperCorner){
        this.adType = adType;
        this.orderId = orderId;
        this.anchorId = anchorId;
        this.shouldHideWholeSuperCorner = shouldHideWholeSuperCorner;
    }
}
