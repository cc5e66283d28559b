/*
 * Holds the reply to a product list request at tags 0 to 4: an error code, two image URL strings,
 * a list of VIPPayProduct and an auto-renew flag. writeTo omits null strings and a null list.
 * readFrom treats every tag except errCode as optional and types the list elements from a shared
 * static template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VIPPayProductListResponse extends JceStruct {
    static ArrayList<VIPPayProduct> cache_productList = new ArrayList<>();
    public String SkipAdImageUrl = "";
    public String VipImageUrl = "";
    public int errCode = 0;
    /**
     * Starts true, and readFrom passes the current value as its fallback, so a stream without tag
     * 4 leaves a new response marked auto-renewing.
     */
    public boolean isAutoRenew = true;
    public ArrayList<VIPPayProduct> productList = null;

    public VIPPayProductListResponse() {
    }

    public VIPPayProductListResponse(int errCode, String vipImageUrl, String skipAdImageUrl, ArrayList<VIPPayProduct> productList, boolean isAutoRenew) {
        this.errCode = errCode;
        this.VipImageUrl = vipImageUrl;
        this.SkipAdImageUrl = skipAdImageUrl;
        this.productList = productList;
        this.isAutoRenew = isAutoRenew;
    }

    static {
        // One blank product in the template list tells the decoder what to build for each element
        // at tag 3.
        cache_productList.add(new VIPPayProduct());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.VipImageUrl != null) {
            jceOutputStream.write(this.VipImageUrl, 1);
        }
        if (this.SkipAdImageUrl != null) {
            jceOutputStream.write(this.SkipAdImageUrl, 2);
        }
        if (this.productList != null) {
            jceOutputStream.write(this.productList, 3);
        }
        jceOutputStream.write(this.isAutoRenew, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.VipImageUrl = jceInputStream.readString(1, false);
        this.SkipAdImageUrl = jceInputStream.readString(2, false);
        this.productList = (ArrayList) jceInputStream.read(cache_productList, 3, false);
        this.isAutoRenew = jceInputStream.read(this.isAutoRenew, 4, false);
    }
}
