package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckDownloadCopyrightResult extends JceStruct {
    /**
     * Both static templates only steer decoding: the one-element list gives tag 0 its element
     * type, and the CoverPrice instance gives tag 6 its struct type.
     */
    static ArrayList<VideoBaseParams> cache_requestItems = new ArrayList();
    static CoverPrice cache_priceInfo = new CoverPrice();
    public ArrayList<VideoBaseParams> requestItems = null;
    public int downloadState = 0;
    public int detailCode = 0;
    public String detailTips = "";
    /**
     * Defaults to true and stays true after readFrom if tag 4 is missing.
     */
    public boolean cacheCheckVip = true;
    public int errorCode = 0;
    public CoverPrice priceInfo = null;

    static {
        cache_requestItems.add(new VideoBaseParams());
    }

    public CheckDownloadCopyrightResult() {
    }

    public CheckDownloadCopyrightResult(ArrayList<VideoBaseParams> requestItems, int downloadState, int detailCode, String detailTips, boolean cacheCheckVip, int errorCode, CoverPrice priceInfo) {
        this.requestItems = requestItems;
        this.downloadState = downloadState;
        this.detailCode = detailCode;
        this.detailTips = detailTips;
        this.cacheCheckVip = cacheCheckVip;
        this.errorCode = errorCode;
        this.priceInfo = priceInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.requestItems != null) {
            jceOutputStream.write(this.requestItems, 0);
        }
        jceOutputStream.write(this.downloadState, 1);
        jceOutputStream.write(this.detailCode, 2);
        if (this.detailTips != null) {
            jceOutputStream.write(this.detailTips, 3);
        }
        jceOutputStream.write(this.cacheCheckVip, 4);
        jceOutputStream.write(this.errorCode, 5);
        if (this.priceInfo != null) {
            jceOutputStream.write(this.priceInfo, 6);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every read is optional, so a stream with none of these tags still decodes, and the int
        // and boolean fields keep their current values.
        this.requestItems = (ArrayList) jceInputStream.read(cache_requestItems, 0, false);
        this.downloadState = jceInputStream.read(this.downloadState, 1, false);
        this.detailCode = jceInputStream.read(this.detailCode, 2, false);
        this.detailTips = jceInputStream.readString(3, false);
        this.cacheCheckVip = jceInputStream.read(this.cacheCheckVip, 4, false);
        this.errorCode = jceInputStream.read(this.errorCode, 5, false);
        this.priceInfo = (CoverPrice) jceInputStream.read(cache_priceInfo, 6, false);
    }
}
