/*
 * Serializes a photo entry made of a required CircleMsgImageUrl (tag 0), an optional
 * CirclePrimaryFeed (tag 1) and two optional report strings (tags 2 and 3). readFrom and writeTo
 * use the same tags. Only imageInfo is required, so it alone is written without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiPhotoItem extends JceStruct {
    /**
     * Static prototypes telling the stream which struct types to decode for tags 0 and 1; every
     * instance shares them.
     */
    static CircleMsgImageUrl cache_imageInfo = new CircleMsgImageUrl();
    static CirclePrimaryFeed cache_primaryFeed = new CirclePrimaryFeed();

    public String reportKey = "";
    public String reportParams = "";
    public DokiPhotoItem()
    {
        this.imageInfo = null;
        this.primaryFeed = null;
    }

    public DokiPhotoItem(CircleMsgImageUrl circleMsgImageUrl, CirclePrimaryFeed circlePrimaryFeed, String reportKey, String reportParams)
    {
        this.imageInfo = circleMsgImageUrl;
        this.primaryFeed = circlePrimaryFeed;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.imageInfo = (CircleMsgImageUrl) jceInputStream.read(cache_imageInfo, 0, true);
        this.primaryFeed = (CirclePrimaryFeed) jceInputStream.read(cache_primaryFeed, 1, false);
        this.reportKey =  jceInputStream.readString(2, false);
        this.reportParams =  jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        // imageInfo must be non-null here, since the no-arg constructor sets it to null and this
        // write has no guard.
        jceOutputStream.write(this.imageInfo, 0);
        if(null != this.primaryFeed)
        {
            jceOutputStream.write(this.primaryFeed, 1);
        }

        if(null != this.reportKey)
        {
            jceOutputStream.write(this.reportKey, 2);
        }

        if(null != this.reportParams)
        {
            jceOutputStream.write(this.reportParams, 3);
        }

    }

    public CircleMsgImageUrl imageInfo;
    public CirclePrimaryFeed primaryFeed;
}
