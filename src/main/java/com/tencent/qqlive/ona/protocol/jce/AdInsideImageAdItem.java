/*
 * Encodes an image item with an order item at tag 0, image info at tag 1, expiredTime at tag 2 and
 * a title string at tag 3. Fields are read and written in ascending tag order. Only the long at
 * tag 2 is written unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideImageAdItem extends JceStruct {
    static AdOrderItem cache_orderItem = new AdOrderItem();
    static AdInsideImageInfo cache_imageInfo = new AdInsideImageInfo();
    /**
     * Defaults to an empty string. After readFrom, though, it holds whatever readString returns
     * for tag 3, which may differ from the default when the tag is missing.
     */
    public String adTitle = "";
    public long expiredTime = 0;
    public AdInsideImageInfo imageInfo = null;
    public AdOrderItem orderItem = null;

    public AdInsideImageAdItem() {
    }

    public AdInsideImageAdItem(AdOrderItem adOrderItem, AdInsideImageInfo adInsideImageInfo, long expiredTime, String adTitle) {
        this.orderItem = adOrderItem;
        this.imageInfo = adInsideImageInfo;
        this.expiredTime = expiredTime;
        this.adTitle = adTitle;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read((JceStruct) cache_orderItem, 0, false);
        this.imageInfo = (AdInsideImageInfo) jceInputStream.read((JceStruct) cache_imageInfo, 1, false);
        // The existing value is passed as the fallback, so an absent tag 2 keeps the prior
        // expiredTime.
        this.expiredTime = jceInputStream.read(this.expiredTime, 2, false);
        this.adTitle = jceInputStream.readString(3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.orderItem != null) {
            jceOutputStream.write((JceStruct) this.orderItem, 0);
        }
        if (this.imageInfo != null) {
            jceOutputStream.write((JceStruct) this.imageInfo, 1);
        }
        // Not guarded, because a primitive long can't be null. Tag 2 is present in every encoded
        // item, even when the value is 0.
        jceOutputStream.write(this.expiredTime, 2);
        if (this.adTitle != null) {
            jceOutputStream.write(this.adTitle, 3);
        }
    }
}
