/*
 * Response for an activity pop-up with an error code, a show flag, optional pop data, a show time
 * and three optional strings under JCE tags 0 to 6. writeTo skips null objects and null strings
 * but always writes the primitives. readFrom marks only tags 0 and 1 as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActPopResponse extends JceStruct {
    /**
     * Prototype telling the decoder that tag 2 holds an ActPopItemData.
     */
    static ActPopItemData cache_oPopData = new ActPopItemData();
    /**
     * Starts as true. The required read of tag 1 in readFrom replaces it with the decoded value.
     */
    public boolean bShow = true;
    public int errCode = 0;
    public long lShowTime = 0;
    public ActPopItemData oPopData = null;
    public String sEffectUrl = "";
    public String sFailTxt = "";
    public String sSuccessTxt = "";

    public ActPopResponse() {
    }

    /**
     * Parameters follow tag order 0 to 6.
     */
    public ActPopResponse(int errCode, boolean bShow, ActPopItemData oPopData, long lShowTime, String sEffectUrl, String sSuccessTxt, String sFailTxt) {
        this.errCode = errCode;
        this.bShow = bShow;
        this.oPopData = oPopData;
        this.lShowTime = lShowTime;
        this.sEffectUrl = sEffectUrl;
        this.sSuccessTxt = sSuccessTxt;
        this.sFailTxt = sFailTxt;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.bShow, 1);
        if (this.oPopData != null) {
            jceOutputStream.write(this.oPopData, 2);
        }
        jceOutputStream.write(this.lShowTime, 3);
        if (this.sEffectUrl != null) {
            jceOutputStream.write(this.sEffectUrl, 4);
        }
        if (this.sSuccessTxt != null) {
            jceOutputStream.write(this.sSuccessTxt, 5);
        }
        if (this.sFailTxt != null) {
            jceOutputStream.write(this.sFailTxt, 6);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.bShow = jceInputStream.read(this.bShow, 1, true);
        this.oPopData = (ActPopItemData) jceInputStream.read(cache_oPopData, 2, false);
        // lShowTime is optional, and its current value is passed as the fallback for a missing tag
        // 3.
        this.lShowTime = jceInputStream.read(this.lShowTime, 3, false);
        this.sEffectUrl = jceInputStream.readString(4, false);
        this.sSuccessTxt = jceInputStream.readString(5, false);
        this.sFailTxt = jceInputStream.readString(6, false);
    }
}
