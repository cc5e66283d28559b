package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckDownloadCopyrightResponse extends JceStruct {
    /**
     * Type template for decoding tag 8. It is shared and never written to after creation here.
     */
    static CoverPrice cache_priceInfo = new CoverPrice();
    /**
     * Declared first but serialized at tag 7. It starts true.
     */
    public boolean cacheCheckVip = true;
    public String cid = "";
    public int detailCode = 0;
    public String detailTips = "";
    public int downloadState = 0;
    public int errCode = 0;
    public String lid = "";
    public CoverPrice priceInfo = null;
    public String vid = "";

    public CheckDownloadCopyrightResponse() {
    }

    public CheckDownloadCopyrightResponse(int errCode, String lid, String cid, String vid, int downloadState, int detailCode, String detailTips, boolean cacheCheckVip, CoverPrice priceInfo) {
        this.errCode = errCode;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.downloadState = downloadState;
        this.detailCode = detailCode;
        this.detailTips = detailTips;
        this.cacheCheckVip = cacheCheckVip;
        this.priceInfo = priceInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 1);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        jceOutputStream.write(this.downloadState, 4);
        jceOutputStream.write(this.detailCode, 5);
        if (this.detailTips != null) {
            jceOutputStream.write(this.detailTips, 6);
        }
        jceOutputStream.write(this.cacheCheckVip, 7);
        // A null priceInfo leaves tag 8 out entirely, which readFrom accepts as optional.
        if (this.priceInfo != null) {
            jceOutputStream.write(this.priceInfo, 8);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.lid = jceInputStream.readString(1, false);
        this.cid = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        this.downloadState = jceInputStream.read(this.downloadState, 4, false);
        this.detailCode = jceInputStream.read(this.detailCode, 5, false);
        this.detailTips = jceInputStream.readString(6, false);
        // Passing the field as the fallback keeps its prior value if tag 7 is absent, for example
        // true on a fresh instance.
        this.cacheCheckVip = jceInputStream.read(this.cacheCheckVip, 7, false);
        this.priceInfo = (CoverPrice) jceInputStream.read(cache_priceInfo, 8, false);
    }
}
