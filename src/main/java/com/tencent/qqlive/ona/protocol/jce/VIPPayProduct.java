/*
 * Describes one purchasable product as a JCE struct, with an IconTagText name at tag 0 and four
 * identifier strings at tags 1 to 4. writeTo and readFrom must use the same tag numbers for a
 * written product to read back field for field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VIPPayProduct extends JceStruct {
    static IconTagText cache_productName = new IconTagText();
    public String goodSid = "";
    public IconTagText productName = null;
    public String serviceCode = "";
    public String wxGoodSid = "";
    public String wxServiceCode = "";

    public VIPPayProduct() {
    }

    public VIPPayProduct(IconTagText productName, String serviceCode, String goodSid, String wxServiceCode, String wxGoodSid) {
        this.productName = productName;
        this.serviceCode = serviceCode;
        this.goodSid = goodSid;
        this.wxServiceCode = wxServiceCode;
        this.wxGoodSid = wxGoodSid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.productName, 0);
        jceOutputStream.write(this.serviceCode, 1);
        jceOutputStream.write(this.goodSid, 2);
        // Tags 3 and 4 are optional: a null here omits the tag. A product whose only null field is
        // wxServiceCode is written as tags 0, 1, 2 and 4, and readFrom accepts the gap.
        if (this.wxServiceCode != null) {
            jceOutputStream.write(this.wxServiceCode, 3);
        }
        if (this.wxGoodSid != null) {
            jceOutputStream.write(this.wxGoodSid, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.productName = (IconTagText) jceInputStream.read(cache_productName, 0, true);
        this.serviceCode = jceInputStream.readString(1, true);
        this.goodSid = jceInputStream.readString(2, true);
        this.wxServiceCode = jceInputStream.readString(3, false);
        this.wxGoodSid = jceInputStream.readString(4, false);
    }
}
