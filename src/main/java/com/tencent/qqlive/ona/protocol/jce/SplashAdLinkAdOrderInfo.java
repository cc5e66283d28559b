/*
 * Pairs an int orderType (tag 0) with an optional nested AdFocusOrderInfo struct (tag 1) for JCE
 * serialization.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdLinkAdOrderInfo extends JceStruct {
    /**
     * Static prototype handed to the stream so it knows which struct type to decode at tag 1; one
     * instance serves every object of this class.
     */
    static AdFocusOrderInfo cache_linkFocusInfo = new AdFocusOrderInfo();
    public int orderType = 0;
    public AdFocusOrderInfo linkFocusInfo = null;

    public SplashAdLinkAdOrderInfo() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.orderType = stream.read(this.orderType, 0, false);
        this.linkFocusInfo = (AdFocusOrderInfo) stream.read(cache_linkFocusInfo, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.orderType, 0);
        // linkFocusInfo starts null, so tag 1 is left out unless it was set or read.
        if (this.linkFocusInfo != null) {
            stream.write(this.linkFocusInfo, 1);
        }
    }

    public SplashAdLinkAdOrderInfo(int orderType, AdFocusOrderInfo linkFocusInfo) {
        this.orderType = orderType;
        this.linkFocusInfo = linkFocusInfo;
    }
}
